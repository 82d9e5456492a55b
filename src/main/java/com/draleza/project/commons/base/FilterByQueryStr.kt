/*
 * Filters items by a case-insensitive substring match on the name and posts only the matching
 * names, in input order, to filteredDataStrList. Because it uses postValue, it can run off the
 * main thread.
 */
package com.draleza.project.commons.base

import com.draleza.project.core.models.ItemModel
import java.util.ArrayList

private fun BaseModuleViewModel.filterByQueryStr(items: List<ItemModel>, query: String) {
    val filteredList = ArrayList<ItemModel>();
    for (item in items) {
        if (item.name.lowercase().contains(query.lowercase())) filteredList.add(item);
    }
    val dataStrings = ArrayList<String>();
    for (data in filteredList) {
        dataStrings.add(data.name);
    }
    filteredDataStrList.postValue(dataStrings);
}
