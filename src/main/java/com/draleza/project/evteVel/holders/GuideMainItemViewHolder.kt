/*
 * Shows one top-level guide category as an icon with a title. The category name in lowercase is
 * the single key for the title string, the icon and the extra passed to `GuideCategoryActivity`,
 * which starts when the icon is tapped. On tablets, the icon and title take their sizes from
 * dimension resources.
 */
package com.draleza.project.evteVel.holders

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draleza.masterforminecraft.R
import com.draleza.project.evteVel.activity.GuideCategoryActivity
import com.draleza.project.evteVel.activity.GuideMainActivity
import com.draleza.project.util.CategoryResolver
import com.draleza.project.util.ScreenUtil
import evtevel.item.GuideItemName

class GuideMainItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val titleView: TextView = view.findViewById<TextView>(R.id.text_view)
    private val iconView: ImageView = view.findViewById<ImageView>(R.id.image_view)

    fun bind(activity: GuideMainActivity, data: GuideItemName) {

        // `CategoryResolver` maps the lowercased name to a string resource id.
        titleView.text = activity.getString(CategoryResolver.resolve(data.name.lowercase()))

        iconView.setOnClickListener {
            val intent = Intent(activity, GuideCategoryActivity::class.java)
            // The same lowercased key is sent under "guide_category", matching the keys used for
            // the title and the icon.
            intent.putExtra("guide_category", data.name.lowercase())
            activity.startActivity(intent)
        }

        if (ScreenUtil.isTablet(activity)) {
            // The title gets the same width as the icon, so on tablets it lines up under the
            // enlarged icon.
            iconView.layoutParams.height = itemView.resources.getDimensionPixelOffset(R.dimen.craft_category_item_height)
            iconView.layoutParams.width = itemView.resources.getDimensionPixelOffset(R.dimen.craft_category_item_width)
            titleView.layoutParams.width = itemView.resources.getDimensionPixelOffset(R.dimen.craft_category_item_width)
        }


        // Names not listed here set no image, so the icon keeps whatever the view already showed.
        when (data.name.lowercase()) {
            "crafting" -> iconView.setImageResource(R.drawable.ic_craft_guide)
            "items" -> iconView.setImageResource(R.drawable.items_icon)
            "biomes" -> iconView.setImageResource(R.drawable.biomes_icon)
            "mobs" -> iconView.setImageResource(R.drawable.mobs_icon)
            "smelting" -> iconView.setImageResource(R.drawable.smelting_icon)
            "achievements" -> iconView.setImageResource(R.drawable.achievements_icon)
            else -> {}
        }
    }
}
