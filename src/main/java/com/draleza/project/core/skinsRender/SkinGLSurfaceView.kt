/*
 * Turns finger drags into rotation of the model drawn by a CubeRenderer. Each move event's offset
 * from the previous touch point is scaled by a fixed factor, added to the renderer's angles, and
 * followed by a redraw request.
 */
package com.draleza.project.core.skinsRender

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.MotionEvent
import renderer.CubeRenderer

class SkinGLSurfaceView : GLSurfaceView {

    private var renderer: CubeRenderer? = null
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Scales pixel offsets into angle steps. 9 / 16f is 0.5625, so a 100 px horizontal drag adds
     * 56.25 to angleY.
     */
    private val aspectRatio = 9 / 16f

    public constructor(context: Context) : super(context)

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val x = e.x
        val y = e.y
        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                var dx = x - lastX
                var dy = y - lastY

                // Dragging rotates the rendered model
                renderer?.apply {
                    // Any drag puts the renderer into its paused state before the angles change.
                    setPaused(true)

                    angleY += (dx * aspectRatio)
                    angleX += (dy * aspectRatio)

                    requestRender()
                }
            }
        }
        // The last point is updated on every event, not just on moves. The first move after a
        // touch-down is therefore measured from the down point, not from an older gesture.
        lastX = x
        lastY = y

        return true
    }

    override fun setRenderer(renderer: Renderer?) {
        // The renderer passed in must be a non-null CubeRenderer. Otherwise one of these casts
        // throws.
        super.setRenderer(renderer as Renderer)
        this.renderer = renderer as CubeRenderer
    }
}
