/*
 * Lists EvteVelItem categories in a RecyclerView and slides each bound row in according to the
 * last scroll direction. The constructor registers a scroll listener that stores each vertical
 * delta in scrollDy, and bindItem reads it to pick an animation before binding the item. Detaching
 * a row clears any animation still running on it. The row layout is fixed when holders are
 * created: compact mode always uses guide_category_item, and otherwise the id of the first item
 * picks one layout for every row.
 */
package app.guide.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.draleza.masterforminecraft.R
import com.draleza.project.evteVel.holders.GuideCategoryViewHolder
import evtevel.item.EvteVelItem

class GuideCategoryAdapter(
    private val items: List<EvteVelItem>,
    recyclerView: RecyclerView,
    private val compactMode: Boolean = false
) : RecyclerView.Adapter<GuideCategoryViewHolder>() {

    /**
     * Vertical delta from the latest onScrolled call. It stays 0 until the list has moved, so rows
     * bound in the first layout get no animation.
     */
    private var scrollDy = 0
    private val logTag = GuideCategoryAdapter::class.java.simpleName

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                setScrollDy(dy)
            }
        })
    }

    // Slides the item in from the side the list was last scrolled towards
    private fun animate(holder: GuideCategoryViewHolder) {
        if (scrollDy == 0)
            return

        // A positive dy means the list moved down, so new rows enter from the bottom. For example,
        // dy = 12 picks up_from_bottom and dy = -5 picks down_from_top.
        val animId = if (scrollDy > 0)
            R.anim.up_from_bottom
        else
            R.anim.down_from_top

        val animation = AnimationUtils.loadAnimation(holder.itemView.context, animId)

        holder.itemView.startAnimation(animation)
    }

    fun bindItem(holder: GuideCategoryViewHolder, position: Int) {
        // A negative position is ignored, leaving whatever the holder showed before.
        if (position < 0)
            return

        animate(holder)

        holder.bind(items[position])
    }

    override fun onBindViewHolder(holder: GuideCategoryViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onViewDetachedFromWindow(holder: GuideCategoryViewHolder) {
        detachHolder(holder)
    }
    
    fun detachHolder(holder: GuideCategoryViewHolder) {
        // Clearing on detach keeps a recycled row from carrying a half-played slide into its next
        // bind.
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideCategoryViewHolder {
        if (compactMode) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.guide_category_item, parent, false)

            return GuideCategoryViewHolder(view, items)
        } else {
            // items[0] is read only when a holder is created, and RecyclerView creates holders
            // only while getItemCount() is above zero.
            val view = when(items[0].id) {
                "achievements" -> LayoutInflater.from(parent.context).inflate(R.layout.achievement_category_item, parent, false)
                "biomes" -> LayoutInflater.from(parent.context).inflate(R.layout.biomes_category_item, parent, false)
                else -> LayoutInflater.from(parent.context).inflate(R.layout.guide_category_item, parent, false)
            }

            return GuideCategoryViewHolder(view, items)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setScrollDy(scrollDy: Int) {
        this.scrollDy = scrollDy
    }
}
