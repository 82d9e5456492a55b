package com.draleza.project.pixelArt

import com.draleza.masterforminecraft.R
import com.draleza.project.util.ToastHelper

/** Shows an error toast when saving fails. */
class PixelArtSaveErrorToast {
    fun run() {
        // Shows only the generic error string; the cause is not reported.
        ToastHelper.showToast(R.string.error)
    }
}
