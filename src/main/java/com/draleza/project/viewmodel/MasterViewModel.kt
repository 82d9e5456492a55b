/*
 * Loads lists of ItemModel from a local cache or, when the cache says so, from a remote listing
 * reached through a Firebase Storage download URL, and publishes them through LiveData. loadAll
 * reads the cached "best" list and starts the network fetch only when ItemCache reports a download
 * is needed. A fetched response is written back to the cache and then routed into one LiveData per
 * category by distributeItems. Background work runs on a private IO scope, and results switch to
 * the main thread before LiveData is set.
 */
package com.draleza.project.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import cache.ItemCache
import com.google.firebase.storage.FirebaseStorage
import com.draleza.project.commons.AppConfig
import com.draleza.project.core.models.ItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Context is kept for the ItemCache read, write and needsDownload calls, which all take it as an
 * argument.
 */
class MasterViewModel(private val context: Context) : ViewModel() {

    /**
     * This scope is not tied to the ViewModel lifecycle, so it is cancelled in onCleared;
     * otherwise cache reads could post results after the ViewModel is gone.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Filled either by loadMasterFromCache or by loadSampleItems, whichever sets it last.
     */
    private val content: MutableLiveData<List<ItemModel>> by lazy { MutableLiveData() }
    private val toolsList: MutableLiveData<List<ItemModel>> by lazy { MutableLiveData() }
    /**
     * Holds the whole list after every item's category is set to "Best"; it has no getter and is
     * only read back inside distributeItems.
     */
    private val best: MutableLiveData<List<ItemModel>> by lazy { MutableLiveData() }
    private val bestMods: MutableLiveData<List<ItemModel>> by lazy { MutableLiveData() }
    private val bestSkins: MutableLiveData<List<ItemModel>> by lazy { MutableLiveData() }
    private val bestMaps: MutableLiveData<List<ItemModel>> by lazy { MutableLiveData() }
    private val bestTextures: MutableLiveData<List<ItemModel>> by lazy { MutableLiveData() }
    private val bestBuildings: MutableLiveData<List<ItemModel>> by lazy { MutableLiveData() }
    private val bestPacks: MutableLiveData<List<ItemModel>> by lazy { MutableLiveData() }
    private val bestSeeds: MutableLiveData<List<ItemModel>> by lazy { MutableLiveData() }
    private val bestServers: MutableLiveData<List<ItemModel>> by lazy { MutableLiveData() }

    /**
     * Getters hand out LiveData rather than MutableLiveData, so observers can read the lists but
     * not set them.
     */
    fun getContentLiveData(): LiveData<List<ItemModel>> = content

    fun getBestBuildingsLiveData(): LiveData<List<ItemModel>> = bestBuildings

    fun getBestMapsLiveData(): LiveData<List<ItemModel>> = bestMaps

    fun getBestModsLiveData(): LiveData<List<ItemModel>> = bestMods

    fun getBestSkinsLiveData(): LiveData<List<ItemModel>> = bestSkins

    fun getBestPacksLiveData(): LiveData<List<ItemModel>> = bestPacks

    fun getBestSeedsLiveData(): LiveData<List<ItemModel>> = bestSeeds

    fun getBestServersLiveData(): LiveData<List<ItemModel>> = bestServers

    fun getBestTexturesLiveData(): LiveData<List<ItemModel>> = bestTextures

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    /**
     * A null read posts nothing, and the category LiveData keep their old values; a list is
     * distributed on the main thread because setValue must run there.
     */
    private fun loadBestFromCache() {
        scope.launch {
            ItemCache.read(
                "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/" + AppConfig.cachePath(),
                context,
                null
            )?.let { list ->
                withContext(Dispatchers.Main) {
                    distributeItems(list)
                }
            }
        }
    }

    /**
     * Same cache pattern as loadBestFromCache, but keyed by masterCachePath and written straight
     * into content without splitting.
     */
    private fun loadMasterFromCache() {
        scope.launch {
            ItemCache.read(
                "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/" + AppConfig.masterCachePath(),
                context,
                null
            )?.let { list ->
                withContext(Dispatchers.Main) {
                    content.value = list
                }
            }
        }
    }

    /**
     * Changes the passed items in place, so their category becomes "Best" in the caller's list
     * too.
     */
    private fun distributeItems(list: ArrayList<ItemModel>) {
        for (item in list) {
            item.category = "Best"
        }

        best.value = list

        val addons = ArrayList<ItemModel>()
        val maps = ArrayList<ItemModel>()
        val skins = ArrayList<ItemModel>()
        val textures = ArrayList<ItemModel>()
        val building = ArrayList<ItemModel>()
        val packs = ArrayList<ItemModel>()
        val seeds = ArrayList<ItemModel>()
        val servers = ArrayList<ItemModel>()

        // best.value was just set to list, so this loop walks the same items.
        best.value?.let { items ->
            for (item in items) {
                // Matching is exact and case-sensitive, and "Addons" goes to bestMods. With ids
                // Maps, Addons, Maps, Other, bestMaps gets two items, bestMods gets one, and Other
                // is dropped.
                when (item.id) {
                    "Addons" -> addons.add(item)
                    "Maps" -> maps.add(item)
                    "Skins" -> skins.add(item)
                    "Textures" -> textures.add(item)
                    "Buildings" -> building.add(item)
                    "Packs" -> packs.add(item)
                    "Seeds" -> seeds.add(item)
                    "Servers" -> servers.add(item)
                }
            }
        }

        // Empty buckets are not posted, so a refresh with no Seeds leaves the previous seeds list
        // on screen.
        if (addons.isNotEmpty()) bestMods.value = addons
        if (maps.isNotEmpty()) bestMaps.value = maps
        if (skins.isNotEmpty()) bestSkins.value = skins
        if (textures.isNotEmpty()) bestTextures.value = textures
        if (building.isNotEmpty()) bestBuildings.value = building
        if (packs.isNotEmpty()) bestPacks.value = packs
        if (seeds.isNotEmpty()) bestSeeds.value = seeds
        if (servers.isNotEmpty()) bestServers.value = servers
    }

