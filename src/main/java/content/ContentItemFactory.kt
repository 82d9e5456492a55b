package content

import model.ContentItem

/**
 * Makes the category named by a screen's "id" ("maps", "Maps"...).
 */
object ContentItemFactory {
    fun create(id: String): ContentItem = ContentItem(id, id.lowercase().replaceFirstChar { it.uppercase() })

    fun instance(id: String): ContentItem = create(id)

    /** The catalogue's categories, by the names their screen takes. */
    fun categoryItems(): List<ContentItem> =
        listOf("maps", "addons", "skins", "textures", "buildings", "packs", "seeds", "servers").map { create(it) }

    /** The home grid: the tools, then the catalogue's categories. */
    fun contentItems(): List<ContentItem> = listOf("skin stealer", "craft", "pixel art").map { create(it) } + categoryItems()
}
