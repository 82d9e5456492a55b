/*
 * Builds a home screen from one three-column grid and eight horizontal rows. Each one is filled
 * from a LiveData list exposed by a MasterViewModel. onViewCreated first attaches a
 * RecyclerAttacher to all nine recyclers, then triggers loadSampleItems and loadAll and observes
 * each stream. Every emission passes through an onXChanged handler to a bind method that hides
 * that row's placeholder and installs a layout manager and a new MasterAdapter. Eight buttons pass
 * a section name to MainActivity.openSection. Adapter creation and clicks both cast the host
 * activity to MainActivity.
 */
package com.draleza.project.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draleza.masterforminecraft.R
import com.draleza.project.activity.MainActivity
import com.draleza.project.adapter.MasterAdapter
import com.draleza.project.adapter.RecyclerAttacher
import com.draleza.project.commons.base.BaseFragment
import com.draleza.project.core.models.ItemModel
import com.draleza.project.viewmodel.MasterViewModel
import databinding.FragmentMasterBinding

/**
 * The layout id goes to BaseFragment, and every method below reaches the views through the binding
 * property inherited from it.
 */
class MasterFragment : BaseFragment<FragmentMasterBinding>(R.layout.fragment_master) {

    /**
     * It is assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException. Each view creation constructs a new instance, so the
     * lists are loaded again whenever the view is rebuilt.
     */
    lateinit var viewModel: MasterViewModel
    /**
     * This holds only the master grid's manager. The declared type accepts it because
     * GridLayoutManager extends LinearLayoutManager.
     */
    private lateinit var layoutManager: LinearLayoutManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = MasterViewModel(requireContext())

        binding.apply {
            // Helpers are attached before any adapter exists, because adapters arrive later from
            // the observers.
            attachScrollHelpers()

            // If the load sets its value synchronously, the observer registered next still gets
            // that value, because LiveData sends its current value to a new active observer.
            viewModel.loadSampleItems()
            // The observers are scoped to viewLifecycleOwner. When the view is destroyed they are
            // dropped, so a recreated view does not stack duplicate observers.
            viewModel.getContentLiveData().observe(viewLifecycleOwner) { onMasterListChanged(it) }

            viewModel.loadAll()
            // Handler names and row names do not match. For example, the mods stream reaches
            // modsRecycler through onGridListChanged, and the maps stream reaches mapsRecycler
            // through onBannerListChanged.
            viewModel.getBestModsLiveData().observe(viewLifecycleOwner) { onGridListChanged(it) }
            viewModel.getBestMapsLiveData().observe(viewLifecycleOwner) { onBannerListChanged(it) }
            viewModel.getBestSkinsLiveData().observe(viewLifecycleOwner) { onSkinsListChanged(it) }
            viewModel.getBestTexturesLiveData().observe(viewLifecycleOwner) { onFeaturedListChanged(it) }
            viewModel.getBestBuildingsLiveData().observe(viewLifecycleOwner) { onPopularListChanged(it) }
            viewModel.getBestPacksLiveData().observe(viewLifecycleOwner) { onNewListChanged(it) }
            viewModel.getBestSeedsLiveData().observe(viewLifecycleOwner) { onTopRatedListChanged(it) }
            viewModel.getBestServersLiveData().observe(viewLifecycleOwner) { onFavoritesListChanged(it) }
        }

