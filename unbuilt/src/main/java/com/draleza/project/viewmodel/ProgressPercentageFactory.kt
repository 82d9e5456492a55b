package com.draleza.project.viewmodel

import androidx.lifecycle.u

/**
 * Each call builds a new instance, so callers never share progress state.
 */
object ProgressPercentageFactory : () -> u<Int> {
    override fun invoke(): u<Int> {
        return u()
    }
}
