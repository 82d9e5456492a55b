package com.draleza.project.builder.repository

import androidx.lifecycle.LifecycleOwner
import model.BuildImportRecord

internal fun BuilderRepository.worldMapObserverLambda(
    worldDir: String,
    lifecycleOwner: LifecycleOwner,
    buildImportRecord: BuildImportRecord,
) {
    // Without a folder map, no observer is registered and no copy starts.
    val worldsFolderMap = worldsDocumentFileMap.e()
        ?: return

    // Keyed by world directory name, so an unknown name yields null.
    val worldDocumentFile = worldsFolderMap[worldDir]

    internalCopyCreatedFor().f(
        lifecycleOwner,
        FunctionObserver { createdRoot ->
            // Back up the world once its "backUp" copy has been created
            copyRootMatchLambda(
                createdRoot as String?,
                worldDir,
                buildImportRecord,
                "backUp"
            )
        }
    )

    // An unknown world still registers the observer but starts no copy.
    if (worldDocumentFile != null) {
        createCopyInternalFor(
            worldDocumentFile,
            worldDir,
            "backUp"
        )
    }
}
