package com.draleza.project.commons

import com.draleza.masterforminecraft.R

/**
 * The title of a home tile, where it has its own string; 0 where the name is shown as it is.
 */
object CategoryResolver {
    fun getStringRes(name: String): Int = when (name) {
        "Craft Guide" -> R.string.craft_guide
        "Skin Stealer" -> R.string.skins_stealer
        else -> 0
    }
}
