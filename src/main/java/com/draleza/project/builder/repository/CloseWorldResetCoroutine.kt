package com.draleza.project.builder.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// LiveData values are set on the main thread, so each of the two flag values is delivered.
internal suspend fun BuilderRepository.closeWorldReset() = withContext(Dispatchers.Main) {
    // Passes true, then null; progress gets 0 and information an empty string.
    imported.setValue(true)
    imported.setValue(null)
    importProgress.setValue(0)
    importInformation.setValue("")
}
