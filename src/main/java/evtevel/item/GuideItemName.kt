package evtevel.item

import org.json.JSONObject

class GuideItemName(private val json: JSONObject) {
    /**
     * Empty string when "name" is absent.
     */
    fun getName() = json.optString("name")
}
