/*
 * Shows a connection error only when ConnectionChecker reports no connection, otherwise does
 * nothing.
 */
package com.draleza.project.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ConnectionChecker

private suspend fun ItemViewModel.checkConnection() {
    val connectionChecker = ConnectionChecker
    if (!connectionChecker.isConnected()) {
        // The error is shown on the main dispatcher.
        withContext(Dispatchers.Main) {
            showConnectionError()
        }
    }
}
