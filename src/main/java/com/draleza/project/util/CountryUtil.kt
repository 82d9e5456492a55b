/*
 * Returns the ISO country code of the mobile network the device is currently registered on.
 */
package com.draleza.project.util

import android.content.Context
import android.telephony.TelephonyManager

object CountryUtil {
    fun getSimCountryIso(context: Context): String {
        val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        
        return telMgr.networkCountryIso
    }
}
