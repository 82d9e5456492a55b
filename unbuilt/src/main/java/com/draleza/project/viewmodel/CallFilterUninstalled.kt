package com.draleza.project.viewmodel

import com.draleza.project.core.models.ItemModel

private suspend fun ItemViewModel.callFilterUninstalled(item: List<ItemModel>) {
    // Passes the list unchanged to callFilterUninstalledItems; nothing is filtered here.
    callFilterUninstalledItems(item)
}
