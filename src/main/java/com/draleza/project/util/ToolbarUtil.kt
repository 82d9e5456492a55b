/*
 * Installs the activity's layout toolbar as its support action bar and wires a back button that
 * calls onBackPressed. setToolbar also keeps a coin-count label in sync with CoinsManager's live
 * data, scaling its text size by magnitude; setTitledToolbar adds a title on top of it, while
 * setTitledToolbarWithNavigation skips the coin label and also routes the toolbar's navigation
 * icon to back. Every method looks up views by id, so the activity's content view must already
 * contain the toolbar and back button.
 */
package com.draleza.project.util

import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.draleza.masterforminecraft.R
import com.draleza.project.managers.CoinsManager

object ToolbarUtil {
    private val toolbarId = R.id.toolbar

    private fun setupBackButton(
        activity: AppCompatActivity,
        showBackButton: Boolean
    ) {
        // findViewById returns null if the layout lacks back_button, so the listener call would
        // throw; the layout must include it.
        val backButton = activity.findViewById<ImageButton>(R.id.back_button)

        backButton.setOnClickListener {
            onBackClicked(activity, it)
        }

        // Only ever made visible here; when false the button keeps whatever visibility the layout
        // gives it.
        if (showBackButton) {
            backButton.visibility = View.VISIBLE
        }
    }

    private fun onBackClicked(activity: AppCompatActivity, @Suppress("UNUSED_PARAMETER") view: View) {
        activity.runOnUiThread {
            goBack(activity)
        }
    }

    private fun goBack(activity: AppCompatActivity) {
        activity.onBackPressed()
    }

    private fun onNavigationClicked(
        activity: AppCompatActivity,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        activity.runOnUiThread {
            navigateBack(activity)
        }
    }

    private fun navigateBack(activity: AppCompatActivity) {
        activity.onBackPressed()
    }

    fun setToolbar(
        activity: AppCompatActivity,
        showBackButton: Boolean
    ): Toolbar {
        val toolbar = activity.findViewById<Toolbar>(ToolbarUtil.toolbarId)

        // The observer is bound to the activity's lifecycle, so it stops at destroy; each call to
        // setToolbar registers another one.
        CoinsManager
            .getCoinsLiveData().observe(activity, Observer { coins: Int? ->
                if (coins != null) {
                    activity.findViewById<TextView>(R.id.toolbar_coins_text).text = "$coins ${activity.getString(R.string.coins)}"
                    // Tiers: 2500 coins uses the over_1000 size; 100000 or more leaves the size
                    // from the previous update.
                    if (coins < 1000) {
                        activity.findViewById<TextView>(R.id.toolbar_coins_text)
                                .setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimensionPixelSize(R.dimen.toolbar_coins_layout_text_size).toFloat())
                    } else if (coins < 10000) {
                        activity.findViewById<TextView>(R.id.toolbar_coins_text)
                                .setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.toolbar_coins_layout_text_size_over_1000))
                    } else if (coins < 100000) {
                        activity.findViewById<TextView>(R.id.toolbar_coins_text)
                                .setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimensionPixelSize(R.dimen.toolbar_coins_layout_text_size_over_10000).toFloat())
                    }
                }
            })

        activity.setSupportActionBar(toolbar)

        setupBackButton(activity, showBackButton)

        return toolbar
    }

    fun setTitledToolbar(
        activity: AppCompatActivity,
        title: String?,
        showBackButton: Boolean
    ) {
        setToolbar(activity, showBackButton)

        activity.title = title
    }

    fun setTitledToolbarWithNavigation(
        activity: AppCompatActivity,
        title: String?,
        showBackButton: Boolean
    ) {
        val toolbar = activity.findViewById<Toolbar>(ToolbarUtil.toolbarId)

        activity.title = title

        activity.setSupportActionBar(toolbar)

        setupBackButton(activity, showBackButton)

        if (showBackButton) {
            // Navigation clicks only get a listener when the back button is shown.
            toolbar.setNavigationOnClickListener {
                onNavigationClicked(activity, it)
            }
        }
    }
}
