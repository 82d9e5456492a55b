/*
 * Holds an ImageView and a Bitmap, and shows that bitmap in the view on run().
 */
package com.draleza.project.viewmodel

import android.graphics.Bitmap
import android.widget.ImageView

internal class ItemImageSetter(
    private val imageView: ImageView,
    private val bitmap: Bitmap
) {

    fun run() {
        imageView.setImageBitmap(bitmap)
    }
}
