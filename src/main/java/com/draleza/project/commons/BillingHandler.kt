/*
 * Wraps the Play Billing client as one shared instance that loads store product details, runs
 * purchase flows, and stores granted purchases and ad rewards as rows in the local database. The
 * coin balance is recomputed from the database each time. A recount adds up what the
 * bought-product rows grant, subtracts the prices of bought-item rows, writes the result to
 * CoinsManager and publishes the rows through LiveData. Purchases arriving from the client
 * listener, queryPurchaseAsync or restorePurchases all go through handlePurchase, which consumes,
 * acknowledges and stores them and then starts a recount. The two LiveData fields start their
 * queries on first access, and the stored resultTask runs once after the next recount and is then
 * cleared.
 */
package com.draleza.project.commons

import android.app.Activity
import android.content.Context
import android.widget.Toast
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
import com.draleza.project.core.database.AppDB
import com.draleza.project.core.models.BoughtProduct
import com.draleza.project.managers.CoinsManager
import com.draleza.project.util.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingHandler private constructor(val context: Context) {
    /**
     * Invoked when the user cancels the purchase dialog, or when launchPurchaseFlow finds no
     * loaded details for the requested id.
     */
    private var cancelTask: (() -> Unit)? = null
    private var productId: String? = null

    /**
     * Runs on Main; database work switches to IO inside, and LiveData values are set back on Main.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Built on the first read of skuDetails; that first read also starts the store query that
     * later fills this value.
     */
    private val skuDetailsList: MutableLiveData<List<SkuDetails>> by lazy {
        val data = MutableLiveData<List<SkuDetails>>()
        querySkuDetails()
        data
    }

    /**
     * Built on the first read of boughtProducts; that first read also starts a database recount
     * that fills this value.
     */
    private val boughtProductList: MutableLiveData<List<BoughtProduct>> by lazy {
        val data = MutableLiveData<List<BoughtProduct>>()
        queryPurchasesFromDB()
        data
    }

    /**
     * Set to true only after a successful setup; nothing here sets it back to false.
     */
    private var connected = false
    private var resultTask: () -> Unit = { }
    /**
     * Receives the results of launched purchase flows. On OK, each reported purchase is handled in
     * its own coroutine, and a user cancel runs cancelTask. Other codes are ignored.
     */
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

        /**
         * Double-checked singleton: the context from the first call is kept in the instance, and
         * contexts passed on later calls are ignored.
         */
        fun getInstance(context: Context): BillingHandler {
            return instance ?: synchronized(this) {
                instance ?: BillingHandler(context).also { instance = it }
            }
        }
    }


    /**
     * Runs task only when setup returns code 0 (OK); on a failed setup or a disconnect, task is
     * dropped.
     */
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

    /**
     * Each row counts once whatever its quantity, except reward_coins rows, which add their
     * quantity. For example, rows purchase_500_coins, purchase_100_coins and reward_coins with
     * quantity 20 give 620 and turn no-ads on because of the 500 pack. Unknown names add nothing.
     */
    private fun grantCoins(list: List<BoughtProduct>): Int {
        var coins = 0
        for (it in list) {
            // The no-ads product and the larger coin packs also disable ads.
            val disablesAds = when (it.productName) {
                "purchase_no_ads" -> {
                    true
                }
                "purchase_500_coins" -> {
                    coins += 500
                    true
                }
                "purchase_5000_coins" -> {
                    coins += 5_000
                    true
                }
                "purchase_50_coins" -> {
                    coins += 50
                    false
                }
                "purchase_2000_coins" -> {
                    coins += 2000
                    true
                }
                "purchase_1000_coins" -> {
                    coins += 1_000
                    true
                }
                "purchase_10000_coins" -> {
                    coins += 10_000
                    true
                }
                "purchase_100_coins" -> {
                    coins += 100
                    false
                }
                // Coins earned by watching ads; the row holds their number.
                "reward_coins" -> {
                    coins += it.quantity
                    false
                }
                else -> {
                    false
                }
            }
            // This only turns no-ads on; nothing in this class turns it off.
            if (disablesAds) AppPreferences.setNoAds(true)
        }
        return coins
    }

    private fun querySkuDetails() {
        // When not connected, this schedules a rerun after setup, but the launch below still
        // proceeds at once; the rerun's result then replaces the value.
        if (!connected) startConnection { querySkuDetails() }

        scope.launch {
            val skuList = ArrayList<String>()
            // purchase_50_coins and purchase_10000_coins are counted by grantCoins but are not
            // queried here, so they never appear in skuDetails.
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
                // A null list leaves the previous value in place.
                skuDetailsResult.skuDetailsList?.let { skuDetailsList.value = it }
            }
        }
    }

    /**
     * Stores one purchase_50_coins row, which grantCoins counts as 50, then recounts. The toast
     * below shows right away, before the insert finishes.
     */
    fun rewardedAdShowed() {
        scope.launch {
            withContext(Dispatchers.IO) {
                AppDB.getInstance(context)?.boughtProductDao()?.insert(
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
        Toast.makeText(context, R.string.received_50_coins, Toast.LENGTH_SHORT).show()
    }

    /**
     * Records [coins] earned by an ad as a ledger row, so that each recount keeps them.
     */
    fun rewardCoins(coins: Int) {
        // Uses the IO dispatcher directly, so the insert and the start of the recount do not block
        // Main.
        scope.launch(Dispatchers.IO) {
            AppDB.getInstance(context)?.boughtProductDao()?.insert(
                BoughtProduct(null, "reward_coins", System.currentTimeMillis(), "", coins)
            )
            queryPurchasesFromDB()
        }
    }

    val skuDetails: LiveData<List<SkuDetails>>
        get() {
            return skuDetailsList
        }

    val boughtProducts: LiveData<List<BoughtProduct>> get() = boughtProductList

    /**
     * The cast to String throws if productId is missing from the purchase JSON or is not a string.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        val gson = Gson()

        val map: Map<*, *> = gson.fromJson(purchase.originalJson, Map::class.java)
        val productId: String = map["productId"] as String

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            // Consuming lets the same product be bought again.
            withContext(Dispatchers.IO) { billingClient.consumePurchase(consumeParams) }

            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                withContext(Dispatchers.IO) {
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                    val db = AppDB.getInstance(context)
                    val boughtProduct = BoughtProduct(
                        null,
                        productId,
                        purchase.purchaseTime,
                        purchase.purchaseToken,
                        purchase.quantity
                    )
                    // Inserts quantity identical rows. Because grantCoins counts each row once, a
                    // purchase_100_coins purchase with quantity 3 adds 300.
                    repeat(purchase.quantity) { db?.boughtProductDao()?.insert(boughtProduct) }
                    queryPurchasesFromDB()
                }
            }
        }
        // Runs after every purchase whatever its state, asking the store again for owned
        // purchases; each of those also goes through handlePurchase.
        queryPurchaseAsync()
    }

    /**
     * Works only from details that are already loaded. If skuDetails has not delivered yet,
     * nothing happens and neither callback runs. If the details are loaded but lack the id,
     * cancelTask runs.
     */
    fun launchPurchaseFlow(productId: String, activity: Activity, resultTask: () -> Unit) {
        this.productId = productId
        // Stored so that it runs after the recount that follows a stored purchase.
        this.resultTask = resultTask
        val skuDetails = skuDetailsList.value?.filter { it.sku == productId }
        skuDetails?.let {
            if (it.isEmpty()) cancelTask?.invoke() else {
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(it[0]).build()

                // Opens a connection for each flow and starts the flow only when setup reports OK;
                // the outcome arrives in the builder's listener.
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
        // Like querySkuDetails, this schedules a rerun after setup while still querying at once.
        if (!connected) startConnection { queryPurchaseAsync() }
        billingClient.queryPurchasesAsync("inapp") { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in list) scope.launch { handlePurchase(purchase) }
            }
        }
    }

    /**
     * Grants the purchases that the store still reports as owned; [onSuccess] runs once they are
     * handled, [onFailure] when the store does not answer.
     */
    fun restorePurchases(onSuccess: () -> Unit, onFailure: () -> Unit) {
        // Always goes through startConnection, so if setup fails, neither onSuccess nor onFailure
        // runs.
        startConnection {
            billingClient.queryPurchasesAsync("inapp") { billingResult, list ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    scope.launch {
                        // Handled one after another in a single coroutine, so onSuccess runs only
                        // after the last purchase is handled.
                        for (purchase in list) handlePurchase(purchase)
                        onSuccess()
                    }
                } else onFailure()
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
                // Total price of spent items. For example, rows granting 600 and spent items
                // priced 150 and 200 set the balance to 250.
                var coinCount = 0
                // With no database, this returns without changing coins or the list and without
                // running resultTask.
                val db = AppDB.getInstance(context) ?: return@withContext
                val coinsBuyed = db.boughtProductDao().getAll()
                coinsBuyed.let {
                    val granted = grantCoins(it)
                    val coinsSpended = db.boughtItemDao().getAll()
                    coinsSpended.forEach { spendedItem ->
                        coinCount += spendedItem.price
                    }
                    withContext(Dispatchers.Main) {
                        CoinsManager.coins = granted - coinCount
                    }
                    withContext(Dispatchers.Main) {
                        boughtProductList.value = it
                    }
                    // Cleared after invoking, so a callback fires only once: on the first recount
                    // after it was set, whatever started that recount.
                    scope.launch(Dispatchers.Main) {
                        resultTask.invoke()
                        resultTask = { }
                    }
                }
            }
        }
    }
}
