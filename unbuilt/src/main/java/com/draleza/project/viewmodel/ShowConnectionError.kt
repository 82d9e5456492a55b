/*
 * Shows the activity a message taken from the error_connect_message string resource.
 */
package com.draleza.project.viewmodel

import com.draleza.masterforminecraft.R

private suspend fun ItemViewModel.showConnectionError() {
    val activity = activity
    activity.showMessage(activity.resources.getString(R.string.error_connect_message))
}
