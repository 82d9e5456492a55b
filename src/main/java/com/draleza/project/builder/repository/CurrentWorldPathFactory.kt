package com.draleza.project.builder.repository

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.functions.Function0

/**
 * Each invoke builds a new MutableLiveData, and nothing is cached.
 */
internal object CurrentWorldPathFactory : Function0<MutableLiveData<String>> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData<String>()
    }
}
