package logging

import android.util.Log
import platform.LoggerRegistry

/**
 * Writes the ad events to the log under the registry's tag.
 */
class EventLogger private constructor(private val tag: String) {
    fun log(message: String) {
        Log.d(tag, message)
    }

    companion object {
        fun getLogger(registry: LoggerRegistry) = EventLogger(registry.tag)
    }
}
