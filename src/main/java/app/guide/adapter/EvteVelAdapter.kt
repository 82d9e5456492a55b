/*
 * Shows a list of GuideItemName entries in a RecyclerView, one craft_guide_item row each.
 * RecyclerView asks onCreateViewHolder for new rows and onBindViewHolder to fill them.
 * onBindViewHolder forwards to bindItem, which passes both the owning GuideMainActivity and the
 * item to the holder.
 */
package app.guide.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draleza.masterforminecraft.R
import com.draleza.project.evteVel.activity.GuideMainActivity
import com.draleza.project.evteVel.holders.GuideMainItemViewHolder
import evtevel.item.GuideItemName

class EvteVelAdapter(private val items: List<GuideItemName>, private val activity: GuideMainActivity) : RecyclerView.Adapter<GuideMainItemViewHolder>() {

    /**
     * Indexes the list directly, so position must lie in 0 until items.size. The list is only read
     * here, never changed.
     */
    fun bindItem(holder: GuideMainItemViewHolder, position: Int) {
        holder.bind(activity, items[position])
    }

    override fun onBindViewHolder(holder: GuideMainItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideMainItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.craft_guide_item, parent, false)

        return GuideMainItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
