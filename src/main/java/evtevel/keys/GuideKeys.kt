package evtevel.keys

/**
 * Where the guide's item files lie on the storage server: one JSON array per category and
 * language.
 */
object GuideKeys {
    private val categories = listOf("crafting", "items", "biomes", "mobs", "smelting", "achievements")

    fun keys(): Iterable<String> = categories

    fun pathFor(category: String, language: String) = "evtevel/file/$language/$category.json"

    fun urlFor(type: String, language: String) = pathFor(type, language)
}
