/*
 * Fixed storage paths of the category item lists, each of the form
 * "/<category>/data/<category>.json"; mods has its own list apart from addons.
 */
package com.draleza.project.commons

/**
 * Each category's item list in the storage.
 */
object StoragePaths {
    fun addons() = "/addons/data/addons.json"
    fun maps() = "/maps/data/maps.json"
    fun mods() = "/mods/data/mods.json"
    fun packs() = "/packs/data/packs.json"
    fun seeds() = "/seeds/data/seeds.json"
    fun servers() = "/servers/data/servers.json"
    fun skins() = "/skins/data/skins.json"
    fun textures() = "/textures/data/textures.json"
}
