/*
 * Supplies a new MutableLiveData<Boolean>, holding no value yet, on each invoke.
 */
package com.draleza.project.viewmodel

import androidx.lifecycle.MutableLiveData

private object BackUpAvailabilityFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
