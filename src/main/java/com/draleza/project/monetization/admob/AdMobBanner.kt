/*
 * Builds an anchored adaptive AdMob banner as wide as a container, in dp, and loads an ad into it,
 * replacing whatever the container held.
 */
package com.draleza.project.monetization.admob

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * An adaptive AdMob banner filling a container's width.
 */
class AdMobBanner(private val activity: Activity) {
    private val adUnitId = "YOUR_ADMOB_BANNER_AD_UNIT_ID"

    fun show(viewGroup: ViewGroup) {
        val metrics = activity.resources.displayMetrics
        // A container not yet laid out reports width 0, so the screen width stands in.
        val widthPixels = if (viewGroup.width > 0) viewGroup.width else metrics.widthPixels
        val adView = AdView(activity)
        adView.adUnitId = adUnitId
        // The adaptive size takes dp: 1080 px at density 2.75 gives 392 dp after truncation.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (widthPixels / metrics.density).toInt()))
        // Clearing first keeps one banner per container on repeated calls.
        viewGroup.removeAllViews()
        viewGroup.addView(adView)
        adView.loadAd(AdMobRequest.getInstance().buildAdRequest())
    }
}
