package com.draleza.project.viewmodel

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.draleza.project.commons.base.BaseModuleViewModel
import com.draleza.project.core.models.ItemModel
import model.ContentEntry

/**
 * Search by name within one category: the entries whose names hold the query, paid ones first.
 */
class SearchListViewModel(private val activity: Activity) : BaseModuleViewModel(activity) {

    private var items: List<ItemModel> = emptyList()
    private var query = ""

    fun getSearchResults(category: String): LiveData<List<ContentEntry>> {
        module = category
        return Transformations.map(filteredItemList) { list -> list.map { it.toEntry() } }
    }

    /** Loads the category; each list that arrives is searched with the current query. */
    fun loadItems() {
        loadItems(module).observe(activity as LifecycleOwner) {
            items = it
            filterItems(it, query)
        }
    }

    fun search(query: String) {
        this.query = query
        filterItems(items, query)
    }

    companion object {
        fun create(activity: Activity) = SearchListViewModel(activity)
    }
}
