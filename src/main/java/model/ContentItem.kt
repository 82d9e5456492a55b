package model

/**
 * A category of the catalogue: its name as shown, and type, the storage's name of its list
 * ("Maps", "Skins"...).
 */
data class ContentItem(val name: String, val type: String) {
    fun category(): String = type
}
