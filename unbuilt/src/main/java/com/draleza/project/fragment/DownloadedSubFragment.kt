package com.draleza.project.fragment

import android.os.Bundle
import android.util.Log
import android.view.View

import app.binding.RecyclerWithEmptyBinding

import itemdecoration.GridSpacingItemDecoration
import itemdecoration.SpacingDecorationBase

import com.draleza.masterforminecraft.R
import com.draleza.project.App
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.util.GridLayoutFactory
import com.draleza.project.util.ScreenUtil
import com.draleza.project.viewmodel.MyFilesViewModel

import model.ContentEntry

import java.util.Locale

class DownloadedSubFragment : BaseFragment(R.layout.fragment_sub_category) {

    private val tag = DownloadedSubFragment::class.java.simpleName
    lateinit var viewModel: MyFilesViewModel

    private lateinit var decoration: SpacingDecorationBase

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(tag, "onViewCreated")
        // A new view model is created each time the view is created.
        viewModel = MyFilesViewModel.create()
        loadContent()
    }

    fun loadContent() {
        viewModel.observeContent(
            requireActivity(),
            getNormalizedKey()
        ) { list -> updateContent(list) }
    }

    /**
     * Locale.ROOT keeps the key the same whatever the device locale, for example in Turkish, where
     * "I" lowercases to a dotless i.
     */
    fun getNormalizedKey(): String = contentKey.lowercase(Locale.ROOT)

    private fun updateContent(list: List<ContentEntry>) {
        Log.d(tag, "onUpdateContent")
        if (list.isEmpty()) {
            (binding as RecyclerWithEmptyBinding).noFileText.visibility = View.VISIBLE
        } else {
            // Each update builds a new adapter and attaches it to the list.
            val adapter = RecyclerViewAdapter().apply {
                setItems(list)
                attachTo((binding as RecyclerWithEmptyBinding).recyclerView)
                setNestedScrolling(false)
            }
            val spacing = App.getInstance().resources
                .getDimensionPixelOffset(com.draleza.masterforminecraft.R.dimen.small_spacing)
            try {
                // The column count starts from 1 and is adjusted for the screen.
                val count = ScreenUtil.adjustCountForScreen(1, requireContext())
                decoration = GridSpacingItemDecoration()
                decoration.setSpacing(spacing)
                decoration.setColumnCount(count)
                adapter.setLayoutType(RecyclerViewAdapter.layoutType())
                adapter.setLayoutManager(GridLayoutFactory.create(count))
                with((binding as RecyclerWithEmptyBinding).recyclerView) {
                    // The decoration is added only once, so repeated updates don't stack spacing.
                    // Later decoration objects with a new column count are never attached.
                    if (itemDecorationCount == 0) addItemDecoration(decoration)
                    setAdapter(adapter)
                }
            } catch (_: IllegalStateException) {}
        }
    }
}
