package content

import model.ContentItem

/**
 * Makes the category named by a screen's "id" ("maps", "Maps"...).
 */
object ContentItemFactory {
    fun create(id: String): ContentItem = ContentItem(id, id.lowercase().replaceFirstChar { it.uppercase() })

    fun instance(id: String): ContentItem = create(id)
}
