package com.draleza.project.core.models

import com.google.gson.Gson
import model.ContentEntry
import org.json.JSONObject
import java.io.Serializable

/**
 * One catalogue item as the storage's JSON lists hold it. id is the item's kind ("Maps",
 * "Skins", ... or "Menu" for the home tiles); category holds its tags, separated by ", ".
 * Every field has a default, so a JSON object that leaves one out still reads.
 */
data class ItemModel(
    var key: Int? = null,
    var id: String = "",
    var category: String = "",
    var version: String = "",
    var file_weight: String = "",
    var building_size: String = "",
    var desc_link: String = "",
    var type: String = "",
    var image_link: String = "",
    var file_link: String = "",
    var author: String = "",
    var name: String = "",
    var description: String = "",
    var description_ar: String = "",
    var description_de: String = "",
    var description_es: String = "",
    var description_fr: String = "",
    var description_id: String = "",
    var description_ja: String = "",
    var description_ko: String = "",
    var description_nl: String = "",
    var description_pl: String = "",
    var description_pt: String = "",
    var description_ru: String = "",
    var description_th: String = "",
    var description_tr: String = "",
    var description_vi: String = "",
    var address: String = "",
    var port: String = "",
    var date: String = "",
    var price: Int = 0,
    var downloads: Int = 0,
    var likes: String = "",
) : Serializable {

    /** The item as a list entry, kept as its JSON. */
    fun toEntry(): ContentEntry = ContentEntry(JSONObject(Gson().toJson(this)))

    companion object {
        fun fromEntry(entry: ContentEntry): ItemModel = Gson().fromJson(entry.json.toString(), ItemModel::class.java)
    }
}
