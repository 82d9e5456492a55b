/*
 * Shows one guide item as a tappable image with a name, and overlays a looping "shine" effect that
 * runs until the picture has loaded. `bind` adjusts the image for "biomes" and "mobs" entries and
 * shows the shine view. It starts the image load, and its completion callback stops and hides the
 * shine. When `isShining` is set, `startShineAnimation` creates a new animation that restarts
 * itself from its own end callback. `shineAnimation` is shared by both methods and the getters.
 */
package com.draleza.project.evteVel.holders

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.draleza.masterforminecraft.R
import com.draleza.project.managers.ImageManager
import evtevel.item.EvteVelItem

class GuideItemViewHolder(view: View,
                          private val activity: Activity) : RecyclerView.ViewHolder(view) {
    private var logTag = GuideItemViewHolder::class.simpleName
    private val image: ImageView = view.findViewById<ImageView>(R.id.back_link_item_image)
    private val nameView: TextView = view.findViewById<TextView>(R.id.item_link_name)
    private var shineView: View = view.findViewById<View>(R.id.shine_image_view)
    private var shineAnimation: Animation? = null

    fun bind(data: EvteVelItem, isShining: Boolean) {

        if (data.id == "biomes") {
            val scale = activity.resources.displayMetrics.density
            val imageLayoutParams = image.layoutParams
            // The size is given in dp and turned into pixels. For example, a density of 2.0 gives
            // 240 by 160 px.
            imageLayoutParams.width = (120 * scale).toInt()
            imageLayoutParams.height = (80 * scale).toInt()
            image.layoutParams = imageLayoutParams
        }

        if (data.id == "mobs") {
            image.scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        nameView.text = data.name

            image.setOnClickListener {
                data.openDetail(activity)
            }
            // The view is made visible again on every bind, because the load callback sets it to
            // GONE and holders are reused.
            shineView.visibility = View.VISIBLE
            // Once the image is loaded, stop and hide the shine effect.
            ImageManager.loadImage(
                data.picturePath, image
            ) {
                // The listener is detached before cancelling, so `onAnimationEnd` cannot start the
                // animation again.
                shineAnimation?.setAnimationListener(null)
                shineAnimation?.cancel()
                shineAnimation?.duration = 0
                shineView.clearAnimation()
                shineView.animate()?.cancel()
                shineView.visibility = View.GONE
            }

        if (isShining) {
            startShineAnimation()
        }
    }

    private fun startShineAnimation() {
        Log.d(logTag, "shineImageAnimation")
        // A new Animation is loaded on every call and replaces the field, so the load callback
        // acts on the newest one.
        shineAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.fast_shine)
        shineView.startAnimation(shineAnimation)

        shineAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                shineView.background = ContextCompat.getDrawable(itemView.context, R.drawable.shine)

            }

            override fun onAnimationEnd(animation: Animation?) {
                // The background is cleared between runs, and the animation then restarts, so the
                // shine loops until its listener is removed.
                shineView.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.void_shape)
                shineView.startAnimation(shineAnimation)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    /**
     * Returns null until `startShineAnimation` has run for this holder.
     */
    fun getShineAnimation(): Animation? {
        return shineAnimation
    }

    fun getShineView(): View {
        return shineView
    }
}
