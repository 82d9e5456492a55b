/*
 * Loads the downloaded items from the local database and publishes them grouped by id, along with
 * filtered lists for "my files" screens. loadItemFromDB reads every row on an IO coroutine and
 * posts three values: the full list, an id-to-items map and the distinct ids. observeContent
 * listens to that full list before starting the load. It turns each item kept by the status filter
 * into a ContentEntry built from its Gson JSON. The companion lazily makes one shared instance on
 * the application context, while create builds a fresh one each call.
 */
package com.draleza.project.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draleza.project.App
import com.draleza.project.core.database.AppDB
import com.draleza.project.core.models.ItemModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ContentEntry
import org.json.JSONObject

class DownloadedViewModel(val context: Context) : ViewModel() {

    /**
     * IO dispatcher because every launch reads the database; nothing in this class cancels the
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val categoryList by lazy { MutableLiveData<List<String>>() }
    private val itemList by lazy { MutableLiveData<List<ItemModel>>() }
    private val itemHashMap by lazy { MutableLiveData<HashMap<String, List<ItemModel>>>() }
    private val itemListByCategory by lazy { MutableLiveData<List<ItemModel>>() }
    private var currentCategory = ""

    fun getCategoryList(): LiveData<List<String>> = categoryList
    fun getItemList(): LiveData<List<ItemModel>> = itemList
    fun getItemsByCategory(category: String): List<ItemModel>? {
        return itemHashMap.value?.get(category)
    }

    fun loadItemFromDB() {
        scope.launch {
            // If the database or its dao is null, nothing is posted and observers keep their
            // previous values.
            AppDB.getInstance(context)?.itemDao()?.let { db ->
                val data: List<ItemModel> = db.getAll()

                // ----- 1. lista de id-uri unice -----
                val catList = mutableListOf<String>()
                data.forEach { item ->
                    if (!catList.contains(item.id)) {
                        catList.add(item.id)
                    }
                }

                // ----- 2. hashMap id -> itemList (ordonat) -----
                val imap = hashMapOf<String, List<ItemModel>>()
                catList.forEach { category ->
                    // produsele al căror id este acest id
                    val toAdd = data.filter { model ->
                        model.id == category
                    }

                    /* 🟢 FREE la final */
                    val paid = mutableListOf<ItemModel>()
                    val free = mutableListOf<ItemModel>()
                    // Price 0 sorts to the end; input order is kept within the paid and free
                    // groups.
                    toAdd.forEach { m -> if (m.price == 0) free.add(m) else paid.add(m) }
                    val ordered = mutableListOf<ItemModel>().apply {
                        addAll(paid)
                        addAll(free)
                    }

                    imap[category] = ordered
                }

                // ----- 3. publicăm -----
                itemList.postValue(data)
                itemHashMap.postValue(imap)
                categoryList.postValue(catList)
            }
        }
    }

    fun loadItemsByCategory(category: String) {
        scope.launch {
            AppDB.getInstance(context)?.itemDao()?.let { db ->
                val data: List<ItemModel> = db.getByCategory(category)
                // The rows are posted as the dao returns them, with no grouping or paid/free
                // ordering.
                itemListByCategory.postValue(data)
            }
        }
    }

    /**
     * The downloaded items of a "my files" list: "imported" is every item brought into the game,
     * "unlocked" the paid ones among them; likes are not kept on the device, so "liked" is empty.
     */
    private fun filesOf(status: String, data: List<ItemModel>): List<ItemModel> = when (status) {
        "imported" -> data
        "unlocked" -> data.filter { it.price != 0 }
        else -> emptyList()
    }

    /** Reads the database, so it is called off the main thread. */
    fun getFilesCount(status: String): Int =
        filesOf(status, AppDB.getInstance(context)?.itemDao()?.getAll().orEmpty()).size

    fun observeContent(owner: LifecycleOwner, status: String, onContent: (List<ContentEntry>) -> Unit) {
        // Each new itemList value reruns the filter, so the callback fires on every load. Each
        // item goes through Gson to a string and is parsed back into a JSONObject.
        itemList.observe(owner) { data ->
            onContent(filesOf(status, data).map { ContentEntry(JSONObject(Gson().toJson(it))) })
        }
        // The load starts after observing so its result reaches the callback; an existing value is
        // delivered first once the owner is started.
        loadItemFromDB()
    }

    companion object {
        /**
         * The first getInstance call builds it, so App.getContext must return a context by then.
         */
        private val shared by lazy { create() }

        fun getInstance(): DownloadedViewModel = shared

        fun create() = DownloadedViewModel(App.getContext())
    }
}
