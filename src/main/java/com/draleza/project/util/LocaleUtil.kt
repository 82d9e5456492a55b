/*
 * Reads the app's current locale and guesses text direction from it.
 */
package com.draleza.project.util

import android.os.Build
import com.draleza.project.App
import java.util.Locale

object LocaleUtil {

    fun getCurrentLocale(): Locale {
        // API 24+ exposes a locale list; its first entry is the primary locale.
        val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            App.getInstance().resources.configuration.locales.get(0)
        } else {
            App.getInstance().resources.configuration.locale
        }

        return locale
    }

    fun isRtl(locale: Locale): Boolean {
        return try {
            // Only the first character of the display name is checked; an empty name throws and
            // reads as not RTL.
            val directionality = Character.getDirectionality(locale.displayName[0])
            directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                    directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
        } catch (e: StringIndexOutOfBoundsException) {
            false
        }

    }
}
