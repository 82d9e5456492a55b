/*
 * Fetches stored per-category statistics files through FireBaseStorageManager and hands them to a
 * callback as JSON array text. Each file holds back-to-back JSON objects, which toJsonArray turns
 * into array syntax. The "new" category chains three downloads (mods, then maps, then skins) and
 * merges them in that order with mergeArrays. An unknown category answers with an empty string,
 * without any download.
 */
package com.draleza.project.managers.gcloud

import com.draleza.project.managers.firebase.FireBaseStorageManager
import org.json.JSONArray
import org.json.JSONException
import singleton.SingletonHolder

class StatManager(){

    /**
     * Shared instance comes from SingletonHolder, built with the no-argument constructor.
     */
    companion object : SingletonHolder<StatManager>(::StatManager)

    private val tag = this::class.java.simpleName
    private val addonsFile = "downloaded_liked_addons_000000000000.json"
    private val modsFile = "downloaded_liked_mods_000000000000.json"
    private val mapsFile = "downloaded_liked_maps_000000000000.json"
    private val skinsFile = "downloaded_liked_skins_000000000000.json"
    private val texturesFile = "downloaded_liked_textures_000000000000.json"
    private val serversFile = "downloaded_liked_servers_000000000000.json"
    private val seedsFile = "downloaded_liked_seeds_000000000000.json"
    private val buildingsFile  = "downloaded_liked_buildings_000000000000.json"
    private val packsFile = "downloaded_liked_packs_000000000000.json"
    private val bundlesFile = "downloaded_liked_bundles_000000000000.json"


    // The stored files hold concatenated JSON objects; wrap them into a JSON array
    private fun toJsonArray(s : String) : String {
        // Opens with '[', puts a comma after every '}' and closes with ']': "{a}{b}" becomes
        // "[{a},{b},]".
        return ("[" + s).replace("}", "},") + "]"
    }

    /**
     * Copies every element of array, then every element of array1, into a new array, so order is
     * kept and duplicates stay; an element whose get throws JSONException is left out.
     */
    private fun mergeArrays(array: JSONArray, array1: JSONArray): JSONArray {
        val mergedArray = JSONArray()

        val length = array.length()
        for (i in 0 until length) {
            try {
                mergedArray.put(array.get(i))
            } catch (e: JSONException) {
                // unreadable elements are skipped
            }
        }

        val length1 = array1.length()
        for (i in 0 until length1) {
            try {
                mergedArray.put(array1.get(i))
            } catch (e: JSONException) {
                // unreadable elements are skipped
            }
        }

        return mergedArray
    }

    private fun updateStatsForNewCategory(resultTask: (String) -> Unit) {
        // Each download starts only inside the previous one's callback, so resultTask runs once,
        // after all three responses have arrived.
        FireBaseStorageManager.downloadFile(modsFile) {
            val modsJson = toJsonArray(it)
            FireBaseStorageManager.downloadFile(mapsFile) { mapsResponse ->
                val mapsJson = toJsonArray(mapsResponse)
                FireBaseStorageManager.downloadFile(skinsFile) { skinsResponse ->
                    val skinsJson = toJsonArray(skinsResponse)
                    // Merged order is mods, then maps, then skins; JSONArray throws JSONException
                    // here if a response is not valid array text after wrapping.
                    val merged = mergeArrays(
                        mergeArrays(JSONArray(modsJson), JSONArray(mapsJson)),
                        JSONArray(skinsJson)
                    )
                    resultTask(merged.toString())
                }
            }
        }
    }

    suspend fun updateStatsByCategory(category : String, resultTask: (String) -> Unit) {
        // "new" has no single file and is built by merging three categories.
        if (category == "new") {
            updateStatsForNewCategory(resultTask)
            return
        }

        val url = when (category) {
            "mods" -> modsFile
            "addons" -> addonsFile
            "maps" -> mapsFile
            "skins" -> skinsFile
            "textures" -> texturesFile
            "servers" -> serversFile
            "seeds" -> seedsFile
            "buildings" -> buildingsFile
            "packs" -> packsFile
            "bundles" -> bundlesFile
            else -> {
                // The callback is called synchronously with an empty string, and the method
                // returns before any download.
                resultTask("")
                return
            }
        }

        FireBaseStorageManager.downloadFile(url) {
            // The single-file path wraps the raw response but does not parse it.
            resultTask(toJsonArray(it))
        }

    }
}
