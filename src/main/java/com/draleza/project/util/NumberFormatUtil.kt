/*
 * Shortens counts above 1000 to a thousands form with a K suffix, using at most one half-up
 * rounded decimal.
 */
package com.draleza.project.util

import java.math.BigDecimal
import java.math.RoundingMode

object NumberFormatUtil {
    private fun formatOneDecimal(input: Double): String {
        // BigDecimal.valueOf uses the shortest decimal form of the double before rounding.
        val sd = BigDecimal.valueOf(input)
        return sd.setScale(1, RoundingMode.HALF_UP).toString()
    }


    fun formatCompactCount(count: Int): String {
        var countString = count.toString()
        // Exactly 1000 stays "1000"; 1050 has remainder 50, under 100, so it prints "1K"; 1250
        // gives 1.25, rounded to "1.3K"; 1960 gives "2.0K".
        if (count > 1000) {
            val divided = count / 1000.0
            val roundButOneDecimal =
                if (count % 1000 < 100) divided.toInt().toString() else formatOneDecimal(
                    divided.toDouble()
                )
            countString = "${roundButOneDecimal}K"
        }
        return countString
    }
}
