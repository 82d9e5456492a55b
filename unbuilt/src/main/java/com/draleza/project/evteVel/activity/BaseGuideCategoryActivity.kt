/*
 * Hosts one guide category screen: onCreate takes the category from the intent, falling back to
 * "Crafting", shows a resolved title, loads the banner and interstitial ads, asks the view model
 * to load data, and watches connection status so a retry snackbar can appear. The view model's
 * results are shown through the public methods, either showCategories for a tabbed pager or
 * showGuideCategoryFragment for a single fragment. The toolbar search swaps in a query fragment,
 * and onBackPressed undoes it. queryShown and tabsEnabled carry state between the search handlers
 * and back handling, and searchView only exists once the options menu has been created.
 */
package com.draleza.project.evteVel.activity

import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.draleza.masterforminecraft.R
import com.draleza.project.AdsPolicy
import com.draleza.project.commons.AdMobRequest
import com.draleza.project.commons.AdUnitIds
import com.draleza.project.commons.AdsIntersManager
import com.draleza.project.commons.CategoryResolver
import com.draleza.project.commons.SnackbarHelper
import com.draleza.project.core.models.evteVel.EvteVelModel
import com.draleza.project.evteVel.fragment.GuideCategoryFragment
import com.draleza.project.evteVel.viewmodel.GuideCategoryViewModel
import databinding.GuideCategoryBinding
import java.util.HashMap

abstract class BaseGuideCategoryActivity : AppCompatActivity() {
    private lateinit var binding: GuideCategoryBinding
    /**
     * Created during construction with the activity itself, before onCreate runs, and reused by
     * onCreate to show an interstitial.
     */
    private val adsManager = AdsIntersManager.getInstance(this)
    private lateinit var viewModel: GuideCategoryViewModel
    private
    var searchMenuItem: MenuItem? = null
    /**
     * Set in onCreate from the intent, and read later when building the arguments for each
     * fragment.
     */
    private lateinit var guideCategory: String
    /**
     * Assigned only in onCreateOptionsMenu, so onBackPressed relies on the menu having been built
     * first.
     */
    private lateinit var searchView: SearchView
    /**
     * Set from outside through setTabsEnabled, and decides which content comes back after a search
     * is dismissed.
     */
    private var tabsEnabled = false

    /**
     * True while the query fragment is on screen; back handling reads it to choose between leaving
     * the search and finishing.
     */
    private var queryShown = false

    private lateinit var adViewBanner: AdView
    private lateinit var adBannerRequest: AdRequest

    private fun showQueryFragment(query: String) {
        // With true this hides the banner during search, as the comment on setBannerVisible
        // describes.
        setBannerVisible(true)
        val guideCategoryFragment = GuideCategoryFragment()
        val data = Bundle()
        // Callers pass "-1" instead of an empty string when there is no search text yet.
        data.putString("query", query)
        data.putString("category", guideCategory)
        guideCategoryFragment.z1(data)

        this.supportFragmentManager
            .k()
            .y(true)
            .u(R.id.query_fragment_container, guideCategoryFragment, "query")
            .h("query")
            .k()
        queryShown = true
        // Only the query container stays visible; the loading view, single-category container,
        // tabs and pager are all hidden.
        binding.loadingView.visibility = View.GONE
        binding.queryFragmentContainer.visibility = View.VISIBLE
        binding.guideCategoryFragmentContainer.visibility = View.GONE
        binding.tabLayout.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
    }

