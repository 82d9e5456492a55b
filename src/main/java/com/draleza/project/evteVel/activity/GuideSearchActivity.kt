/*
 * Searches the guide items of one category. The category from the launching intent goes to
 * GuideSearchViewModel, and every text change in the toolbar SearchView calls its search. The
 * observed items list is drawn by updateSearchItems as a grid or as an empty-result message.
 * searchView is set only in onCreateOptionsMenu, so that method must run before submit events use
 * it.
 */
package com.draleza.project.evteVel.activity

import app.guide.adapter.GuideCategoryAdapter
import android.app.SearchManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import com.draleza.masterforminecraft.R
import com.draleza.project.activity.BaseActivity
import com.draleza.project.evteVel.viewmodel.GuideSearchViewModel
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.util.NetworkUtil
import com.draleza.project.util.ScreenUtil
import com.draleza.project.util.ToolbarUtil
import app.binding.GuideSearchBinding
import injection.component.ActivityInjector
import evtevel.item.EvteVelItem

class GuideSearchActivity : BaseActivity(), SearchView.OnQueryTextListener {

    private val tag: String = GuideSearchActivity::class.java.simpleName

    private lateinit var binding: GuideSearchBinding
    private lateinit var viewModel: GuideSearchViewModel
    private lateinit var searchView: SearchView
    private lateinit var category: String
    private lateinit var mRecyclerViewAdapter: GuideCategoryAdapter

    init {
        // Runs at construction, so injection is done before onCreate and every later lifecycle
        // callback.
        ActivityInjector.Holder.getComponent().inject(this)
    }

    /**
     * Called for every list the view model emits. Each call builds a new adapter rather than
     * updating the old one, and hides the progress bar shown in onCreate whether or not any
     * results were found.
     */
    private fun updateSearchItems(list: List<EvteVelItem>) {
        Log.d(tag, "onUpdateSearchItemData: ${list.size}")
        val hasItems = list.isNotEmpty()
        if (hasItems) {
            mRecyclerViewAdapter = GuideCategoryAdapter(list, binding.recyclerView, true)

            binding.recyclerView.apply {
                layoutManager =
                    GridLayoutManager(this@GuideSearchActivity, ScreenUtil.adjustCountForWidth(3, this@GuideSearchActivity))
                setHasFixedSize(true)
                // Do not keep recycled views of the default view type
                recycledViewPool.setMaxRecycledViews(0, 0)
                visibility = View.VISIBLE
                adapter = mRecyclerViewAdapter
            }
            binding.noFileText.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.noFileText.visibility = View.VISIBLE
        }
        binding.progressBar.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(tag, "onCreate")
        binding = GuideSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The category extra is required; if it is absent, the !! throws and the screen never
        // starts.
        category = intent.getStringExtra("category")!!
        ToolbarUtil.setTitledToolbarWithNavigation(
            this@GuideSearchActivity,
            getString(R.string.search_hint), true
        )

        viewModel = GuideSearchViewModel.obtain(this)
        viewModel.apply {
            this.setCategory(category)
            this.getItems().observe(this@GuideSearchActivity) {
                updateSearchItems(it!!)
            }
        }
        binding.apply {
            noFileText.visibility = View.GONE
            // The screen starts in a loading state, and updateSearchItems hides the bar once the
            // first result list arrives.
            progressBar.visibility = View.VISIBLE
        }
        FirebaseAnalyticsManager.logEvent(this@GuideSearchActivity, "open_search_activity")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_search_nav_menu, menu)
        // Get the SearchView and set the searchable configuration
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView = menu.findItem(R.id.search).actionView as SearchView
        searchView.apply {
            isSaveEnabled = true
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            setOnQueryTextListener(this@GuideSearchActivity)
            isIconified = false
            queryHint = getString(R.string.search_hint)
            // Together with isIconified false and expandActionView below, this opens the text
            // field at once so typing can begin immediately.
            onActionViewExpanded()
            maxWidth = Int.MAX_VALUE
            // Hide the search hint icon
            try {
                // Reads SearchView's private hint icon by reflection and gives it zero bounds so
                // it draws nothing. If the field is absent or not a Drawable, the error is printed
                // and setup continues.
                val hintIconField = SearchView::class.java.getDeclaredField("mSearchHintIcon")
                hintIconField.isAccessible = true
                val hintIcon = hintIconField[this] as Drawable
                hintIcon.setBounds(0, 0, 0, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val searchPlate = findViewById<View>(androidx.appcompat.R.id.search_plate)
            searchPlate.setBackgroundColor(Color.parseColor("#00000000"))
        }
        menu.findItem(R.id.search).expandActionView()
        return true
    }

    override fun onQueryTextChange(query: String): Boolean {
        Log.d(tag, "QuerySearch onQueryTextChange: $query")
        // Every keystroke starts a search, including an empty query after clearing. Results arrive
        // through the observer set up in onCreate.
        viewModel.search(query)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // The search has already run on text change, so submit only drops focus. Returning true
        // marks the query as handled, so SearchView launches no search intent.
        searchView.clearFocus()
        return true
    }

    override fun onResume() {
        super.onResume()
        // Checked on each resume, so the notice reappears on returning to the screen while still
        // offline.
        if (!NetworkUtil.isNetworkConnected(this)) {
            NetworkUtil.showNoConnectionMessage(binding.root, this)
        }
    }
}
