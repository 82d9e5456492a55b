/*
 * Lists EvteVelItem entries as craft_back_link_item rows and hands each holder the activity and
 * the showSelection flag. A scroll listener added in the constructor keeps the latest vertical
 * delta in scrollDy. Every bind starts a slide animation whose direction follows that delta, then
 * binds the item. Detaching a row clears its animation.
 */
package app.guide.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.draleza.masterforminecraft.R
import com.draleza.project.evteVel.holders.GuideItemViewHolder
import evtevel.item.EvteVelItem

class GuideItemAdapter(
    private val activity: Activity,
    private val items: List<EvteVelItem>,
    recyclerView: RecyclerView,
    private val showSelection: Boolean
) : RecyclerView.Adapter<GuideItemViewHolder>() {

    private var lastAnimatedPosition = -1
    private var scrollDy = 0

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                setScrollDy(dy)
            }
        })
    }

    // Slides the item in from the side the list was last scrolled towards
    private fun animate(holder: GuideItemViewHolder) {
        // There is no zero check here, unlike the category adapter. A dy of 0, as before any
        // scroll, falls into the else branch and plays down_from_top.
        val animId = if (scrollDy > 0)
            R.anim.up_from_bottom
        else
            R.anim.down_from_top

        val animation = AnimationUtils.loadAnimation(activity, animId)

        holder.itemView.startAnimation(animation)

        lastAnimatedPosition = holder.adapterPosition
    }

    /**
     * Every bind animates, including a rebind of a row that is already visible, because no
     * position check guards the call.
     */
    fun bindItem(holder: GuideItemViewHolder, position: Int) {
        animate(holder)

        holder.bind(items[position], showSelection)
    }

    override fun onBindViewHolder(holder: GuideItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onViewDetachedFromWindow(holder: GuideItemViewHolder) {
        detachHolder(holder)
    }

    fun detachHolder(holder: GuideItemViewHolder) {
        // Stops any slide still running, so the view is not mid-animation when it is reused for
        // another position.
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.craft_back_link_item, parent, false)

        return GuideItemViewHolder(view, activity)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setScrollDy(scrollDy: Int) {
        this.scrollDy = scrollDy
    }
}
