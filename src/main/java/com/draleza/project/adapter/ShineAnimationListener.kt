/*
 * Keeps the shine on a price row running by restarting the same animation from onAnimationEnd,
 * switching the shine view's background to bg_shine when each run starts and to void_shape when it
 * ends.
 */
package com.draleza.project.adapter

import android.view.animation.Animation

import com.draleza.masterforminecraft.R

class ShineAnimationListener(
    private val holder: ModuleAdapter.ViewHolder,
    private val adapter: ModuleAdapter,
    private val shineAnimation: Animation
) :
    Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        holder.shineView.background = adapter.activity.resources.getDrawable(R.drawable.void_shape)
        holder.shineView.startAnimation(shineAnimation)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
        holder.shineView.background = adapter.activity.resources.getDrawable(R.drawable.bg_shine)
    }
}
