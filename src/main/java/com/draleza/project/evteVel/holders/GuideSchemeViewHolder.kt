/*
 * Shows one cell of a crafting scheme inside `CraftingItemActivity`. A cell with an empty name is
 * blank, with no image and no tap handling. Any other cell shows a progress bar while its picture
 * loads and, when tapped, asks the activity to show the item's name. On tablets, one-shot global
 * layout listeners double the sizes of the image and the root layout after they are first
 * measured. `tabletScaled` makes sure this set-up happens only once per holder.
 */
package com.draleza.project.evteVel.holders

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.draleza.masterforminecraft.R
import com.draleza.project.evteVel.activity.item.CraftingItemActivity
import com.draleza.project.managers.ImageManager
import com.draleza.project.util.ScreenUtil
import evtevel.item.EvteVelItem

class GuideSchemeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private var logTag = GuideSchemeViewHolder::class.simpleName
    private val imageView: ImageView = view.findViewById<ImageView>(R.id.image)
    private val progressBar: ProgressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
    private val rootLayout: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.root_layout)
    /**
     * Stays true for the holder's lifetime. The doubled layout params stay on a reused view, so
     * doubling again would compound the size.
     */
    private var tabletScaled = false

    fun bind(data: EvteVelItem) {
        val context = itemView.context
        // On tablets, double the scheme's size once it has been laid out.
        if (ScreenUtil.isTablet(context) && !tabletScaled) {
            tabletScaled = true
            imageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself at once. Otherwise the layout pass caused by the
                    // new params would call it again and keep doubling.
                    imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val params = (imageView.layoutParams as? ViewGroup.MarginLayoutParams)
                    val scale = 2.0f
                    // If the view has no margin params the margin is taken as 0. For example, a
                    // bottom margin of 8 px becomes 16.
                    val newBottomMargin = ((params?.bottomMargin ?: 0) * scale).toInt()

                    val layoutParams = (imageView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        this.bottomMargin = newBottomMargin
                        // The measured size is used. For example, an image measured at 40 by 40 px
                        // becomes 80 by 80.
                        this.width = (imageView.width * scale).toInt()
                        this.height = (imageView.height * scale).toInt()
                    }
                    imageView.layoutParams = layoutParams
                }
            })

            rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val scale = 2.0f
                    val layoutParams = (rootLayout.layoutParams as ViewGroup.LayoutParams).apply {
                        // The root is doubled the same way, so the enlarged image still fits
                        // inside it.
                        width = (rootLayout.width * scale).toInt()
                        height = (rootLayout.height * scale).toInt()
                    }
                    rootLayout.layoutParams = layoutParams
                }
            })
        }
        // A blank cell clears the listener and image left by an earlier item, and it returns
        // before the activity cast.
        if (data.name.isEmpty()) {
            itemView.setOnClickListener(null)
            imageView.setImageDrawable(null)
            progressBar.visibility = View.GONE
            return
        }
        // This cast requires the holder's context to be `CraftingItemActivity`.
        val activity = itemView.context as CraftingItemActivity

        itemView.setOnClickListener {
            activity.showCraftItemName(data)
        }


        // The bar is shown on every bind and hidden only by the load callback.
        progressBar.visibility = View.VISIBLE
        ImageManager.loadImage(
            data.picturePath, imageView, animationDrawable = false
        ) {
            progressBar.visibility = View.GONE
        }
    }

    fun getImageView(): ImageView {
        return imageView
    }

    fun getProgressBar(): ProgressBar {
        return progressBar
    }

    fun getRootLayout(): ConstraintLayout {
        return rootLayout
    }
}
