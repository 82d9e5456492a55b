package com.draleza.project.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

object DeviceUtil {
    fun hasLargeScreen(activity: Activity) = ScreenUtil.isTablet(activity)

    /** The device runs OpenGL ES 2, which the skin view draws with. */
    fun isSupported(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.deviceConfigurationInfo.reqGlEsVersion >= 0x20000
    }
}
