/*
 * Wraps the app's "<package>_preferences" file, opened in private mode, with typed getters that
 * take a default and setters that write one key each. Each getInstance call builds a new manager
 * from the application context, and every such manager reads and writes the same file.
 */
package com.draleza.project.managers

import android.content.Context
import android.content.SharedPreferences
import com.draleza.project.App

/**
 * The app's default preferences file.
 */
class SharedPreferenceManager private constructor(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean) = preferences.getBoolean(key, defValue)
    fun getInt(key: String, defValue: Int) = preferences.getInt(key, defValue)
    /**
     * getString can return null for a stored null, so the result falls back to defValue and
     * callers always get a non-null String.
     */
    fun getString(key: String, defValue: String): String = preferences.getString(key, defValue) ?: defValue
    /**
     * apply() updates memory at once and writes to disk in the background, so a read right after
     * the put already sees the new value.
     */
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    companion object {
        @JvmStatic
        fun getInstance() = SharedPreferenceManager(App.getContext())
    }
}
