package com.draleza.project.pixelArt

import com.draleza.masterforminecraft.R
import com.draleza.project.util.SnackbarUtil

/** Shows a snackbar when the save completes successfully. */
class PixelArtSaveSuccessToast(
    private val activity: PixelArtActivity
) {
    fun run() {
        // The same generic success message is shown for every save.
        SnackbarUtil.showSnackbarInActivity(activity, R.string.successfully, -1, false)
    }
}
