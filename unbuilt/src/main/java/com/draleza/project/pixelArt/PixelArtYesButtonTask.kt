/*
 * Clears the activity's imported image and saved bitmap, resets its import state, runs its delete
 * action, shows the pixel-art view, then dismisses the dialog.
 */
package com.draleza.project.pixelArt

import androidx.fragment.app.DialogFragment

/** Yes button handler for the dialog. */
class PixelArtYesButtonTask(
    private val activity: PixelArtActivity
) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        activity.hasImportedImage = false
        activity.savedBitmap = null
        activity.resetImportState()
        activity.doDeleteAction()
        activity.showPixelArtViewFor()
        dialog.dismissAllowingStateLoss()
    }
}
