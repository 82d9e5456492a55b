/*
 * Main guide screen, showing the guide's categories as a grid. onCreate inflates the layout, runs
 * injection, sets the toolbar title and logs an analytics event, then calls setUpView. setUpView
 * obtains the view model and observes its category list, which feeds setUpRecycler. It also asks
 * GuideRepository to load items in the device language. A configuration change reruns setUpView,
 * so the grid is rebuilt with a column count recomputed for the current width.
 */
package com.draleza.project.evteVel.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.BannerBaseBinding
import app.guide.adapter.EvteVelAdapter
import decoration.GridSpacingItemDecoration
import com.draleza.masterforminecraft.R
import com.draleza.project.App
import com.draleza.project.evteVel.repository.GuideRepository
import com.draleza.project.evteVel.viewmodel.GuideMainViewModel
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.util.NetworkUtil
import com.draleza.project.util.ScreenUtil
import com.draleza.project.util.ToolbarUtil
import evtevel.item.GuideItemName
import injection.component.ActivityInjector
import interstitial.MonetizationManager

class GuideMainActivity : GuideBaseActivity() {
    private val tag = GuideMainActivity::class.simpleName
    private lateinit var binding: BannerBaseBinding
    private lateinit var viewModel: GuideMainViewModel

    private fun setUpBanner() {
        MonetizationManager.showBanner(this, binding.bannerView)
    }

    private fun setUpView() {
        viewModel = GuideMainViewModel.obtain(this)
        viewModel.getCategories().observe(this) { setUpRecycler(it) }
        // Configuration.locales throws NoSuchMethodError on platforms without it. In that case the
        // repository is loaded with "en".
        try {
            val locales = resources.configuration.locales
            GuideRepository.initItemList(this, locales[0].language)
        } catch (e: NoSuchMethodError) {
            GuideRepository.initItemList(this, "en")
        }
        setUpBanner()
    }

    /**
     * Rebuilding the view here recalculates columns after rotation or a resize, without recreating
     * the activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(tag, "onConfigurationChanged")
        setUpView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BannerBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection runs after the layout is set but before setUpView, which uses the view model
        // and repository.
        ActivityInjector.ComponentHolder.get().inject(this)

        ToolbarUtil.setTitledToolbar(this, getString(R.string.craft_guide), true)
        FirebaseAnalyticsManager.logEvent(this, "open_craft_guide_activity")
        setUpView()
    }

    override fun onResume() {
        super.onResume()
        if (!NetworkUtil.isNetworkConnected(this)) {
            NetworkUtil.showNoConnectionMessage(binding.root, this)
        }
    }

    override fun openSearch() {
        val intent = Intent(this, GuideSearchActivity::class.java)
        // "all" tells the search screen not to limit results to one category.
        intent.putExtra("category", "all")
        startActivity(intent)
    }

    private fun setUpRecycler(categories: List<GuideItemName>) {
        // The spacing is read through the application's resources rather than the activity's.
        val spacing =
            App.instance.resources.getDimensionPixelOffset(R.dimen.middle_spacing)
        val itemDecoration = GridSpacingItemDecoration().apply {
            mSpacing = spacing
            // The decoration and the GridLayoutManager both use the same width-adjusted count from
            // base 3. This keeps spacing in step with the actual number of columns.
            mSpanCount = ScreenUtil.adjustCountForWidth(3, this@GuideMainActivity)
        }

        binding.recyclerView.layoutManager =
            GridLayoutManager(
                this,
                ScreenUtil.adjustCountForWidth(
                    3,
                    this@GuideMainActivity
                )
            )

        // Only one spacing decoration is kept when the view is rebuilt
        if (binding.recyclerView.itemDecorationCount != 0)
            // Only the decoration at index 0 is removed, which works because this method adds
            // exactly one.
            binding.recyclerView.removeItemDecorationAt(0)

        binding.recyclerView.addItemDecoration(itemDecoration)
        // A fresh adapter replaces the previous one on each rebuild.
        binding.recyclerView.adapter = EvteVelAdapter(categories, this)
    }
}
