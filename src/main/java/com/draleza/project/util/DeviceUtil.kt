package com.draleza.project.util

import android.app.Activity

object DeviceUtil {
    fun hasLargeScreen(activity: Activity) = ScreenUtil.isTablet(activity)
}
