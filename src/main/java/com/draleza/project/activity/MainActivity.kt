/*
 * Hosts a navigation graph whose destinations follow the bottom bar, and routes to other screens.
 * Category requests by name all end in openList, which navigates to the list destination with the
 * lowercased name under "id". Item requests end in openItemPage, which picks the page class from
 * the item's id and passes the item and a fromMyFiles flag as extras.
 */
package com.draleza.project.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.binding.ActivityMainBinding
import com.draleza.masterforminecraft.R
import interstitial.MonetizationManager
import com.draleza.project.evteVel.activity.GuideMainActivity
import com.draleza.project.ixvaVik.activity.IxvaVikActivity
import com.draleza.project.core.models.ItemModel
import com.draleza.project.builder.activity.BuilderActivity
import com.draleza.project.util.ToolbarUtil

/**
 * The main screen: the tabs of the bottom navigation, the drawer and the banner slot.
 */
class MainActivity : BaseActivity() {

    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtil.setToolbar(this, false)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        NavigationUI.setupWithNavController(binding.bottomNavigationView, navHost.navController)
        // The banner is shown only when the binding has a banner view.
        binding.bannerView?.let { MonetizationManager.showBanner(this, it) }
    }

    fun openEvteVel() {
        startActivity(Intent(this, GuideMainActivity::class.java))
    }

    fun openIxvaVik() {
        startActivity(Intent(this, IxvaVikActivity::class.java))
    }

    /** Opens the list screen of one category; name is its name in any case ("Maps", "maps"). */
    fun openList(name: String) {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The name is lowercased, so "Maps" and "maps" reach the same list.
        navHost.navController.navigate(R.id.list_fragment, Bundle().apply { putString("id", name.lowercase()) })
    }

    /**
     * openSection, openCategory and openItem are aliases that lead into the same two routes.
     */
    fun openSection(key: String) = openList(key)

    fun openCategory(name: String) = openList(name)

    fun openItem(item: ItemModel) = openItemDetails(item)

    fun openItemDetails(item: ItemModel, fromMyFiles: Boolean = false) = openItemPage(this, item, fromMyFiles)

    companion object {
        /**
         * Skins open on SkinItemActivity, buildings on BuilderActivity, other items on
         * ItemActivityImpl, with the extras they read.
         */
        fun openItemPage(context: Context, item: ItemModel, fromMyFiles: Boolean) {
            // Matching on the item id is exact and case-sensitive, unlike openList. Any other id,
            // including unknown ones, opens ItemActivityImpl.
            val page = when (item.id) {
                "Skins" -> SkinItemActivity::class.java
                "Buildings" -> BuilderActivity::class.java
                else -> ItemActivityImpl::class.java
            }
            // The item goes under "data" and the flag under "fromMyFiles", which the opened page
            // reads back.
            context.startActivity(Intent(context, page).putExtra("data", item).putExtra("fromMyFiles", fromMyFiles))
        }
    }
}
