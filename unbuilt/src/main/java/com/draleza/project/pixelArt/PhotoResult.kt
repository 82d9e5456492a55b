package com.draleza.project.pixelArt

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PixelArtActivity.handleCameraData(data: Intent) {
    val extras = data.extras ?: return
    val imageBitmap = extras["data"] as Bitmap
    val file = getImageFile("pixel art/pics/photo.jpg")
    var out: FileOutputStream? = null
    try {
        out = FileOutputStream(file)
        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        // currentUri and the import image are set on the main thread, and only after compression
        // finished.
        withContext(Dispatchers.Main) {
            currentUri = Uri.fromFile(file)
            setImportImageFromBitmap(imageBitmap)
        }
    } finally {
        // Closed even when compression or the UI update throws.
        out?.close()
    }
}
