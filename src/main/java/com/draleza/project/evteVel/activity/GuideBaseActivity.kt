/*
 * Base for guide screens: when the menu is created it shows the layout's category bar and search
 * button. That button and a menu item with id search both call the subclass's openSearch.
 */
package com.draleza.project.evteVel.activity

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import com.draleza.masterforminecraft.R
import com.draleza.project.activity.BaseActivity

abstract class GuideBaseActivity : BaseActivity() {

    abstract fun openSearch()

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The subclass layout must contain both ids, or these calls fail.
        findViewById<LinearLayout>(R.id.category_menu_layout).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.search_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.search_button).setOnClickListener { openSearch() }

        // Returning false keeps the options menu from being shown.
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search -> {
                openSearch()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
