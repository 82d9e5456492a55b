/*
 * Returns a new, valueless MutableLiveData<Boolean> on every invocation as a function.
 */
package com.draleza.project.viewmodel

import androidx.lifecycle.MutableLiveData

object FileExistsDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>()
    }
}
