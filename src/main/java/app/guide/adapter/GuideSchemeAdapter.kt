/*
 * Binds each EvteVelItem to a GuideSchemeViewHolder. onCreateViewHolder inflates the row, and
 * onBindViewHolder forwards to bindItem to fill it.
 */
package app.guide.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draleza.masterforminecraft.R
import com.draleza.project.evteVel.holders.GuideSchemeViewHolder
import evtevel.item.EvteVelItem

/**
 * One craft_item row per EvteVelItem, with no view types and no animation. Rows are rebound by
 * position.
 */
class GuideSchemeAdapter(private val items: List<EvteVelItem>) : RecyclerView.Adapter<GuideSchemeViewHolder>() {

    /**
     * Indexes the list directly, so position must be below items.size. The adapter keeps the same
     * list for its whole life and sends no change notifications.
     */
    fun bindItem(holder: GuideSchemeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onBindViewHolder(holder: GuideSchemeViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideSchemeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.craft_item, parent, false)

        return GuideSchemeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
