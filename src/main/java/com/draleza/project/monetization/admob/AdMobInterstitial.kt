/*
 * Keeps at most one cached AdMob interstitial as a process-wide singleton and shows it on demand.
 * load requests an ad only when none is cached, and the load callback stores the result and
 * attaches the full-screen callback. show stores a one-shot onClosed callback, then either
 * displays the cached ad or, with none cached, starts a load and runs the callback right away.
 * When an ad is dismissed or fails to show, the cache is cleared and onClosed runs through closed;
 * only a dismissal starts the next preload.
 */
package com.draleza.project.monetization.admob

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.draleza.project.App
import singleton.SingletonHolder

class AdMobInterstitial private constructor() {
    private val tag = AdMobInterstitial::class.java.simpleName

    /**
     * Cached ad; null means none is ready, which is all isAdLoaded checks.
     */
    private var ad: InterstitialAd? = null
    private var onClosed: (() -> Unit)? = null

    private val testAdUnitId = "ca-app-pub-3940256099942544/1033173712"
    private val adUnitId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"

    private fun createLoadCallback(): InterstitialAdLoadCallback {
        return object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(tag, "onAdLoaded")
                super.onAdLoaded(interstitialAd)

                ad = interstitialAd
                // The full-screen callback is attached as soon as the ad arrives, so dismissal and
                // show failure always reach closed.
                ad?.fullScreenContentCallback = createFullScreenCallback()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(tag, "onAdFailedToLoad: " + loadAdError.code)
                super.onAdFailedToLoad(loadAdError)

                ad = null
            }
        }
    }

    fun createFullScreenCallback(): FullScreenContentCallback {
        return object : FullScreenContentCallback() {
            override fun onAdClicked() {
                Log.d(tag, "onAdClicked")
                super.onAdClicked()
            }

            override fun onAdDismissedFullScreenContent() {
                Log.d(tag, "onAdDismissedFullScreenContent")
                super.onAdDismissedFullScreenContent()

                ad = null
                // Order is: clear the used ad, preload the next one, then notify the caller.
                load()
                closed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(tag, "onAdFailedToShowFullScreenContent: " + adError.code)
                super.onAdFailedToShowFullScreenContent(adError)

                // A failed show does not preload; the next load or show call does.
                ad = null
                closed()
            }

            override fun onAdImpression() {
                Log.d(tag, "onAdImpression")
                super.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(tag, "onAdShowedFullScreenContent")
                super.onAdShowedFullScreenContent()
            }
        }
    }

    private fun isAdLoaded(): Boolean {
        return ad != null
    }

    fun load() {
        Log.d(tag, "load")
        // Only the cache is checked here, not whether a request is already pending.
        if (isAdLoaded()) return

        InterstitialAd.load(App.instance, adUnitId, AdMobRequest.getInstance().buildAdRequest(), createLoadCallback())
    }

    private fun closed() {
        // The callback is cleared before it runs, so a callback that calls show again keeps the
        // new onClosed it sets.
        val callback = onClosed
        onClosed = null
        callback?.invoke()
    }

    /**
     * activity must be non-null when an ad is cached. When no ad is cached, this call only starts
     * a load and nothing is shown. onClosed runs when the ad closes, or at once when none is shown.
     */
    fun show(activity: Activity?, onClosed: (() -> Unit)? = null) {
        Log.d(tag, "show")
        // A later show call replaces an earlier callback that has not run yet.
        this.onClosed = onClosed
        if(isAdLoaded()) {
            ad!!.show(activity!!)
        }
        else {
            // With no ad cached the caller is not kept waiting: loading starts for next time and
            // onClosed fires now.
            load()
            closed()
        }
    }

    companion object : SingletonHolder<AdMobInterstitial>(::AdMobInterstitial)
}
