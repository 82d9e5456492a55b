/*
 * Groups items by their comma-separated category tags and publishes the results through LiveData.
 * sortAndPublish works in a coroutine on the inherited scope. It posts the raw list and gathers
 * each distinct tag in first-seen order. It then builds a tag-to-items map with paid items ahead
 * of free ones, and posts the map, the tag list and the first item's id. getItemsByCategory reads
 * the map's current value, so it returns null before the first post arrives or for an unknown tag.
 */
package com.draleza.project.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.draleza.project.builder.repository.BuilderRepository
import com.draleza.project.commons.base.BaseModuleViewModel
import com.draleza.project.core.models.ItemModel
import injection.component.ActivityInjector
import javax.inject.Inject
import kotlinx.coroutines.launch

class CategoryModuleViewModel(context: Context, lifecycleOwner: LifecycleOwner) : BaseModuleViewModel(context) {

    @Inject
    lateinit var repository: BuilderRepository

    init {
        ActivityInjector.ComponentHolder.component().inject(this)
    }

    private val dataCategoryList by lazy { MutableLiveData<List<String>>() }
    private val itemHashMap by lazy { MutableLiveData<HashMap<String, List<ItemModel>>>() }

    fun getCategoryList(): LiveData<List<String>> = dataCategoryList
    fun getItemMap(): LiveData<HashMap<String, List<ItemModel>>> = itemHashMap

    fun getItemsByCategory(category: String): List<ItemModel>? {
        return itemHashMap.value?.get(category)
    }

    override fun sortAndPublish(data: List<ItemModel>) {
        scope.launch {
            itemList.postValue(data)

            // ----- 1. categorie-lista (după toate tag-urile, fără "Other,") -----
            val catList = mutableListOf<String>()
            data.forEach { item ->
                val cats = item.category.split(", ")
                cats.forEach { cat ->
                    if (cat != "Other," && !catList.contains(cat)) {
                        catList.add(cat)
                    }
                }
            }

            // ----- 2. hashMap category -> itemList (ordonat) -----
            val imap = hashMapOf<String, List<ItemModel>>()
            catList.forEach { category ->
                // TOTAL produse care au acest tag (indiferent dacă mai au altele)
                val toAdd = data.filter { model ->
                    model.category.split(", ").contains(category)
                }

                /* 🟢 FREE la final */
                val paid = mutableListOf<ItemModel>()
                val free = mutableListOf<ItemModel>()
                // Only price 0 counts as free, and each group keeps its input order, so prices
                // [0,5,0,3] come out as 5,3,0,0.
                toAdd.forEach { m -> if (m.price == 0) free.add(m) else paid.add(m) }
                val ordered = mutableListOf<ItemModel>().apply {
                    addAll(paid)
                    addAll(free)
                }

                imap[category] = ordered
            }

            // ----- 3. publicăm -----
            itemHashMap.postValue(imap)
            dataCategoryList.postValue(catList)
            // The first item's id is used; an empty list posts null.
            categoryId.postValue(data.firstOrNull()?.id)
        }
    }
}
