/*
 * Wraps Appodeal calls for interstitials, banners, native views and rewarded video. The
 * interstitial and rewarded methods install callbacks before show. They send both a failed show
 * and a show that returns false to the same caller hook, so the caller gets a signal either way.
 */
package mediation

import android.app.Activity
import android.view.ViewGroup
import com.appodeal.ads.Appodeal
import com.appodeal.ads.InterstitialCallbacks
import com.appodeal.ads.RewardedVideoCallbacks
import com.appodeal.ads.nativead.NativeAdView

/**
 * Shows ads through the mediation SDK when AdMob is off.
 */
object AdRouter {

    fun showInterstitial(activity: Activity, onClosed: (() -> Unit)?) {
        Appodeal.setInterstitialCallbacks(object : InterstitialCallbacks {
            override fun onInterstitialShown() {}
            override fun onInterstitialShowFailed() { onClosed?.invoke() }
            override fun onInterstitialClosed() { onClosed?.invoke() }
        })
        // A false result from show means nothing was displayed, so onClosed runs at once;
        // otherwise it runs from the closed or failed callback.
        if (!Appodeal.show(activity, Appodeal.INTERSTITIAL)) onClosed?.invoke()
    }

    fun showBanner(activity: Activity, containerId: Int, placement: String?) {
        Appodeal.setBannerViewId(containerId)
        Appodeal.show(activity, Appodeal.BANNER_VIEW)
    }

    fun showNative(activity: Activity, viewGroup: ViewGroup, requestFrom: String): NativeAdView {
        val nativeAdView = NativeAdView(activity)
        // Clearing the group first leaves the new ad view as its only child.
        viewGroup.removeAllViews()
        viewGroup.addView(nativeAdView)
        nativeAdView.registerView()
        return nativeAdView
    }

    fun showRewardVideo(
        activity: Activity,
        onRewarded: () -> Unit,
        onReloadRequest: (() -> Unit)?,
        onDismissed: (() -> Unit)?,
        onFailedToShow: (() -> Unit)?,
        onExitWithoutReward: (() -> Unit)?,
    ) {
        Appodeal.setRewardedVideoCallbacks(object : RewardedVideoCallbacks {
            override fun onRewardedVideoShown() {}
            override fun onRewardedVideoShowFailed() { onFailedToShow?.invoke() }
            override fun onRewardedVideoFinished(amount: Double, currency: String) = onRewarded()
            // On close, the no-reward hook runs only when the video did not finish, followed by
            // dismissal and then the reload request; onRewarded arrives separately through
            // onRewardedVideoFinished.
            override fun onRewardedVideoClosed(finished: Boolean) {
                if (!finished) onExitWithoutReward?.invoke()
                onDismissed?.invoke()
                onReloadRequest?.invoke()
            }
        })
        if (!Appodeal.show(activity, Appodeal.REWARDED_VIDEO)) onFailedToShow?.invoke()
    }
}
