/*
 * Requests one item at the address in the Uri task's result, then publishes its localized
 * description and caches it under the request URL.
 */
package com.draleza.project.viewmodel

import android.net.Uri
import cache.ItemCache
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.draleza.project.core.models.ItemModel
import network.ApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

suspend fun loadDescription(task: Task<Uri>, model: ItemViewModel) {
    try {
        // task.result throws RuntimeExecutionException for a failed task, which is caught below;
        // enqueue returns at once, so this function ends before any response.
        ApiService.requestFactory().itemCall(task.result.toString()).enqueue(object : Callback<ItemModel> {
            override fun onFailure(call: Call<ItemModel>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(call: Call<ItemModel>, response: Response<ItemModel>) {
                val body = response.body() ?: return
                // Retrofit on Android delivers callbacks on the main thread, so setting value
                // directly is allowed here.
                ItemViewModel.descriptionDataOf(model).value = ItemViewModel.localizedDescriptionOf(model, body)
                ItemCache.saveItems(arrayListOf(body), response.raw().request.url.toString(), ItemViewModel.activityOf(model))

            }

        })
    } catch (e: RuntimeExecutionException) {
        e.printStackTrace()

    }

}
