/*
 * A folder callback that ignores success and, on failure, only logs the name of the error code.
 */
package com.draleza.project.builder.repository

import android.util.Log
import com.anggrayudi.storage.callback.FolderCallback

class DefaultFolderCallback : FolderCallback() {

    override fun onCompleted(result: FolderCallback.Result) {
        // Nothing to do on success
    }

    override fun onFailed(errorCode: FolderCallback.ErrorCode) {
        Log.d("Test", errorCode.name)
    }
}
