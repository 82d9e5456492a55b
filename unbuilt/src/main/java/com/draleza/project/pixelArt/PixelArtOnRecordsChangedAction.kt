package com.draleza.project.pixelArt

import androidx.lifecycle.Observer

/** Observes the import records and reacts to their changes. */
class PixelArtOnRecordsChangedAction(
    private val activity: PixelArtActivity
) : () -> Unit {
    override fun invoke() {
        // Bound to the activity lifecycle; every emitted value reopens the recovery dialog.
        activity.viewModel.importRecordsLiveData.observe(
            activity,
            Observer(PixelArtRecoveryAction(activity))
        )
    }
}
