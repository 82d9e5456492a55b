/*
 * Hides the soft keyboard using the window token of the activity's focused view.
 */
package com.draleza.project.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {

    fun hideKeyboard(activity: Activity) {
        var view = activity.currentFocus

        // With nothing focused, a new unattached View supplies the token instead.
        if (view == null) {
            view = View(activity)
        }

        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
