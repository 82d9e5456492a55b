/*
 * Reads the device's primary locale, with an older API path below Android N, and checks by package
 * name whether an app is installed.
 */
package com.draleza.project.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

object AppUtil {
    fun getLocale(context: Context): Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales[0]
        else @Suppress("DEPRECATION") context.resources.configuration.locale

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which becomes false; the
     * returned info is not used.
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
