/*
 * Shows the downloaded entries for the status given in the "status" argument, in a grid
 * RecyclerView with an empty-state text. onViewCreated creates a DownloadedViewModel and
 * subscribes with the lowercased status key. Each list delivered to updateContent builds a new
 * adapter and layout. Clicking an entry parses its JSON into an ItemModel and opens the item page
 * through MainActivity.
 */
package com.draleza.project.fragment

import android.os.Bundle
import android.util.Log
import android.view.View

import app.binding.RecyclerWithEmptyBinding

import decoration.GridSpacingItemDecoration
import decoration.SpacingDecorationBase

import com.draleza.masterforminecraft.R
import com.draleza.project.App
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.util.GridLayoutFactory
import com.draleza.project.util.ScreenUtil
import com.draleza.project.activity.MainActivity
import com.draleza.project.core.models.ItemModel
import com.draleza.project.viewmodel.DownloadedViewModel
import com.google.gson.Gson

import model.ContentEntry

import java.util.Locale

class DownloadedSubFragment : BaseFragment(R.layout.fragment_sub_category) {

    private val tag = DownloadedSubFragment::class.java.simpleName
    lateinit var viewModel: DownloadedViewModel

    private lateinit var decoration: SpacingDecorationBase

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(tag, "onViewCreated")
        viewModel = DownloadedViewModel.create()
        loadContent()
    }

    fun loadContent() {
        viewModel.observeContent(
            requireActivity(),
            getNormalizedKey()
        ) { list -> updateContent(list) }
    }

    /**
     * A missing status gives an empty key; for example, "ABC" becomes "abc" under Locale.ROOT.
     */
    fun getNormalizedKey(): String = requireArguments().getString("status", "").lowercase(Locale.ROOT)

    private fun updateContent(list: List<ContentEntry>) {
        Log.d(tag, "onUpdateContent")
        // For an empty list, the text is shown and the adapter is removed so no old rows stay
        // visible.
        if (list.isEmpty()) {
            (binding as RecyclerWithEmptyBinding).noFileText.visibility = View.VISIBLE
            (binding as RecyclerWithEmptyBinding).recyclerView.adapter = null
        } else {
            (binding as RecyclerWithEmptyBinding).noFileText.visibility = View.GONE
            // The click handler reads the list captured for this update, so positions refer to
            // that list.
            val adapter = RecyclerViewAdapter { position ->
                val item = Gson().fromJson(list[position].json.toString(), ItemModel::class.java)
                MainActivity.openItemPage(requireActivity(), item, true)
            }.apply {
                setItems(list)
                setRecycleView((binding as RecyclerWithEmptyBinding).recyclerView)
                (binding as RecyclerWithEmptyBinding).recyclerView.isNestedScrollingEnabled = false
            }
            val spacing = App.getInstance().resources
                .getDimensionPixelOffset(com.draleza.masterforminecraft.R.dimen.small_spacing)
            try {
                // The base count of one column is adjusted for the screen; the result sets both
                // the decoration span and the grid layout.
                val count = ScreenUtil.adjustCountForScreen(1, requireContext())
                decoration = GridSpacingItemDecoration()
                (decoration as GridSpacingItemDecoration).mSpacing = spacing
                (decoration as GridSpacingItemDecoration).mSpanCount = count
                adapter.setLayoutType(RecyclerViewAdapter.listType())
                adapter.setLayoutManager(GridLayoutFactory.create(count))
                with((binding as RecyclerWithEmptyBinding).recyclerView) {
                    // The decoration is added only when none exists, so repeated updates do not
                    // stack spacing.
                    if (itemDecorationCount == 0) addItemDecoration(decoration)
                    setAdapter(adapter)
                }
            } catch (_: IllegalStateException) {}
        }
    }
}
