package com.draleza.project.viewmodel

import com.draleza.project.core.database.AppDB
import com.draleza.project.core.models.ItemModel

private suspend fun ItemViewModel.addDownloadedItemToDb(item: ItemModel) {
    // Stored copy has its first property cleared; everything else is kept
    val itemModel = item.copy(
        null
    )
    val currentActivity = activity
    val database = AppDB.getDatabase(currentActivity)
    // If getDatabase returns null or itemDao is null, the insert is silently skipped.
    database?.itemDao()?.insert(itemModel)
}
