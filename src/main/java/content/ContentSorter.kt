package content

import model.ContentEntry

/**
 * Orders a category's entries for its pages: paid entries first, each group in the given order.
 */
object ContentSorter {
    fun sort(list: List<ContentEntry>, spanCount: Int, id: String): List<ContentEntry> =
        list.filter { it.price != 0 } + list.filter { it.price == 0 }
}
