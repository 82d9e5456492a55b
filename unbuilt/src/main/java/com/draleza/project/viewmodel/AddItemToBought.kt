/*
 * Delegates to callCheckAvailableAfterAd and adds no logic of its own.
 */
package com.draleza.project.viewmodel

private suspend fun ItemViewModel.addItemToBought() {
    callCheckAvailableAfterAd()
}
