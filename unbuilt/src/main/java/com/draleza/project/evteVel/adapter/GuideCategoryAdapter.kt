/*
 * Shows a list of guide categories: each row gets a localized name, an optional description and an
 * image, and tapping a row opens a detail screen chosen by the item's id. The adapter records the
 * latest vertical scroll delta from the given RecyclerView, and each bind uses it to pick an entry
 * animation. Images come from BitmapFileCache when a file exists for the first image link.
 * Otherwise Picasso loads them into the ViewHolder, which acts as its Target and saves each loaded
 * bitmap to that cache on an IO coroutine, so later binds read it from disk.
 */
package com.draleza.project.evteVel.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.draleza.masterforminecraft.R
import com.draleza.project.core.models.evteVel.EvteVelModel
import com.draleza.project.evteVel.activity.item.AchievementsItemActivity
import com.draleza.project.evteVel.activity.item.BiomesItemActivity
import com.draleza.project.evteVel.activity.item.CraftingItemActivity
import com.draleza.project.evteVel.activity.item.ItemsItemActivity
import com.draleza.project.evteVel.activity.item.MobsItemActivity
import com.draleza.project.evteVel.activity.item.SmeltingItemActivity
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cache.BitmapFileCache

class GuideCategoryAdapter(
    private val data: List<EvteVelModel>,
    val activity: Activity,
    recyclerView: RecyclerView,
) : RecyclerView.Adapter<GuideCategoryAdapter.ViewHolder>() {

    /**
     * Used only to read cached bitmaps off the main thread before handing them back to Main.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds the last dy from onScrolled: positive while the list scrolls down, negative while it
     * scrolls up, zero until the first scroll event.
     */
    private var scrollDirection = 0
    private var lastPosition = -1

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Each scroll event overwrites the stored value, so binds react only to the most
                // recent dy.
                setScrollDirection(dy)
            }
        })
    }

    class ViewHolder(
        view: View, val activity: Activity, val data: List<EvteVelModel>
    ) : RecyclerView.ViewHolder(view), Target {

        /**
         * Separate IO scope for writing bitmaps that Picasso delivered to this holder into the
         * file cache.
         */
        private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

        // The first image link of the item this holder is currently bound to.
        var boundUrl: String? = null

        val nameView: TextView = view.findViewById(R.id.guide_category_name)
        val imageView: ImageView = view.findViewById(R.id.guide_category_image)
        val descriptionView: TextView = view.findViewById(R.id.guide_category_description)

        private val layout: ConstraintLayout = view.findViewById(R.id.layout_category_item)

        init {
            // The image and the whole row open the same guide, using the position at click time
            // rather than at bind time.
            imageView.setOnClickListener { onImageClick(this, it) }
            layout.setOnClickListener { onLayoutClick(this, it) }
        }

        companion object {
            private fun onImageClick(holder: ViewHolder, view: View) {
                holder.openGuide(holder.data[holder.adapterPosition])
            }

            private fun onLayoutClick(holder: ViewHolder, view: View) {
                holder.openGuide(holder.data[holder.adapterPosition])
            }
        }

        private fun openGuide(model: EvteVelModel) {
            // Unknown ids fall back to CraftingItemActivity, so an id such as "Offer" opens the
            // crafting screen.
            val intent = when (model.id) {
                "Items" -> Intent(activity, ItemsItemActivity::class.java)
                "Mobs" -> Intent(activity, MobsItemActivity::class.java)
                "Crafting" -> Intent(activity, CraftingItemActivity::class.java)
                "Smelting" -> Intent(activity, SmeltingItemActivity::class.java)
                "Achievements" -> Intent(activity, AchievementsItemActivity::class.java)
                "Biomes" -> Intent(activity, BiomesItemActivity::class.java)
                else -> Intent(activity, CraftingItemActivity::class.java)
            }
            // The whole model travels under the "data" key, which the chosen activity reads back.
            intent.putExtra("data", model)
            activity.startActivity(intent)
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap)
                // The link is read before launching, so the cache key is fixed at the moment the
                // bitmap arrived.
                val link = boundUrl
                scope.launch {
                    // Skips the disk write when the holder no longer has an adapter position
                    // (NO_POSITION is -1).
                    if (adapterPosition < 0) return@launch
                    link?.let {
                        BitmapFileCache.save(it, bitmap, activity, compressFormat = Bitmap.CompressFormat.PNG)
                    }
                }
            }
        }


        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }

    }

    private fun startItemAnimation(holder: ViewHolder, position: Int) {
        // Before any scroll, rows are not animated unless the first item's id is "Offer". In that
        // case the zero direction falls through to down_from_top.
        if (scrollDirection == 0 && data[0].id != "Offer") return
        val animation = AnimationUtils.loadAnimation(
            activity, if (scrollDirection > 0) R.anim.up_from_bottom
            else R.anim.down_from_top
        )
        holder.itemView.startAnimation(animation)
        lastPosition = holder.adapterPosition
    }


    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops an animation that is still running, so the view does not carry it into its next
        // bind.
        holder.itemView.clearAnimation()
    }

    fun setScrollDirection(g: Int) {
        scrollDirection = g
    }


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < 0) return
        startItemAnimation(holder, position)
        // Only the language code is compared, so "pt-BR" and "pt-PT" both take the "pt" branch.
        val locale = Locale.getDefault().language
        val model = data[position]
        val translation = when (locale) {
            "ru" -> model.translations?.get("ru")
            "es" -> model.translations?.get("es")
            // Japanese translations are stored under "jp", while the locale reports "ja"
            "ja" -> model.translations?.get("jp")
            "pt" -> model.translations?.get("pt")
            "ko" -> model.translations?.get("ko")
            else -> model.name
        }
        // Missing or empty translations fall back to the base name. For example, a "ko" device
        // with no "ko" entry shows model.name.
        val translationCorrect: String? = if (translation.isNullOrEmpty()) model.name else translation
        holder.nameView.text = translationCorrect
        // Resets to the placeholder so a recycled row does not show the previous item's picture
        // while the new one loads.
        holder.imageView.setImageResource(R.drawable.template)

        // Descriptions are filled only in lists whose last item is "Achievements", the same test
        // that picks the achievement layout in onCreateViewHolder.
        if (data[data.size - 1].id == "Achievements") {
            holder.descriptionView.text = model.description
        }
        val url = model.image_link?.firstOrNull()
        // Records which image this holder now expects; the cached-bitmap callback compares against
        // it before drawing.
        holder.boundUrl = url
        try {
            when {
                url != null -> {
                    // For a cached link, any Picasso request still aimed at this holder is
                    // cancelled so it cannot overwrite the row. The file is then read on IO and
                    // applied on Main only if the holder still expects the same link.
                    if (BitmapFileCache.exists(url, activity)) {
                        Picasso.get().cancelRequest(holder)
                        scope.launch {
                            val bitmap = BitmapFileCache.get(url, activity) ?: return@launch
                            withContext(Dispatchers.Main) {
                                if (holder.boundUrl == url) holder.imageView.setImageBitmap(bitmap)
                            }
                        }
                    } else Picasso.get().load(url).into(holder)
                }
            }
        } catch (e: OutOfMemoryError) {
            // The image is skipped when there is not enough memory to load it
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = when {
            // The layout is picked from the last item's id, so every row in one list shares a
            // single layout.
            data[data.size - 1].id == "Achievements" -> LayoutInflater.from(parent.context)
                .inflate(R.layout.achievement_category_item, parent, false)
            else -> {
                if (data[data.size - 1].id == "Biomes") {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.biomes_category_item, parent, false)
                } else {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.guide_category_item, parent, false)
                }
            }
        }
        return ViewHolder(view, activity, data)
    }

}
