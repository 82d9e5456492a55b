package com.draleza.project.util

import com.draleza.masterforminecraft.R

object CategoryResolver {
    /**
     * The title of a guide category, by its lowercase name.
     */
    fun resolve(name: String): Int = when (name) {
        "items" -> R.string.items
        "biomes" -> R.string.biomes
        "mobs" -> R.string.mobs
        "smelting" -> R.string.smelting
        "achievements" -> R.string.achievements
        else -> R.string.crafting
    }
}
