/*
 * Small helpers around fragment state and transactions: replaceFragment pushes each replacement
 * onto the back stack under its tag, which hasBackStack then reports.
 */
package com.draleza.project.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

object FragmentUtil {
    fun runIfAdded(fragment: Fragment, operation: (Context) -> Unit) {
        if (fragment.isAdded) {
            // The isAdded check guards requireContext, which throws when the fragment is detached.
            operation.invoke(fragment.requireContext())
        }
    }

    fun hasBackStack(fragmentManager: FragmentManager): Boolean {
        return fragmentManager.backStackEntryCount > 0
    }

    fun replaceFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerId: Int,
        tag: String
    ) {
        fragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(containerId, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }
}
