package com.draleza.project.monetization.admob

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * The rewarded interstitial offered for coins: load reports success, then the end of the load
 * either way; show runs onRewarded when watched and onClosed when it closes.
 */
class AdMobRewardedInterstitial private constructor() {
    private val adUnitId = "YOUR_ADMOB_REWARDED_INTERSTITIAL_AD_UNIT_ID"
    private var ad: RewardedAd? = null

    fun load(activity: Activity, onLoaded: () -> Unit, onFinished: () -> Unit) {
        if (ad != null) {
            onLoaded()
            onFinished()
            return
        }
        RewardedAd.load(activity, adUnitId, AdMobRequest.getInstance().buildAdRequest(),
            object : RewardedAd.RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    this@AdMobRewardedInterstitial.ad = ad
                    onLoaded()
                    onFinished()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    onFinished()
                }
            })
    }

    fun show(activity: Activity, onRewarded: () -> Unit, onClosed: () -> Unit) {
        val shown = ad
        if (shown == null) {
            onClosed()
            return
        }
        ad = null
        shown.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = onClosed()
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = onClosed()
        }
        shown.show(activity) { onRewarded() }
    }

    companion object {
        val instance by lazy { AdMobRewardedInterstitial() }
    }
}
