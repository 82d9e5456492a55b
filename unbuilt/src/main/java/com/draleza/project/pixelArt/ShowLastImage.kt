package com.draleza.project.pixelArt

import android.graphics.Bitmap
import android.view.View

/**
 * Stores the bitmap, then shows the layout; a null bitmap clears the image.
 */
fun PixelArtActivity.showLastImage(bitmap: Bitmap?) {
    savedBitmap = bitmap
    binding.lastGeneratedImageLayout.visibility = View.VISIBLE
    binding.lastImage.setImageBitmap(bitmap)
}
