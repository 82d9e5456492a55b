package evtevel.parser

import evtevel.item.EvteVelItem
import evtevel.item.GuideItemName
import org.json.JSONArray

object GuideParser {
    /**
     * The items of one category file; each takes the category as its id.
     */
    fun parse(array: JSONArray, category: String): List<EvteVelItem> =
        (0 until array.length()).map { EvteVelItem(array.getJSONObject(it).put("id", category)) }

    /**
     * The guide's categories (res/raw/evtevel).
     */
    fun parseAll(array: JSONArray): List<GuideItemName> =
        (0 until array.length()).map { GuideItemName(array.getJSONObject(it)) }
}
