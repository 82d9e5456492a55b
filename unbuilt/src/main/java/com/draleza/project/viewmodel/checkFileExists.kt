/*
 * Writes the model's file-exists flag: false for a null item, otherwise true, with a rating-count
 * increment and activity calls when a flag already existed.
 */
package com.draleza.project.viewmodel

import com.draleza.project.commons.RatingHelper
import com.draleza.project.core.models.ItemModel

fun checkFileExists(item: ItemModel?, model: ItemViewModel) {
    if (item == null) {
        ItemViewModel.fileExistsDataOf(model).value = false
        return
    }
    // Only counts when a previous check result is already present
    if (ItemViewModel.fileExistsDataOf(model).value != null) {
        // A stored count of 2 becomes 3, which is saved and passed to callHandleResultCode.
        val ratingCount = RatingHelper.getRatingCount(ItemViewModel.activityOf(model)) + 1
        RatingHelper.saveRatingCount(ItemViewModel.activityOf(model), ratingCount)
        ItemViewModel.callHandleResultCode(model, ratingCount)
        ItemViewModel.activityOf(model).showPackageChecked()
        ItemViewModel.activityOf(model).finishLoading()

    }
    ItemViewModel.fileExistsDataOf(model).value = true
}
