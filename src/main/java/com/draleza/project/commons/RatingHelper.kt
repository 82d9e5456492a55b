package com.draleza.project.commons

import android.app.Activity
import android.content.Context
import com.draleza.project.util.AppPreferences

object RatingHelper {
    /** The user has not declined to rate the app. */
    fun shouldShowRating(activity: Activity): Boolean = AppPreferences.isReviewPermission()

    /** The user may be asked (to rate, or to import) when they have not declined to rate. */
    fun isEligible(context: Context): Boolean = AppPreferences.isReviewPermission()

    fun getDownloadCount(context: Context): Int = AppPreferences.getFilesDownloaded()

    fun setDownloadCount(context: Context, count: Int) = AppPreferences.setFilesDownloaded(count)

    /** The item pages opened. */
    fun getLaunchesNum(context: Context): Int = AppPreferences.getOpenItems()

    fun storeLaunchesNum(context: Context, count: Int) = AppPreferences.setOpenItems(count)
}
