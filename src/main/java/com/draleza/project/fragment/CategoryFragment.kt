/*
 * Hosts a tabbed pager for one content category chosen by the "id" argument. The pager is a
 * FragmentAdapter that ties a ViewPager2 to a TabLayout, and its entries come from a
 * ContentListViewModel and are sorted before they reach the adapter. onCreateView builds the
 * pager, logs an analytics event and resolves the item and the view model. onResume and
 * onConfigurationChanged then run setupDefaultView once per view, guarded by uiInitialized, which
 * onDestroyView clears. setupDefaultView shows toolbar buttons in the host activity, wires search
 * and sort, and starts observing content; sort choices reach the SubCategoryFragment on the
 * current page.
 */
package com.draleza.project.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import app.binding.TabbedPagerBinding

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.draleza.masterforminecraft.R
import com.draleza.project.activity.MainActivity
import com.draleza.project.activity.SearchActivity
import com.draleza.project.adapter.FragmentAdapter
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.dialogs.VersionsDialog
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.NetworkUtil
import com.draleza.project.viewmodel.ContentListViewModel

import content.ContentItemFactory
import content.ContentSorter

import injection.component.ActivityInjector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import model.ContentEntry
import model.ContentItem

import java.util.Locale

class CategoryFragment : BaseFragment(R.layout.fragment_category) {

    /**
     * Public and lateinit: initItemAndViewModel keeps an item that is already set only while its
     * type equals idStr, and otherwise replaces it.
     */
    lateinit var item: ContentItem
    private val tag: String = CategoryFragment::class.java.simpleName
    private var itemChanged = false

    private lateinit var fragmentAdapter: FragmentAdapter   // управление ViewPager2 + TabLayout
    private lateinit var activityViewModel: ContentListViewModel   // общая модель
    private lateinit var idStr: String

