/*
 * Loads cached items for the URL; a non-null result goes to callFilterUninstalledItems on the main
 * thread, and null does nothing.
 */
package com.draleza.project.viewmodel

import cache.ItemCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadDataFromCache(url: String, model: ItemViewModel) {
    val cachedItems = ItemCache.loadCachedItems(url, ItemViewModel.activityOf(model), null)
    if (cachedItems != null) {
        withContext(Dispatchers.Main) { ItemViewModel.callFilterUninstalledItems(model, cachedItems) }
    }
}
