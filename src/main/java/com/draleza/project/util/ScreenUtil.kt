/*
 * Derives screen width and height in dp from display metrics and uses them, with resource-defined
 * tablet flags, to enlarge item counts for larger or landscape screens.
 */
package com.draleza.project.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import com.draleza.masterforminecraft.R

/**
 * Retrieves screen features and dimensions
 */
object ScreenUtil {
    /**
     * Landscape adds 2 on a 10-inch tablet and 1 on other devices, while portrait adds 1 only on a
     * 10-inch tablet. A square screen matches neither orientation check and keeps the count. The
     * 10-inch flag is tested first, so it wins if both tablet flags are set.
     */
    fun adjustCountForScreen(count: Int, context: Context): Int {
        var finalSize = count
        if (is10InchTablet(context)) {
            if (isTallerThanWide(context)) {
                finalSize += 1
            } else if (isWiderThanTall(context)) {
                finalSize += 2
            }
        } else if (is7InchTablet(context)) {
            if (isTallerThanWide(context)) {
            } else if (isWiderThanTall(context)) {
                finalSize += 1
            }
        } else {
            if (isTallerThanWide(context)) {
            } else if (isWiderThanTall(context)) {
                finalSize += 1
            }
        }
        return finalSize
    }

    // A count of 0 becomes 1; otherwise the count grows with the screen width
    fun adjustCountForWidth(count: Int, context: Context): Int {
        var finalSize = count

        val width = getScreenWidthDp(context)

        if (finalSize == 0) {
            finalSize = 1
        } else if (width in 600..800) {
            finalSize += 1
        } else if ((width in 800..1100) || width > 1100) {
            finalSize += 2
        }

        return finalSize
    }

    fun getScreenHeightDp(context: Context): Int {
        // On API 30 and above the context must be tied to a display, since the non-null assertion
        // throws otherwise.
        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) context.display!! else {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay
        }
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = context.resources.displayMetrics.density
        // Pixels divided by density gives dp, truncated by toInt; for example, 1080 px at density
        // 2.625 is 411.4, returned as 411.
        val height = outMetrics.heightPixels / density
        return height.toInt()
    }

    fun getScreenWidthDp(context: Context): Int {
        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) context.display!! else {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay
        }
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = context.resources.displayMetrics.density
        val width = outMetrics.widthPixels / density
        Log.d("Test", width.toString())
        return width.toInt()
    }

    /**
     * These flags come from boolean resources, so their values depend on which resource qualifiers
     * match the device.
     */
    fun is10InchTablet(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.is_10_inch_tablet)
    }

    fun is7InchTablet(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.is_7_inch_tablet)
    }

    fun isTablet(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Each call recomputes both dimensions; equal width and height make both orientation checks
     * false.
     */
    fun isWiderThanTall(context: Context): Boolean {
        val height = getScreenHeightDp(context)
        val width = getScreenWidthDp(context)
        return width > height
    }

    fun isTallerThanWide(context: Context): Boolean {
        val height = getScreenHeightDp(context)
        val width = getScreenWidthDp(context)
        return width < height
    }
}
