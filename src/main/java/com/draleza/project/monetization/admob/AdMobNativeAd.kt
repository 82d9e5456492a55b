/*
 * Puts a medium-rectangle AdMob ad view into a container, replacing its children, and loads an ad
 * request into it.
 */
package com.draleza.project.monetization.admob

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * A native-size AdMob ad block in a container.
 */
class AdMobNativeAd(private val activity: Activity) {
    private val adUnitId = "YOUR_ADMOB_NATIVE_AD_UNIT_ID"

    fun show(viewGroup: ViewGroup) {
        val adView = AdView(activity)
        adView.adUnitId = adUnitId
        // A fixed 300×250 dp size, whatever the container's width.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        viewGroup.removeAllViews()
        viewGroup.addView(adView)
        adView.loadAd(AdMobRequest.getInstance().buildAdRequest())
    }
}
