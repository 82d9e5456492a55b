/*
 * Keeps a list of ZoomEngine listeners for one engine and forwards reset and change events to them
 * in the order they were added.
 */
package app.zoom.listener

import com.otaliastudios.zoom.ZoomEngine

class ZoomListenerDispatcher(
    private val engine: ZoomEngine
) {
    private val listeners = mutableListOf<ZoomEngine.Listener>()

    fun addListener(listener: ZoomEngine.Listener) {
        // Skips a listener that is already in the list, so each one is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun notifyReset() {
        listeners.forEach { it.onIdle(engine) }
    }

    fun notifyChanged() {
        listeners.forEach { it.onUpdate(engine, engine.y()) }
    }
}
