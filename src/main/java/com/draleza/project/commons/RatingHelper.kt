package com.draleza.project.commons

import android.app.Activity
import com.draleza.project.util.AppPreferences

object RatingHelper {
    /** The user has not declined to rate the app. */
    fun shouldShowRating(activity: Activity): Boolean = AppPreferences.isReviewPermission()
}