    /**
     * Cleared in onDestroyView, so a recreated view gets its buttons, listeners and LiveData
     * observer set up again.
     */
    private var uiInitialized = false // чтобы не пересоздавать UI

    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        // Runs at construction, before any lifecycle callback, so injected members are registered
        // before onCreateView uses them.
        ActivityInjector.ComponentHolder.component().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)
        super.onCreateView(inflater, container, savedInstanceState)
        Log.d(tag, "onCreateView()")

        // Without an argument the category is "master". The value picks the content item, the
        // analytics parameter, the sort menu and whether tab badges are set up.
        idStr = arguments?.getString("id") ?: "master"

        // ViewPager + TabLayout
        try {
            fragmentAdapter = FragmentAdapter(childFragmentManager, lifecycle, requireContext())
            // The adapter starts empty; real items arrive later through updateContent and
            // setItems.
            fragmentAdapter.setContent(ArrayList())
            fragmentAdapter.attachViewPager((binding as TabbedPagerBinding).viewPager)
            fragmentAdapter.attachTabLayout((binding as TabbedPagerBinding).tabLayout.tabLayout)

            (binding as TabbedPagerBinding).viewPager.offscreenPageLimit = 2
            (binding as TabbedPagerBinding).viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The guard keeps currentPosition at the last real page when -1 is reported;
                    // sortSubFragment itself reads the pager's currentItem.
                    if (position != -1) {
                        fragmentAdapter.currentPosition = position
                    }
                }
            })


            // Only the "new" category gets a TabLayoutMediator with red badges.
            if (idStr == "new") {
                setupTabs()
            }
        } catch (e: Exception) {
            // Any failure while building the pager is printed and view creation goes on.
            e.printStackTrace()
        }

        context?.let {
            FirebaseAnalyticsManager.logEventWithParam(
                it, "open_category_activity", "item_category", idStr
            )
        }

        // Runs after pager setup, so item exists before onResume calls setupDefaultView, which
        // reads item.type.
        initItemAndViewModel()

        return (binding as TabbedPagerBinding).root
    }

    /**
     * Rebuilds item when it is unset or its type differs from idStr; for example, an item of type
     * "skins" with idStr "packs" is recreated from "packs". The view model is created only once
     * per fragment instance.
     */
    private fun initItemAndViewModel() {
        if (!::item.isInitialized) {
            item = ContentItemFactory.create(idStr)
            Log.d(tag, "onCreate: item.type: ${item.type}")
            itemChanged = true
        } else if (item.type != idStr) {
            item = ContentItemFactory.create(idStr)
            Log.d(tag, "onCreate: item.type: ${item.type}")
            itemChanged = true
        }
        if (!::activityViewModel.isInitialized) {
            activityViewModel = ContentListViewModel.create()
        }
    }

    override fun onResume() {
        Log.d(tag, "onResume()")
        super.onResume()
        // Offline, only a message is shown; setup below still runs.
        if (!NetworkUtil.isNetworkConnected(requireContext())) {
            val view = (binding as TabbedPagerBinding).root
            NetworkUtil.showNoConnectionMessage(view, activity as Activity)
        }
        if (!uiInitialized) {
            setupDefaultView()
        }

        itemChanged = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setupDefaultView() {
        // The flag is set first; callers check it before calling this method.
        uiInitialized = true

        // The views are looked up in the host activity, so its layout must contain these ids.
        requireActivity().findViewById<ImageButton>(R.id.back_button).visibility = View.VISIBLE

        // The comparison ignores case, so "Skins" also hides search: the block above shows it for
        // other types and the block below hides it for skins.
        if ("skins" != item.type.lowercase(Locale.ROOT)) {
            requireActivity().findViewById<ImageButton>(R.id.search_button).visibility = View.VISIBLE
        }
        requireActivity().findViewById<LinearLayout>(R.id.category_menu_layout).visibility = View.VISIBLE
        requireActivity().findViewById<ImageButton>(R.id.sort_button).visibility = View.VISIBLE

        if ("skins" == item.type.lowercase(Locale.ROOT)) {
            requireActivity().findViewById<ImageButton>(R.id.search_button).visibility = View.GONE
        }
        requireActivity().findViewById<ImageButton>(R.id.search_button).setOnClickListener {
            openSearch()
        }
        requireActivity().findViewById<ImageButton>(R.id.sort_button).setOnClickListener { v ->
            if (!isAdded) return@setOnClickListener
            // The menu is chosen by idStr with exact case; for example, "servers" gets the menu
            // without the weight option, and unknown ids get the full menu.
            when (idStr) {
                "packs", "buildings" -> showSortMenu(v, R.menu.toolbar_sorting_without_vers_and_weight)
                "servers" -> showSortMenu(v, R.menu.toolbar_sorting_menu_withou_weight)
                "skins" -> showSortMenu(v, R.menu.toolbar_sorting_menu_skins)
                else -> showSortMenu(v, R.menu.toolbar_sorting_menu)
            }
        }

        (binding as TabbedPagerBinding).progressBar.visibility = View.VISIBLE
        Log.d(tag, "progressBar.visibility = View.VISIBLE")
        // The callback does nothing; results come through the LiveData observed next. It is tied
        // to viewLifecycleOwner, so it ends with the view and is registered again on the next
        // setup.
        activityViewModel.loadContent(requireActivity(), item.type) { entries -> }
        activityViewModel.contentLiveData().observe(viewLifecycleOwner) { list ->
            list?.let {
                updateContent(it)
            }
        }
    }

    private fun openSearch() {
        if (context != null) {
            val searchActivity = Intent(context, SearchActivity::class.java)
            // The search screen receives the category through the "id" extra.
            searchActivity.putExtra("id", item.type)
            startActivity(searchActivity)
        }
    }

    private fun showSortMenu(anchorView: View, menuLayout: Int) {
        // The wrapper applies PopupItemStyle to the popup items.
        val wrapper = ContextThemeWrapper(requireContext(), R.style.PopupItemStyle)
        val popup = PopupMenu(wrapper, anchorView)
        popup.menuInflater.inflate(menuLayout, popup.menu)
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                // The default option opens the versions dialog instead of sorting; the cast
                // requires the host activity to be MainActivity.
                R.id.default_option -> {
                    val versionsDialog = VersionsDialog()
                    versionsDialog.showVersions(
                        requireActivity() as MainActivity, activityViewModel)
                }
                R.id.downloads_option -> sortSubFragment("sorting_by_downloads")
                R.id.likes_option -> sortSubFragment("sorting_by_likes")
                R.id.weight_option -> sortSubFragment("sorting_by_weight")
            }
            // Returning true marks every click as handled, including ids not matched above.
            true
        }
        popup.setOnDismissListener { }
        popup.show()
    }

    private fun updateContent(list: List<ContentEntry>) {
        Log.d(tag, "onUpdateContent: list.size: ${list.size}")
        // An empty list leaves the progress bar visible and the adapter unchanged.
        if (list.isNotEmpty()) {
            val spanCount = RecyclerViewAdapter.spanCount()
            // Sorting takes the grid span count and the category id into account.
            val filteredList = ContentSorter.sort(list, spanCount, idStr)

            fragmentAdapter.setItems(filteredList)

            (binding as TabbedPagerBinding).progressBar.visibility = View.GONE
            Log.d(tag, "progressBar.visibility = View.GONE")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(tag, "onConfigurationChanged")
        if (!uiInitialized) {
            setupDefaultView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        uiInitialized = false
    }

    private fun sortSubFragment(sortBy: String) {
        // Sorting applies only to the current page's fragment and only once its view exists;
        // otherwise the call does nothing.
        val fragment = fragmentAdapter.getFragment(fragmentAdapter.getViewPager().currentItem) as SubCategoryFragment?
        if (fragment == null || fragment.view == null)
            return
        fragment.sortBy(sortBy)
    }

    private fun setupTabs() {
        if (context == null) return

        // The mediator calls this for each tab; it adds a red badge when the page's content key is
        // marked new in AppPreferences.
        val onConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->

            val fragmentAdapter = fragmentAdapter
            var fragment: Fragment?

            fragment = fragmentAdapter.getFragment(position)
            // A tab whose fragment does not exist yet is left without a badge.
            if (fragment == null) {
                return@TabConfigurationStrategy // фрагмент ещё не создан, ничего не делаем
            }

            try {
                val fragmentKey = (fragment as ContentKeyFragment).getContentKey()

                val newCategory = AppPreferences.isNewCategory(fragmentKey)

                if (newCategory) {
                    val badge = tab.orCreateBadge
                    badge.backgroundColor = ContextCompat.getColor(requireContext(), R.color.red)
                    badge.isVisible = true
                }
            } catch (e: IllegalStateException) {
                // fragment не добавлен в активити – пропускаем
            }
        }

        val mediator = TabLayoutMediator(
            (binding as TabbedPagerBinding).tabLayout.tabLayout, (binding as TabbedPagerBinding).viewPager, onConfigurationStrategy
        )
        // Attaching creates the tabs from the pager's adapter and keeps them in step with it.
        mediator.attach()
    }

    fun hideSelectedTabIcon() {
        val selectedPosition = (binding as TabbedPagerBinding).tabLayout.tabLayout.selectedTabPosition

        (binding as TabbedPagerBinding).tabLayout.tabLayout.getTabAt(selectedPosition)?.icon?.setVisible(false, true)
    }
}
