/*
 * Finds an item whose name equals itemName, ignoring case, and posts it to itemByName. If several
 * items match, the last one wins. If none match, nothing is posted.
 */
package com.draleza.project.commons.base

import com.draleza.project.core.models.ItemModel

private fun BaseModuleViewModel.findDataByName(items: List<ItemModel>, itemName: String) {
    var targetItem: ItemModel? = null;
    for (item in items) {
        if (item.name.lowercase() == itemName.lowercase()) {
            targetItem = item;
        }
    }
    targetItem?.let {
        itemByName.postValue(it)
    };
}
