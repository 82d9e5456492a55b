/*
 * Returns a dialog handler: with isCanImport set it shows a "worlds not found" toast; otherwise
 * its interstitial callback saves data and passes generateBuilding to requestStorageAccessFor.
 */
package com.draleza.project.pixelArt

import androidx.fragment.app.DialogFragment
import com.draleza.masterforminecraft.R
import com.draleza.project.util.ToastHelper
import interstitial.MonetizationManager
import kotlinx.coroutines.launch

fun PixelArtActivity.importToMinecraftFrom() = {
        dialog: DialogFragment ->
    if (isCanImport) {
        ToastHelper.showToast(R.string.worlds_not_found)
    } else {
        MonetizationManager.showInterstitial2(this) {
            scope.launch {
                saveBuildingToDatabaseAsync()
                saveImageToFileAsync()
            }
            requestStorageAccessFor {
                generateBuilding()
            }
        }
        // Only this branch dismisses the dialog, so after the toast it stays open.
        dialog.dismissAllowingStateLoss()
    }
}
