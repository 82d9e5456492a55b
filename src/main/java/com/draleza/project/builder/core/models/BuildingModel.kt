/*
 * Holds one building entry read by Gson; each property maps to the JSON key of the same name,
 * defaults to an empty string, and can travel in a Bundle as Serializable.
 */
package com.draleza.project.builder.core.models

import com.google.gson.annotations.SerializedName as JsonField
import java.io.Serializable

data class BuildingModel(
    @JsonField("id") var id: String = "",
    @JsonField("category") var category: String = "",
    @JsonField("name") var name: String = "",
    @JsonField("file_link") var file_link: String = "",
    @JsonField("image_link") var image_link: String = "",
    @JsonField("desc_link") var desc_link: String = ""
): Serializable