    /**
     * Returns an adaptive banner size for the container width in dp; a container 1080 px wide at
     * density 2.75 gives 392 dp.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = binding.adContainer.width.toFloat()
        // Before layout the container can still measure 0, so the full screen width is used
        // instead.
        if (adWidthPixels == 0f)
            adWidthPixels = outMetrics.widthPixels.toFloat()

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Builds a new AdView inside adContainer and loads it; when AdsPolicy reports ad-free, it
     * returns before adViewBanner is ever assigned.
     */
    private fun loadBannerAd() {
        if (AdsPolicy.isAdFree()) {
            return
        }
        adViewBanner = AdView(this)
        binding.adContainer.addView(adViewBanner)
        binding.adContainer.visibility = View.VISIBLE
        adViewBanner.setAdSize(getAdSize())
        adViewBanner.setAdUnitId(AdUnitIds.getUnitId("ca-app-pub-0000000000000000/0000000000"))
        // The request is built once and reused if this method runs again on the same instance.
        if (!::adBannerRequest.isInitialized) {
            adBannerRequest = AdMobRequest.getInstance(this).getAdRequest()
        }
        adViewBanner.loadAd(adBannerRequest)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    // Passing true hides the banner container, false shows it.
    fun setBannerVisible(shown: Boolean) {
        binding.adContainer.visibility =
            if (shown)
                View.GONE
            else
                View.VISIBLE
    }

    fun recreateActivity() {
        recreate()
    }

    fun setTabsEnabled(isTabbed: Boolean) {
        tabsEnabled = isTabbed
    }

    fun showMessageNoInternet() {
        SnackbarHelper.showSnackbar(
            binding.snackbar,
            R.string.error_connect_message,
            Snackbar.LENGTH_INDEFINITE,
            R.string.retry,
            { recreateActivity() },
            true
        )
    }

    override fun onBackPressed() {
        // Outside search mode the default back handling runs first, and execution still goes on to
        // the checks below.
        if (!queryShown) {
            super.onBackPressed()
        }
        // When the search view is expanded, the title views come back before the search view is
        // told to change.
        if (!searchView.L()) {
            binding.titleLayout.visibility = View.VISIBLE
            binding.toolbarTitle.visibility = View.VISIBLE
            searchView.d()
        }
        if (queryShown) {
            // Pops the "query" back stack entry that showQueryFragment added, then turns the
            // banner back on.
            supportFragmentManager.X0()
            setBannerVisible(false)
            queryShown = false
            // tabsEnabled decides whether the tabbed pager or the single category container comes
            // back.
            if (tabsEnabled) {
                binding.tabLayout.visibility = View.VISIBLE
                binding.viewPager.visibility = View.VISIBLE
                binding.guideCategoryFragmentContainer.visibility = View.GONE
            } else {
                binding.guideCategoryFragmentContainer.visibility = View.VISIBLE
                binding.queryFragmentContainer.visibility = View.GONE
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GuideCategoryBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        viewModel = GuideCategoryViewModel(this, this)
        // A missing extra falls back to "Crafting", so guideCategory is never null after this.
        guideCategory = intent.getStringExtra("guide_category") ?: "Crafting"
        val beatifiedCategory = CategoryResolver.getTitleResId(guideCategory)
        // A resource id of 0 means CategoryResolver had no title, so the raw category string is
        // shown instead.
        val categoryTextId = if (beatifiedCategory == 0)
            guideCategory
        else
            resources.getString(beatifiedCategory)
        binding.toolbarTitle.text = categoryTextId
        invalidateOptionsMenu()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.r(true)
        supportActionBar?.s(true)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.t(false)

        loadBannerAd()

        adsManager.showAd(this)

        viewModel.setCategory(guideCategory)
        viewModel.loadData()
        // Only an explicit false shows the snackbar; null and true are both ignored.
        viewModel.getConnectionStatus().f(this) {
            if (it != null && !it) {
                showMessageNoInternet()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)

        searchMenuItem = menu?.findItem(R.id.action_search)
        searchView = searchMenuItem?.actionView as SearchView
        val closeButton = searchView.findViewById(R.id.search_close_btn) as ImageView
        // The close icon is tinted white in night mode and black in day mode; any other night mask
        // value leaves it untinted.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> closeButton.setColorFilter(
                resources.getColor(
                    R.color.white
                )
            )
            Configuration.UI_MODE_NIGHT_NO -> closeButton.setColorFilter(
                resources.getColor(
                    R.color.black
                )
            )
        }

        val searchAutoComplete =
            searchView.findViewById<View>(R.id.search_src_text) as AutoCompleteTextView
        searchView.setMaxWidth(Int.MAX_VALUE)
        searchView.setOnClickListener {  }
        searchView.setQueryHint(this@BaseGuideCategoryActivity.getString(R.string.search_hint))
        // Opening search shows the query fragment at once with the "-1" placeholder, before any
        // text is typed.
        searchView.setOnSearchClickListener {
            binding.toolbarTitle.visibility = View.GONE
            showQueryFragment("-1")
        }
        // Closing search goes through onBackPressed, which leaves the query fragment; returning
        // false keeps the default close behavior.
        searchView.setOnCloseListener {
            binding.toolbarTitle.visibility = View.VISIBLE
            onBackPressed()
            false
        }
        val stringList = ArrayList<String>()

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun a(query: String?): Boolean {
                try {
                    // An empty submit maps to "-1", and a null query does nothing.
                    if (query.equals(""))
                        showQueryFragment("-1")
                    else if (query != null)
                        showQueryFragment(query)
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                    showQueryFragment("-1")
                }
                return true
            }

            // Typing alone never starts a search; only a submit does.
            override fun b(newText: String?): Boolean = true
        })
        return super.onCreateOptionsMenu(menu)
    }

