/*
 * Shows one tag's entries from a category in a grid. newInstance puts the tag and the item list
 * into the arguments. onViewCreated reads them back, sets a grid layout and calls show. sortBy
 * reorders the held list and calls show again.
 */
package com.draleza.project.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RecyclerWithEmptyBinding
import com.draleza.masterforminecraft.R
import com.draleza.project.adapter.ModuleAdapter
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.core.models.ItemModel

/**
 * One page of a category screen: the entries of one tag in a grid.
 */
class SubCategoryFragment : BaseFragment(R.layout.fragment_sub_category), ContentKeyFragment {

    private lateinit var items: List<ItemModel>

    /**
     * A missing "title" argument gives an empty key.
     */
    override fun getContentKey(): String = requireArguments().getString("title", "")

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is unchecked. newInstance stores an ArrayList of ItemModel under "items", so
        // pages built another way must store the same.
        items = requireArguments().getSerializable("items") as List<ItemModel>
        (binding as RecyclerWithEmptyBinding).recyclerView.layoutManager =
            GridLayoutManager(requireContext(), RecyclerViewAdapter.spanCount())
        show()
    }

    /** Orders the page by downloads, likes or file size, highest first. */
    fun sortBy(sortBy: String) {
        // Sorting is stable, so ties keep their earlier order, and an unknown key leaves the list
        // as it is. Likes that do not parse count as 0. For sizes, only digits and dots are kept:
        // "2.5 MB" becomes 2.5 × 1024 = 2560, "900 KB" stays 900, and text such as "1.2.3" fails
        // to parse and counts as 0.
        items = when (sortBy) {
            "sorting_by_downloads" -> items.sortedByDescending { it.downloads }
            "sorting_by_likes" -> items.sortedByDescending { it.likes.toIntOrNull() ?: 0 }
            "sorting_by_weight" -> items.sortedByDescending { kilobytes(it.file_weight) }
            else -> items
        }
        show()
    }

    /** A size such as "900 KB" or "2 MB" in KB, so that sizes compare in one unit. */
    private fun kilobytes(size: String): Double = (size.filter { it.isDigit() || it == '.' }.toDoubleOrNull() ?: 0.0) *
        if (size.contains("GB", true)) 1048576 else if (size.contains("MB", true)) 1024 else 1

    private fun show() {
        val binding = binding as RecyclerWithEmptyBinding
        binding.noFileText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        // An empty page only shows the no-file text and gets no adapter.
        if (items.isNotEmpty()) {
            // A new adapter is built on every call, so each sort redraws the grid from the
            // reordered list.
            binding.recyclerView.adapter = ModuleAdapter(requireActivity(), items, false, binding.recyclerView)
        }
    }

    companion object {
        /**
         * items is taken as an ArrayList because the bundle stores it as a Serializable.
         */
        fun newInstance(key: String, items: ArrayList<ItemModel>) = SubCategoryFragment().apply {
            arguments = Bundle().apply {
                putString("title", key)
                putSerializable("items", items)
            }
        }
    }
}
