/*
 * Checks connectivity and shows a persistent no-connection snackbar, logging an analytics event
 * each time it is shown.
 */
package com.draleza.project.util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.draleza.masterforminecraft.R
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager

object NetworkUtil {
    fun isNetworkConnected(context: Context): Boolean {
        val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetworkInfo = systemService.activeNetworkInfo
        // No active network yields null, reported as disconnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    fun showNoConnectionMessage(view: View?, activity: Activity) {
        FirebaseAnalyticsManager.logEvent(activity, "open_no_connection_dialog")
        // view must be non-null, or the !! throws before any snackbar appears; the analytics event
        // is already logged by then.
        SnackbarUtil.showSnackbarOnView(
                view!!,
                R.string.error_connect_message,
                Snackbar.LENGTH_INDEFINITE,
                false,
                R.string.retry) {
            // Retry only shows a centered connecting toast here.
            val toast = Toast.makeText(activity, R.string.connecting_init, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}