    fun setCategoryTitle(value: String) {
        binding.categoryTitle.text = value
    }

    fun showCategories(data: HashMap<String, ArrayList<EvteVelModel>>) {
        // Tab labels and pager pages share this one list, so position i means the same key in
        // both, in the map's iteration order.
        val keys = data.keys.toList()
        val categoryPagerAdapter = CategoryPagerAdapter(keys, viewModel, supportFragmentManager, lifecycle)
        binding.viewPager.adapter = categoryPagerAdapter
        // Turning off state saving stops the pager from restoring old pages over a freshly built
        // adapter.
        binding.viewPager.isSaveEnabled = false
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.r(keys[position])
        }.a()
        // Adds 40 px before the first tab and after the last; with a single key, both margins land
        // on the same tab, and the map must hold at least one key.
        val tabStrip = binding.tabLayout.getChildAt(0) as ViewGroup
        val p = tabStrip.getChildAt(0).layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(40, 0, 0, 0)
        tabStrip.requestLayout()
        val tabStripLast = binding.tabLayout.getChildAt(0) as ViewGroup
        (tabStripLast.getChildAt(keys.size - 1).layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            0,
            0,
            40,
            0
        )
        tabStripLast.requestLayout()

        binding.loadingView.visibility = View.GONE
        binding.tabLayout.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE
        binding.categoriesPlaceholder.visibility = View.GONE
    }

    /**
     * Shows the category without tabs in its own fragment, tagged and added to the back stack as
     * "guide_category".
     */
    fun showGuideCategoryFragment() {
        val category = GuideCategoryFragment()
        val args = Bundle()
        args.putString("guide_category", guideCategory)
        category.z1(args)
        supportFragmentManager
            .k()
            .y(true)
            .u(R.id.guide_category_fragment_container, category, "guide_category")
            .h("guide_category").k()
        binding.loadingView.visibility = View.GONE
        binding.tabLayout.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
        binding.guideCategoryFragmentContainer.visibility = View.VISIBLE

    }

    /**
     * Builds one GuideCategoryFragment for each category name, passing the name under "category"
     * for its position.
     */
    class CategoryPagerAdapter(
        private val categoryList: List<String>,
        private val viewModel: GuideCategoryViewModel,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(
        fragmentManager,
        lifecycle
    ) {
        override fun getItemCount(): Int {
            return categoryList.size
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = GuideCategoryFragment()
            val args = Bundle()
            args.putString("category", categoryList[position])
            fragment.z1(args)
            return fragment
        }

    }
}
