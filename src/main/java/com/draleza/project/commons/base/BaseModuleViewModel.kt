/*
 * Loads a named module's item list, first from a local cache file and then from a remote API, and
 * publishes it through LiveData with paid items ahead of free ones. Reading itemList for the first
 * time starts loadModuleData. That method reads the cache on the IO scope and asks Firebase
 * Storage for the module's download URL. The module's handler then checks ItemCache.needsDownload
 * and may enqueue a Retrofit call, whose callback saves the body to "<module>.json" and
 * republishes it on the main thread. module must be assigned before itemList is first read, which
 * loadItems does.
 */
package com.draleza.project.commons.base

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.FirebaseStorage
import com.draleza.project.commons.StoragePaths
import com.draleza.project.core.models.ItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cache.ItemCache
import api.ApiService

/**
 * The context is kept only to pass to ItemCache when loading, checking and saving the module's
 * cache file.
 */
abstract class BaseModuleViewModel(@SuppressLint("StaticFieldLeak") private val context: Context) : ViewModel() {
    /**
     * Selects both the storage path in loadModuleData and the cache file name "<module>.json".
     * Reading it while unassigned throws, because it is lateinit.
     */
    lateinit var module: String;
    /**
     * Cache reads, cache writes and filterByQuery all run here, off the main thread.
     */
    protected val scope = CoroutineScope(Dispatchers.IO);
    /**
     * The first access creates an empty LiveData and starts loadModuleData. Data arrives
     * asynchronously, so observers see no value until the cache or the network publishes through
     * sortAndPublish.
     */
    val itemList: MutableLiveData<List<ItemModel>> by lazy {
        MutableLiveData<List<ItemModel>>().also {
            loadModuleData()
        }
    }

    val filteredItemList: MutableLiveData<List<ItemModel>> by lazy {
        MutableLiveData<List<ItemModel>>();
    }

    val filteredDataStrList: MutableLiveData<List<String>> by lazy {
        MutableLiveData<List<String>>();
    }

    val itemByName: MutableLiveData<ItemModel> by lazy {
        MutableLiveData<ItemModel>();
    }

    /**
     * Set by sortAndPublish to the id of the first item of the last list it received, or null for
     * an empty list.
     */
    val categoryId: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * The cache load and the URL request run concurrently and both publish through sortAndPublish,
     * so whichever finishes last sets itemList. A module string not listed below gets only the
     * cache attempt.
     */
    fun loadModuleData() {
        try {
            loadDataFromCache(module);
            // Each branch resolves a storage reference and hands the model plus the completed URL
            // task to the matching companion handler. "Buildings" uses a literal path instead of
            // StoragePaths.
            when (module) {
                "Textures" -> FirebaseStorage.getInstance("gs://app-bucket.example")
                    .getReference(StoragePaths.textures())
                    .downloadUrl.addOnCompleteListener { onTexturesDownloaded(this, it); };
                "Servers" -> FirebaseStorage.getInstance("gs://app-bucket.example")
                    .getReference(StoragePaths.servers())
                    .downloadUrl.addOnCompleteListener { onServersDownloaded(this, it); };
                "Maps" -> FirebaseStorage.getInstance("gs://app-bucket.example")
                    .getReference(StoragePaths.maps())
                    .downloadUrl.addOnCompleteListener { onMapsDownloaded(this, it); };
                "Mods" -> FirebaseStorage.getInstance("gs://app-bucket.example")
                    .getReference(StoragePaths.mods())
                    .downloadUrl.addOnCompleteListener { onModsDownloaded(this, it); };
                "Packs" -> FirebaseStorage.getInstance("gs://app-bucket.example")
                    .getReference(StoragePaths.packs())
                    .downloadUrl.addOnCompleteListener { onPacksDownloaded(this, it); };
                "Seeds" -> FirebaseStorage.getInstance("gs://app-bucket.example")
                    .getReference(StoragePaths.seeds())
                    .downloadUrl.addOnCompleteListener { onSeedsDownloaded(this, it); };
                "Skins" -> FirebaseStorage.getInstance("gs://app-bucket.example")
                    .getReference(StoragePaths.skins())
                    .downloadUrl.addOnCompleteListener { onSkinsDownloaded(this, it) };
                "Buildings" -> FirebaseStorage.getInstance("gs://app-bucket.example")
                    .getReference("/master/data/buildings.json")
                    .downloadUrl.addOnCompleteListener { onBuildingsDownloaded(this, it) };
                "Addons" -> FirebaseStorage.getInstance("gs://app-bucket.example")
                    .getReference(StoragePaths.addons())
                    .downloadUrl.addOnCompleteListener { onAddonsDownloaded(this, it) };
            }
        } catch (ex: OutOfMemoryError) {
        }
    }

