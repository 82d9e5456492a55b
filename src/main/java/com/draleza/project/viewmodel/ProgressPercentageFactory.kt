/*
 * Singleton function object that returns a new, unset MutableLiveData<Int> on each call.
 */
package com.draleza.project.viewmodel

import androidx.lifecycle.MutableLiveData

object ProgressPercentageFactory : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData()
    }
}
