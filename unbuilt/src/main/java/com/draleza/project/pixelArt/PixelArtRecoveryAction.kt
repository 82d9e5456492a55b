package com.draleza.project.pixelArt

import com.draleza.project.builder.fragment.BuilderRecoveryDialogFragment

class PixelArtRecoveryAction(
    private val activity: PixelArtActivity
) : (Any?) -> Unit {
    /**
     * The emitted value is ignored; records are read from the activity instead.
     */
    override fun invoke(records: Any?) {
        BuilderRecoveryDialogFragment().showWithRecords(
            activity.supportFragmentManager,
            activity.importRecords,
            activity
        )
    }
}
