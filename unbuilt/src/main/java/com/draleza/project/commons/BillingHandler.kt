package com.draleza.project.commons

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.google.gson.Gson
import com.draleza.masterforminecraft.R
import com.draleza.project.CoinStorage
import com.draleza.project.core.database.AppDB
import com.draleza.project.core.models.BoughtProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingHandler private constructor(val context: Context) {
    private var cancelTask: (() -> Unit)? = null
    private var productId: String? = null

    private val scope = CoroutineScope(Dispatchers.Main)
    private val skuDetailsList: MutableLiveData<List<SkuDetails>> by lazy {
        val data = MutableLiveData<List<SkuDetails>>()
        querySkuDetails()
        data
    }

    private val boughtProductList: MutableLiveData<List<BoughtProduct>> by lazy {
        val data = MutableLiveData<List<BoughtProduct>>()
        queryPurchasesFromDB()
        data
    }

    private var connected = false
    private var resultTask: () -> Unit = { }
    private val billingClient = BillingClient
        .newBuilder(context)
        .setListener { billingResult: BillingResult, list: MutableList<Purchase>? ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                for (purchase in list) scope.launch { handlePurchase(purchase) }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                cancelTask?.invoke()
            }
        }
        .enablePendingPurchases()
        .build()

    fun setCancelTask(task: () -> Unit) {
        cancelTask = task
    }

    fun setResultTask(task: () -> Unit) {
        resultTask = task
    }

    companion object {
        private var instance: BillingHandler? = null

        fun getInstance(context: Context): BillingHandler {
            return instance ?: synchronized(this) {
                instance ?: BillingHandler(context).also { instance = it }
            }
        }
    }


    private fun startConnection(task: () -> Unit) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(p0: BillingResult) {
                if (p0.responseCode == 0) {
                    connected = true
                    task.invoke()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun grantCoins(list: List<BoughtProduct>) {
        for (it in list) {
            // The no-ads product and the larger coin packs also disable ads.
            val disablesAds = when (it.productName) {
                "purchase_no_ads" -> {
                    true
                }
                "purchase_500_coins" -> {
                    CoinStorage.coins += 500
                    true
                }
                "purchase_5000_coins" -> {
                    CoinStorage.coins += 5_000
                    true
                }
                "purchase_50_coins" -> {
                    CoinStorage.coins += 50
                    false
                }
                "purchase_2000_coins" -> {
                    CoinStorage.coins += 2000
                    true
                }
                "purchase_1000_coins" -> {
                    CoinStorage.coins += 1_000
                    true
                }
                "purchase_10000_coins" -> {
                    CoinStorage.coins += 10_000
                    true
                }
                "purchase_100_coins" -> {
                    CoinStorage.coins += 100
                    false
                }
                else -> {
                    false
                }
            }
            if (disablesAds) AdsPreferences.setAdsDisabled(context, true)
        }
    }

    private fun querySkuDetails() {
        if (!connected) startConnection { querySkuDetails() }

        scope.launch {
            val skuList = ArrayList<String>()
            skuList.add("purchase_2000_coins")
            skuList.add("purchase_no_ads")
            skuList.add("purchase_1000_coins")
            skuList.add("purchase_500_coins")
            skuList.add("purchase_100_coins")
            skuList.add("purchase_5000_coins")
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType("inapp")
            val skuDetailsResult = billingClient.querySkuDetails(params.build())
            withContext(Dispatchers.Main) {
                skuDetailsResult.skuDetailsList?.let { skuDetailsList.m(it) }
            }
        }
    }

    fun rewardedAdShowed() {
        scope.launch {
            withContext(Dispatchers.IO) {
                AppDB.getDatabase(context)?.boughtProductDao()?.insert(
                    BoughtProduct(
                        null,
                        "purchase_50_coins",
                        System.currentTimeMillis(),
                        "",
                        1
                    )
                )
                queryPurchasesFromDB()
            }
        }
        ToastUtils.show(context, R.string.received_50_coins)
    }

    val skuDetails: LiveData<List<SkuDetails>>
        get() {
            return skuDetailsList
        }

    val boughtProducts: LiveData<List<BoughtProduct>> get() = boughtProductList

    suspend fun handlePurchase(purchase: Purchase) {
        val gson = Gson()

        val map: Map<*, *> = gson.fromJson(purchase.originalJson, Map::class.java)
        val productId: String = map["productId"] as String

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            withContext(Dispatchers.IO) { billingClient.consumePurchase(consumeParams) }

            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                withContext(Dispatchers.IO) {
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                    val db = AppDB.getDatabase(context)
                    val boughtProduct = BoughtProduct(
                        null,
                        productId,
                        purchase.purchaseTime,
                        purchase.purchaseToken,
                        purchase.quantity
                    )
                    repeat(purchase.quantity) { db?.boughtProductDao()?.insert(boughtProduct) }
                    queryPurchasesFromDB()
                }
            }
        }
        queryPurchaseAsync()
    }

    fun launchPurchaseFlow(productId: String, activity: Activity, resultTask: () -> Unit) {
        this.productId = productId
        this.resultTask = resultTask
        val skuDetails = skuDetailsList.value?.filter { it.sku == productId }
        skuDetails?.let {
            if (it.isEmpty()) cancelTask?.invoke() else {
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(it[0]).build()

                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            val responseCode = billingClient.launchBillingFlow(activity, flowParams).responseCode
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                    }
                })
            }
        }
    }

    fun queryPurchaseAsync() {
        if (!connected) startConnection { queryPurchaseAsync() }
        billingClient.queryPurchasesAsync("inapp") { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in list) scope.launch { handlePurchase(purchase) }
            }
        }
    }

    private fun queryPurchases() {
        scope.launch {
            withContext(Dispatchers.IO) {
                val ownedPurchasesResult =
                    billingClient.queryPurchasesAsync("inapp")
            }
        }
    }

    fun queryPurchasesFromDB() {
        scope.launch {
            withContext(Dispatchers.IO) {
                var coinCount = 0
                CoinStorage.coins = 0
                val db = AppDB.getDatabase(context) ?: return@withContext
                val coinsBuyed = db.boughtProductDao().getAll()
                coinsBuyed.let {
                    grantCoins(it)
                    val coinsSpended = db.boughtItemDao().getAll()
                    coinsSpended.forEach { spendedItem ->
                        coinCount += spendedItem.price
                    }
                    withContext(Dispatchers.Main) {
                        CoinStorage.coins -= coinCount
                    }
                    withContext(Dispatchers.Main) {
                        boughtProductList.m(it)
                    }
                    scope.launch(Dispatchers.Main) {
                        resultTask.invoke()
                        resultTask = { }
                    }
                }
            }
        }
    }
}
