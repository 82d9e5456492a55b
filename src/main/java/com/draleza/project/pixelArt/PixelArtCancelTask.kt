package com.draleza.project.pixelArt

import androidx.fragment.app.DialogFragment

/** Cancel button handler for the dialog. */
object PixelArtCancelTask : (DialogFragment) -> Unit {
    /**
     * Allowing state loss lets the dismissal run even after the activity has saved its state.
     */
    override fun invoke(dialog: DialogFragment) { dialog.dismissAllowingStateLoss() }
}