    /**
     * module is assigned before itemList is read, so the lazy initializer sees it. On the first
     * call the value is still null, nothing is sorted here, and the caller waits for the
     * asynchronous publish.
     */
    fun loadItems(module: String): LiveData<List<ItemModel>> {
        this.module = module;
        itemList.value?.let { sortAndPublish(it) };
        return itemList;
    }

    /**
     * Returns filteredItemList at once. The filtered result is posted later from the IO scope.
     */
    fun filterItems(items: List<ItemModel>, query: String): LiveData<List<ItemModel>> {
        filterByQuery(items, query);
        return filteredItemList;
    }

    /**
     * The match is a case-insensitive substring test, so an empty query keeps every item. The
     * split afterwards keeps relative order within each group. For example, query "" over [A free,
     * B price 5, C free] posts [B, A, C].
     */
    private fun filterByQuery(items: List<ItemModel>, query: String) {
        scope.launch {
            val filteredList = ArrayList<ItemModel>();

            for (element in items) {
                if (element.name.lowercase().contains(query.lowercase())) {
                    filteredList.add(element);
                }
            }

            val paidItems = ArrayList<ItemModel>();
            val noPaidItems = ArrayList<ItemModel>();

            for (element in filteredList) {
                if (element.price == 0) {
                    noPaidItems.add(element);
                } else {
                    paidItems.add(element);
                }
            }

            filteredList.clear();
            filteredList.addAll(paidItems);
            filteredList.addAll(noPaidItems);
            // postValue is used because this coroutine runs on Dispatchers.IO.
            filteredItemList.postValue(filteredList);
        }
    }

    /**
     * Returns everything after "token=" up to the end of the URL; 6 is the length of "token=". For
     * example, "...&alt=media&token=abc123" yields "abc123".
     */
    private fun extractToken(url: String) = url.substring(url.indexOf("token=") + 6, url.length);

    /**
     * Shared by every module handler, so a response is always cached under the module currently
     * set on this model.
     */
    private val callback: Callback<List<ItemModel>> = object : Callback<List<ItemModel>> {
        override fun onFailure(call: Call<List<ItemModel>>, t: Throwable) { }

        override fun onResponse(
                call: Call<List<ItemModel>>,
                response: Response<List<ItemModel>>,
        ) {
            scope.launch {
                // A response with no body, for example an HTTP error, leaves both the cache and
                // itemList unchanged.
                response.body()?.let { data ->
                    try {
                        ItemCache.save(
                                data.toList(),
                                null,
                                context,
                                module + ".json");
                    } catch (ex: OutOfMemoryError) {
                    }
                    // sortAndPublish assigns LiveData.value, so it has to run on the main thread.
                    withContext(Dispatchers.Main) {
                        sortAndPublish(data);
                    }
                };
            }
        }
    }

    /**
     * If ItemCache.load returns null, nothing is published and itemList keeps whatever it had.
     */
    private fun loadDataFromCache(module: String) {
        scope.launch {
            ItemCache.load(null,
                    context,
                    "$module.json")?.let { it ->
                withContext(Dispatchers.Main) {
                    sortAndPublish(it);
                }
            };
        }
    }

    /**
     * Must run on the main thread. An empty list sets the category id to null.
     */
    open fun sortAndPublish(data: List<ItemModel>) {
        // The sort works on a copy, so the caller's list is not modified.
        val array = data.toMutableList()
        val paidItems = ArrayList<ItemModel>();
        val noPaidItems = ArrayList<ItemModel>();

        for (element in array) {
            // Only a price of exactly 0 counts as free. Any other price, including a negative one,
            // goes into the paid group.
            if (element.price == 0) {
                noPaidItems.add(element);
            } else {
                paidItems.add(element);
            }
        }
        array.clear();
        array.addAll(paidItems);
        array.addAll(noPaidItems);
        itemList.value = array;
        // The id is taken from the unsorted input. For data [free X with id "1", paid Y with id
        // "2"], itemList shows Y first, but categoryId becomes "1".
        categoryId.value = data.firstOrNull()?.id;
    }


