/*
 * Binds a list of ItemModel entries into a RecyclerView, choosing the layout and click behaviour
 * from the id of the first item ("Skins", "Offer" or anything else). Each bind may slide the row
 * in based on the last vertical scroll delta, and may start a repeating shine on priced items. It
 * then shows the image either from BitmapFileCache, read off the main thread, or through Picasso
 * with the ViewHolder as target. When Picasso delivers a bitmap, the holder writes it to the file
 * cache so later binds can read it locally; offer images skip both the cache read and the write.
 */
package com.draleza.project.adapter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.draleza.masterforminecraft.R
import com.draleza.project.activity.MainActivity
import com.draleza.project.core.models.ItemModel
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import cache.BitmapFileCache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * contentList must hold at least one item, because the layout, caching and click paths all read
 * contentList[0].id; recyclerView is used only to register the scroll listener.
 */
class ModuleAdapter(
    internal val activity: Activity,
    private val contentList: List<ItemModel>,
    private val openDetailsOnClick: Boolean,
    recyclerView: RecyclerView,
    private val animatePrices: Boolean = true,
) : RecyclerView.Adapter<ModuleAdapter.ViewHolder>() {

    /**
     * IO scope that loads cached bitmaps from disk in onBindViewHolder.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private var selectedPosition: Int = -1
    /**
     * Last vertical scroll delta in pixels: positive makes rows enter from below, negative from
     * above, and zero suppresses the entry animation except for offers.
     */
    private var scrollOffset = 0

    init {
        if (contentList[0].id == "Offer")
            scrollOffset = 0

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only the latest dy is stored, not a running total, so a slow scroll of 1 pixel
                // still picks the upward animation.
                setScrollOffset(dy)
            }
        })
    }

    /**
     * Also serves as the Picasso Target, so bitmaps requested in onBindViewHolder arrive in
     * onBitmapLoaded on this holder.
     */
    class ViewHolder(
        view: View,
        val activity: Activity,
        val content: List<ItemModel>,
        openDetailsOnClick: Boolean,
    ) :
        RecyclerView.ViewHolder(view), Target {

        val image: ImageView = view.findViewById(R.id.content_module_image)
        val name: TextView = view.findViewById(R.id.content_module_name)
        val priceLayout: LinearLayout = view.findViewById(R.id.item_price_layout)
        val priceText: TextView = view.findViewById(R.id.price_text_view)
        val nameLayout: LinearLayout = view.findViewById(R.id.item_name_layout)
        val shineView: View = view.findViewById(R.id.shine_view)

        private val scope = CoroutineScope(Dispatchers.IO)

        init {
            image.setOnClickListener { onImageClick(openDetailsOnClick, it) }
            // Non-recyclable holders are not rebound to other positions, so a late Picasso
            // callback stays with the row it was requested for.
            setIsRecyclable(false)
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }

        override fun onBitmapLoaded(
            bitmap: Bitmap?,
            from: Picasso.LoadedFrom?
        ) {
            bitmap?.let {
                image.setImageBitmap(it)

                // Offers are never written to the local image cache
                if(content[0].id != "Offer")
                    // adapterPosition is read inside the coroutine; it is negative once the holder
                    // is unbound, and the save is then skipped.
                    scope.launch {
                        if (adapterPosition < 0)
                            return@launch

                        if (content[0].id == "Skins") {

                            // Skins are saved as PNG under "pic" plus fileNameFor(link), the same
                            // tag onBindViewHolder passes to isCached, so the next bind finds the
                            // file.
                            val linkMid = content[adapterPosition].image_link

                            BitmapFileCache.saveBitmap(linkMid,
                                it,
                                this@ViewHolder.activity, "pic${BitmapFileCache.fileNameFor(linkMid)}", Bitmap.CompressFormat.PNG)

                        } else {
                            BitmapFileCache.saveBitmap(
                                this@ViewHolder.content[adapterPosition].image_link,
                                it,
                                this@ViewHolder.activity
                            )
                        }
                    }
            }
        }

        /**
         * Three outcomes: a non-offer list without openDetailsOnClick opens details;
         * openDetailsOnClick opens details with the flag true for any list; otherwise an offer
         * list opens its store page.
         */
        private fun onImageClick(openDetailsOnClick: Boolean, view: View?) {
            if(activity.isFinishing) return

            if(content[0].id != "Offer" && !openDetailsOnClick)
                (activity as MainActivity).openItemDetails(content[adapterPosition])
            else {
                if(openDetailsOnClick)
                    (activity as MainActivity).openItemDetails(content[adapterPosition], true)
                else if(content[0].id == "Offer") {
                    // The offer's file link carries the store package name after "id="
                    val url = content[adapterPosition].file_link
                    // For a link ending "?id=a.b.c", indexOf finds "id=" and adding 3 skips those
                    // characters, leaving "a.b.c".
                    val id = url.substring(url.indexOf("id=") + 3)

                    try {
                        // The store app's scheme is tried first, then the web page; if neither
                        // resolves, the click does nothing.
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
                    } catch (_: ActivityNotFoundException) {
                        try {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
                        } catch (_: ActivityNotFoundException) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Reveals the price, turns the name row gold and starts the shine; ShineAnimationListener
     * restarts the same animation at each end, so it keeps repeating.
     */
    private fun showShineAnimation(holder: ViewHolder, position: Int) {
        holder.priceLayout.visibility = View.VISIBLE
        holder.priceText.text = contentList[position].price.toString()
        holder.name.setTextColor(activity.resources.getColor(R.color.white))
        holder.name.setBackgroundColor(activity.resources.getColor(R.color.transparent))
        holder.nameLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.gold))
        val shine = AnimationUtils.loadAnimation(activity, R.anim.shine)
        holder.shineView.startAnimation(shine)
        shine.setAnimationListener(ShineAnimationListener(holder, this, shine))
    }

    private fun animateItemEntry(holder: ViewHolder, position: Int) {
        // With no scroll yet, as on first layout, non-offer rows appear without animation; offer
        // rows still animate, using down_from_top because 0 is not greater than 0.
        if (scrollOffset == 0 && contentList[0].id != "Offer")
            return

        val animationResId = if (scrollOffset > 0) {
            R.anim.up_from_bottom
        } else {
            R.anim.down_from_top
        }

        val animation = AnimationUtils.loadAnimation(activity, animationResId)
        holder.itemView.startAnimation(animation)
        selectedPosition = holder.adapterPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout is picked once, from the first item's id, for every row in the list.
        val view: View = if(contentList[0].id == "Skins") {
            LayoutInflater.from(parent.context).inflate(R.layout.content_module_skins_item, parent, false)
        } else if(contentList[0].id == "Offer") {
            LayoutInflater.from(parent.context).inflate(R.layout.offers_item, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.content_module_item, parent, false)
        }

        return ViewHolder(
            view,
            activity,
            contentList,
            openDetailsOnClick
        )
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.clearAnimation()
    }

    fun setScrollOffset(offset: Int) {
        scrollOffset = offset
    }

    override fun getItemCount(): Int {
        return contentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        animateItemEntry(holder, position)

        val name = contentList[position].name
        holder.name.text = name

        // A price of 0 gets no price badge or shine, and animatePrices set to false disables both
        // for all rows.
        if(contentList[position].price != 0 && animatePrices)
            showShineAnimation(holder, position)

        try {
            val linkMid = contentList[position].image_link
            val tag = "pic${BitmapFileCache.fileNameFor(linkMid)}"

            // Offers always go through Picasso, matching onBitmapLoaded, which never saves them.
            if(contentList[0].id != "Offer" && BitmapFileCache.isCached(linkMid, activity, tag)) {
                // The bitmap is decoded on IO and set on Main; a null load leaves the current
                // image in place.
                scope.launch {
                    val bmp = BitmapFileCache.loadBitmap(contentList[position].image_link, activity, tag) ?: return@launch
                    withContext(Dispatchers.Main) {
                        holder.image.setImageBitmap(bmp)
                    }
                }
            } else {
                // The template placeholder stays until onBitmapLoaded runs; because onBitmapFailed
                // is empty, a failed load keeps it.
                holder.image.setImageResource(R.drawable.template)
                Picasso.get().load(contentList[position].image_link).into(holder)
            }
        } catch (_: OutOfMemoryError) {
            // An OutOfMemoryError during image setup is only logged, and the row keeps whatever
            // image it already had.
            Log.d("Test", "Out of memory exception")
        }
    }
}
