package com.draleza.project.builder.repository

import androidx.lifecycle.LifecycleOwner
import model.BuildImportRecord

internal suspend fun BuilderRepository.observeBackUp(
    lifecycleOwner: LifecycleOwner,
    worldDir: String,
    buildImportRecord: BuildImportRecord,
) {
    // Each delivered value reruns worldMapObserverLambda for this world, and the value itself is
    // ignored.
    worldsFolderData.f(
        lifecycleOwner,
        FunctionObserver {
            worldMapObserverLambda(
                worldDir,
                lifecycleOwner,
                buildImportRecord
            )
        }
    )
}
