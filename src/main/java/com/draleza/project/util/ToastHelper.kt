package com.draleza.project.util

import android.widget.Toast
import androidx.annotation.StringRes
import com.draleza.project.App

object ToastHelper {
    fun showToast(@StringRes messageId: Int) {
        Toast.makeText(App.getContext(), messageId, Toast.LENGTH_SHORT).show()
import com.draleza.project.App

/** Short toasts of the app's strings. */
object ToastHelper {
    fun showToast(messageId: Int) {
        Toast.makeText(App.getAppContext(), messageId, Toast.LENGTH_SHORT).show()
    }
}
