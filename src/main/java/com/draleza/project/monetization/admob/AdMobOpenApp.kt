/*
 * Manages one AdMob app-open ad as a singleton behind the InterstitialAdController interface. load
 * starts a request only when no fresh ad is cached and none is pending, tracked by the loading
 * flag. The load callback caches the ad with its load time and fires the one-shot onLoaded or
 * onFailed. show does nothing while AdState reports ads blocked, shows a fresh ad on the activity
 * given to setActivity, or otherwise starts a load. When display ends or fails, endShow drops the
 * ad, fires onShowed and preloads the next one.
 */
package com.draleza.project.monetization.admob

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.draleza.project.App
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import singleton.SingletonHolder
import interstitial.InterstitialAdController
import ads.AdState
import java.util.Date

class AdMobOpenApp : InterstitialAdController {
    private val tag = AdMobOpenApp::class.java.simpleName

    private var appOpenAd: AppOpenAd? = null
    private var activity: Activity? = null

    /**
     * Each of these is cleared only after it runs; after a successful load onFailed stays set and
     * will fire on a later failure.
     */
    private var onLoaded: (() -> Unit)? = null
    private var onFailed: (() -> Unit)? = null
    private var onShowed: (() -> Unit)? = null

    private var showing = false
    private var loading = false

    /**
     * Wall-clock time of the last successful load, 0 before any; isFresh measures against it.
     */
    private var loadTimeMillis = 0L

    private val testAdUnitId = "ca-app-pub-3940256099942544/9257395921"
    private val adUnitId = "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID"

    private fun createLoadCallback(): AppOpenAd.AppOpenAdLoadCallback {
        return object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                Log.d(tag, "onAdLoaded")
                this@AdMobOpenApp.appOpenAd = appOpenAd
                loading = false
                loadTimeMillis = Date().time

                onLoaded?.invoke()
                onLoaded = null
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(tag, "onAdFailedToLoad: " + loadAdError.code)
                loading = false

                onFailed?.invoke()
                onFailed = null
            }
        }
    }

    private fun createFullScreenCallback(): FullScreenContentCallback {
        return object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d(tag, "onAdDismissedFullScreenContent")
                endShow()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(tag, "onAdFailedToShowFullScreenContent: " + adError.code)
                endShow()
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(tag, "onAdShowedFullScreenContent")
                // showing is set only once the ad is on screen and cleared in endShow, so show
                // refuses a second display meanwhile.
                showing = true
            }
        }
    }

    // The ad is single-use, shown or not: it is cleared, showing is reset, onShowed runs, and then
    // the next ad is preloaded.
    private fun endShow() {
        appOpenAd = null
        showing = false

        onShowed?.invoke()
        onShowed = null

        load()
    }

    private fun isAdAvailable(): Boolean {
        // Example: an ad loaded 5 hours ago is 18,000,000 ms old, not below 4 × 3,600,000 =
        // 14,400,000, so it counts as unavailable and load requests a replacement.
        return appOpenAd != null && isFresh(4)
    }

    private fun isLoading(): Boolean {
        return loading
    }

    fun isShowing(): Boolean {
        return showing
    }

    private fun isFresh(hours: Long): Boolean {
        val dateDifference = (Date().time - loadTimeMillis)
        val numMilliSecondsPerHour: Long = 3600000

        return dateDifference < numMilliSecondsPerHour * hours
    }

    override fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    /**
     * Only stores the callbacks; no request starts here, so load must still be called.
     */
    override fun loadWithCallbacks(onLoaded: () -> Unit, onFailed: () -> Unit, onShowed: () -> Unit) {
        this.onLoaded = onLoaded
        this.onFailed = onFailed
        this.onShowed = onShowed
    }

    override fun load() {
        // The loading flag stops overlapping requests; it is cleared in both load callbacks.
        if (isAdAvailable() || isLoading()) return
        AppOpenAd.load(App.instance, adUnitId, AdMobRequest.getInstance().buildAdRequest(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, createLoadCallback())
        loading = true
    }

    override fun show() {
        Log.d(tag, "show")
        if(AdState.isBlocked()) {
            return
        }

        if(isAdAvailable() && !isShowing()) {
            Log.d(tag, "OpenApp is available")
            // The full-screen callback is attached just before showing, so endShow runs on
            // dismissal or on show failure.
            appOpenAd?.fullScreenContentCallback = createFullScreenCallback()

            // With no activity set, nothing is shown or logged and the ad stays cached.
            activity?.let {
                FirebaseAnalyticsManager.logEvent(it, "admob_app_open_ad_shown")
                appOpenAd?.show(it)
            }
        } else {
            Log.d(tag, "OpenApp is null")
            load()
        }
    }

    companion object : SingletonHolder<AdMobOpenApp>(::AdMobOpenApp)
}
