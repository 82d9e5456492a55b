/*
 * Backs up each imported build's world, one record at a time. On Android 11 and later it only
 * registers, on the main thread, an observer chain through observeBackUp that runs the backup
 * later, once worlds data arrives. On older versions it finds the worlds folder on external
 * storage, loads the world, removes the record's chunks and refreshes state directly. After the
 * loop, closeWorldToast shows success and resets the import flags.
 */
package com.draleza.project.builder.repository

import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.draleza.masterforminecraft.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.draleza.project.builder.core.models.BuildImportRecord
import java.io.File

internal suspend fun BuilderRepository.backUpBuilding(
    buildImportRecords: List<BuildImportRecord>,
    lifecycleOwner: LifecycleOwner
) {
    buildImportRecords.forEach { buildImportRecord ->
        setCurrentDirName(buildImportRecord.worldDir)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // LiveData observers must be added on the main thread, so observeBackUp runs here.
            withContext(Dispatchers.Main) {
                observeBackUp(
                    lifecycleOwner,
                    buildImportRecord.worldDir,
                    buildImportRecord
                )
            }
        } else {
            val defaultPath = Environment
                .getExternalStorageDirectory()
                .toString() +
                    "/Android/data/com.mojang.minecraftpe/files/games/com.mojang/minecraftWorlds"

            val secondTryPath = Environment.getExternalStorageDirectory()
                .toString() + "/games/com.mojang/minecraftWorlds"

            var defaultFile = File(defaultPath)
            val secondDefaultFile = File(secondTryPath)

            when {

                // The first path wins when both exist; if neither exists, the function returns,
                // skipping the remaining records and the success toast.
                defaultFile.exists() -> Unit

                secondDefaultFile.exists() -> defaultFile = secondDefaultFile

                else -> return
            }

            val currentWorldPath = defaultFile.toString() +
                    "/" + buildImportRecord.worldDir

            // A load failure is logged and ends the whole function, skipping chunk removal,
            // the remaining records and the closing step.
            try {
                loadWorld(currentWorldPath)
            } catch (e: java.lang.Exception) {
                Log.d("Test", e.message.toString())
                return
            }

            removeChunks(buildImportRecord)

            refreshWorldState()
        }
    }

    closeWorldToast(R.string.successfully)
}
