/*
 * Shows one guide category as swipeable tabs. The category key comes from the launching intent and
 * is resolved to a string resource for the toolbar title. The view model is then asked for that
 * category's items in the device language. When the item list arrives, the items' distinct iconUrl
 * values become the tabs, the pager and tab layout are wired up, and the spinner is hidden. The
 * same key is forwarded when search is opened.
 */
package com.draleza.project.evteVel.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.GuideCategoryBinding
import com.draleza.project.adapter.FragmentAdapter
import com.draleza.project.evteVel.viewmodel.GuideCategoryViewModel
import com.draleza.project.util.CategoryResolver
import com.draleza.project.util.NetworkUtil
import com.draleza.project.util.ToolbarUtil
import evtevel.item.EvteVelItem
import interstitial.MonetizationManager
import tabs.GuideTabFactory

class GuideCategoryActivity : GuideBaseActivity() {
    private val tag = GuideCategoryActivity::class.java.simpleName
    private lateinit var binding: GuideCategoryBinding
    private lateinit var viewModel: GuideCategoryViewModel
    private lateinit var category: String
    private lateinit var categoryString: String
    private lateinit var fragmentAdapter: FragmentAdapter

    private fun setUpBanner() {
        MonetizationManager.showBanner(this, binding.bannerView)
    }

    /**
     * Lint's API-level warning is suppressed because the locale lookup below catches the
     * missing-method error on older platforms.
     */
    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GuideCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The launching intent must carry "guide_category". If it is absent, the !! throws and the
        // activity fails to start.
        category = intent.getStringExtra("guide_category")!!
        val categoryName = CategoryResolver.resolve(category)
        categoryString = getString(categoryName)
        ToolbarUtil.setTitledToolbar(this, categoryString, true)

        viewModel =
            GuideCategoryViewModel.obtain("category", this)
        // Configuration.locales is missing on older platforms and throws NoSuchMethodError there,
        // so the language falls back to "en".
        val language = try{
            resources.configuration.locales[0].language
        } catch (e: NoSuchMethodError){
            "en"
        }
        viewModel.loadCategory(category, language)
            .observe(this) { handleCategories(it) }
        setUpBanner()
    }

    private fun handleCategories(list: List<EvteVelItem>) {
        // Tabs come from distinct icon URLs. For example, items with URLs A, A and B give the set
        // {A, B} and so two tabs.
        val tabList =  list.map { model -> model.iconUrl }.toHashSet()
        // With only one distinct URL, the single-tab factory call is used instead of the list
        // version.
        val fragments = if (tabList.size == 1) {
            GuideTabFactory.createTab(tabList.toList()[0], category)
        }else{
            GuideTabFactory.createTabs(tabList.toList(), category)
        }
        fragmentAdapter = FragmentAdapter(
            supportFragmentManager,
            lifecycle,
            this
        )
        fragmentAdapter.setFragments(fragments)
        fragmentAdapter.attachViewPager(binding.viewPager)
        fragmentAdapter.attachTabLayout(binding.toolbar.tabLayout)

        // The progress bar stays visible until the observer first delivers a list.
        binding.progressBar.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The connection check runs on every resume, so the message can reappear each time the
        // user returns without network.
        if (!NetworkUtil.isNetworkConnected(this)) {
            NetworkUtil.showNoConnectionMessage(binding.root, this)
        }
    }

    override fun openSearch() {
        val intent = Intent(this, GuideSearchActivity::class.java)
        // Search receives the raw category key, not the localized display name.
        intent.putExtra("category", category)
        startActivity(intent)
    }
}
