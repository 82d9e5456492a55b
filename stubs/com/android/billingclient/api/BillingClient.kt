// Stand-in for Google Play Billing (com.android.billingclient:billing and its Kotlin extensions;
// not served by the registry; billing services are not rebuilt). It answers unpaid: the service
// connects and lists the asked-for products by id, with no price, but a purchase flow never
// completes and no purchase is owned. Only code among the tests may hand the app a paying client.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class BillingClient {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_NOT_OWNED = 8
    }

    abstract fun startConnection(listener: BillingClientStateListener)
    abstract fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult
    abstract fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener)
    abstract fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener)
    abstract fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener)
    abstract fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener)

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        // Any listener is accepted here, even none, and so is a missing enablePendingPurchases,
        // whereas the library's build throws when no purchases-updated listener was set.
        fun build(): BillingClient = UnpaidBillingClient(listener)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

/** The client that every build hands out: nothing can be paid, nothing is owned. */
class UnpaidBillingClient(val listener: PurchasesUpdatedListener?) : BillingClient() {
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /**
     * Answers OK at once, inside this call, whereas the library binds to the Play service and
     * answers later through the listener.
     */
    override fun startConnection(listener: BillingClientStateListener) =
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))

    /**
     * Opens no purchase screen, unlike the library. It reports BILLING_UNAVAILABLE to the
     * purchases listener, or to no one when none was set, and returns that same result.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val unavailable = result(BillingResponseCode.BILLING_UNAVAILABLE)
        listener?.onPurchasesUpdated(unavailable, null)
        return unavailable
    }

    /**
     * Builds one SkuDetails per asked id from the id and type alone, so every price is empty; the
     * library gives the store's listing.
     */
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), params.skusList.map {
            SkuDetails(JSONObject().put("productId", it).put("type", params.skuType).toString())
        })

    /**
     * Always an empty list with OK, whatever the type.
     */
    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), mutableListOf())

    /**
     * ITEM_NOT_OWNED for any token, here and in acknowledgePurchase, where the library consumes or
     * acknowledges an owned purchase.
     */
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED))
}

class BillingResult private constructor(val responseCode: Int) {
    class Builder {
        private var code = BillingClient.BillingResponseCode.OK
        fun setResponseCode(code: Int) = apply { this.code = code }
        fun build() = BillingResult(code)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(result: BillingResult, skuDetails: List<SkuDetails>?)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(result: BillingResult, purchaseToken: String)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(result: BillingResult)
}

/** A product as the store lists it; its JSON holds productId, type and, when known, price. */
class SkuDetails(val originalJson: String) {
    private val json = JSONObject(originalJson)
    val sku: String get() = json.getString("productId")
    val price: String get() = json.optString("price")
}

/** A purchase as the store reports it, from its JSON (productId, purchaseToken, ...). */
class Purchase(val originalJson: String, val signature: String) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    private val json = JSONObject(originalJson)
    val purchaseState: Int get() = json.optInt("purchaseState", PurchaseState.PURCHASED)
    val purchaseToken: String get() = json.optString("purchaseToken")
    val purchaseTime: Long get() = json.optLong("purchaseTime")
    val quantity: Int get() = json.optInt("quantity", 1)
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged")
}

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {
    class Builder {
        private var skus: List<String> = emptyList()
        private var type = ""
        fun setSkusList(skus: List<String>) = apply { this.skus = ArrayList(skus) }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails?) {
    class Builder {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = ConsumeParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)
class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)
class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

// The Kotlin extensions: each suspends until its callback answers.
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    suspendCoroutine { c -> querySkuDetailsAsync(params) { r, list -> c.resume(SkuDetailsResult(r, list)) } }

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    suspendCoroutine { c -> consumeAsync(params) { r, token -> c.resume(ConsumeResult(r, token)) } }

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCoroutine { c -> acknowledgePurchase(params) { r -> c.resume(r) } }

suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult =
    suspendCoroutine { c -> queryPurchasesAsync(skuType) { r, list -> c.resume(PurchasesResult(r, list)) } }
