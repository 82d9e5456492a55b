/*
 * Asks Picasso to load the item's image link, shows the template drawable until it arrives, and
 * sends the result to the view model's target.
 */
package com.draleza.project.viewmodel

import com.draleza.masterforminecraft.R
import com.squareup.picasso.Picasso

internal class ItemImageLoader(
    private val itemViewModel: ItemViewModel
) {

    fun run() {
        Picasso.get()
            .load(itemViewModel.item.image_link)
            .placeholder(R.drawable.template)
            .into(itemViewModel.target)
    }
}
