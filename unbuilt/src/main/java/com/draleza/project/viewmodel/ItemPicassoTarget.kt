/*
 * Picasso target that puts a loaded bitmap into the ImageView. It then saves the bitmap to
 * BitmapFileCache under the item's image link, inside a coroutine launched on the view model's
 * scope. Load failures and load preparation are ignored.
 */
package com.draleza.project.viewmodel

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import cache.BitmapFileCache
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.coroutines.launch

internal class ItemPicassoTarget(
    private val view: ImageView,
    private val itemViewModel: ItemViewModel
) : Target {

    override fun onBitmapFailed(e: Exception?, drawable: Drawable?) {
    }

    override fun onPrepareLoad(drawable: Drawable?) {
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        // A null bitmap leaves the view unchanged and skips the cache write.
        bitmap?.let {
            Log.d("Test", "Image Loaded")
            view.setImageBitmap(bitmap)

            // Save the loaded bitmap for the item's image link
            itemViewModel.scope.launch {
                BitmapFileCache.saveBitmap(
                    itemViewModel.item.image_link,
                    bitmap,
                    itemViewModel.activity
                )
            }
        }
    }
}
