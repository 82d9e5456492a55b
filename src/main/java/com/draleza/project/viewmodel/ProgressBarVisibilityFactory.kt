/*
 * Each invocation returns a separate, not-yet-set MutableLiveData<Boolean>, so callers never share
 * one.
 */
package com.draleza.project.viewmodel

import androidx.lifecycle.MutableLiveData

object ProgressBarVisibilityFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>()
    }
}
