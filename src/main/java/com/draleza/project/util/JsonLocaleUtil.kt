/*
 * Looks up a localized string in JSON keyed by language code; null JSON gives null.
 */
package com.draleza.project.util

import org.json.JSONObject

object JsonLocaleUtil {

    private val TAG = JsonLocaleUtil::class.java.simpleName

    fun getLocalizedString(json: JSONObject?, defaultKey: String): String? {
        val locale = LocaleUtil.getCurrentLocale()
        val string: String?
        if (json != null) {
            string = json.optString(locale.language)
            // Missing keys read as empty, so locale fr without an fr key returns defaultKey's
            // value.
            if (string.isEmpty()) {
                return json.optString(defaultKey)
            }
        } else {
            string = null
        }
        return string
    }

}
