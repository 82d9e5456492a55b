/*
 * Looks up a skin by name and exposes the downloaded bitmap for the screen. A query goes to the
 * repository, which publishes a link. The observer below either reports a miss or downloads the
 * bitmap on the IO scope and posts it to skinBitmapLiveData. requestSkinDelayed debounces input
 * with a shared counter, so only the last query queued within the delay is sent. The stored bitmap
 * and lastQuery are reused by importSkin, which writes a PNG, builds a pack and opens it in
 * Minecraft, and by saveMediaToStorage, which writes a JPEG into Pictures.
 */
package com.draleza.project.ixvaVik.viewmodel

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.material.snackbar.Snackbar
import com.draleza.masterforminecraft.R
import com.draleza.project.dialogs.MessageDialog
import com.draleza.project.ixvaVik.activity.IxvaVikActivity
import com.draleza.project.ixvaVik.repository.IxvaVikRepository
import com.draleza.project.util.MinecraftUtil
import com.draleza.project.util.SnackbarUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import skinpack.SkinPackBuilder
import network.NetworkHelper
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

class IxvaVikViewModel(val activity: IxvaVikActivity) : ViewModel() {

    private val repository = IxvaVikRepository()
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Count of delayed requests still waiting out their sleep; read and changed only inside
     * synchronized blocks on this view model because IO threads update it.
     */
    private var queueCount = 0
    private var skinName = ""
    /**
     * Query most recently passed to requestSkin; it names the files written by createSkinPack and
     * saveMediaToStorage.
     */
    private var lastQuery = ""
    private val skinBitmap by lazy { MutableLiveData<Bitmap>() }
    private val requestDelay: Long = 2000

    init {
        // The observer follows the activity's lifecycle, and a link of "-1" is treated as no skin
        // for lastQuery.
        repository.skinLinkLiveData.observe(activity) { link ->
            if (link == "-1") {
                Log.d("Test", "No skin for this name: $lastQuery")
                scope.launch {
                    // The connectivity check runs on IO, and the snackbar that picks between
                    // not-found and no-connection is shown on Main.
                    val hasInternet = NetworkHelper.isAvailable()

                    withContext(Dispatchers.Main) {
                        if (hasInternet)
                            SnackbarUtil.showSnackbarInActivity(
                                activity,
                                R.string.file_not_found_message,
                                Snackbar.LENGTH_SHORT,
                                false
                            )
                        else SnackbarUtil.showSnackbarInActivity(
                            activity,
                            R.string.error_connect_message,
                            Snackbar.LENGTH_SHORT,
                            false
                        )
                    }
                }
                // The loader is hidden at once, before the snackbar coroutine finishes.
                activity.setLoadingVisible(false)
                return@observe
            }

            skinName = link
            loadSkin(link)
        }
    }

    val skinBitmapLiveData: LiveData<Bitmap> get() = skinBitmap

    fun loadDefaultSkin() = requestSkin("alex")

    fun requestSkinDelayed(query: String) {
        // An empty or repeated query hides the loader, but the request is still queued below.
        if (query == "" || query == lastQuery) {
            activity.setLoadingVisible(false)
        } else activity.setLoadingVisible(true)

        synchronized(this) { queueCount++ }
        Log.d("Test", "Queue +: $queueCount")

        // Only the last request still queued after the delay is sent
        scope.launch {
            // Thread.sleep blocks an IO pool thread for the whole delay instead of suspending.
            Thread.sleep(requestDelay)
            // Post-decrement compares the old value. For three calls within 2000 ms the counter
            // reaches 3, the wakes see 3, 2 and 1, and only the third sends its query.
            val isLast = synchronized(this@IxvaVikViewModel) { queueCount-- <= 1 }
            if (!isLast) {
                Log.d("Test", "Queue -: $queueCount")
                return@launch
            }
            withContext(Dispatchers.Main) {
                // requestSkin touches activity views, so it runs on Main.
                requestSkin(query)
            }
        }
    }

    fun requestSkin(query: String) {
        if (query == "" || query == lastQuery) {
            activity.setLoadingVisible(false)
        } else activity.setLoadingVisible(true)

        // lastQuery is assigned after the loader check, so that check compares against the
        // previous query.
        lastQuery = query

        Log.d("Test", "Requested: $query")

        repository.getLinkForUser(query)
    }

    fun importSkin(isCustomSlim: Boolean) {
        // The dialog appears and nothing is written when Minecraft is missing.
        if (!MinecraftUtil.isMinecraftInstalled(activity)) {
            MessageDialog().showWith(
                activity.supportFragmentManager,
                R.string.error,
                R.string.minecraft_not_installed
            )
            return
        }

        scope.launch {
            createSkinPack(isCustomSlim)
        }
    }

    private suspend fun createSkinPack(isCustomSlim: Boolean) {
        val cw = ContextWrapper(activity.applicationContext)
        val directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
        // This file sits in the app-private imageDir and is overwritten by a later import of the
        // same name.
        val file = File(directory, "$lastQuery.png")

        // PNG is lossless, so the quality of 100 has no effect. If no bitmap has loaded yet, the
        // file is left empty.
        BufferedOutputStream(FileOutputStream(file)).use { outputStream ->
            skinBitmap.value?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        }

        val archive = SkinPackBuilder.createPack(activity, lastQuery, file, isCustomSlim)

        withContext(Dispatchers.Main) {
            shareSkinFile(archive)
        }
    }

    private fun shareSkinFile(file: File) {
        // The authority read from resources must match a FileProvider declared for the app, or
        // getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            activity,
            activity.resources.getString(R.string.authorities),
            file
        )

        if (!file.exists())
            SnackbarUtil.showSnackbarInActivity(activity, R.string.error, Snackbar.LENGTH_SHORT, false)
        else MinecraftUtil.importFileIntoMinecraft(activity, uri)
    }

    private fun loadSkin(link: String) {
        scope.launch {
            // A null bitmap from a failed download leaves the previous value and the loader
            // unchanged.
            val bitmap = NetworkHelper.loadBitmap(link)
            if (bitmap != null)
                withContext(Dispatchers.Main) {
                    // LiveData.value may only be set on the main thread, hence the context switch.
                    skinBitmap.value = bitmap
                }
        }
    }

    fun saveMediaToStorage() {
        scope.launch {
            val fileName = "$lastQuery.jpg"

            val stream: OutputStream?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10
                val cr: ContentResolver = activity.contentResolver ?: return@launch
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val uri: Uri? =
                    try {
                        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                stream = uri?.let { cr.openOutputStream(it) }
            } else { // Android < 10
                val imagesDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val image = File(imagesDir, fileName)
                stream = try {
                    FileOutputStream(image)
                } catch (e: FileNotFoundException) {
                    null
                }
            }

            // use closes the stream after the JPEG at quality 100 is written, and a null stream
            // skips the write silently.
            stream?.use {
                skinBitmap.value?.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
        }
    }
}
