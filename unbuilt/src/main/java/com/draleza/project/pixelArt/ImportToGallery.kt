/*
 * Returns a dialog handler whose interstitial callback saves the building and image, then runs the
 * pixel-art conversion.
 */
package com.draleza.project.pixelArt

import androidx.fragment.app.DialogFragment
import interstitial.MonetizationManager
import kotlinx.coroutines.launch

fun PixelArtActivity.importToGalleryFrom() = {
        dialog: DialogFragment ->
    MonetizationManager.showInterstitial2(this) {
        // The conversion below does not wait for these saves.
        scope.launch {
            saveBuildingToDatabaseAsync()
            saveImageToFileAsync()
        }
        runConvertToPixelArt()
    }
    dialog.dismissAllowingStateLoss()
}
