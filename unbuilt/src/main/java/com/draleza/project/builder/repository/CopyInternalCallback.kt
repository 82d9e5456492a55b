package com.draleza.project.builder.repository

import android.widget.Toast
import com.anggrayudi.storage.callback.FolderCallback

class CopyInternalCallback(
    private val repository: BuilderRepository,
    private val worldPath: String
) : FolderCallback() {
    override fun c(result: FolderCallback.e_2) {
        // Progress gets 10, and worldPath is followed at once by an empty string, which
        // copyRootMatchLambda ignores unless it equals the copy root.
        repository.importProgressFor().l(10)
        repository.internalCopyCreatedFor().l(worldPath)
        repository.internalCopyCreatedFor().l("")
    }

    override fun e(errorCode: FolderCallback.ErrorCode) {
        Toast.makeText(
            repository.context,
            "An error has occurred: $errorCode",
            Toast.LENGTH_SHORT
        ).show()
    }
}
