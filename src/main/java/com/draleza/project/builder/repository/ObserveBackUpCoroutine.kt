package com.draleza.project.builder.repository

import androidx.lifecycle.LifecycleOwner
import com.draleza.project.builder.core.models.BuildImportRecord

internal suspend fun BuilderRepository.observeBackUp(
    lifecycleOwner: LifecycleOwner,
    worldDir: String,
    buildImportRecord: BuildImportRecord,
) {
    // The first delivered value runs worldMapObserverLambda for this world, and the value itself is
    // ignored; the observer removes itself on it, so reading the worlds again backs up nothing again.
    observeUntil(getWorldsFolderData(), lifecycleOwner, { true }) {
        worldMapObserverLambda(
            worldDir,
            lifecycleOwner,
            buildImportRecord
        )
    }
}
