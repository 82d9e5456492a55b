/*
 * Loads and shows one Yandex app-open ad at a time through the InterstitialAdController methods.
 * Callers store callbacks with loadWithCallbacks and the activity with setActivity, then call
 * load. show displays the cached ad in that activity, or starts a load and returns when either is
 * missing. After the ad closes or fails to show, the cache is cleared, onShowed runs and the next
 * load starts.
 */
package com.draleza.project.monetization.yandex

import android.app.Activity
import com.draleza.project.App
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import interstitial.InterstitialAdController
import singleton.SingletonHolder

/**
 * The Yandex app-open ad, chosen in place of AdMob's where MonetizationManager says.
 */
class AppOpenAdYandex private constructor() : InterstitialAdController {
    private val adUnitId = "YOUR_YANDEX_APP_OPEN_AD_UNIT_ID"
    private var appOpenAd: AppOpenAd? = null
    /**
     * Held until setActivity replaces it; while it is null, show cannot display the ad.
     */
    private var activity: Activity? = null
    /**
     * True while a request is in flight, so load does not start a second one.
     */
    private var loading = false

    private var onLoaded: (() -> Unit)? = null
    private var onFailed: (() -> Unit)? = null
    private var onShowed: (() -> Unit)? = null

    override fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    /**
     * Only stores the callbacks; no request starts until load is called.
     */
    override fun loadWithCallbacks(onLoaded: () -> Unit, onFailed: () -> Unit, onShowed: () -> Unit) {
        this.onLoaded = onLoaded
        this.onFailed = onFailed
        this.onShowed = onShowed
    }

    override fun load() {
        // Returns early when an ad is cached or a request is in flight, so repeated calls start at
        // most one request.
        if (appOpenAd != null || loading) return
        loading = true
        // The loader takes the application context; the activity is needed only for showing.
        val loader = AppOpenAdLoader(App.getContext())
        loader.setAdLoadListener(object : AppOpenAdLoadListener {
            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                loading = false
                this@AppOpenAdYandex.appOpenAd = appOpenAd
                onLoaded?.invoke()
            }

            override fun onAdFailedToLoad(error: AdError) {
                loading = false
                onFailed?.invoke()
            }
        })
        loader.loadAd(AdRequestConfiguration.Builder(adUnitId).build())
    }

    override fun show() {
        val ad = appOpenAd
        val current = activity
        // A load started here does not show the ad when it completes: only onLoaded runs, and show
        // must be called again.
        if (ad == null || current == null) {
            load()
            return
        }
        ad.setAdEventListener(object : AppOpenAdEventListener {
            override fun onAdShown() {}
            // A failed show ends the single-use ad as a dismissal does.
            override fun onAdFailedToShow(error: AdError) = onAdDismissed()

            override fun onAdDismissed() {
                // The single-use ad is dropped before onShowed and the reload, so the load guard
                // lets the next request through.
                appOpenAd = null
                onShowed?.invoke()
                load()
            }
        })
        ad.show(current)
    }

    companion object : SingletonHolder<AppOpenAdYandex>(::AppOpenAdYandex)
}
