package cache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Pictures kept as files, keyed by their link (or by a tag given for them), so that a list shows
 * them again without the network.
 */
object BitmapFileCache {

    /** The storage object named in the link (the part after "/o/", up to the query). */
    fun fileNameFor(link: String): String =
        link.substringAfter("/o/").substringBefore("?").replace(Regex("[^A-Za-z0-9._%-]"), "_")

    private fun file(link: String, context: Context, tag: String?): File =
        File(File(context.filesDir, "pictures").apply { mkdirs() }, tag ?: fileNameFor(link))

    fun saveBitmap(
        key: String,
        image: Bitmap,
        context: Context,
        tag: String? = null,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    ) {
        file(key, context, tag).outputStream().use { image.compress(format, 90, it) }
    }

    fun isCached(link: String, context: Context, tag: String? = null): Boolean = file(link, context, tag).exists()

    fun loadBitmap(key: String, context: Context, tag: String? = null): Bitmap? {
        val file = file(key, context, tag)
        return if (file.exists()) BitmapFactory.decodeFile(file.path) else null
    }

    fun get(key: String, context: Context): Bitmap? = loadBitmap(key, context)
}
