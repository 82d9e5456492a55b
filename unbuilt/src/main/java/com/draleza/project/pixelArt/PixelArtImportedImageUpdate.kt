/*
 * Given a non-null bitmap, stores it on the activity, marks an image as imported, shows it in the
 * preview and switches to the import view; a null bitmap changes nothing.
 */
package com.draleza.project.pixelArt

import android.graphics.Bitmap

/** Updates the UI to show the newly imported image. */
class PixelArtImportedImageUpdate(
    private val bitmap: Bitmap?,
    private val activity: PixelArtActivity
) {
    fun run() {
        if (bitmap != null) {
            activity.importImageBitmap = bitmap
            activity.hasImportedImage = true
            activity.binding.imagePreview.setImageBitmap(activity.importImageBitmap)
            activity.showImportViewFor()
        }
    }
}
