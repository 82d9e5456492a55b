package com.draleza.project.builder.repository

import android.util.Log
import androidx.documentfile.provider.DocumentFile
import com.anggrayudi.storage.callback.FolderCallback

class DefaultFolderCallback : FolderCallback() {

    // The copy replaces a folder of the same name, so a world copied back stays one world.
    override fun onParentConflict(
        destinationFolder: DocumentFile,
        action: FolderCallback.ParentFolderConflictAction,
        canMerge: Boolean
    ) {
        action.confirmResolution(FolderCallback.ConflictResolution.REPLACE)
    }

    override fun onCompleted(result: FolderCallback.Result) {
        // Nothing to do on success
    }

    /**
     * Errors are only logged under the "Test" tag and nothing is rethrown.
     */
    override fun onFailed(errorCode: FolderCallback.ErrorCode) {
        Log.d("Test", errorCode.name)
    }
}