    /**
     * Resolves a download URL for storagePath in the bucket and uses only its token query value to
     * call fetchItems.
     */
    private fun fetchBestFromStorage() {
        Log.d("Test",  AppConfig.storagePath() + "")
        FirebaseStorage.getInstance("gs://example-bucket").getReference(AppConfig.storagePath()).downloadUrl.addOnCompleteListener {
            // If resolving the URL fails, nothing is fetched and the cached data stays as it is.
            if (it.exception != null) return@addOnCompleteListener

            // The token is cut out of the URL string by extractToken.
            ApiService.requestFactory().fetchItems(token = extractToken(it.result.toString())).enqueue(object : Callback<List<ItemModel>> {
                override fun onResponse(
                    call: Call<List<ItemModel>>,
                    response: Response<List<ItemModel>>
                ) {
                    // The cache write runs on the IO scope rather than in the callback.
                    scope.launch {
                        // A null body, as with an error status, skips both the cache write and the
                        // UI update. The list is cached under the raw request URL.
                        response.body()?.let { list ->
                            ItemCache.write(list.toList(), response.raw().request.url.toString(), context)
                            withContext(Dispatchers.Main) {
                                // The cast requires the converter to have delivered an ArrayList,
                                // because distributeItems takes ArrayList.
                                distributeItems(response.body() as ArrayList<ItemModel>)
                            }
                        }
                    }
                }

                // Failures are ignored, so the UI keeps whatever came from the cache.
                override fun onFailure(call: Call<List<ItemModel>>, t: Throwable) {
                }
            })
        }
    }

    /**
     * Returns everything after the first "token=". For "...?alt=media&token=abc" the result is
     * "abc". If the marker is missing, indexOf gives -1, so the substring starts at index 5.
     */
    private fun extractToken(s: String): String = s.substring(s.indexOf("token=") + 6)

    /**
     * The cache read starts first, so cached data can appear while the network fetch is in flight.
     * The read runs asynchronously, but needsDownload runs on the caller's thread.
     */
    fun loadAll() {
        loadBestFromCache()

        // The storage fetch starts only when ItemCache has no fresh copy for this cache URL.
        if (ItemCache.needsDownload("https://firebasestorage.googleapis.com/v0/b/example-bucket/o/" + AppConfig.cachePath(), context, null))
            // Runs only when ItemCache reports that no fresh copy exists.
            fetchBestFromStorage()
    }

    /**
     * Sets content synchronously with ten fixed menu entries, so it must be called on the main
     * thread.
     */
    fun loadSampleItems() {
        content.value = listOf(
            ItemModel(0, "Menu", "", "", "", "", "", "Addons", "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/master%2Fpic%2Fmods.jpg?alt=media&token=YOUR_MODS_TOKEN", "", "", "Mods", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, ""),
            ItemModel(0, "Menu", "", "", "", "", "", "Maps", "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/master%2Fpic%2Ftextures.jpg?alt=media&token=YOUR_TEXTURES_TOKEN", "", "", "Maps", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, ""),
            ItemModel(0, "Menu", "", "", "", "", "", "Skinsmcpack", "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/master%2Fpic%2Ftextures.jpg?alt=media&token=YOUR_TEXTURES_TOKEN", "", "", "Skins", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, ""),
            ItemModel(0, "Menu", "", "", "", "", "", "Buildings", "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/master%2Fpic%2Ftextures.jpg?alt=media&token=YOUR_TEXTURES_TOKEN", "", "", "Buildings", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, ""),
            ItemModel(0, "Menu", "", "", "", "", "", "Textures", "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/master%2Fpic%2Ftextures.jpg?alt=media&token=YOUR_TEXTURES_TOKEN", "", "", "Textures", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, ""),
            ItemModel(0, "Menu", "", "", "", "", "", "Evtevel", "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/master%2Fpic%2Fmods.jpg?alt=media&token=YOUR_MODS_TOKEN", "", "", "Craft Guide", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, ""),
            ItemModel(0, "Menu", "", "", "", "", "", "Packs", "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/master%2Fpic%2Ftextures.jpg?alt=media&token=YOUR_TEXTURES_TOKEN", "", "", "Packs", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, ""),
            ItemModel(0, "Menu", "", "", "", "", "", "IxvaVik", "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/master%2Fpic%2Fmods.jpg?alt=media&token=YOUR_MODS_TOKEN", "", "", "Skin Stealer", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, ""),
            ItemModel(0, "Menu", "", "", "", "", "", "Seeds", "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/master%2Fpic%2Ftextures.jpg?alt=media&token=YOUR_TEXTURES_TOKEN", "", "", "Seeds", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, ""),
            ItemModel(0, "Menu", "", "", "", "", "", "Servers", "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/master%2Fpic%2Ftextures.jpg?alt=media&token=YOUR_TEXTURES_TOKEN", "", "", "Servers", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, "")
        ).toList()
    }

}
