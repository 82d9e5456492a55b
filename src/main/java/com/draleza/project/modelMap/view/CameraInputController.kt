/*
 * Turns keyboard and touch input into camera motion for a libGDX camera. Key events only record
 * which keys are held in pressedKeys, and the actual movement happens in update, which has to be
 * called every frame and moves the camera along its direction, side and up vectors scaled by
 * elapsed time. Touch drags rotate the camera's direction at once, measured from the last drag
 * position. resetTouch clears that position so the next drag starts without a jump. One scratch
 * vector is reused by both paths.
 */
package com.draleza.project.modelMap.view

import android.util.Log
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.InputAdapter
import com.badlogic.gdx.graphics.Camera
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.utils.IntIntMap

/**
 * Moves the camera with the W, A, S, D, Q and E keys and rotates it by touch dragging.
 */
class CameraInputController(private val camera: Camera) : InputAdapter() {
    private val tag = CameraInputController::class.java.simpleName

    /**
     * Held keys, keyed by keycode; update only checks membership, so the stored value is never
     * read.
     */
    private val pressedKeys: IntIntMap

    private val keyStrafeLeft = Input.Keys.A
    private val keyStrafeRight = Input.Keys.D
    private val keyForward = Input.Keys.W
    private val keyBackward = Input.Keys.S
    private val keyAscend = Input.Keys.Q
    private val keyDescend = Input.Keys.E
    private var moveSpeed = 5.0f
    var degreesPerPixel: Float = 0.5f

    private val scratch: Vector3

    /**
     * -1 means no drag position is recorded yet; touchDragged then takes the current position, so
     * the first drag event gives a zero delta.
     */
    private var lastScreenX = -1
    private var lastScreenY = -1

    init {
        pressedKeys = IntIntMap()
        scratch = Vector3()
    }

    fun resetTouch() {
        lastScreenX = -1
        lastScreenY = -1
    }

    override fun keyDown(keycode: Int): Boolean {
        // Returning true marks the key event as handled by this controller.
        pressedKeys.put(keycode, keycode)
        return true
    }

    override fun keyUp(keycode: Int): Boolean {
        // The 0 is the default returned when the key was not held, so releasing a key that was
        // never recorded does nothing.
        pressedKeys.remove(keycode, 0)
        return true
    }

    override fun touchDragged(screenX: Int, screenY: Int, pointer: Int): Boolean {
        // Implicitly updates 'lastScreenX' and 'lastScreenY' in the first run.
        if (lastScreenX == -1) {
            lastScreenX = screenX
        }
        if (lastScreenY == -1) {
            lastScreenY = screenY
        }

        // Update camera rotation values.
        val dltX = -(screenX - lastScreenX) * degreesPerPixel
        // Example: a 10 px drag to the right with degreesPerPixel 0.5 gives dltX = -5, applied as
        // degrees about camera.up below.
        val dltY = -(screenY - lastScreenY) * degreesPerPixel
        Log.d(tag, "scrX: " + screenX + ", scrY: " + screenY + "; dltX: " + dltX + ", dltY: " + dltY + ", pointer: " + pointer)
        lastScreenX = screenX
        lastScreenY = screenY

        // Rotate the camera around its up axis and its right axis.
        camera.direction.rotate(camera.up, dltX)
        // scratch becomes the camera's right axis (direction × up, normalised) so vertical drags
        // pitch about it; camera.up itself is never rotated.
        scratch.set(camera.direction).crs(camera.up).nor()
        camera.direction.rotate(scratch, dltY)

        return true
    }

    /**
     * Reads the frame time from libGDX; if Gdx.graphics has been nulled, the exception skips this
     * frame's movement entirely.
     */
    fun update() {
        try {
            update(Gdx.graphics.deltaTime)
        } catch (e: NullPointerException) {
            // Gdx.graphics is cleared when the launcher is destroyed.
        }
    }

    /**
     * Each held key adds its own displacement, so opposite keys cancel and combined keys move
     * diagonally; at moveSpeed 5 and a 0.016 s frame, W moves the camera 0.08 units.
     */
    fun update(deltaTime: Float) {
        // Update camera movement values.
        if (pressedKeys.containsKey(keyForward)) {
            scratch.set(camera.direction).nor().scl(moveSpeed * deltaTime)
            camera.position.add(scratch)
        }
        if (pressedKeys.containsKey(keyBackward)) {
            scratch.set(camera.direction).nor().scl(-deltaTime * moveSpeed)
            camera.position.add(scratch)
        }
        if (pressedKeys.containsKey(keyStrafeLeft)) {
            // Left is the negated right axis direction × up.
            scratch.set(camera.direction).crs(camera.up).nor().scl(-deltaTime * moveSpeed)
            camera.position.add(scratch)
        }
        if (pressedKeys.containsKey(keyStrafeRight)) {
            scratch.set(camera.direction).crs(camera.up).nor().scl(moveSpeed * deltaTime)
            camera.position.add(scratch)
        }
        if (pressedKeys.containsKey(keyAscend)) {
            scratch.set(camera.up).nor().scl(moveSpeed * deltaTime)
            camera.position.add(scratch)
        }
        if (pressedKeys.containsKey(keyDescend)) {
            scratch.set(camera.up).nor().scl(-deltaTime * moveSpeed)
            camera.position.add(scratch)
        }

        // Recomputes the camera matrices and frustum, also picking up drag rotations made since
        // the last frame.
        camera.update(true)
    }
}
