/*
 * Exposes the guide items of one category from GuideRepository, where "all" selects the full list,
 * and narrows them by name search. setCategory must be called before getItems or search, because
 * the lazy list and the filter both read category.
 */
package com.draleza.project.evteVel.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.draleza.project.evteVel.repository.GuideRepository
import evtevel.item.EvteVelItem
import java.util.ConcurrentModificationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuideSearchViewModel(application: Application) : AndroidViewModel(application) {

    private val tag = GuideSearchViewModel::class.java.simpleName
    private val scope = CoroutineScope(Dispatchers.Default)
    private lateinit var category: String

    private val itemList: MutableLiveData<List<EvteVelItem>> by lazy {
        MutableLiveData<List<EvteVelItem>>().also { loadCategoryItems() }
    }

    /**
     * Matching ignores case, so the query "sto" matches the name "Cobblestone". The method returns
     * null if the repository list changes while it is being filtered.
     */
    private fun filterItems(s: String): List<EvteVelItem>? {
        val list =
            if (category == "all") GuideRepository.getGuideItemList()
            else GuideRepository.filterByCategory(category)
        return try {
            list.filter { item -> item.name.lowercase().contains(s.lowercase()) }
        } catch (e: ConcurrentModificationException) {
            null
        }
    }

    private fun loadCategoryItems() {
        scope.launch {
            if (category == "all") itemList.postValue(GuideRepository.getGuideItemList())
            else itemList.postValue(GuideRepository.filterByCategory(category))
        }
    }

    fun getItems(): LiveData<List<EvteVelItem>> = itemList

    fun search(query: String) {
        // The value stays null until the first category load posts, so searches sent before that
        // are dropped.
        if (itemList.value == null) return
        CoroutineScope(Dispatchers.Default).launch {
            val result = filterItems(query)
            // A null result leaves the previously shown list in place.
            if (result != null) itemList.postValue(result)
        }
    }

    fun setCategory(category: String) {
        this.category = category
    }

    companion object {
        fun obtain(owner: ViewModelStoreOwner): GuideSearchViewModel {
            // This uses the default key, so each owner gets a single instance.
            return ViewModelProvider(owner).get(GuideSearchViewModel::class.java)
        }
    }

}
