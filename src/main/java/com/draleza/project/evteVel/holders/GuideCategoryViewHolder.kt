/*
 * Shows one guide entry as a card with a name, an image and, for the "achievements" entry only, a
 * description read from a JSON file. Each bind clears the description and sets a placeholder
 * image, then starts the image load and, if needed, the JSON load. A tap on the image or the
 * layout opens the detail of the entry at the holder's current adapter position in `items`.
 * `boundItem` lets the JSON callback drop a result that arrives after the holder was rebound to
 * another entry.
 */
package com.draleza.project.evteVel.holders

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.draleza.masterforminecraft.R
import com.draleza.project.managers.ImageManager
import com.draleza.project.util.DeviceUtil
import com.draleza.project.util.JsonLocaleUtil
import evtevel.item.EvteVelItem

/**
 * `items` must be in the same order as the adapter's data, because the click handlers index it by
 * adapter position.
 */
class GuideCategoryViewHolder(view: View, private val items: List<EvteVelItem>) :
    RecyclerView.ViewHolder(view) {
    private val logTag: String = GuideCategoryViewHolder::class.java.simpleName
    private val imageView: ImageView = view.findViewById<ImageView>(R.id.image_view)
    private val nameView: TextView = view.findViewById<TextView>(R.id.name_text_view)
    private val descriptionView: TextView = view.findViewById<TextView>(R.id.description_text_view)
    private val layout: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.layout)
    /**
     * Holds the item from the latest `bind`; the JSON callback compares it by identity with the
     * item it was started for.
     */
    private var boundItem: EvteVelItem? = null

    init {
        imageView.setOnClickListener {
            // The item is looked up when the tap happens, not captured in `bind`, so a tap follows
            // the holder's current position.
            items[adapterPosition]
                .openDetail(itemView.context)
        }

        layout.setOnClickListener{
            items[adapterPosition]
                .openDetail(itemView.context)
        }
    }

    fun bind(data: EvteVelItem) {
        boundItem = data
        nameView.text = data.name
        // Reset because holders are reused; otherwise the previous entry's description and picture
        // would show until the new loads finish.
        descriptionView.text = ""
        imageView.setImageResource(R.drawable.template)

        if (data.id == "achievements") {
            // Only "achievements" loads a description, read from the "description" key in the
            // current locale; other entries keep empty text.
            ImageManager.loadJson(data.descriptionPath){ json->
                if (boundItem === data) {
                    descriptionView.text = JsonLocaleUtil.getLocalizedString(json, "description")
                }
            }
        }

        if (data.id == "biomes") {
            // The lookup is null-checked, so a layout without `title_layout` skips this styling.
            val titleLayout = itemView.findViewById<RelativeLayout>(R.id.title_layout)
            if (titleLayout != null) {
                // The cast requires the item view to have been inflated with an Activity context.
                val isPad = DeviceUtil.hasLargeScreen(itemView.context as Activity)
                if (isPad) {
                    titleLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.black_transparent))
                    nameView.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                } else {
                    titleLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.black_transparent))
                    nameView.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                }
            }
        }

        Log.d(logTag, "bind: ${data.picturePath}")
        ImageManager.loadImage(data.picturePath, imageView)

    }

    fun getDescriptionView(): TextView {
        return descriptionView
    }
}
