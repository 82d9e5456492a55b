/*
 * Turns a player name into a skin texture URL with two HTTP lookups on an IO coroutine and
 * publishes the result through skinLinkLiveData. getLinkForUser fetches the profile to get an id,
 * then fetches the session profile for that id, base64-decodes its first property and reads
 * textures.SKIN.url. Any failure along the way posts "-1" instead, so observers see either a URL
 * or that marker.
 */
package com.draleza.project.ixvaVik.repository

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import org.json.JSONObject

class IxvaVikRepository {

    /**
     * All network calls launched here run on Dispatchers.IO, off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    // The settings skin.profile.url and skin.session.url point a run or a test at a local server.
    private val profileUrl = System.getProperty("skin.profile.url") ?: "https://api.mojang.com/users/profiles/minecraft/"
    private val sessionUrl = System.getProperty("skin.session.url") ?: "https://sessionserver.mojang.com/session/minecraft/profile/"

    /**
     * Kept private and mutable; skinLinkLiveData exposes it read-only, and postValue is used
     * because values are set from an IO thread.
     */
    private val skinLink: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val skinLinkLiveData: LiveData<String>
        get() = skinLink

    /**
     * Returns the whole body with line breaks removed, or an empty string when the status is not
     * 200; the caller's JSON parsing then throws on that empty text.
     */
    @Throws(IOException::class)
    private fun fetchText(urlString: String): String {
        val url = URL(urlString)
        val urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        val sb = StringBuilder()
        if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
            val reader = BufferedReader(InputStreamReader(urlConnection.inputStream), 8192)
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                sb.append(line)
            }
            reader.close()
        }
        urlConnection.disconnect()
        return sb.toString()
    }

    fun getLinkForUser(user: String) {
        scope.launch {
            try {
                val profileJson = fetchText(profileUrl + user + "?at=" + System.currentTimeMillis())
                // optString yields an empty id if the field is missing, and the next fetch then
                // goes to the bare session URL.
                val id = JSONObject(profileJson).optString("id")
                val sessionJson = fetchText(sessionUrl + id)
                val propertiesArray = JSONObject(sessionJson).getJSONArray("properties")
                // Only the first property is read; an empty array makes getJSONObject(0) throw,
                // which lands in the catch.
                val firstProperty = propertiesArray.getJSONObject(0)
                val base64Value = firstProperty.getString("value")
                // The decoded text is a JSON object whose textures.SKIN.url holds the skin
                // address; String(decoded) uses the platform default charset.
                val decoded = Base64.decode(base64Value, Base64.DEFAULT)
                val texturesJson = String(decoded)
                val texturesObj = JSONObject(texturesJson).getJSONObject("textures")
                val skinUrl = texturesObj.getJSONObject("SKIN").getString("url")
                skinLink.postValue(skinUrl)
            } catch (e: Exception) {
                // "-1" is the marker observers receive in place of a URL when any step fails.
                skinLink.postValue("-1")
                ErrorLogger.logError()
                e.printStackTrace()
            }
        }
    }
}
