/*
 * Takes the app's ad requests and routes each one either to the AdMob classes or to AdRouter,
 * depending on the remote-config AdMob flag read for the given activity. Every show method except
 * showRewardVideo first checks AdState and returns when ads are disabled, while still calling back
 * for interstitials. The app-open controller is picked once, on first use of the object, and load,
 * activity attach and show all go through it. Native views created through AdRouter are pushed on
 * a stack so destroyNativeView can release the most recent one.
 */
package interstitial

import ads.AdState
import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.appodeal.ads.nativead.NativeAdView
import com.draleza.project.App
import com.draleza.project.AppOpenManager
import com.draleza.project.managers.firebase.FireBaseRemoteConfig
import com.draleza.project.monetization.admob.AdMobBanner
import com.draleza.project.monetization.admob.AdMobInterstitial
import com.draleza.project.monetization.admob.AdMobNativeAd
import com.draleza.project.monetization.admob.AdMobOpenApp
import com.draleza.project.monetization.admob.AdMobRewardVideo
import com.draleza.project.monetization.yandex.AppOpenAdYandex
import com.draleza.project.util.CountryUtil
import logging.EventLogger
import mediation.AdRouter
import platform.LoggerRegistry
import java.util.Stack

object MonetizationManager {

    /**
     * Only views returned by AdRouter are pushed; AdMob native ads are not tracked here. The last
     * one pushed is destroyed first.
     */
    private val nativeViews = Stack<NativeAdView>()

    /**
     * Evaluated once when the object initialises, so later remote-config changes do not switch the
     * provider. The Yandex controller is used for the listed SIM country codes or when remote
     * config suppresses AdMob app-open.
     */
    private val appOpenAd: InterstitialAdController = run {
        val countryIndicator = CountryUtil.getSimCountryIso(App.getContext())
        val isAdmobAppOpenSuppressed = FireBaseRemoteConfig.isAdMobAppOpenSuppressed()
        if (countryIndicator == "ru" || countryIndicator == "ir" || countryIndicator == "cu" || isAdmobAppOpenSuppressed) {
            AppOpenAdYandex.getInstance()
        } else {
            AdMobOpenApp.getInstance()
        }
    }

    /**
     * One-shot flag: showAppOpenAd uses it up by skipping a single show and clearing it.
     */
    private var appOpenSuppressed = false

    /**
     * All five checks read the same AdState flag and differ only in name.
     */
    fun isAppOpenBlocked(): Boolean = AdState.isAdsDisabled()

    private fun isInterstitialBlocked(): Boolean = AdState.isAdsDisabled()

    fun isRewardBlocked(): Boolean = AdState.isAdsDisabled()

    private fun isBannerBlocked(): Boolean = AdState.isAdsDisabled()

    private fun isNativeBlocked(): Boolean = AdState.isAdsDisabled()

    fun destroyNativeView() {
        // Popping an empty Stack throws, so an empty stack returns early.
        if (nativeViews.isEmpty())
            return
        val nativeAdView = nativeViews.pop()
        nativeAdView?.unregisterView()
        nativeAdView?.destroy()
    }

    fun preloadAppOpenAd() {
        Log.d("MonetizationManager","preLoadAppOpenAd()")
        appOpenAd.load()
    }

    fun attachActivity(activity: Activity) {
        appOpenAd.setActivity(activity)
    }

    fun loadAppOpenAd(
        onLoaded: () -> Unit,
        onFailed: () -> Unit,
        onShowed: () -> Unit,
    ) {
        appOpenAd.loadWithCallbacks(onLoaded, onFailed, onShowed)
    }


    /**
     * AppOpenManager receives the negation of isSuppressed.
     */
    fun setAppOpenSuppressed(isSuppressed: Boolean) {
        appOpenSuppressed = isSuppressed
        // The app-open ad that App shows on return to the app skips its next show the same way.
        AppOpenManager.getOrCreate(App.getInstance(), true).setSkipNextShow(!isSuppressed)
    }

    /**
     * With ads disabled the suppression flag stays set, so it still applies to a later call.
     */
    fun showAppOpenAd() {
        if (isAppOpenBlocked())
            return

        if (appOpenSuppressed)
            appOpenSuppressed = false
        else {
            EventLogger.getLogger(LoggerRegistry).log("showAppOpenAd()")
            appOpenAd.show()
        }
    }

    fun showInterstitial(activity: Activity, onInterstitialClosed: (() -> Unit)?) {
        // When blocked, the callback still runs at once so the caller's flow after the ad
        // continues.
        if (isInterstitialBlocked()) {
            onInterstitialClosed?.invoke()
            return
        }
        EventLogger.getLogger(LoggerRegistry).log("showInterstitial()")
        if (FireBaseRemoteConfig.isAdMobEnabled(activity)) {
            AdMobInterstitial.getInstance().show(activity, onInterstitialClosed)
        } else {
            AdRouter.showInterstitial(activity, onInterstitialClosed)
        }
    }

    fun showBanner(activity: Activity, viewGroup: ViewGroup) {
        if (isBannerBlocked()) return
        EventLogger.getLogger(LoggerRegistry).log("showBanner()")
        if (FireBaseRemoteConfig.isAdMobEnabled(activity)) {
            AdMobBanner(activity).show(viewGroup)
        } else {
            // Only the container's id goes to AdRouter, not the view itself.
            AdRouter.showBanner(activity, viewGroup.id, null) // Pass container ID
        }
    }

    fun showNative(activity: Activity, viewGroup: ViewGroup, requestFrom: String = "") {
        if (isNativeBlocked()) return
        EventLogger.getLogger(LoggerRegistry).log("showNative()")
        if (FireBaseRemoteConfig.isAdMobEnabled(activity)) {
            AdMobNativeAd(activity).show(viewGroup)
        } else {
            // The returned view is kept for destroyNativeView, and requestFrom is passed through
            // unchanged.
            val na = AdRouter.showNative(activity, viewGroup, requestFrom)
            nativeViews.add(na)
        }
    }

    /**
     * Does not consult AdState. onReloadRequest is used only on the AdRouter path; the AdMob path
     * does not receive it.
     */
    fun showRewardVideo(
        activity: Activity,
        listenerRewarded: () -> Unit,
        onReloadRequest: (() -> Unit)? = null,
        onAdDismissed: (() -> Unit)? = null,
        onFailedToShow: (() -> Unit)? = null,
        onExitWithoutReward: (() -> Unit)? = null,
    ) {
        EventLogger.getLogger(LoggerRegistry).log("showRewardVideo()")
        if (FireBaseRemoteConfig.isAdMobEnabled(activity)) {
            // The listener is set on the shared instance before show is called.
            AdMobRewardVideo.getInstance().setRewardListener(listenerRewarded)
            AdMobRewardVideo.getInstance().show(activity, onAdDismissed, onFailedToShow, onExitWithoutReward)
        } else {
            AdRouter.showRewardVideo(
                activity,
                listenerRewarded,
                onReloadRequest,
                onAdDismissed,
                onFailedToShow,
                onExitWithoutReward
            )
        }
    }
}
