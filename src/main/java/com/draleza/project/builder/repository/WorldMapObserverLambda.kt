package com.draleza.project.builder.repository

import androidx.lifecycle.LifecycleOwner
import com.draleza.project.builder.core.models.BuildImportRecord

internal fun BuilderRepository.worldMapObserverLambda(
    worldDir: String,
    lifecycleOwner: LifecycleOwner,
    buildImportRecord: BuildImportRecord,
) {
    // Without a folder map, no observer is registered and no copy starts.
    val worldsFolderMap = worldsDocumentFileMap.value
        ?: return

    // Keyed by world directory name, so an unknown name yields null.
    val worldDocumentFile = worldsFolderMap[worldDir]

    // Back up the world once its "backUp" copy has been created, then stop listening, so a later
    // backup's copy does not back this world up again.
    observeUntil(internalCopyCreated, lifecycleOwner, { it == "backUp" }) { createdRoot ->
        copyRootMatchLambda(
            createdRoot as String?,
            worldDir,
            buildImportRecord,
            "backUp"
        )
    }

    // An unknown world still registers the observer but starts no copy.
    if (worldDocumentFile != null) {
        createCopyInternal(
            worldDocumentFile,
            worldDir,
            "backUp"
        )
    }
}
