package com.draleza.project.managers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The user's coin balance, as the toolbar shows it.
 */
object CoinsManager {
    private val coins = MutableLiveData<Int>()

    fun getCoinsLiveData(): LiveData<Int> = coins
}
