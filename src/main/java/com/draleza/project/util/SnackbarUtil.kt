/*
 * Shows a Material Snackbar on a view or on an activity's first content child. It optionally adds
 * an action and anchors the Snackbar to that view, and on API 23+ picks a light or dark background
 * from the night-mode flag with white text.
 */
package com.draleza.project.util

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.draleza.masterforminecraft.R

object SnackbarUtil {
    fun showSnackbarInActivity(
        activity: Activity,
        msg: Int,
        duration: Int,
        shouldAnchor: Boolean,
        actionText: Int = 0,
        action: (() -> Unit)? = null
    ) {
        // Requires the activity's content view to be set, so the content frame has a first child
        // to attach to.
        val view = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        showSnackbarOnView(view, msg, duration, shouldAnchor, actionText, action)
    }

    fun showSnackbarOnView(
        view: View,
        msg: Int,
        duration: Int,
        shouldAnchor: Boolean,
        actionText: Int = 0,
        action: (() -> Unit)? = null
    ) {
        try {
            // Snackbar.make throws IllegalArgumentException when it finds no suitable parent for
            // the view; the catch below then drops the message with nothing shown.
            val mSnackbar = Snackbar.make(
                view,
                msg,
                duration
            )
            val sbView = mSnackbar.view

            if (action != null)
                // actionText is only used when an action is supplied, so its default of 0 is never
                // passed as a resource here.
                mSnackbar.setAction(actionText) { action() }

            if (shouldAnchor)
                // Anchoring to the same view that created the Snackbar places it above that view.
                mSnackbar.setAnchorView(view)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //Show snackbar colors to light/dark theme
                val nightModeFlags: Int = view.context.resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK
                when (nightModeFlags) {
                    Configuration.UI_MODE_NIGHT_YES ->
                        sbView.background =
                            view.context.resources.getDrawable(R.drawable.snackbar_bg_dark)
                    else ->
                        sbView.background =
                            view.context.resources.getDrawable(R.drawable.snackbar_bg)
                }

                mSnackbar.setTextColor(view.context.getColor(R.color.white))
            }
            mSnackbar.show()
        } catch (ex: IllegalArgumentException) {
        }
    }
}
