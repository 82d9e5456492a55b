/*
 * Shows a grid of guide categories and a search that swaps that grid for a category fragment.
 * onCreate inflates the binding, injects, sets up the toolbar and builds the view model; its
 * guides feed bindCategories, and a false internet availability shows a snackbar whose retry
 * recreates the activity. onCreateOptionsMenu wires the SearchView, whose open and query callbacks
 * call showGuideCategory to put a GuideCategoryFragment tagged "query" into the container.
 * onBackPressed can undo this and sets skipNextQuery, which the query listener consumes.
 * GuideCategoryAdapter picks each cell's label and icon and, on tap, the activity to start, all by
 * the category's name.
 */
package com.draleza.project.evteVel.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.draleza.masterforminecraft.R
import com.draleza.project.AdsPolicy
import com.draleza.project.commons.DeviceHelper
import com.draleza.project.commons.SnackbarHelper
import com.draleza.project.commons.CategoryResolver
import com.draleza.project.core.models.evteVel.EvteVelModel
import com.draleza.project.evteVel.fragment.GuideCategoryFragment
import com.draleza.project.evteVel.viewmodel.EvteVelViewModel
import injection.component.holder.ViewModelInjector
import databinding.ActivityCraftGuideBinding

class EvteVelActivity : AppCompatActivity() {
    private lateinit var viewModel: EvteVelViewModel
    /**
     * Assigned only in onCreateOptionsMenu, yet onBackPressed reads it, so the options menu must
     * exist before back is handled.
     */
    private lateinit var searchView: SearchView
    private var searchMenuItem: MenuItem? = null
    private var queryActive = false
    /**
     * Set in onBackPressed and reset by the first later call to the query listener's a, which then
     * returns without searching.
     */
    private var skipNextQuery = false

    private lateinit var binding: ActivityCraftGuideBinding

    /**
     * Called with "-1" when search opens or the query is empty; the category argument is always
     * "all". The fragment goes in under tag "query", the same tag onBackPressed looks up to remove
     * it.
     */
    private fun showGuideCategory(query: String) {
        val categoryFragment = GuideCategoryFragment()
        val arguments = Bundle()
        arguments.putString("query", query)
        arguments.putString("category", "all")
        categoryFragment.arguments = arguments

        supportFragmentManager.beginTransaction()
            .y(true)
            .u(R.id.craft_guide_fragment_container, categoryFragment, "query")
            .k()

        // The container and the category grid are shown one at a time; onBackPressed and the close
        // listener swap them back.
        queryActive = true
        binding.fragmentContainer.visibility = View.VISIBLE
        binding.categoriesRecycler.visibility = View.GONE
    }

    /**
     * Routes the toolbar's up arrow through the same back handling, so an open search is dismissed
     * first.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Used as the snackbar's retry action; recreating reruns onCreate, which calls checkConnection
     * again.
     */
    fun recreateActivity() {
        recreate()
    }

    /**
     * The indefinite length keeps the message up until retry is tapped or it is dismissed.
     */
    fun showMessageNoInternet() {
        SnackbarHelper.show(
            binding.snackbar,
            R.string.error_connect_message,
            BaseTransientBottomBar.LENGTH_INDEFINITE,
            R.string.retry,
            { recreateActivity() },
            true
        )
    }

    /**
     * Runs on each guides emission and installs a new layout manager and adapter each time.
     */
    private fun bindCategories(
        categories: List<EvteVelModel>) {
        binding.categoriesRecycler.let {
            it.layoutManager = GridLayoutManager(
                this,
                DeviceHelper.columnCount(3, this)
            )
            it.setHasFixedSize(true)
            it.adapter = GuideCategoryAdapter(categories, this)
        }
    }

