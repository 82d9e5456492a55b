package com.draleza.project.util

import androidx.navigation.NavController
import com.draleza.masterforminecraft.R

object NavUtil {
    /**
     * Get whether the current screen is the home screen.
     */
    fun isOnHomeScreen(navController: NavController): Boolean {
        // Throws if the controller has no current destination yet.
        return navController.currentDestination!!.id == R.id.home_fragment
    }
}
