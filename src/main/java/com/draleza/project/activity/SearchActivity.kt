/*
 * Shows a search screen for one content category: the "id" extra picks a content item, and a
 * lifecycle-bound view model searches that item's category as the user types. Each query change
 * goes to the view model's search. The observed results are sorted by descending sort key,
 * stripped of "skins" entries and handed to the adapter, and tapping a row opens that result's
 * item page. On a non-empty update the results field and the adapter get the same list, so an
 * adapter position indexes results directly. setUpView runs again on configuration changes to
 * rebuild the grid, and nothing is set up when the extra is missing.
 */
package com.draleza.project.activity

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import com.draleza.masterforminecraft.R
import com.draleza.project.App
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.core.models.ItemModel
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.util.GridLayoutFactory
import com.draleza.project.util.NetworkUtil
import com.draleza.project.util.ScreenUtil
import com.draleza.project.util.ToolbarUtil
import com.draleza.project.viewmodel.SearchListViewModel
import app.binding.ActivitySearchBinding
import decoration.GridSpacingItemDecoration
import decoration.SpacingDecorationBase
import content.ContentItemFactory
import injection.component.ActivityInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ContentEntry
import model.ContentItem

class SearchActivity : BaseActivity(), SearchView.OnQueryTextListener {

    private val tag = SearchActivity::class.java.simpleName
    lateinit var binding: ActivitySearchBinding
    lateinit var item: ContentItem
    lateinit var viewModel: SearchListViewModel
    private var searchView: SearchView? = null
    /**
     * Background scope for the connectivity check in onResume; it runs on the IO dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private lateinit var adapter: RecyclerViewAdapter
    /**
     * Holds the list last given to the adapter by a non-empty update; the item click callback
     * indexes into it by adapter position.
     */
    private var results: List<ContentEntry> = emptyList()
    private lateinit var recyclerViewDecoration: SpacingDecorationBase

