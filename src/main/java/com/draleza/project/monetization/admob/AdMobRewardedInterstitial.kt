/*
 * Keeps at most one AdMob rewarded interstitial. onFinished runs after every load attempt, whether
 * it found a cached ad, loaded a new one or failed. show hands the cached ad to the screen once
 * and leaves the cache empty until the next load.
 */
package com.draleza.project.monetization.admob

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

/**
 * The rewarded interstitial offered for coins: load reports success, then the end of the load
 * either way; show runs onRewarded when watched and onClosed when it closes.
 */
class AdMobRewardedInterstitial private constructor() {
    private val adUnitId = "YOUR_ADMOB_REWARDED_INTERSTITIAL_AD_UNIT_ID"
    private var ad: RewardedInterstitialAd? = null

    fun load(activity: Activity, onLoaded: () -> Unit, onFinished: () -> Unit) {
        // A cached ad makes both callbacks run synchronously, with no request.
        if (ad != null) {
            onLoaded()
            onFinished()
            return
        }
        RewardedInterstitialAd.load(activity, adUnitId, AdMobRequest.getInstance().buildAdRequest(),
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    this@AdMobRewardedInterstitial.ad = ad
                    onLoaded()
                    onFinished()
                }

                // A failure only ends the load, so onLoaded is not called.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    onFinished()
                }
            })
    }

    fun show(activity: Activity, onRewarded: () -> Unit, onClosed: () -> Unit) {
        val shown = ad
        // With nothing cached, the caller's close path runs at once and gives no reward.
        if (shown == null) {
            onClosed()
            return
        }
        // Taken out before showing so the same ad is never shown twice; nothing here loads a
        // replacement.
        ad = null
        shown.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = onClosed()
            // A show failure takes the same close path as a dismissal, without a reward.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = onClosed()
        }
        shown.show(activity) { onRewarded() }
    }

    companion object {
        /**
         * Built on first access; lazy's default synchronisation yields one instance across
         * threads.
         */
        val instance by lazy { AdMobRewardedInterstitial() }
    }
}
