/*
 * Exposes the "name" field of a JSON object, which is empty when the field is absent.
 */
package evtevel.item

import org.json.JSONObject

class GuideItemName(private val json: JSONObject) {
    val name: String get() = json.optString("name")
}
