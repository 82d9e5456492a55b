/*
 * Shows the home screen as a staggered grid of content entries and routes taps on them to other
 * screens. onViewCreated creates the adapters and the spacing decoration, then updateCategories
 * fills the grid from ContentItemFactory.contentItems() and sizes both columns and spacing from
 * the screen width. onConfigurationChanged reruns the same fill, so the grid follows a change of
 * orientation or size. A tap arrives as a position in that list and becomes either a new activity
 * or a list opened through MainActivity.
 */
package com.draleza.project.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import interstitial.MonetizationManager
import app.binding.ListBinding
import com.draleza.masterforminecraft.R
import com.draleza.project.activity.MainActivity
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.evteVel.activity.GuideMainActivity
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.pixelArt.PixelArtActivity
import com.draleza.project.ixvaVik.activity.IxvaVikActivity
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.ScreenUtil
import com.draleza.project.viewmodel.ContentListViewModel
import content.ContentItemFactory
import decoration.GridSpacingItemDecoration

class HomeFragment : BindingFragment<ListBinding>(R.layout.fragment_home) {

    private val TAG: String = HomeFragment::class.java.simpleName

    /**
     * Its clicks resolve against categoryItems() rather than contentItems().
     */
    private lateinit var menuAdapter: RecyclerViewAdapter
    private lateinit var mCategoryPreviewAdapter: RecyclerViewAdapter
    /**
     * One instance is reused across refreshes, and its grid size is reset each time so the spacing
     * follows the current column count.
     */
    private lateinit var mItemDecoration: GridSpacingItemDecoration
    lateinit var contentListViewModel: ContentListViewModel

    private fun updateCategories() {
        Log.d(TAG, "onUpdateCategory: ")
        // onConfigurationChanged can arrive while the fragment is detached, and requireContext()
        // below would throw then.
        if (!isAdded) return

        val contentList = ContentItemFactory.contentItems()

        mItemDecoration.setGridSize(
            ScreenUtil.adjustCountForWidth(
                3,
                requireContext()
            )
        )

        mCategoryPreviewAdapter.apply {
            setLayoutType(RecyclerViewAdapter.createDisplayMode())
            setItems(contentList)
            setRecycleView(binding.recyclerView)
            // Computed the same way as the decoration's grid size, so spacing and column count
            // agree.
            val spanCount = ScreenUtil.adjustCountForWidth(3, requireContext())
            setLayoutManager(StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL))}

        binding.recyclerView.apply {
            // Each refresh adds mItemDecoration again, so removing the first one keeps a single
            // decoration instead of stacking spacing on every configuration change.
            if (itemDecorationCount != 0) {
                removeItemDecorationAt(0) // Remove existing decoration if any
            }
            addItemDecoration(mItemDecoration)
            adapter = mCategoryPreviewAdapter
        }
    }

    private fun openCategory(position: Int) {
        val category = ContentItemFactory.categoryItems()[position]
        (activity as MainActivity).openList(category.name)
    }

    private fun openCategoryFromCategories(position: Int) {
        // Ignores negative positions such as RecyclerView.NO_POSITION (-1), which would otherwise
        // throw on the list lookup.
        if (position < 0) return

        // Looks the position up in a fresh contentItems() call, so its order must match the list
        // given to the adapter in updateCategories.
        val item = ContentItemFactory.contentItems()[position]

        // Matching is on exact name strings. Any other name falls through to openList, which
        // requires the host activity to be MainActivity.
        when (item.name) {
            "skin stealer" -> {
                context?.startActivity(Intent(context, IxvaVikActivity::class.java))
            }
            "craft" -> {
                context?.startActivity(Intent(context, GuideMainActivity::class.java))
            }
            "pixel art" -> {
                // Every second opening of pixel art is preceded by an interstitial
                if (AppPreferences.getOpenPixelArt() % 2 == 0) {
                    // With a counter of 4, 4 % 2 == 0, so the interstitial is requested; with 5
                    // the activity starts directly. The callback is empty, so PixelArtActivity
                    // starts right after the request in both cases.
                    MonetizationManager.showInterstitial(context as Activity) {}
                    context?.startActivity(Intent(context, PixelArtActivity::class.java))
                } else {
                    context?.startActivity(Intent(context, PixelArtActivity::class.java))
                }
            }
            else -> (activity as MainActivity).openList(item.name)
        }
    }

    private fun refresh() {
        updateCategories()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(TAG, "onConfigurationChanged")
        refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")

        contentListViewModel = ContentListViewModel.getInstance()
        // Assigned before refresh() below, because updateCategories reads these lateinit fields.
        menuAdapter = RecyclerViewAdapter { position -> openCategory(position) }
        mCategoryPreviewAdapter = RecyclerViewAdapter { position -> openCategoryFromCategories(position) }
        mItemDecoration = GridSpacingItemDecoration()

        refresh()
        FirebaseAnalyticsManager.logEvent(requireContext(), "open_home_fragment")
    }
}
