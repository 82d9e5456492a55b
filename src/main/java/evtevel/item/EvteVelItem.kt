/*
 * Wraps one guide entry's JSON object and reads each field from it on every access instead of
 * copying it. The id acts as a section name. Combined with a file name built from the key, it
 * gives the asset paths of the picture and the description. Combined with the category number, it
 * gives the icon URL. openDetail starts the detail screen chosen by the id and passes it the whole
 * JSON.
 */
package evtevel.item

import android.content.Context
import android.content.Intent

import com.draleza.project.evteVel.activity.item.AchievementsItemActivity
import com.draleza.project.evteVel.activity.item.BiomesItemActivity
import com.draleza.project.evteVel.activity.item.CraftingItemActivity
import com.draleza.project.evteVel.activity.item.ItemsItemActivity
import com.draleza.project.evteVel.activity.item.MobsItemActivity
import com.draleza.project.evteVel.activity.item.SmeltingItemActivity

import icons.IconResolver

import java.util.Locale

import org.json.JSONObject

class EvteVelItem(val json: JSONObject) {

    val id: String get() = json.optString("id")
    val key: String get() = json.getString("key") ?: ""
    val info: String get() = json.optString("ii")
    val name: String get() = json.optString("name")
    private fun getCategory() = json.optInt("ctg")
    val quantity: String get() = json.optString("quantity")

    val iconUrl: String get() = IconResolver.resolve(id, getCategory())

    val picturePath: String get() {
        val path = id

        // Sections listed here use PNG pictures; any other id, such as "biomes", gets JPG.
        val type = when (path) {
            "crafting", "items", "mobs", "smelting", "achievements" -> "png"
            else -> "jpg"
        }

        // Example: id "biomes" with key "dark_forest" gives "evtevel/pics/biomes/DarkForest.jpg".
        return "evtevel/pics/$id/${toCamelKey()}.$type"
    }

    val descriptionPath: String get() = "evtevel/descs/$id/${toCamelKey()}.json"

    // File name from the key: first letter capitalized, "_x" turned into "X",
    // whitespace and punctuation removed.
    private fun toCamelKey(): String {
        var tmp = key[0].toString().uppercase(Locale.ROOT) + key.substring(1)

        var index = 0
        // Each underscore is replaced by the next character in uppercase, so the string gets one
        // character shorter each time; for key "iron_ore" the loop turns "Iron_ore" into
        // "IronOre".
        while (index < tmp.length) {
            if (tmp[index] == '_') {
                tmp = tmp.substring(0, index) +
                    tmp[index + 1].toString().uppercase(Locale.ROOT) +
                    tmp.substring(index + 2)
            }
            index++
        }

        return tmp
            .filterNot { it.isWhitespace() }
            .replace(Regex("[!?+',.()_:-]"), "")
    }

    fun openDetail(context: Context) {
        // An id with no matching case falls back to the crafting screen.
        val intent = when (id) {
            "crafting" -> Intent(context, CraftingItemActivity::class.java)
            "items" -> Intent(context, ItemsItemActivity::class.java)
            "mobs" -> Intent(context, MobsItemActivity::class.java)
            "smelting" -> Intent(context, SmeltingItemActivity::class.java)
            "biomes" -> Intent(context, BiomesItemActivity::class.java)
            "achievements" -> Intent(context, AchievementsItemActivity::class.java)
            else -> Intent(context, CraftingItemActivity::class.java)
        }
        // The detail screen receives the entry as a JSON string under "data".
        intent.putExtra("data", json.toString())
        context.startActivity(intent)
    }
}
