/*
 * Shows a list of mixed items as cards and passes the adapter position of a tapped card to
 * onClick. The card layout is picked from layoutType when a view holder is created. The views are
 * filled at bind time from the item's runtime class: ContentItem, ContentEntry, or otherwise
 * SkuDetails. So the layout type has to be set before items arrive, and it has to match them,
 * because binding looks up view ids that only its own layout holds.
 */
package com.draleza.project.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.SkuDetails
import com.draleza.masterforminecraft.R
import com.squareup.picasso.Picasso
import model.ContentEntry
import model.ContentItem

/**
 * The app's list adapter; [onClick] gets the position of a tapped card. The store layout type
 * shows one store product (coin pack or no-ads) a card; the list type one catalogue entry; the
 * display mode one category tile of the home grid.
 */
class RecyclerViewAdapter(private val onClick: ((Int) -> Unit)? = null) :
    RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>() {

    /**
     * 0 matches none of the companion's types, so cards use the store layout until a type is set.
     */
    private var layoutType = 0
    private var items: List<Any> = emptyList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Does not notify; only view holders created afterwards take the new layout.
     */
    fun setLayoutType(type: Int) {
        layoutType = type
    }

    fun setItems(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }

    fun setAdapterType(type: Int) = setLayoutType(type)

    fun refresh() = notifyDataSetChanged()

    private var recyclerView: RecyclerView? = null

    /**
     * setLayoutManager does nothing until this has been called.
     */
    fun setRecycleView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView?.layoutManager = layoutManager
    }

    override fun getItemCount() = items.size

    /**
     * The list type and the display mode share one card layout; every other value, the store type
     * included, gets the store card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(if (layoutType == listType() || layoutType == createDisplayMode()) R.layout.content_module_item else R.layout.item_store, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = items[position]
        if (entry is ContentItem) {
            holder.itemView.findViewById<TextView>(R.id.content_module_name).text = entry.type
            holder.itemView.findViewById<ImageView>(R.id.content_module_image).setImageResource(tilePicture(entry.name))
            // adapterPosition is read at tap time, so a card reports where it is now, not where it
            // was bound.
            holder.itemView.setOnClickListener { onClick?.invoke(holder.adapterPosition) }
            return
        }
        if (entry is ContentEntry) {
            holder.itemView.findViewById<TextView>(R.id.content_module_name).text = entry.name
            val image = holder.itemView.findViewById<ImageView>(R.id.content_module_image)
            Picasso.get().load(entry.json.optString("image_link")).placeholder(R.drawable.template).into(image)
            holder.itemView.setOnClickListener { onClick?.invoke(holder.adapterPosition) }
            return
        }
        // Any item that is neither of the two classes above is cast here, and an item of another
        // class throws ClassCastException.
        val product = items[position] as SkuDetails
        val view = holder.itemView
        // A coin pack's id names its coins: purchase_<coins>_coins.
        val coins = product.sku.removePrefix("purchase_").removeSuffix("_coins").toIntOrNull()
        // "purchase_500_coins" gives 500 and the n_coins title; an id not of that form gives null
        // and the no-ads title.
        view.findViewById<TextView>(R.id.title).text =
            if (coins == null) view.context.getString(R.string.no_ads) else view.context.getString(R.string.n_coins, coins)
        view.findViewById<TextView>(R.id.price).text = product.price
        view.findViewById<ImageView>(R.id.image_view).setImageResource(
            when {
                // 100 coins and the no-ads card get the 100-coin picture, 500 to 1999 the 500 one,
                // 2000 to 4999 the 2000 one, and 5000 and up the 6000 one.
                coins == null || coins < 500 -> R.drawable.v3_100coins
                coins < 2000 -> R.drawable.v3_500coins
                coins < 5000 -> R.drawable.v3_2000coins
                else -> R.drawable.v3_6000coins
            }
        )
        view.setOnClickListener { onClick?.invoke(holder.adapterPosition) }
    }

    companion object {
        fun storeLayoutType() = 1

        fun listType() = 2

        fun createDisplayMode() = 3

        /**
         * The item's name must match one of these lowercase names exactly; any other name gets the
         * template picture.
         */
        private fun tilePicture(name: String) = when (name) {
            "skin stealer" -> R.drawable.stealer
            "craft" -> R.drawable.craft_guide_icon
            "maps" -> R.drawable.maps
            "addons" -> R.drawable.mods
            "skins" -> R.drawable.skins
            "textures" -> R.drawable.textures
            "buildings" -> R.drawable.builder
            "packs" -> R.drawable.packs
            "seeds" -> R.drawable.seeds
            "servers" -> R.drawable.servers
            else -> R.drawable.template
        }

        /** Columns of an entry grid. */
        fun spanCount(): Int = 2
    }
}
