/*
 * Logs Firebase Analytics events by name, either bare or with one string parameter; each call
 * fetches the analytics instance for the given context.
 */
package com.draleza.project.managers.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the app's analytics events.
 */
object FirebaseAnalyticsManager {
    @JvmStatic
    fun logEvent(context: Context, event: String) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null)
    }

    @JvmStatic
    fun logEventWithParam(context: Context, event: String, key: String, value: String) {
        // The bundle carries just the single key and value passed in.
        val params = Bundle()
        params.putString(key, value)
        FirebaseAnalytics.getInstance(context).logEvent(event, params)
    }
}
