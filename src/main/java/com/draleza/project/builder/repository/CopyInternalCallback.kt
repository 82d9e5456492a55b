/*
 * Feeds a folder copy's result into the repository: progress and the copied path on success, a
 * toast on failure.
 */
package com.draleza.project.builder.repository

import android.widget.Toast
import com.anggrayudi.storage.callback.FolderCallback

class CopyInternalCallback(
    private val repository: BuilderRepository,
    private val worldPath: String
) : FolderCallback() {
    override fun onCompleted(result: FolderCallback.Result) {
        repository.importProgress.setValue(10)
        repository.internalCopyCreated.setValue(worldPath)
        // Clearing right away leaves "" as the held value, so an observer attached later does not
        // receive this path.
        repository.internalCopyCreated.setValue("")
    }

    override fun onFailed(errorCode: FolderCallback.ErrorCode) {
        Toast.makeText(
            repository.context,
            "An error has occurred: $errorCode",
            Toast.LENGTH_SHORT
        ).show()
    }
}
