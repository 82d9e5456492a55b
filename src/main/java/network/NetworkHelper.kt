package network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.draleza.project.App
import com.draleza.project.util.NetworkUtil
import java.net.HttpURLConnection
import java.net.URL

/**
 * Network checks for the skin lookup: whether the device has a connection, and a picture fetched
 * from an address.
 */
object NetworkHelper {

    fun isAvailable(): Boolean = NetworkUtil.isNetworkConnected(App.getContext())

    /** The picture at the address, or null when it can't be fetched or decoded. */
    fun loadBitmap(url: String): Bitmap? = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        null
    }
}
