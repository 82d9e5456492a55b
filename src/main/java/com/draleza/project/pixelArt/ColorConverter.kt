package com.draleza.project.pixelArt

/**
 * The block palette of pixel art: the sixteen wool colours. A colour is matched to the nearest
 * palette colour (squared RGB distance); its block id is "wool_<colour>" (BlockGridBuilder turns
 * that into a wool block with its color state).
 */
object ColorConverter {

    private val palette = linkedMapOf(
        "white" to intArrayOf(234, 236, 237),
        "orange" to intArrayOf(241, 118, 20),
        "magenta" to intArrayOf(190, 69, 180),
        "light_blue" to intArrayOf(58, 175, 217),
        "yellow" to intArrayOf(249, 198, 40),
        "lime" to intArrayOf(112, 185, 26),
        "pink" to intArrayOf(238, 141, 172),
        "gray" to intArrayOf(63, 68, 72),
        "silver" to intArrayOf(142, 142, 135),
        "cyan" to intArrayOf(21, 138, 145),
        "purple" to intArrayOf(122, 42, 173),
        "blue" to intArrayOf(53, 57, 157),
        "brown" to intArrayOf(114, 72, 41),
        "green" to intArrayOf(85, 110, 28),
        "red" to intArrayOf(161, 39, 35),
        "black" to intArrayOf(21, 21, 26)
    )

    private fun nearest(rgb: Array<Int>): Map.Entry<String, IntArray> = palette.entries.minByOrNull { (_, c) ->
        val dr = c[0] - rgb[0]
        val dg = c[1] - rgb[1]
        val db = c[2] - rgb[2]
        dr * dr + dg * dg + db * db
    }!!

    /** The palette colour nearest to [rgb] (red, green, blue). */
    fun convertColor(rgb: Array<Int>): Array<Number> = nearest(rgb).value.map { it as Number }.toTypedArray()

    /** The block id of the palette colour nearest to [rgb]. */
    fun getBlockId(rgb: Array<Int>): String = "wool_" + nearest(rgb).key
}
