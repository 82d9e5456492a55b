package com.draleza.project.pixelArt

import com.google.android.material.snackbar.Snackbar
import com.draleza.masterforminecraft.R
import com.draleza.project.util.SnackbarUtil

/**
 * Returns a lambda; an empty map sets canImport and reports that no worlds were found.
 */
fun PixelArtActivity.worldsResultObserver() =
    { info: Map<String, String> ->
        canImport = info.isEmpty()
        if (info.isEmpty()) {
            SnackbarUtil.showSnackbarOnView(binding.root, R.string.worlds_not_found, Snackbar.LENGTH_SHORT, false)
        } else {
            SnackbarUtil.showSnackbarOnView(binding.root, R.string.successfully, Snackbar.LENGTH_SHORT, false)
        }
    }
