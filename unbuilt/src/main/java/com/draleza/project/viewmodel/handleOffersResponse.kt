/*
 * Caches the body of an offers response under its request URL, then passes it to persistOffers on
 * the main thread; a null body does nothing.
 */
package com.draleza.project.viewmodel

import cache.ItemCache
import com.draleza.project.core.models.ItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun handleOffersResponse(response: Response<List<ItemModel>>, model: ItemViewModel) {
    val body = response.body() ?: return
    val cacheUrl = response.raw().request.url.toString()
    ItemCache.saveItems(body.toMutableList(), cacheUrl, ItemViewModel.activityOf(model))
    withContext(Dispatchers.Main) { persistOffers(model, body) }
}
