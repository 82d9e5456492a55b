/*
 * Shows a short toast of a string resource through the application context, so no activity is
 * needed.
 */
package com.draleza.project.util

import android.widget.Toast
import androidx.annotation.StringRes
import com.draleza.project.App

object ToastHelper {
    fun showToast(@StringRes messageId: Int) {
        Toast.makeText(App.getContext(), messageId, Toast.LENGTH_SHORT).show()
    }
}
