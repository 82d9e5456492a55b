package com.draleza.project.builder.repository

import androidx.lifecycle.k0_2
import kotlin.jvm.functions.Function0

/**
 * Each invoke builds a new k0_2, and nothing is cached.
 */
internal object CurrentWorldPathFactory : Function0<k0_2> {
    override fun invoke(): k0_2 {
        return k0_2()
    }
}