    override fun onBackPressed() {
        // When searchView.L() returns false, the grid and hint are restored and the search
        // fragment is removed; otherwise back falls to the default handling.
        if (!searchView.L()) {
            binding.searchHint.visibility = View.VISIBLE
            binding.categoriesRecycler.visibility = View.VISIBLE
            binding.fragmentContainer.visibility = View.GONE
            // Null when no search fragment was ever added, so nothing is removed then.
            supportFragmentManager.findFragmentByTag("query").let { fragment ->
                if (fragment!= null) {
                    supportFragmentManager.beginTransaction()
                        .s(fragment)
                        .j()
                }
            }
            // Set before searchView.d(), so the next call to the listener's a is dropped instead
            // of reopening a search fragment.
            skipNextQuery = true
            searchView.d()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Holds the activity so holders can start the next screen and bindings can read its resources.
     */
    class GuideCategoryAdapter(
        private val data: List<EvteVelModel>,
        private val activity: EvteVelActivity
    ) : RecyclerView.Adapter<GuideCategoryAdapter.GuideCategoryViewHolder>() {

        class GuideCategoryViewHolder(
            v: View,
            activity: EvteVelActivity,
            data: List<EvteVelModel>
        ) : RecyclerView.ViewHolder(v) {
            val nameView: TextView = v.findViewById(R.id.craft_guide_cat_name)
            val imageView: ImageView = v.findViewById(R.id.craft_guide_cat_image)

            init {
                // Only the image reacts to taps; the name label does not.
                imageView.setOnClickListener {
                    openCategoryScreen(data, this, activity, it)
                }
            }

            private fun openCategoryScreen(
                data: List<EvteVelModel>,
                vh: GuideCategoryViewHolder,
                activity: EvteVelActivity,
                v: View
            ) {
                // Maps the tapped category's name to a screen; any name not listed opens
                // CraftingActivity, so "Biomes" opens BiomesActivity while an unknown "Maps" opens
                // CraftingActivity.
                val nextActivity: Intent = when (data[vh.m()].name) {
                    "Achievements" -> Intent(activity, AchievementsActivity::class.java)
                    "Smelting" -> Intent(activity, SmeltingActivity::class.java)
                    "Mobs" -> Intent(activity, MobsActivity::class.java)
                    "Items" -> Intent(activity, ItemsActivity::class.java)
                    "Crafting" -> Intent(activity, CraftingActivity::class.java)
                    "Biomes" -> Intent(activity, BiomesActivity::class.java)
                    else -> Intent(activity, CraftingActivity::class.java)
                }
                // The raw, unresolved name is passed on, whichever activity was chosen.
                nextActivity.putExtra("guide_category", data[vh.m()].name)
                activity.startActivity(nextActivity)
            }

        }

        override fun onCreateViewHolder(vg: ViewGroup, i: Int): GuideCategoryViewHolder {
            val v = LayoutInflater.from(vg.context)
                .inflate(R.layout.craft_guide_item, vg, false)
            return GuideCategoryViewHolder(v, activity, data)
        }

        override fun onBindViewHolder(vh: GuideCategoryViewHolder, i: Int) {
            // resolve yields a string resource id, which getString turns into the shown label.
            val resolvedName = CategoryResolver.resolve(data[i].name)
            vh.nameView.text = activity.resources.getString(resolvedName)

            try {
                // For a name not listed, the else branch returns from onBindViewHolder, so the
                // label is set but setImageResource is never called.
                vh.imageView.setImageResource(
                    when (data[i].name) {
                        "Crafting" -> R.drawable.craft_guide_icon
                        "Achievements" -> R.drawable.achievements_icon
                        "Smelting" -> R.drawable.smelting_icon
                        "Mobs" -> R.drawable.mobs_icon
                        "Items" -> R.drawable.items_icon
                        "Biomes" -> R.drawable.biomes_icon
                        else -> return
                    }
                )
            } catch (e: OutOfMemoryError) {

            }
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCraftGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection runs before the view model is built below.
        ViewModelInjector.get().inject(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.r(true)
            it.s(true)
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.t(false)

        // The label shows AdsPolicy.get().toString().
        binding.versionText.text = AdsPolicy.get().toString()

        viewModel = EvteVelViewModel(this)
        // Observing with the activity as owner ties the callback to its lifecycle.
        viewModel.guides.observe(this, ::bindCategories)

        viewModel.checkConnection()
        // The comparison with false ignores a null value, so only an explicit false shows the
        // snackbar.
        viewModel.internetAvailability.observe(this) { isConnected ->
            if (isConnected == false) showMessageNoInternet()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        searchMenuItem = menu?.findItem(R.id.action_search)
        searchView = searchMenuItem?.actionView as SearchView

        searchView.findViewById<ImageView>(R.id.search_close_btn).apply {
            // The close button is tinted black in light mode and white in dark mode; an undefined
            // night mode leaves its default tint.
            when (this@EvteVelActivity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    setColorFilter(this@EvteVelActivity.resources.getColor(R.color.black))
                }
                Configuration.UI_MODE_NIGHT_YES -> {
                    setColorFilter(this@EvteVelActivity.resources.getColor(R.color.white))
                }
            }
        }

        // Removes the width cap so the expanded search can take the whole toolbar.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.setOnClickListener { }
        searchView.queryHint = getString(R.string.search_hint)
        // Opening search hides the hint at once and shows the fragment with the "-1" query before
        // any text is typed.
        searchView.setOnSearchClickListener {
            binding.searchHint.visibility = View.GONE
            showGuideCategory("-1")
        }
        searchView.setOnCloseListener {
            binding.searchHint.visibility = View.VISIBLE
            binding.categoriesRecycler.visibility = View.VISIBLE
            binding.fragmentContainer.visibility = View.GONE
            // Returning false lets the SearchView still perform its own close handling after the
            // views are swapped back.
            false
        }

        val historyQueries: MutableList<String> = ArrayList()

        searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            // Always returns true without acting on the text.
            override fun b(newText: String?): Boolean {
                return true
            }

            override fun a(query: String?): Boolean {
                // The first query after the search was closed with back is ignored.
                if (skipNextQuery) {
                    skipNextQuery = false
                    return true
                }

                try {
                    // An empty query maps to "-1"; a null query does nothing; any other text, such
                    // as "bread", becomes the fragment's query with category "all".
                    if (query == "") {
                        showGuideCategory("-1")
                        return true
                    }
                    else query?.let {
                        showGuideCategory(it)
                    }
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                    showGuideCategory("-1")
                }

                return true
            }
        })

        return super.onCreateOptionsMenu(menu)
    }
}
