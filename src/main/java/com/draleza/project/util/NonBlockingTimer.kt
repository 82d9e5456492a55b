package com.draleza.project.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Blocks the calling thread for the given time, then notifies the listener on the main thread.
internal suspend fun nonBlockingTimer(timeMillis: Long, timeIsUpListener: () -> Unit){
    Thread.sleep(timeMillis)
    // The listener always runs on the main thread, so it may touch views.
    withContext(Dispatchers.Main) {
        timeIsUpListener()
    }
}
