package com.draleza.project.builder.repository

import android.util.Log
import model.BuildImportRecord

internal suspend fun BuilderRepository.backUpWorldSuspend(
    worldDir: String,
    buildImportRecord: BuildImportRecord
) {
    // Reads from the app's files directory rather than external storage, and load failures are
    // only logged.
    val originalWorldPath = context.filesDir.absolutePath + "/$worldDir"

    try {
        loadWorldFor(originalWorldPath)
    } catch (e: Exception) {
        Log.d("Test", e.message.toString())
    }

    removeChunksFor(buildImportRecord)

    refreshWorldStateFor()
}
