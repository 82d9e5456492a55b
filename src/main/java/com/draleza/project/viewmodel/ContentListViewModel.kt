package com.draleza.project.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.draleza.project.App
import com.draleza.project.commons.base.BaseModuleViewModel
import com.draleza.project.core.models.ItemModel
import model.ContentEntry

/**
 * The entries of one category, as its screen shows them: all of them, or those made for one
 * version of the game.
 */
class ContentListViewModel(context: Context) : BaseModuleViewModel(context) {

    private val content = MediatorLiveData<List<ContentEntry>>()
    private var version: String? = null

    /** Starts loading the category of the given type; onLoaded gets each list that arrives. */
    fun loadContent(activity: Activity, type: String, onLoaded: (List<ContentEntry>) -> Unit) {
        content.addSource(loadItems(type)) { content.value = byVersion(it) }
        content.observe(activity as LifecycleOwner) { onLoaded(it) }
    }

    fun contentLiveData(): LiveData<List<ContentEntry>> = content

    /** The versions the loaded entries are made for, newest first by number ("1.21" before "1.9"). */
    fun versions(): List<String> = itemList.value.orEmpty().flatMap { it.version.split(", ") }.filter { it.isNotEmpty() }
        .distinct().sortedByDescending { v -> v.split(".").joinToString(".") { it.padStart(4, '0') } }

    /** Shows only the entries for version, or all of them for null. */
    fun showVersion(version: String?) {
        this.version = version
        content.value = byVersion(itemList.value.orEmpty())
    }

    private fun byVersion(list: List<ItemModel>): List<ContentEntry> =
        (version?.let { v -> list.filter { v in it.version.split(", ") } } ?: list).map { it.toEntry() }

    companion object {
        private var instance: ContentListViewModel? = null

        fun create(): ContentListViewModel = ContentListViewModel(App.getContext()).also { instance = it }

        fun getInstance(): ContentListViewModel = instance ?: create()
    }
}
