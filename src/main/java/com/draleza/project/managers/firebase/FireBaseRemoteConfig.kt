/*
 * Reads boolean flags from Firebase Remote Config, with in-app defaults for three ad flags used
 * until a fetched value exists.
 */
package com.draleza.project.managers.firebase

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote flags, with their in-app defaults.
 */
object FireBaseRemoteConfig {
    /**
     * Runs once, when the object is first touched, so the defaults are requested before any flag
     * read that goes through this object.
     */
    init {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("disable_ad_requests" to false, "admob_enabled" to true, "admob_app_open_suppressed" to false)
        )
    }

    @JvmStatic
    fun getBoolean(key: String) = FirebaseRemoteConfig.getInstance().getBoolean(key)

    @JvmStatic
    fun isAdMobEnabled(context: Context) = getBoolean("admob_enabled")

    @JvmStatic
    fun isAdMobAppOpenSuppressed() = getBoolean("admob_app_open_suppressed")
}