    /**
     * Injection runs in the constructor, so it completes before onCreate.
     */
    init {
        ActivityInjector.EventBusHolder.ComponentHolder.activityComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(tag, "onCreate")
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtil.setTitledToolbarWithNavigation(this, getString(R.string.search_hint), true)
        findViewById<ConstraintLayout>(R.id.coins_layout).visibility = View.GONE
        Log.d(tag, "onCreate: " + intent.getStringExtra("id"))

        // Without an "id" extra, the item, view model and query listener stay unset.
        // onConfigurationChanged checks for this, and typing cannot reach the view model because
        // the listener is never attached.
        intent.getStringExtra("id")?.let {
            item = ContentItemFactory.instance(it)
            setUpSearchView()
            setUpView()

            FirebaseAnalyticsManager.logEvent(this, "open_search_activity")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This instance is reused across configuration changes, so the grid is rebuilt for the new
        // screen. The progress bar that setUpView shows is hidden again, and the search field is
        // reopened.
        if (!::item.isInitialized) return
        setUpView()
        binding.progressBar.visibility = View.GONE
        searchView?.isIconified = false
    }

    private fun setUpView() {
        // A result opens its item page as the category list's entries do.
        adapter = RecyclerViewAdapter { MainActivity.openItemPage(this, ItemModel.fromEntry(results[it]), false) }
        val spacing = App.app.resources.getDimensionPixelOffset(R.dimen.small_spacing)
        // ScreenUtil derives the span count from a base of 1. The same count feeds both the
        // spacing decoration and the layout manager, so the spacing matches the columns.
        val spanCount = ScreenUtil.adjustCountForScreen(1, this)
        adapter.setItems(ArrayList())
        adapter.setRecycleView(binding.recyclerView)
        recyclerViewDecoration = GridSpacingItemDecoration()
        recyclerViewDecoration.sizeGridSpacingPx = spacing
        recyclerViewDecoration.gridSize = spanCount
        adapter.setAdapterType(RecyclerViewAdapter.listType())
        adapter.setLayoutManager(GridLayoutFactory.create(spanCount))
        // Removes the decoration added by an earlier call before adding the new one, so repeated
        // setups do not stack spacing.
        if (binding.recyclerView.itemDecorationCount != 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
        binding.recyclerView.addItemDecoration(recyclerViewDecoration)
        binding.recyclerView.adapter = adapter

        viewModel = SearchListViewModel.create(this)

        // The observer is tied to this activity's lifecycle, and each emission replaces the list
        // shown.
        viewModel.getSearchResults(item.category()).observe(this) { list ->
            updateSearchItemData(list)
        }
        // The progress bar stays visible until results arrive through updateSearchItemData.
        viewModel.loadItems()

        binding.textView.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun setUpSearchView() {
        searchView = findViewById(R.id.search_view)
        searchView!!.visibility = View.VISIBLE
        searchView!!.isSaveEnabled = true
        searchView!!.setOnQueryTextListener(this)
        searchView!!.queryHint = getString(R.string.search_hint)
        // Shows a search action on the keyboard and keeps the keyboard out of fullscreen extract
        // mode.
        searchView!!.imeOptions = EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN
        // Returning false from the close listener lets SearchView run its own close handling after
        // the width is reset.
        searchView!!.setOnCloseListener { resetSearchViewWidth(searchView!!) }
        searchView!!.setOnSearchClickListener { expandSearchView(searchView!!, this, it) }
        // These ids are SearchView's internal plate, text field and close button. The plate is
        // made transparent, the hint light gray, and the text and close icon white.
        searchView!!.findViewById<View>(R.id.search_plate)
            .setBackgroundColor(Color.parseColor("#00000000"))
        val searchEditText = searchView!!.findViewById<EditText>(R.id.search_src_text)
        searchEditText.setHintTextColor(this.resources.getColor(R.color.light_gray))
        searchEditText.setTextColor(this.resources.getColor(R.color.white))
        val closeButton = searchView!!.findViewById<ImageView>(R.id.search_close_btn)
        closeButton.setColorFilter(Color.argb(255, 255, 255, 255))
        // Opens the field expanded rather than as an icon.
        searchView!!.isIconified = false
    }

    /**
     * Searching already happens on every change, so submit only drops focus from the field.
     * Returning true marks the event as handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        searchView?.clearFocus()
        return true
    }

    /**
     * Every change, including clearing the text, goes to the view model, and results come back
     * through the observer set in setUpView.
     */
    override fun onQueryTextChange(query: String): Boolean {
        Log.d(tag, "QuerySearch onQueryTextChange: $query")
        viewModel.search(query)
        return true
    }

    override fun onStop() {
        super.onStop()
        val activityName = SearchActivity::class.java.name
        FirebaseAnalyticsManager.logEventWithParam(this, "activity_is_closed", "activity_name", activityName)
    }

    override fun onResume() {
        super.onResume()
        // Connectivity is checked off the main thread; the message is shown on the main thread.
        scope.launch {
            if (!NetworkUtil.isNetworkConnected(this@SearchActivity)) {
                withContext(Dispatchers.Main) {
                    NetworkUtil.showNoConnectionMessage(binding.root, this@SearchActivity)
                }
            }
        }
    }

    /**
     * Null or empty input clears the adapter and shows the text view. Otherwise the list is
     * copied, sorted and filtered before display. Example: for sort keys 2, 9 and 5, where the 9
     * is a skins entry, the adapter gets the entries keyed 5 then 2.
     */
    private fun updateSearchItemData(list: List<ContentEntry>?) {
        Log.d(tag, "onUpdateSearchItemData()")
        if (list != null && list.isNotEmpty()) {
            Log.d(tag, "onUpdateSearchItemData() list.size() " + list.size)
            // Copying keeps the sort from touching the list the view model emitted.
            val localList = ArrayList(
                list
            )
            if (localList.size > 1) localList.sortWith(DescendingComparator())
            val toAdd = ArrayList<ContentEntry>()
            for (entry in localList) {
                if (entry.type() != "skins") toAdd.add(entry)
            }
            results = toAdd
            adapter.setItems(toAdd)
            adapter.refresh()
            binding.textView.visibility = View.GONE
        } else {
            adapter.setItems(ArrayList())
            adapter.refresh()
            binding.textView.visibility = View.VISIBLE
        }
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Swaps the arguments to compareValues so entries order by sortKey from largest to smallest.
     */
    class DescendingComparator : Comparator<ContentEntry> {
        override fun compare(a: ContentEntry, b: ContentEntry): Int {
            return compareValues(b.sortKey(), a.sortKey())
        }
    }

    companion object {
        /**
         * Shrinks the search view back to its content width on close.
         */
        private fun resetSearchViewWidth(searchView: SearchView): Boolean {
            searchView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            return false
        }

        /**
         * Stretches the search view to its parent's width and hides the coins layout when the
         * search icon is tapped.
         */
        private fun expandSearchView(searchView: SearchView, searchActivity: SearchActivity, it: View) {
            searchView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            searchActivity.findViewById<ConstraintLayout>(R.id.coins_layout).visibility =
                View.GONE
        }
    }
}
