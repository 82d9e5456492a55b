/*
 * Connects a store fragment to the billing handler. fetchSkuDetails observes the handler's product
 * details for as long as the fragment's lifecycle owner is active, and forwards each non-null list
 * to the fragment for display. launchPurchaseFlow starts a purchase and passes resultTask as its
 * callback. After a product-details update and on each resultTask call, RatingHelper decides
 * whether the fragment shows its rating dialog.
 */
package com.draleza.project.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.SkuDetails
import com.draleza.project.commons.BillingHandler
import com.draleza.project.commons.RatingHelper
import com.draleza.project.fragment.StoreFragment

class StoreViewModel(
    private val activity: Activity,
    private val fragment: StoreFragment
) : ViewModel() {


    /**
     * A null list skips the display but still runs the rating check.
     */
    private fun onSkuDetailsReceived(list: List<SkuDetails>?) {
        list?.let {
            showSkuDetails(it)
        }
        if (RatingHelper.shouldShowRating(activity)) {
            fragment.showRatingDialog()
        }
    }

    fun launchPurchaseFlow(productId: String) {
        BillingHandler.getInstance(activity)
            .launchPurchaseFlow(productId, activity, ::resultTask)
    }

    fun resultTask() {
        if (RatingHelper.shouldShowRating(activity)) {
            fragment.showRatingDialog()
        }
    }

    fun showSkuDetails(skuDetailsList: List<SkuDetails>) {
        fragment.displaySkuDetails(skuDetailsList)
    }

    fun fetchSkuDetails() {
        BillingHandler.getInstance(activity)
            .skuDetails
            .observe(fragment.lifecycleOwner(), ::onSkuDetailsReceived)
    }
}
