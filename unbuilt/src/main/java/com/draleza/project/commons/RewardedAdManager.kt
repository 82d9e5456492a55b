/*
 * Keeps two stored ad objects, one per unit id, and reports through one result callback whether a
 * reward was earned. The init block requests both. showAd plays the stored object for an id, or
 * requests it again under a seven-second timer. On a reward the slot is cleared and refilled, and
 * the callback gets true. Set the callback before calling showAd, or earlier results are dropped.
 */
package com.draleza.project.commons

import android.app.Activity
import android.content.Context
import com.draleza.masterforminecraft.R
import j2.e_2
import j2.i_2
import j2.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import z2.b_2
import z2.c_2

private const val AD_UNIT_ID_FIRST = "ca-app-pub-0000000000000000/0000000001"
private const val AD_UNIT_ID_SECOND = "ca-app-pub-0000000000000000/0000000002"

class RewardedAdManager(val context: Context) {

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Set to true on the main thread by the timer. Once it is true, a load that arrives late is
     * stored but not shown.
     */
    private var timedOut = false
    private var timerJob: Job? = null
    /**
     * Reset on each showAd and set in the reward lambda, so the handlers report false only when no
     * reward came.
     */
    private var rewardEarned = false
    private val timeoutMillis = 7000L
    private var rewardedAdFirst: b_2? = null
    private var rewardedAdSecond: b_2? = null

    private var resultCallback: ((Boolean) -> Unit)? = null

    init {
        loadAd(AD_UNIT_ID_FIRST)
        loadAd(AD_UNIT_ID_SECOND)
    }


    // Waits for the timeout, then marks loading as timed out and reports failure on the main thread.
    private suspend fun runLoadingAdTimer() {
        // Cancelling timerJob during this delay ends the coroutine before timedOut is set or
        // failure is reported.
        delay(timeoutMillis)
        withContext(Dispatchers.Main) {
            timedOut = true
            MessageUtils.showMessage(context, R.string.error_connect_message)
            resultCallback?.invoke(false)
        }
    }

    fun loadAd(id: String, activity: Activity? = null, showLoading: Boolean = false) {
        val adRequest = e_2.a_2().c()

        // Only the show path passes true. Refills from init and after a reward start no timer.
        if (showLoading) {
            timedOut = false
            timerJob = scope.launch {
                runLoadingAdTimer()
            }
        }

        try {
            b_2.a(context, id, adRequest, object : c_2() {
                override fun b(ad: b_2) {

                    if (id == AD_UNIT_ID_FIRST) rewardedAdFirst = ad
                    else if (id == AD_UNIT_ID_SECOND) rewardedAdSecond = ad

                    // Every load callback registers fresh handlers on both stored objects,
                    // including the one that was not just loaded.
                    rewardedAdSecond?.b(object : i_2() {
                        override fun b() {
                            if (!rewardEarned) resultCallback?.invoke(false)
                        }

                        override fun e() {
                        }
                    })

                    rewardedAdFirst?.b(object : i_2() {
                        override fun b() {
                            if (!rewardEarned) resultCallback?.invoke(false)
                        }

                        override fun e() {
                        }
                    })

                    // activity is non-null only when called from showAd, so background refills
                    // store the object without showing it.
                    activity?.let {
                        if (!timedOut) {
                            timerJob?.cancel()
                            showAd(id, activity)
                        }
                    }
                }

                override fun a(adError: j_2) {
                }
            })

        } catch (ex: Exception) {
        }
    }

    fun setResultCallback(task: (Boolean) -> Unit) {
        resultCallback = task
    }

    fun showAd(id: String, activity: Activity) {
        // Any id other than the second unit id uses the first slot.
        val ad = if (id == AD_UNIT_ID_SECOND) rewardedAdSecond else rewardedAdFirst

        // An empty slot is requested with the activity and showLoading set, so it is shown on
        // arrival unless the timer fires first.
        if (ad != null) {
            rewardEarned = false
            ad.c(activity) { rewardItem ->
                rewardEarned = true
                rewardItem.b()
                rewardItem.a()
                // The slot is cleared before loadAd(id), and loadAd is called without an activity,
                // so the refill is stored for the next showAd instead of playing at once.
                if (id == AD_UNIT_ID_SECOND) {
                    rewardedAdSecond = null
                } else if (id == AD_UNIT_ID_FIRST) {
                    rewardedAdFirst = null
                }

                loadAd(id)
                resultCallback?.invoke(true)
            }
        } else loadAd(id, activity, true)
    }
}
