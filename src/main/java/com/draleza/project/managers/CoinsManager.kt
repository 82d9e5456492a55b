package com.draleza.project.managers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draleza.project.App
import com.draleza.project.commons.BillingHandler

/**
 * The user's coin balance: the coins granted less the coins spent, as BillingHandler recounts them
 * from AppDB. It is counted on first use; each grant here is written to AppDB too.
 */
object CoinsManager {
    private val coinsLiveData = MutableLiveData(0)

    /** Set on the main thread. */
    @Volatile
    var coins = 0
        set(value) {
            field = value
            coinsLiveData.value = value
        }

    init {
        BillingHandler.getInstance(App.getContext()).queryPurchasesFromDB()
    }

    fun getCoinsLiveData(): LiveData<Int> = coinsLiveData

    /**
     * Grants [amount] coins earned by an ad (call from the ad's reward callback) and returns the new
     * balance.
     */
    fun addCoins(amount: Int): Int {
        coins += amount
        BillingHandler.getInstance(App.getContext()).rewardCoins(amount)
        return coins
    }
}
