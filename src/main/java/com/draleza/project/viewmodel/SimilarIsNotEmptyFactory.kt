/*
 * Singleton function object that creates a fresh, unset MutableLiveData<Boolean> per call.
 */
package com.draleza.project.viewmodel

import androidx.lifecycle.MutableLiveData

object SimilarIsNotEmptyFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()

}
