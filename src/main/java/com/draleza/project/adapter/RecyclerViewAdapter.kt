package com.draleza.project.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.SkuDetails
import com.draleza.masterforminecraft.R

/**
 * The app's list adapter; [onClick] gets the position of a tapped card. The store layout type
 * shows one store product (coin pack or no-ads) a card.
 */
class RecyclerViewAdapter(private val onClick: ((Int) -> Unit)? = null) :
    RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>() {

    private var layoutType = 0
    private var items: List<Any> = emptyList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setLayoutType(type: Int) {
        layoutType = type
    }

    fun setItems(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_store, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = items[position] as SkuDetails
        val view = holder.itemView
        // A coin pack's id names its coins: purchase_<coins>_coins.
        val coins = product.sku.removePrefix("purchase_").removeSuffix("_coins").toIntOrNull()
        view.findViewById<TextView>(R.id.title).text =
            if (coins == null) view.context.getString(R.string.no_ads) else view.context.getString(R.string.n_coins, coins)
        view.findViewById<TextView>(R.id.price).text = product.price
        view.findViewById<ImageView>(R.id.image_view).setImageResource(
            when {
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
    }
}
