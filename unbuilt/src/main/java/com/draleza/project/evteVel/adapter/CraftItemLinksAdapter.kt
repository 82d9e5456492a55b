/*
 * Shows a list of models as rows with an image, an optional name and a looping shine placeholder,
 * and opens a detail screen when an image is tapped. On bind, an image whose first link is already
 * in BitmapFileCache is read on a background coroutine. Otherwise Picasso downloads it into the
 * ViewHolder, which acts as the Target and writes the result back to the cache, so later binds of
 * the same link skip the download. A scroll listener stores the latest vertical delta, and each
 * bind uses it to choose the row's entry animation.
 */
package com.draleza.project.evteVel.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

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

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import cache.BitmapFileCache

class CraftItemLinksAdapter(private val activity: Activity, private val data: List<EvteVelModel?>, private var showTitle: Boolean, recyclerView: RecyclerView) : RecyclerView.Adapter<CraftItemLinksAdapter.ViewHolder>() {
    /**
     * Background scope for reading cached bitmaps, so file access stays off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private var lastPosition = -1
    /**
     * Latest vertical scroll delta. It is updated by the listener below and read by animateItem on
     * the next bind.
     */
    private var scrollDy = 0

    init {
        // Registered once, at construction, so every scroll updates scrollDy before RecyclerView
        // binds the rows that scroll into view.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                setScrollDy(dy)
            }
        })
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops a half-finished entry animation from carrying over when the view is detached.
        holder.itemView.clearAnimation()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        animateItem(holder, position)
        if (showTitle) {
            holder.nameText.visibility = View.VISIBLE
            // Only a non-null name is written to the text view.
            data[position]?.name?.let { holder.nameText.text = it }
        }
        // Only the first link is used, and it also serves as the cache key. A null model, null
        // list or empty list leaves the image untouched.
        val str = data[position]?.image_link?.firstOrNull()
        str?.let {
            // A locally stored copy is used instead of downloading the image again
            if (BitmapFileCache.hasBitmap(str, activity)) {
                // A download still pending from the holder's previous item must not land here.
                Picasso.get().cancelRequest(holder)
                scope.launch {
                    // If the cache returns null, the coroutine just ends.
                    val bitmap = BitmapFileCache.getBitmap(str, activity) ?: return@launch
                    withContext(Dispatchers.Main) {
                        // The holder may have been rebound to another item while the file was read.
                        if (holder.adapterPosition != position) return@withContext
                        holder.shineView.visibility = View.GONE
                        holder.image.setImageBitmap(bitmap)
                    }
                }
            } else {
                // The shine loops through ShineAnimationListener while the template drawable
                // stands in for the downloading image.
                val animation = AnimationUtils.loadAnimation(activity, R.anim.shine)
                holder.shineView.visibility = View.VISIBLE
                holder.shineView.startAnimation(animation)
                animation.setAnimationListener(ShineAnimationListener(holder, this, animation))
                holder.image.setImageResource(R.drawable.template)
                // The holder itself receives the result in onBitmapLoaded.
                Picasso.get().load(str).into(holder)
            }
        }
    }

    private fun animateItem(holder: ViewHolder, position: Int) {
        var animationRes: Int
        var animation: Animation
        // For example, dy = 12 (scrolling toward later items) picks up_from_bottom, while dy = 0
        // or dy = -8 picks down_from_top.
        animationRes = if (scrollDy > 0) {
            R.anim.up_from_bottom
        } else {
            R.anim.down_from_top
        }
        animation = AnimationUtils.loadAnimation(activity, animationRes)
        holder.itemView.startAnimation(animation)
        lastPosition = holder.adapterPosition
    }

    fun setScrollDy(dy: Int) {
        scrollDy = dy
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.craft_back_link_item, parent, false)
        // The holder gets the activity and the same list, so it can resolve clicks and cache keys
        // by its own adapterPosition.
        return ViewHolder(inflate, activity, data)
    }

    // Restarts the shine animation, swapping the background between the shine and an empty shape
    private class ShineAnimationListener(private val holder: ViewHolder, private val adapter: CraftItemLinksAdapter, private val animation: Animation) : Animation.AnimationListener {
        /**
         * Restarting the same animation fires onAnimationStart again, which puts bg_shine back, so
         * void_shape shows only between runs.
         */
        override fun onAnimationEnd(anim: Animation?) {
            holder.shineView.background = adapter.activity.resources.getDrawable(R.drawable.void_shape)
            holder.shineView.startAnimation(animation)
        }

        override fun onAnimationRepeat(anim: Animation?) {}

        override fun onAnimationStart(anim: Animation?) {
            holder.shineView.background = adapter.activity.resources.getDrawable(R.drawable.bg_shine)
        }
    }

    class ViewHolder(view: View, val activity: Activity, val data: List<EvteVelModel?>) : RecyclerView.ViewHolder(view), Target {
        val image: ImageView
        val nameText: TextView
        val shineView: View
        private val scope = CoroutineScope(Dispatchers.IO)

        init {
            image = view.findViewById(R.id.back_link_item_image)
            nameText = view.findViewById(R.id.item_link_name)
            shineView = view.findViewById(R.id.shine_view)

            // This local shadows the list: it is the list's last element, and it decides the image
            // layout for every holder. The list must not be empty, because index data.size - 1
            // would then be -1 and throw.
            val data = data[data.size - 1]

            if (data?.id == "Biomes") {
                val scale = activity.resources.displayMetrics.density
                val layoutParams = image.layoutParams
                // The sizes are in dp converted to pixels. For example, density 2.0 gives 240 ×
                // 160 px.
                layoutParams.width = (120 * scale).toInt()
                layoutParams.height = (80 * scale).toInt()
                image.layoutParams = layoutParams
            }

            if (data?.id == "Mobs") {
                image.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }

            image.setOnClickListener { onItemClick(it) }
        }

        /**
         * On failure the template image and the running shine stay as they are.
         */
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            if (bitmap != null) {
                // Clearing the animation and hiding the shine ends the placeholder once the real
                // image is shown.
                shineView.animation = null
                shineView.visibility = View.GONE
                image.setImageBitmap(bitmap)
                // Keeps a local copy of the downloaded image for later binds
                scope.launch {
                    // adapterPosition is negative when the holder is no longer bound to a
                    // position, so there is no item to name the cache entry.
                    if (adapterPosition < 0) {
                        return@launch
                    }
                    // The key is rebuilt the same way as in onBindViewHolder, so the next bind of
                    // this item finds it with hasBitmap.
                    val str = data[adapterPosition]?.image_link?.firstOrNull()
                    if (str != null) {
                        BitmapFileCache.saveBitmap(str, bitmap, activity, format = Bitmap.CompressFormat.PNG)
                    }
                }
            }
        }

        private fun onItemClick(view: View) {
            val evteVelModel = data[adapterPosition]
            // A null model or an unmatched id falls back to CraftingItemActivity.
            val intent: Intent = when (evteVelModel?.id) {
                "Crafting" -> {
                    Intent(activity, CraftingItemActivity::class.java)
                }
                "Smelting" -> {
                    Intent(activity, SmeltingItemActivity::class.java)
                }
                "Biomes" -> {
                    Intent(activity, BiomesItemActivity::class.java)
                }
                "Mobs" -> {
                    Intent(activity, MobsItemActivity::class.java)
                }
                "Items" -> {
                    Intent(activity, ItemsItemActivity::class.java)
                }
                "Achievements" -> {
                    Intent(activity, AchievementsItemActivity::class.java)
                }

                else -> {
                    Intent(activity, CraftingItemActivity::class.java)
                }
            }
            // The whole model is passed to the opened activity under the key "data".
            intent.putExtra("data", data[adapterPosition])
            activity.startActivity(intent)
        }
    }
}
