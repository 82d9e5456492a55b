package com.draleza.project.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.draleza.project.core.models.ItemModel
import com.draleza.project.fragment.SubCategoryFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import model.ContentEntry

/**
 * Pages of a ViewPager2, one per fragment, with a tab each titled by the fragment's "title"
 * argument. A category screen gives its entries: one page per tag (the tags of an entry's
 * category, separated by ", "), listing the entries with that tag in the given order.
 */
class FragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, context: Context) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private var fragments: List<Fragment> = emptyList()
    private lateinit var viewPager: ViewPager2
    var currentPosition = 0

    fun setFragments(fragments: List<Fragment>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }

    fun setContent(list: List<ContentEntry>) = setItems(list)

    fun setItems(list: List<ContentEntry>) {
        val tags = list.flatMap { it.category.split(", ") }.filter { it != "Other," && it.isNotEmpty() }.distinct()
        setFragments(tags.map { tag ->
            SubCategoryFragment.newInstance(tag, ArrayList(list.filter { tag in it.category.split(", ") }.map { ItemModel.fromEntry(it) }))
        })
    }

    fun attachViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
        viewPager.adapter = this
    }

    fun attachTabLayout(tabLayout: TabLayout) {
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = fragments[position].arguments?.getString("title")
        }.attach()
    }

    fun getViewPager(): ViewPager2 = viewPager

    fun getFragment(position: Int): Fragment? = fragments.getOrNull(position)

    override fun getItemCount() = fragments.size

    // A new set of pages replaces the old one, so each page is known by its fragment.
    override fun getItemId(position: Int) = System.identityHashCode(fragments[position]).toLong()

    override fun containsItem(itemId: Long) = fragments.any { System.identityHashCode(it).toLong() == itemId }

    override fun createFragment(position: Int) = fragments[position]
}
