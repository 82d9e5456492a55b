package com.draleza.project.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.system.exitProcess

// Terminates the process on the main thread after a short delay.
internal suspend fun cleanAll() {
    // The delay gives other coroutines 500 ms before the process exits with status 1.
    delay(500L)
    withContext(Dispatchers.Main) {
        exitProcess(1)
    }
}
