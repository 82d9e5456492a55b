package logging

import android.util.Log

/**
 * Reports an error that the caller has handled.
 */
object ErrorLogger {
    fun logError() {
        Log.e("ErrorLogger", "handled error", Throwable())
    }
}
