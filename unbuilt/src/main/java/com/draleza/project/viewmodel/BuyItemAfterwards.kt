/*
 * Runs extractFileName on the view model's activity and nothing else.
 */
package com.draleza.project.viewmodel

private suspend fun ItemViewModel.buyItemAfterwards() {
    activity.extractFileName()
}
