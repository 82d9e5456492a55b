/*
 * Keeps one app-wide interstitial loader. It fetches an ad, passes a status string to a lazily
 * made result object, logs how long loading took, and loads again after each dismissal. loadAd and
 * showAd share the held ad and the flags. showAd only hands the activity to an ad already held,
 * and otherwise starts a load. The dismissal callback clears the ad and calls loadAd again through
 * a weak activity reference.
 */
package com.draleza.project.commons

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference
import androidx.lifecycle.u
import com.google.firebase.analytics.FirebaseAnalytics
import com.draleza.project.AdsPolicy
import j2.i_2
import j2.j_2

class AdsIntersManager private constructor(private val appContext: Context) {
    /**
     * Null until a load succeeds, and cleared on load failure, in the c callback and on dismissal;
     * loadAd returns early while it is set.
     */
    private var interstitialAd: t2.a_2? = null

    /**
     * The result object is only created when loadAd first reports something.
     */
    private val resultMessage: Lazy<u<String>> = kotlin.lazy { u() }
    private fun lazyResultMessage() = resultMessage.value

    private var resultSent = false
    private var adLoaded = false
    private var pendingShow = false
    private var adDismissed = false

    fun loadAd(activity: Activity, showAfterLoad: Boolean) {
        // Nothing to load when ads are disabled or an ad is already held
        if (AdsPolicy.isAdsDisabled() || interstitialAd != null) {
            resultSent = true
            adLoaded = true
            lazyResultMessage().m("Without Ads")
            // The cast throws ClassCastException unless the activity is an androidx.lifecycle.o_2.
            lazyResultMessage().l(activity as androidx.lifecycle.o_2)
            return
        }
        // Taken before the request so the b callback can measure load time.
        var startTime = System.currentTimeMillis()
        t2.a_2.a(
            appContext,
            AdUnitIds.resolve("ca-app-pub-0000000000000000/0000000000"),
            AdMobRequest.getInstance(appContext).buildRequest(),
            object : t2.b_2() {
                override fun a(error: j_2) {
                    interstitialAd = null
                }
                override fun b(ad: t2.a_2) {
                    adLoaded = true

                    // This is checked before adDismissed is reset below. The first load sends the
                    // message. A reload started by a dismissal still finds adDismissed true and
                    // stays silent.
                    if (!adDismissed && !pendingShow) {
                        setResultSent(true)
                        lazyResultMessage().m("The ad was loaded.")
                        lazyResultMessage().l(activity as androidx.lifecycle.o_2)
                    }

                    interstitialAd = ad
                    val endTime = System.currentTimeMillis()
                    // Converts milliseconds to fractional seconds, e.g. 2500 ms gives 2.5 for
                    // time_sec.
                    val duration = (endTime - startTime) / 1000.0

                    val firebaseAnalytics: FirebaseAnalytics = e5.a_2.a(k6.a_2.a)
                    val bundle = e5.b_2().apply {
                        b("time_sec", duration)
                    }
                    firebaseAnalytics.logEvent("DownloadedInterAdTime", bundle.a())
                    adDismissed = false
                    // Held weakly so the callback kept on the ad doesn't keep the activity alive;
                    // if the activity is collected, the reload is skipped.
                    val activityRef = WeakReference(activity)
                    ad.b(object : i_2() {
                        override fun b() {
                            adDismissed = true
                            interstitialAd = null
                            // Reloads with showAfterLoad false, so the next ad waits for a later
                            // showAd.
                            activityRef.get()?.let { loadAd(it, false) }
                        }

                        override fun c(adError: j2.a_2) {
                            interstitialAd = null
                        }

                        override fun e() {}
                    })

                    if (showAfterLoad) showAd(activity)
                }
            })
    }

    companion object {
        private var instance: AdsIntersManager? = null

        /**
         * The first call's context is kept and later contexts are ignored.
         */
        fun getOrCreate(appContext: Context): AdsIntersManager {
            if (instance == null) {
                instance = AdsIntersManager(appContext)
            }
            return instance ?: AdsIntersManager(appContext)
        }
    }

    fun setResultSent(el : Boolean) {
        resultSent = el
    }

    fun showAd(activity: Activity) {
        if (AdsPolicy.isAdsDisabled()) return

        if (interstitialAd != null) {
            interstitialAd?.d(activity)
        } else {
            // With no ad held, this call only starts a load and shows nothing.
            loadAd(activity, false)
        }
    }
}