    /**
     * The handlers are lambdas that take the model explicitly. They skip all work when the URL
     * task failed, and otherwise fetch only when ItemCache.needsDownload says the module's cache
     * file must be refreshed.
     */
    companion object {
        private val onAddonsDownloaded = { model: BaseModuleViewModel, task: Task<Uri> ->
            if (task.exception != null) {
            } else if (ItemCache.needsDownload(null, model.context, "${model.module}.json")) {
                // Each handler builds a fresh ApiService and authenticates the module-specific
                // endpoint with the token cut from the storage download URL.
                val apiService = ApiService.create();
                val url = task.result.toString();
                val token = model.extractToken(url)
                apiService.addons(token = token).enqueue(model.callback)
            }
        }
        private val onMapsDownloaded = { model: BaseModuleViewModel, task: Task<Uri> ->
            if (task.exception != null) {
            } else if (ItemCache.needsDownload(null, model.context, "${model.module}.json")) {
                val apiService = ApiService.create();
                val url = task.result.toString();
                val token = model.extractToken(url)
                apiService.maps(token = token).enqueue(model.callback)
            }
        }
        private val onModsDownloaded = { model: BaseModuleViewModel, task: Task<Uri> ->
            if (task.exception != null) {
            } else if (ItemCache.needsDownload(null, model.context, "${model.module}.json")) {
                val apiService = ApiService.create();
                val url = task.result.toString();
                val token = model.extractToken(url)
                apiService.mods(token = token).enqueue(model.callback)
            }
        }
        private val onSeedsDownloaded = { model: BaseModuleViewModel, task: Task<Uri> ->
            if (task.exception != null) {
            } else if (ItemCache.needsDownload(null, model.context, "${model.module}.json")) {
                val apiService = ApiService.create();
                val url = task.result.toString();
                val token = model.extractToken(url)
                apiService.seeds(token = token).enqueue(model.callback)
            }
        }
        private val onServersDownloaded = { model: BaseModuleViewModel, task: Task<Uri> ->
            if (task.exception != null) {
            } else if (ItemCache.needsDownload(null, model.context, "${model.module}.json")) {
                val apiService = ApiService.create();
                val url = task.result.toString();
                val token = model.extractToken(url)
                apiService.servers(token = token).enqueue(model.callback)
            }
        }
        private val onSkinsDownloaded = { model: BaseModuleViewModel, task: Task<Uri> ->
            if (task.exception != null) {
            } else if (ItemCache.needsDownload(null, model.context, "${model.module}.json")) {
                val apiService = ApiService.create();
                val url = task.result.toString();
                val token = model.extractToken(url)
                apiService.skins(token = token).enqueue(model.callback)
            }
        }
        private val onTexturesDownloaded = { model: BaseModuleViewModel, task: Task<Uri> ->
            if (task.exception != null) {
            } else if (ItemCache.needsDownload(null, model.context, "${model.module}.json")) {
                val apiService = ApiService.create();
                val url = task.result.toString();
                val token = model.extractToken(url)
                apiService.textures(token = token).enqueue(model.callback)
            }
        }
        private val onPacksDownloaded = { model: BaseModuleViewModel, task: Task<Uri> ->
            if (task.exception != null) {
            } else if (ItemCache.needsDownload(null, model.context, "${model.module}.json")) {
                val apiService = ApiService.create();
                val url = task.result.toString();
                val token = model.extractToken(url)
                apiService.packs(token = token).enqueue(model.callback)
            }
        }
        /**
         * Unlike the other handlers, this one passes the download URL to ItemCache.needsDownload
         * instead of null.
         */
        private val onBuildingsDownloaded = { model: BaseModuleViewModel, task: Task<Uri> ->
            if (task.exception != null) {
            } else if (ItemCache.needsDownload(task.result.toString(),
                            model.context,
                            "${model.module}.json")) {
                val apiService = ApiService.create();
                val url = task.result.toString();
                val token = model.extractToken(url)
                // The token is passed positionally here, while the other handlers name the
                // argument.
                apiService.buildings(token).enqueue(model.callback)
            }
        }
    }
}
