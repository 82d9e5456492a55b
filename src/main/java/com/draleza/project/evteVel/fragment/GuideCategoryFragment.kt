/*
 * Lists the entries of one guide category. onViewCreated reads the title, category and query from
 * the arguments and gets GuideCategoryViewModel for the hosting activity under the "category" key.
 * It then observes loadCategory's result for the view's lifetime. Each emission goes to
 * updateContent, which filters by the query, picks a layout from the first item's id and installs
 * a new GuideCategoryAdapter. Missing arguments or an empty title stop before anything is loaded.
 */
package com.draleza.project.evteVel.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerTextBinding
import app.guide.adapter.GuideCategoryAdapter
import decoration.SpacingDecoration
import decoration.SpacingDecorationBase
import com.draleza.masterforminecraft.R
import com.draleza.project.App
import com.draleza.project.evteVel.viewmodel.GuideCategoryViewModel
import com.draleza.project.fragment.BindingFragment
import com.draleza.project.util.FragmentUtil
import com.draleza.project.util.ScreenUtil
import evtevel.item.EvteVelItem

class GuideCategoryFragment :
    BindingFragment<RecyclerTextBinding>(R.layout.fragment_guide_category) {

    private val TAG = GuideCategoryFragment::class.java.simpleName
    private lateinit var viewModel: GuideCategoryViewModel
    private lateinit var adapter: GuideCategoryAdapter
    /**
     * Lowercased only when filtering. The default "" matches every item, because contains("") is
     * always true.
     */
    private var query = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        viewModel = GuideCategoryViewModel.obtain("category", requireActivity())

        val arg = arguments
        if (arg == null) return
        val title = arg.getString("title", "")
        val category = arg.getString("guide_category", "")
        query = arg.getString("query", "")

        if (title == "") return
        Log.d(TAG, "onViewCreated: $title")
        // Configuration.getLocales exists only on newer platform levels. On older ones the call
        // throws NoSuchMethodError, so the code falls back to "en".
        val locale = try {
            resources.getConfiguration().locales.get(0).language
        } catch (e: NoSuchMethodError) {
            "en" // Use default if language code cannot be determined
        }
        viewModel.loadCategory(category!!, locale)
            .observe(viewLifecycleOwner) {
                // A null emission makes the !! throw.
                updateContent(it!!)
            }
    }

    private fun updateContent(list: List<EvteVelItem>) {
        if (list.isEmpty()) {
            binding.messageText.visibility = View.VISIBLE
        } else {
            // Only the query is lowercased, and iconUrl is compared as it is. For example, "Zom"
            // becomes "zom", which matches an iconUrl containing "zom" but not one containing
            // "Zom".
            val searchQuery = query.lowercase()
            Log.d(TAG, searchQuery)
            val filterList = ArrayList(list.filter {
                it.iconUrl.contains(searchQuery)
            })
            // Shows the message and leaves the list as it was.
            if (filterList.isEmpty()) {
                binding.messageText.visibility = View.VISIBLE
                return
            }

            // The block calls requireContext, which throws when the fragment is detached, so it is
            // handed to FragmentUtil.runIfAdded with this fragment.
            FragmentUtil.runIfAdded(this) {
                // The first item's id sets the layout for the whole list. "achievements" or
                // "biomes" give a single column. Any other id gives a grid that starts at 3
                // columns and is adjusted for screen width by ScreenUtil.
                val layoutManager = when (filterList[0].id) {
                    "achievements" -> LinearLayoutManager(context)
                    "biomes" -> LinearLayoutManager(context)
                    else -> {
                        val spanCount = ScreenUtil.adjustCountForWidth(
                            3,
                            requireContext()
                        )
                        GridLayoutManager(context, spanCount)
                    }
                }
                binding.listView.layoutManager = layoutManager

                if (filterList[0].id == "biomes") {
                    val spacing = App.getInstance().resources
                        .getDimensionPixelOffset(R.dimen.small_spacing)

                    val itemDecoration: SpacingDecorationBase = SpacingDecoration()
                    itemDecoration.setSpacing(spacing)
                    // Without this check, each new emission would stack another spacing
                    // decoration. Note that it counts any decoration already present, not only
                    // spacing ones.
                    if (binding.listView.itemDecorationCount == 0)
                        binding.listView.addItemDecoration(itemDecoration)
                }

                val recyclerView = binding.listView
                // A new adapter is built for every emission and replaces the previous one.
                adapter = GuideCategoryAdapter(filterList, recyclerView)
                binding.listView.setHasFixedSize(true)
                // With a limit of 0, views of type 0 are not kept in the pool after they scroll
                // off, so new ones are created instead.
                binding.listView.recycledViewPool.setMaxRecycledViews(0, 0)
                binding.listView.visibility = View.VISIBLE
                binding.listView.adapter = adapter
            }
        }
    }
}
