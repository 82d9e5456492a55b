/*
 * Wraps a whole model in a ModelInstance and, once at construction, stores its bounding-box
 * center, dimensions and a radius equal to half the box diagonal, so a 2x2x1 box gives 1.5.
 */
package app.render.chunk

import com.badlogic.gdx.graphics.g3d.Model
import com.badlogic.gdx.graphics.g3d.ModelInstance
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.math.collision.BoundingBox

class BoundedModelInstance(
    model: Model,
) : ModelInstance(model) {
    private val center: Vector3 = Vector3()
    private val dimensions: Vector3 = Vector3()
    private var radius = 1f

    init {
        val bounds = tmpBounds
        calculateBoundingBox(bounds)

        bounds.getCenter(center)
        bounds.getDimensions(dimensions)
        radius = dimensions.len() / 2f
    }

    companion object {
        /**
         * One scratch box shared by every instance and overwritten by each init.
         */
        private val tmpBounds = BoundingBox()
    }
}
