package com.draleza.project.builder.repository

import androidx.lifecycle.LifecycleOwner
import com.draleza.project.builder.core.models.BuildImportRecord

internal suspend fun BuilderRepository.observeBackUp(
    lifecycleOwner: LifecycleOwner,
    worldDir: String,
    buildImportRecord: BuildImportRecord,
) {
    // Each delivered value reruns worldMapObserverLambda for this world, and the value itself is
    // ignored.
    getWorldsFolderData().observe(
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
