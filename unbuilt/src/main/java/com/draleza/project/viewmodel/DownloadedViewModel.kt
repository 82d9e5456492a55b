package com.draleza.project.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.d0_2
import androidx.lifecycle.u
import com.draleza.project.core.database.AppDB
import com.draleza.project.core.models.ItemModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.p0_2
import kotlinx.coroutines.z0_2

/**
 * Builds the downloaded-items view, grouped by item id. Every database read runs inside scope.
 */
class DownloadedViewModel(val context: Context) : d0_2() {

    private val scope = p0_2.a(z0_2.b())

    private val categoryList by lazy { u<List<String>>() }
    private val itemList by lazy { u<List<ItemModel>>() }
    private val itemHashMap by lazy { u<HashMap<String, List<ItemModel>>>() }
    private val itemListByCategory by lazy { u<List<ItemModel>>() }
    private var currentCategory = ""

    fun getCategoryList(): LiveData<List<String>> = categoryList
    fun getItemList(): LiveData<List<ItemModel>> = itemList
    /**
     * Returns null until loadItemFromDB has published a map, or when the id is not a key.
     */
    fun getItemsByCategory(category: String): List<ItemModel>? {
        return itemHashMap.e()?.get(category)
    }

    fun loadItemFromDB() {
        scope.launch {
            // If the database or its dao is null, nothing is published.
            AppDB.getInstance(context)?.itemDao()?.let { db ->
                val data: List<ItemModel> = db.getAll()

                // ----- 1. lista de id-uri unice -----
                val catList = mutableListOf<String>()
                // Ids are kept once each, in the order the database returned them.
                data.forEach { item ->
                    if (!catList.contains(item.id)) {
                        catList.add(item.id)
                    }
                }

                // ----- 2. hashMap id -> itemList (ordonat) -----
                val imap = hashMapOf<String, List<ItemModel>>()
                catList.forEach { category ->
                    // produsele al căror id conține acest id
                    val toAdd = data.filter { model ->
                        model.id.contains(category)
                    }

                    /* 🟢 FREE la final */
                    val paid = mutableListOf<ItemModel>()
                    val free = mutableListOf<ItemModel>()
                    // Paid items come first and price-0 items follow, each group in its database
                    // order. For example, [0, 4] becomes [4, 0].
                    toAdd.forEach { m -> if (m.price == 0) free.add(m) else paid.add(m) }
                    val ordered = mutableListOf<ItemModel>().apply {
                        addAll(paid)
                        addAll(free)
                    }

                    imap[category] = ordered
                }

                // ----- 3. publicăm -----
                itemList.j(data)
                itemHashMap.j(imap)
                categoryList.j(catList)
            }
        }
    }

    fun loadItemsByCategory(category: String) {
        scope.launch {
            AppDB.getInstance(context)?.itemDao()?.let { db ->
                val data: List<ItemModel> = db.getByCategory(category)
                itemListByCategory.j(data)
            }
        }
    }
}
