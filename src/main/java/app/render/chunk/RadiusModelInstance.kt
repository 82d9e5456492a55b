/*
 * Builds a ModelInstance from the model's node with the given id and, once at construction,
 * derives its bounding-box center, dimensions and radius, half the box diagonal.
 */
package app.render.chunk

import com.badlogic.gdx.graphics.g3d.Model
import com.badlogic.gdx.graphics.g3d.ModelInstance
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.math.collision.BoundingBox

class RadiusModelInstance(
    model: Model?,
    rootNode: String,
) : ModelInstance(model, rootNode) {
    private val radius: Float

    private val center: Vector3 = Vector3()
    private val dimensions: Vector3 = Vector3()

    init {
        val bounds = tmpBounds
        calculateBoundingBox(bounds)

        bounds.getCenter(center)
        bounds.getDimensions(dimensions)
        radius = dimensions.len() / 2f
    }

    companion object {
        /**
         * Scratch box shared by all instances; each init overwrites it.
         */
        private val tmpBounds = BoundingBox()
    }
}
