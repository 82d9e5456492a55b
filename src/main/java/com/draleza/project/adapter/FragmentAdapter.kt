package com.draleza.project.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Pages of a ViewPager2, one per fragment, with a tab each titled by the fragment's "title"
 * argument.
 */
class FragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, context: Context) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private var fragments: List<Fragment> = emptyList()
    private lateinit var viewPager: ViewPager2

    fun setFragments(fragments: List<Fragment>) {
        this.fragments = fragments
        notifyDataSetChanged()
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

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
