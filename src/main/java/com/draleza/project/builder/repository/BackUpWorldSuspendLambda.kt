package com.draleza.project.builder.repository

import android.util.Log
import com.draleza.project.builder.core.models.BuildImportRecord

internal suspend fun BuilderRepository.backUpWorldSuspend(
    worldDir: String,
    buildImportRecord: BuildImportRecord
) {
    // Reads from the app's files directory rather than external storage. A load failure is logged
    // and ends the backup, skipping chunk removal and the copy back.
    val originalWorldPath = context.filesDir.absolutePath + "/$worldDir"

    try {
        loadWorld(originalWorldPath)
    } catch (e: Exception) {
        Log.d("Test", e.message.toString())
        return
    }

    removeChunks(buildImportRecord)

    refreshWorldState()
}
