package com.draleza.project.pixelArt

import com.draleza.project.builder.fragment.BuilderRecoveryDialogFragment

import records.BuildImportRecord

/** Shows the recovery dialog for the given import records. */
class PixelArtShowRecoveryDialogTask(
    private val activity: PixelArtActivity,
    private val importRecords: List<BuildImportRecord>
) {
    fun run() {
        // Each run creates and shows a new dialog fragment with the given records.
        BuilderRecoveryDialogFragment().showWithRecords(activity.supportFragmentManager, importRecords, activity)
    }
}
