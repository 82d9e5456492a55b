/*
 * Keeps a single manager that loads and shows full-screen app-open ads when the whole process
 * comes to the foreground, and reapplies the saved night-mode setting each time. The init block
 * subscribes it to the process lifecycle, so onStart runs on every return to the foreground. The
 * activity callbacks keep the latest started or resumed activity, which is the host passed to
 * show. A loaded ad is cached with its load time and counts as usable for four hours.
 * showAdIfAvailable either shows that ad or starts a load that shows it once it arrives, and two
 * LiveData streams report a dismissed ad and a failed load.
 */
package com.draleza.project

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import ads.AdState
import com.draleza.project.commons.AdUnitIds
import com.draleza.project.monetization.admob.AdMobRequest
import com.draleza.project.util.AppPreferences
import java.util.Date

class AppOpenManager private constructor(
    private val app: App,
    private val coldStart: Boolean
) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    companion object {
        private var instance: AppOpenManager? = null

        /**
         * Double-checked creation: only the first call's app and isColdStart are used, and later
         * calls return that same instance whatever they pass.
         */
        fun getOrCreate(app: App, isColdStart: Boolean) =
            instance ?: synchronized(this) {
                instance ?: AppOpenManager(app, isColdStart).also { instance = it }
            }
    }

    private val adMode = "Test"

    private  var showCount = 0
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private val adWasCarriedOutLazy = lazy { MutableLiveData<Boolean>() }
    private val adWasCarriedOutLiveData: MutableLiveData<Boolean> by adWasCarriedOutLazy
    private val loadAdErrorLazy = lazy { MutableLiveData<Boolean>() }
    private val loadAdErrorLiveData: MutableLiveData<Boolean> by loadAdErrorLazy
    private var currentActivity: Activity? = null
    private var isShowingAd = false
    private var adShowing = false
    private var loadTime: Long = 0

    private var skipNextShow = true

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    /**
     * Any destroyed activity clears the reference, so showing is skipped until another activity
     * starts or resumes.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}

    //2 reaction to lifecycle and change app theme
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // A key other than these three leaves the current night mode unchanged.
        when (AppPreferences.getThemeKey()) {
            "light_theme" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            "system_theme" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            "dark_theme" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        // On a warm start the first foreground only preloads (showCount 0 becomes 1, nothing
        // shown); every later start, and the very first one on a cold start, tries to show.
        if(showCount == 0 && !coldStart){
            showCount++
            loadAd(false)
        } else{
            showCount++
            adWasCarriedOutLiveData.value = false
            showAdIfAvailable()
        }
    }

    //3 function download ads

    fun loadAd(showOnLoaded: Boolean){
        // Returning here keeps a fresh cached ad from being replaced and makes no request while
        // ads are disabled.
        if (isAdAvailable() || AdState.isAdsDisabled()) {
            return
        }
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad:  AppOpenAd) {
                appOpenAd = ad
                loadTime = Date().time
                // adShowing is set from outside through setAdShowing; if it is true when the load
                // finishes, the ad is cached but neither reported nor shown, and the flag is
                // cleared.
                if (adShowing) {
                    adShowing = false
                } else {
                    app.isAdLoaded(true)
                    if(showOnLoaded) showAdIfAvailable()
                }
            }
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // isAdLoaded(true) is called on both success and failure, so it marks the end of a
                // load attempt rather than its outcome.
                app.isAdLoaded(true)
                loadAdErrorLiveData.value = true
            }
        }
        val request = getAdConfig()

        val adUnitId = AdUnitIds.appOpenUnitId("ca-app-pub-0000000000000000/0000000001")

        AppOpenAd.load(
            app, adUnitId,
            request, 1, loadCallback!!
        )
    }
    private fun getAdConfig(): AdRequest = AdMobRequest.getInstance().buildAdRequest()

    fun observeAdWasCarriedOut(): LiveData<Boolean>{
       return adWasCarriedOutLiveData
    }

    fun observeLoadAdError(): LiveData<Boolean>{
        return loadAdErrorLiveData
    }

    // Проверка актуальности загруженной рекламы
    private fun isLoadedWithinHours(hours: Long): Boolean {
        // Elapsed milliseconds since the last load, compared with hours × 3,600,000; for 4 hours
        // the limit is 14,400,000 ms, so an ad loaded 4 h 1 min ago is no longer available.
        val dateDiff: Long = Date().time - loadTime
        return dateDiff < hours * 3600000
    }

    // Проверка доступности рекламы для показа
    fun isAdAvailable(): Boolean {
        return appOpenAd != null && isLoadedWithinHours(4)
    }

    fun isAdShowing(): Boolean{
        return adShowing
    }

    fun setAdShowing(isShowing: Boolean){
        adShowing = isShowing
    }

    fun setSkipNextShow(skip: Boolean) {
        skipNextShow = skip
    }

    // Функция показа рекламы
    fun showAdIfAvailable() {
        // Реклама уже была показана и закрыта
        if (adWasCarriedOutLiveData.value == true)  return
        // A false value suppresses exactly one call: it returns without showing and sets the flag
        // back to true, so the next call proceeds.
        if (!skipNextShow) {
            skipNextShow = true
            return
        }
        // Если реклама уже показывается или недоступна, загружаем новую
        if (isShowingAd || !isAdAvailable()) {
            // Because loadAd returns at once while a fresh ad is cached, this only fetches when
            // nothing usable is held; the new ad is then shown from onAdLoaded.
            loadAd(true)
            return
        }

        // Подготовка к показу рекламы
        appOpenAd!!.setFullScreenContentCallback(object :
            FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Clears the used ad and preloads the next one without showing it, then publishes
                // true, which blocks further shows until the next onStart resets it.
                appOpenAd = null
                isShowingAd = false
                loadAd(false)

                adWasCarriedOutLiveData.value = true
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // A failed show drops the ad and reloads, but leaves the dismissed flag untouched,
                // so a later call may try again.
                appOpenAd = null
                loadAd(false)
            }
            override fun onAdShowedFullScreenContent() {
                isShowingAd = true
            }
        })

        // Показать рекламу если она доступна и текущая активность не равна null
        currentActivity?.let { appOpenAd!!.show(it) }
    }
}
