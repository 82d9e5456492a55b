package constants

/** Names of the extras that screens hand each other. */
object IntentKeys {
    /** The extra holding an entry's JSON. */
    fun getItemKey() = "item"
}
