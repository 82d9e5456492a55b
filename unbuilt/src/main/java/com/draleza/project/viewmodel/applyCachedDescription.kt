/*
 * Logs, then publishes the first cached item's localized description; an empty list throws
 * IndexOutOfBoundsException.
 */
package com.draleza.project.viewmodel

import android.util.Log
import com.draleza.project.core.models.ItemModel

fun applyCachedDescription(items: ArrayList<ItemModel>, model: ItemViewModel) {
    Log.d("Test", "Data from cache")
    ItemViewModel.descriptionDataOf(model).value = ItemViewModel.localizedDescriptionOf(model, items[0])
}