        // The clicked View is passed along but never read. Only the section string differs between
        // these listeners.
        binding.mapsButton.setOnClickListener { view -> openMapsSection(view) }
        binding.addonsButton.setOnClickListener { view -> openAddonsSection(view) }
        binding.skinsButton.setOnClickListener { view -> openSkinsSection(view) }
        binding.texturesButton.setOnClickListener { view -> openTexturesSection(view) }
        binding.buildingsButton.setOnClickListener { view -> openBuildingsSection(view) }
        binding.packsButton.setOnClickListener { view -> openPacksSection(view) }
        binding.seedsButton.setOnClickListener { view -> openSeedsSection(view) }
        binding.serversButton.setOnClickListener { view -> openServersSection(view) }
    }

    /**
     * Each of the nine recyclers gets its own RecyclerAttacher instance rather than a shared one.
     */
    private fun attachScrollHelpers() {
        binding.apply {
            RecyclerAttacher().attach(masterRecycler)
            RecyclerAttacher().attach(modsRecycler)
            RecyclerAttacher().attach(mapsRecycler)
            RecyclerAttacher().attach(skinsRecycler)
            RecyclerAttacher().attach(texturesRecycler)
            RecyclerAttacher().attach(buildingsRecycler)
            RecyclerAttacher().attach(packsRecycler)
            RecyclerAttacher().attach(seedsRecycler)
            RecyclerAttacher().attach(serversRecycler)
        }
    }

    /**
     * Each handler passes its list on unchanged to one bind method, which keeps the observer
     * lambdas uniform.
     */
    private fun onBannerListChanged(bannerList: List<ItemModel>) {
        bindMapsRow(bannerList)
    }

    private fun onGridListChanged(gridList: List<ItemModel>) {
        bindModsRow(gridList)
    }

    private fun onPopularListChanged(popularList: List<ItemModel>) {
        bindBuildingsRow(popularList)
    }

    private fun onNewListChanged(newList: List<ItemModel>) {
        bindPacksRow(newList)
    }

    private fun onTopRatedListChanged(topRatedList: List<ItemModel>) {
        bindSeedsRow(topRatedList)
    }

    private fun onFavoritesListChanged(favoritesList: List<ItemModel>) {
        bindServersRow(favoritesList)
    }

    private fun onSkinsListChanged(skinsList: List<ItemModel>) {
        bindSkinsRow(skinsList)
    }

    private fun onFeaturedListChanged(featuredList: List<ItemModel>) {
        bindTexturesRow(featuredList)
    }

    private fun onMasterListChanged(masterList: List<ItemModel>) {
        bindMasterGrid(masterList)
    }

    /**
     * This runs on every emission and replaces both the layout manager and the adapter, so the
     * row's scroll position starts over. The placeholder is hidden even for an empty list, which
     * leaves an empty strip instead of the placeholder.
     */
    private fun bindBuildingsRow(items: List<ItemModel>) {
        binding.apply {
            buildingsPlaceholder.visibility = View.GONE

            buildingsRecycler.apply {
                // Inside recycler.apply, this name refers to the RecyclerView's own property, not
                // the fragment's layoutManager field. That field is touched only by
                // bindMasterGrid.
                layoutManager = LinearLayoutManager(
                    this@MasterFragment.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                // This declares that the adapter's contents do not change the RecyclerView's own
                // size, so item changes skip a full relayout of the row.
                setHasFixedSize(true)
                // If the fragment is detached, activity is null and no adapter is set. The
                // placeholder, however, has already been hidden.
                activity?.let { adapter = MasterAdapter(it as MainActivity, items) }
            }
        }
    }

    private fun bindMapsRow(items: List<ItemModel>) {
        binding.apply {
            mapsPlaceholder.visibility = View.GONE

            mapsRecycler.apply {
                layoutManager = LinearLayoutManager(
                    this@MasterFragment.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                setHasFixedSize(true)
                activity?.let { adapter = MasterAdapter(it as MainActivity, items) }
            }
        }
    }

    private fun bindModsRow(items: List<ItemModel>) {
        binding.apply {
            modsPlaceholder.visibility = View.GONE

            modsRecycler.apply {
                // Scroll horizontal, mismo comportamiento
                layoutManager = LinearLayoutManager(
                    this@MasterFragment.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                setHasFixedSize(true)
                activity?.let { adapter = MasterAdapter(it as MainActivity, items) }
            }
        }
    }

    private fun bindPacksRow(items: List<ItemModel>) {
        binding.apply {
            packsPlaceholder.visibility = View.GONE

            packsRecycler.apply {
                layoutManager = LinearLayoutManager(
                    this@MasterFragment.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                setHasFixedSize(true)
                activity?.let { adapter = MasterAdapter(it as MainActivity, items) }
            }
        }
    }

    private fun bindSeedsRow(items: List<ItemModel>) {
        binding.apply {
            seedsPlaceholder.visibility = View.GONE

            seedsRecycler.apply {
                // This follows the same pattern as the rows above: a horizontal, non-reversed list
                // with a new adapter on each emission.
                layoutManager = LinearLayoutManager(this@MasterFragment.context, RecyclerView.HORIZONTAL, false)
                setHasFixedSize(true)
                activity?.let { adapter = MasterAdapter(it as MainActivity, items) }
            }
        }
    }

    private fun bindServersRow(items: List<ItemModel>) {
        binding.apply {
            serversPlaceholder.visibility = View.GONE

            serversRecycler.apply {
                layoutManager = LinearLayoutManager(this@MasterFragment.context, RecyclerView.HORIZONTAL, false)
                setHasFixedSize(true)
                activity?.let { adapter = MasterAdapter(it as MainActivity, items) }
            }
        }
    }

    private fun bindSkinsRow(items: List<ItemModel>) {
        binding.apply {
            skinsPlaceholder.visibility = View.GONE

            skinsRecycler.apply {
                layoutManager = LinearLayoutManager(this@MasterFragment.context, RecyclerView.HORIZONTAL, false)
                setHasFixedSize(true)
                activity?.let { adapter = MasterAdapter(it as MainActivity, items) }
            }
        }
    }

    private fun bindTexturesRow(items: List<ItemModel>) {
        binding.apply {
            texturesPlaceholder.visibility = View.GONE

            texturesRecycler.apply {
                layoutManager = LinearLayoutManager(this@MasterFragment.context, RecyclerView.HORIZONTAL, false)
                setHasFixedSize(true)
                activity?.let { adapter = MasterAdapter(it as MainActivity, items) }
            }
        }
    }

    /**
     * Items fill three per row. For example, 7 items give rows of 3, 3 and 1.
     */
    private fun bindMasterGrid(items: List<ItemModel>) {

        // Three-column grid that does not scroll on its own
        layoutManager = object : GridLayoutManager(requireContext(), 3) {
            // Returning false stops the grid from scrolling vertically on its own. All of its rows
            // are laid out, and vertical drags are left to whatever contains it.
            override fun canScrollVertically(): Boolean = false
        }

        // The field is reassigned on each emission, so it always holds the manager currently
        // installed on masterRecycler.
        binding.masterRecycler.layoutManager = layoutManager
        binding.masterRecycler.setHasFixedSize(true)

        // As with the rows, a null activity means no adapter is installed for this list.
        activity?.let {
            binding.masterRecycler.adapter = MasterAdapter(it as MainActivity, items)
        }
    }

    /**
     * The cast requires that the fragment is attached to a MainActivity. A null or different host
     * throws here when the button is clicked.
     */
    private fun openMapsSection(view: View) {
        (activity as MainActivity).openSection("Maps")
    }

    private fun openAddonsSection(view: View) {
        (activity as MainActivity).openSection("Addons")
    }

    private fun openSkinsSection(view: View) {
        (activity as MainActivity).openSection("Skins")
    }

    private fun openTexturesSection(view: View) {
        (activity as MainActivity).openSection("Textures")
    }

    private fun openBuildingsSection(view: View) {
        (activity as MainActivity).openSection("Buildings")
    }

    private fun openSeedsSection(view: View) {
        (activity as MainActivity).openSection("Seeds")
    }

    private fun openPacksSection(view: View) {
        (activity as MainActivity).openSection("Packs")
    }

    private fun openServersSection(view: View) {
        (activity as MainActivity).openSection("Servers")
    }

    /**
     * This only delegates to the superclass. The observers were bound to viewLifecycleOwner, so
     * LiveData removes them as the view's lifecycle ends.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
