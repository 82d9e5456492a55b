package cache

import android.content.Context
import com.draleza.project.core.models.ItemModel
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.File

/**
 * The on-device copies of the catalogue's JSON lists. An entry is named by its file name, or else
 * by the storage object named in its URL (the part after "/o/", up to the query), so a list read
 * with the storage's address and written with the server's request URL is the same entry.
 */
object ItemCache {

    /** A copy older than this is fetched again. */
    private const val MAX_AGE_MS = 60 * 60 * 1000L

    private val gson = Gson()

    private fun file(url: String?, context: Context, name: String?): File {
        val key = name ?: url.orEmpty().substringAfter("/o/").substringBefore("?")
        return File(File(context.cacheDir, "items").apply { mkdirs() }, key.replace(Regex("[^A-Za-z0-9._%-]"), "_"))
    }

    fun read(url: String?, context: Context, name: String?): ArrayList<ItemModel>? {
        val file = file(url, context, name)
        if (!file.exists()) return null
        return try {
            gson.fromJson(file.readText(), Array<ItemModel>::class.java)?.toCollection(ArrayList())
        } catch (e: JsonParseException) {
            null
        }
    }

    fun write(list: List<ItemModel>, url: String?, context: Context, name: String? = null) {
        file(url, context, name).writeText(gson.toJson(list))
    }

    /** True when there is no copy yet, or the copy is older than MAX_AGE_MS. */
    fun needsDownload(url: String?, context: Context, name: String?): Boolean {
        val file = file(url, context, name)
        return !file.exists() || System.currentTimeMillis() - file.lastModified() > MAX_AGE_MS
    }

    fun load(url: String?, context: Context, name: String?) = read(url, context, name)

    fun readItems(url: String?, context: Context, name: String?) = read(url, context, name)

    fun loadCachedItems(url: String?, context: Context, name: String?) = read(url, context, name)

    fun save(list: List<ItemModel>, url: String?, context: Context, name: String?) = write(list, url, context, name)

    fun saveItems(list: List<ItemModel>, url: String?, context: Context) = write(list, url, context)

    fun needsUpdate(url: String?, context: Context, name: String?) = needsDownload(url, context, name)
}
