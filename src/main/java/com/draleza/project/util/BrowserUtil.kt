/*
 * Opens a URL with any app handling ACTION_VIEW; failures, such as no matching app, print a stack
 * trace and show an error toast.
 */
package com.draleza.project.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.draleza.masterforminecraft.R

object BrowserUtil {
    private val TAG = BrowserUtil::class.java.simpleName

    fun openUrl(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Needed when the context is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastHelper.showToast(R.string.error)
        }
    }
}
