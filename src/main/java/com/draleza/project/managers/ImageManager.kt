package com.draleza.project.managers

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.draleza.masterforminecraft.R
import com.draleza.project.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.URLEncoder

/**
 * Loads the app's files (pictures and JSON) by their relative path in the storage (its REST form:
 * the path as one encoded name, "?alt=media" for the content). Each result reaches its callback on
 * the main thread; a file that cannot be had gives null.
 */
object ImageManager {
    /** The storage bucket's address; the setting R.string.storage_url until set. */
    var baseUrl: String? = null

    private val client = OkHttpClient()
    private val scope = CoroutineScope(Dispatchers.IO)
    private val mainScope = CoroutineScope(Dispatchers.Main)

    private fun request(path: String): Request {
        val base = baseUrl ?: App.getContext().getString(R.string.storage_url)
        return Request.Builder().url(base + URLEncoder.encode(path, "UTF-8").replace("+", "%20") + "?alt=media").build()
    }

    private fun fetch(path: String): ByteArray? {
        return try {
            client.newCall(request(path)).execute().use {
                if (it.isSuccessful) it.body?.bytes() else null
            }
        } catch (e: IOException) {
            null
        }
    }

    private fun <T> load(path: String, parse: (ByteArray) -> T, onResult: (T?) -> Unit) {
        scope.launch {
            val value = fetch(path)?.let {
                try {
                    parse(it)
                } catch (e: JSONException) {
                    null
                }
            }
            mainScope.launch { onResult(value) }
        }
    }

    fun loadJson(path: String, onResult: (JSONObject?) -> Unit) =
        load(path, { JSONObject(String(it)) }, onResult)

    fun loadJsonArray(path: String, onResult: (JSONArray?) -> Unit) =
        load(path, { JSONArray(String(it)) }, onResult)

    /**
     * Downloads the file at path into the app's cache under its own name, reporting the percent
     * done; a file that cannot be had gives null.
     */
    fun fetch(path: String, progressInvokable: ((Int) -> Unit)? = null, onResult: (File?) -> Unit) {
        scope.launch {
            val file = File(App.getContext().cacheDir, path.substringAfterLast('/'))
            val result = try {
                client.newCall(request(path)).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) return@use null
                    val total = body.contentLength()
                    var done = 0L
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                done += read
                                if (total > 0) progressInvokable?.let { mainScope.launch { it((done * 100 / total).toInt()) } }
                            }
                        }
                    }
                    file
                }
            } catch (e: IOException) {
                null
            }
            mainScope.launch { onResult(result) }
        }
    }

    /**
     * Shows the placeholder (when animationDrawable) until the picture arrives.
     */
    fun loadImage(
        path: String,
        view: ImageView,
        animationDrawable: Boolean = true,
        onResourceReady: (() -> Unit)? = null
    ) {
        if (animationDrawable) view.setImageResource(R.drawable.template)
        load(path, { BitmapFactory.decodeByteArray(it, 0, it.size) }) { bitmap ->
            if (bitmap != null) {
                view.setImageBitmap(bitmap)
                onResourceReady?.invoke()
            }
        }
    }
}
