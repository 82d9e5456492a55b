/*
 * Registers afterBuyItem as the activity's billing result task, then queries purchases from the
 * database.
 */
package com.draleza.project.viewmodel

import com.draleza.project.commons.BillingHandler

private suspend fun ItemViewModel.buyItemWithBilling() {

    val billingHandler = BillingHandler.instanceProvider.get(activity)
    billingHandler.setResultTask(this::afterBuyItem)

    BillingHandler.instanceProvider.get(activity).queryPurchasesFromDB()

}
