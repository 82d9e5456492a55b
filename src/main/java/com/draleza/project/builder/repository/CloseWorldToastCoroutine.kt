package com.draleza.project.builder.repository

import com.draleza.project.util.ToastHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// LiveData values are set on the main thread, so each of the two flag values is delivered.
internal suspend fun BuilderRepository.closeWorldToast(toastMessageId: Int) = withContext(Dispatchers.Main) {
    ToastHelper.showToast(toastMessageId)

    // Unlike closeWorldReset, false goes out before null here.
    imported.setValue(false)
    imported.setValue(null)
    importProgress.setValue(0)
    importInformation.setValue("")
}
