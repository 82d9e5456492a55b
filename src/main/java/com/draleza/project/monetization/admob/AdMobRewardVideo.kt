/*
 * Loads and shows AdMob rewarded ads, keeping at most one loaded ad in the ad field. load reports
 * at once when an ad is cached, or else requests one with the app instance. show goes through
 * load, takes the cached ad out before showing it, and preloads the next one after dismissal. The
 * reward listener set by setRewardListener is read at the start of each show.
 */
package com.draleza.project.monetization.admob

import android.app.Activity
import android.util.Log
import com.draleza.project.App
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import singleton.SingletonHolder

/**
 * Singleton that caches one rewarded ad; show waits for a load when none is cached.
 */
class AdMobRewardVideo private constructor() {
    private val tag = AdMobRewardVideo::class.java.simpleName
    private val adUnitId = "YOUR_ADMOB_REWARDED_AD_UNIT_ID"

    private var ad: RewardedAd? = null
    /**
     * Kept between shows; setRewardListener replaces it, and a null listener means a reward runs
     * nothing.
     */
    private var rewardListener: (() -> Unit)? = null

    fun setRewardListener(listener: () -> Unit) {
        rewardListener = listener
    }

    fun load(onLoaded: (() -> Unit)? = null, onFailed: (() -> Unit)? = null) {
        // A cached ad counts as loaded, so no request is made and onLoaded runs synchronously.
        if (ad != null) {
            onLoaded?.invoke()
            return
        }
        RewardedAd.load(App.instance, adUnitId, AdMobRequest.getInstance().buildAdRequest(),
            object : RewardedAd.RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    this@AdMobRewardVideo.ad = ad
                    onLoaded?.invoke()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Only the error code is logged; the caller learns of the failure through
                    // onFailed.
                    Log.d(tag, "onAdFailedToLoad: " + loadAdError.code)
                    onFailed?.invoke()
                }
            })
    }

    /**
     * Shows the ad; the reward listener runs when the user has watched it, onExitWithoutReward when
     * it closes before that, onDismissed whenever it closes.
     */
    fun show(
        activity: Activity,
        onDismissed: (() -> Unit)? = null,
        onFailed: (() -> Unit)? = null,
        onExitWithoutReward: (() -> Unit)? = null,
    ) {
        // Read now, so a listener set while this ad is loading or showing does not get this ad's
        // reward.
        val listener = rewardListener
        // onFailed serves both a failed load and a failed show.
        load({
            val shown = ad!!
            // Clearing the cache before showing makes each ad shown once; the next load call
            // requests a fresh ad.
            ad = null
            var rewarded = false
            shown.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // rewarded is set by the reward callback below, so the exit callback runs only
                    // when the ad closes before that callback.
                    if (!rewarded) onExitWithoutReward?.invoke()
                    onDismissed?.invoke()
                    // Preloads the next ad without callbacks, so a later show can start at once.
                    load()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    onFailed?.invoke()
                }
            }
            // The reward callback can come before dismissal, which is why rewarded is checked only
            // when the ad closes.
            shown.show(activity) {
                rewarded = true
                listener?.invoke()
            }
        }, onFailed)
    }

    companion object : SingletonHolder<AdMobRewardVideo>(::AdMobRewardVideo)
}
