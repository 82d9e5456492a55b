/*
 * Offers the user 50 coins for watching an ad, with a five-second countdown that acts on its own
 * when it runs out. On creation it loads an AdMob rewarded interstitial, starts a recursive timer
 * coroutine on the IO dispatcher and styles the coin texts with a gold gradient. A tap on the get
 * button, the load callback or the timer's end all lead to showInterstitialAd. That method uses
 * MonetizationManager when the SIM country is "ru" and AdMob otherwise. A reward adds coins and
 * hands off to the host activity; a cancel, or an ad closed without reward, runs resultTask and
 * dismisses. Boolean flags, written from main-thread callbacks and read by the timer coroutine,
 * decide which of these paths runs.
 */
package com.draleza.project.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.fragment.app.FragmentManager
import app.binding.DialogProposalInterstitialAdBinding
import com.google.android.material.snackbar.Snackbar
import com.draleza.masterforminecraft.R
import com.draleza.project.activity.ItemActivity
import com.draleza.project.activity.SkinItemActivity
import com.draleza.project.managers.CoinsManager
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.monetization.admob.AdMobRewardedInterstitial
import com.draleza.project.util.CountryUtil
import com.draleza.project.util.ScreenUtil
import com.draleza.project.util.SnackbarUtil
import interstitial.MonetizationManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RewardedInterstitialDialog : BaseDialogFragment() {
    /**
     * Set by showWithResult. It is passed to the host's received-coins dialog on reward, or
     * invoked directly on cancel or dismissal without reward.
     */
    private lateinit var resultTask: () -> Unit
    private lateinit var binding: DialogProposalInterstitialAdBinding
    /**
     * Set by the second load callback. Once true, a tap on the get button shows the ad at once; if
     * the tap came first, the callback shows it.
     */
    private var adFinished = false
    private var coinsClicked = false
    /**
     * Set by either button, so the timer coroutine stops at its next tick.
     */
    private var userDismissed = false
    /**
     * Set by the first load callback and read only when the timer expires.
     */
    private var adLoaded = false
    /**
     * Set before coins are granted, so the dismissal callback that follows a rewarded ad does not
     * also run resultTask.
     */
    private var rewardGiven = false
    private var isRussian = false
    private var result: ReceivedCoinsDialog? = null
    private var elapsedMillis = 0L
    /**
     * Work launched here runs on IO threads; every UI change switches to Main with withContext.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    companion object {

    }

    /**
     * The host is tried as ItemActivity first; on ClassCastException it is cast to
     * SkinItemActivity, and any other host type throws from the second cast. The isAdded guard
     * covers ad callbacks that arrive after the fragment is detached.
     */
    private fun returnToActivity(isRussian: Boolean) {
        if (!isAdded) return
        result = try {
            (requireContext() as ItemActivity).showReceivedCoinsDialog(50, resultTask, isRussian = isRussian)
        } catch (_: ClassCastException){
            (requireContext() as SkinItemActivity).showReceivedCoinsDialog(50, resultTask, isRussian = isRussian)
        }
        dismissAllowingStateLoss()
    }

    /**
     * The dismissed flag must be set before dismissing, or a pending timer tick could still act on
     * the ad.
     */
    private fun onCancelButtonClick(view: View) {
        userDismissed = true
        FirebaseAnalyticsManager.logEvent(requireContext(), "click_reward_notif_cancel_button")
        invokeResultAndDismiss()
    }

    /**
     * The button is replaced by a progress bar until the reward callback restores it. When the ad
     * is not ready and the user is not Russian, nothing is shown here; the load callback shows it
     * later because coinsClicked is now true.
     */
    private fun onGetCoinsButtonClick(view: View) {

        binding.getBtn.visibility = View.INVISIBLE
        binding.buttonWatchProgressBar.visibility = View.VISIBLE
        binding.skipButton.visibility = View.INVISIBLE

        coinsClicked = true
        userDismissed = true
        if (adFinished || isRussian) showInterstitialAd()
        FirebaseAnalyticsManager.logEvent(requireContext(), "click_reward_notif_get_coins_button")
    }

    /**
     * Star sizes depend on orientation, so they are recomputed after a rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("Test", "isTablet: ${ScreenUtil.isTablet(requireContext())}")
        adjustStarImages()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(requireContext())
        binding = DialogProposalInterstitialAdBinding.inflate(layoutInflater)

        // Only an exact "ru" SIM country selects the MonetizationManager path.
        isRussian = CountryUtil.getSimCountryIso(requireContext()) == "ru"

        binding.skipButton.setOnClickListener { onCancelButtonClick(it) }
        binding.getBtn.setOnClickListener { onGetCoinsButtonClick(it) }
        builder.setView(binding.root)

        // With elapsedMillis at 0 this shows "00:05" before the first tick.
        updateTimerText()
        startTimer()

        AdMobRewardedInterstitial.instance.load(requireActivity(), {
            adLoaded = true
        }, {
            adFinished = true
            if (coinsClicked) showInterstitialAd()
        }
        )

        adjustStarImages()

        // The gradient runs vertically from y=0 to the text size. The three colors are spread
        // evenly because positions is null, and CLAMP repeats the end colors beyond that span.
        val paint = binding.coinsTextView.paint
        paint.measureText(binding.coinsTextView.text.toString())
        val textSize = binding.coinsTextView.getTextSize()
        val textShader: Shader = LinearGradient(
            0f,
            0f,
            0f,
            textSize,
            intArrayOf(
                "#F5C803".toColorInt(),
                "#FDF098".toColorInt(),
                "#FFD842".toColorInt()
            ),
            null,
            Shader.TileMode.CLAMP
        )
        binding.coinsTextView.getPaint().setShader(textShader)

        // Same gradient for the second coins label, sized by that label's own text size.
        val coinsPaint = binding.coinsText.paint
        coinsPaint.measureText(binding.coinsText.text.toString())
        val coinsTextSize = binding.coinsText.getTextSize()
        val coinsShader: Shader = LinearGradient(
            0f,
            0f,
            0f,
            coinsTextSize,
            intArrayOf(
                "#F5C803".toColorInt(),
                "#FDF098".toColorInt(),
                "#FFD842".toColorInt()
            ),
            null,
            Shader.TileMode.CLAMP
        )
        binding.coinsText.getPaint().setShader(coinsShader)




        FirebaseAnalyticsManager.logEvent(requireContext(), "open_reward_inter_dialog")

        return builder.create()
    }

    /**
     * Only phones are resized: landscape uses the smaller dimens with no glow top margin, portrait
     * uses its dimens plus middle_margin. Tablets keep the sizes from the layout.
     */
    private fun adjustStarImages() {
        if ((resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) && !ScreenUtil.isTablet(requireContext())) {
            binding.imageView2.layoutParams.width =
                resources.getDimensionPixelOffset(R.dimen.star_image_width_landscape)
            binding.imageView2.layoutParams.height =
                resources.getDimensionPixelOffset(R.dimen.star_image_height_landscape)
            binding.imageViewGlow.layoutParams.width =
                resources.getDimensionPixelOffset(R.dimen.star_image_glow_width_landscape)
            binding.imageViewGlow.layoutParams.height =
                resources.getDimensionPixelOffset(R.dimen.star_image_glow_height_landscape)
            val glowLayoutParams =
                binding.imageViewGlow.layoutParams as ConstraintLayout.LayoutParams
            glowLayoutParams.topMargin = 0
            // Reassigning layoutParams makes the view request a new layout, so the changed margin
            // takes effect.
            binding.imageViewGlow.layoutParams = glowLayoutParams
        } else if ((resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) && !ScreenUtil.isTablet(requireContext())) {
            binding.imageView2.layoutParams.width =
                resources.getDimensionPixelOffset(R.dimen.star_image_width_portrait)
            binding.imageView2.layoutParams.height =
                resources.getDimensionPixelOffset(R.dimen.star_image_height_portrait)
            binding.imageViewGlow.layoutParams.width =
                resources.getDimensionPixelOffset(R.dimen.star_image_glow_width_portrait)
            binding.imageViewGlow.layoutParams.height =
                resources.getDimensionPixelOffset(R.dimen.star_image_glow_height_portrait)
            val glowLayoutParams =
                binding.imageViewGlow.layoutParams as ConstraintLayout.LayoutParams
            glowLayoutParams.topMargin =
                resources.getDimensionPixelOffset(R.dimen.middle_margin)
            binding.imageViewGlow.layoutParams = glowLayoutParams
        }
    }

    /**
     * Both branches handle a reward the same way; only the ad provider and the Russian flag given
     * to the host differ.
     */
    private fun showInterstitialAd(){
        if (!isAdded) return
        if (isRussian) {
            MonetizationManager
                .showRewardVideo(
                    requireActivity(),
                    {
                        // rewardGiven is set first, because the dismissal callback below checks it
                        // before running resultTask.
                        rewardGiven = true
                        binding.buttonWatchProgressBar.visibility =
                            View.GONE
                        binding.getBtn.visibility =
                            View.VISIBLE
                        CoinsManager.addCoins(50)

                        SnackbarUtil.showSnackbarOnView(
                            binding.root,
                            R.string.received_50_coins,
                            Snackbar.LENGTH_SHORT,
                            false
                        )
                        // This dismisses the dialog, so the logging after it may find the fragment
                        // detached. requireContext then throws IllegalStateException, which is
                        // swallowed.
                        returnToActivity(true)
                        try {
                            FirebaseAnalyticsManager.logEvent(
                                requireContext(),
                                "reward_ad_notif_shown"
                            )
                        } catch (_: IllegalStateException) {
                        }

                    },
                    onAdDismissed = {
                        scope.launch {
                            // The dismissal callback posts to the main thread through the IO scope
                            // before checking rewardGiven.
                            withContext(Dispatchers.Main) {
                                if (!rewardGiven) invokeResultAndDismiss()
                            }
                        }
                    },
                    onExitWithoutReward = {
                        try {
                            // Only an analytics event here; the dialog is closed by the dismissal
                            // callback.
                            FirebaseAnalyticsManager.logEvent(
                                requireContext(),
                                "rewarded_inter_ad_exit_no_reward"
                            )
                        } catch (_: IllegalStateException) {
                        }
                    }
                )
        } else {
            // AdMob path: the first lambda is the reward, the second the dismissal.
            AdMobRewardedInterstitial.instance
                .show(
                    requireActivity(),
                    {
                        rewardGiven = true
                        binding.buttonWatchProgressBar.visibility =
                            View.GONE
                        binding.getBtn.visibility =
                            View.VISIBLE
                        CoinsManager.addCoins(50)
                        SnackbarUtil.showSnackbarOnView(
                            binding.root,
                            R.string.received_50_coins,
                            Snackbar.LENGTH_SHORT,
                            false
                        )
                        returnToActivity(false)
                        try {
                            FirebaseAnalyticsManager.logEvent(
                                requireContext(),
                                "reward_ad_notif_shown"
                            )
                        } catch (_: IllegalStateException) {
                        }
                    },
                    {
                        scope.launch {
                            withContext(Dispatchers.Main) {
                                if (!rewardGiven) invokeResultAndDismiss()
                            }
                        }
                    }
                )
        }
    }

    // Counts down 5 seconds, one tick per second, then decides what to do with the ad
    private fun startTimer() {
        // Each call launches a new coroutine that blocks an IO thread for one second and then
        // calls startTimer again, so only one tick is pending at a time.
        scope.launch {
            Thread.sleep(1000)
            if (userDismissed) {
                return@launch
            }

            elapsedMillis += 1000

            // For example, after four ticks elapsedMillis is 4000, so 1000 ms remain and the text
            // reads "00:01". The fifth tick reaches 5000, takes the else branch and never displays
            // "00:00".
            if (5000L - elapsedMillis != 0L) {
                withContext(Dispatchers.Main) {
                    updateTimerText()
                }
                startTimer()
            } else {
                if (userDismissed) {
                    return@launch
                }
                // Russian users always get the reward video when the timer ends, whatever the
                // AdMob load state.
                if (isRussian) {
                    withContext(Dispatchers.Main) {
                        showInterstitialAd()
                    }
                    return@launch
                }
                // For non-Russian users the ad is shown only when adFinished is true and adLoaded
                // is false. With adLoaded true, or adFinished still false, the dialog closes
                // without an ad.
                if (adLoaded || !adFinished) {
                    withContext(Dispatchers.Main) {
                        invokeResultAndDismiss()
                    }
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    showInterstitialAd()
                }
            }
        }
    }


    /**
     * The fixed "00:0" prefix fits the single-digit seconds this timer produces, 5 down to 1.
     */
    private fun updateTimerText() {
        binding.textTimer.text = "00:0${
            TimeUnit.MILLISECONDS.toSeconds(
                5000L - elapsedMillis
            )
        }"
    }

    private fun invokeResultAndDismiss() {
        // resultTask is checked because the dialog can be shown through show() without
        // showWithResult.
        if (::resultTask.isInitialized) resultTask.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * Shows dialog and sets result task
     */
    fun showWithResult(manager: FragmentManager, tag: String?, resultTask: () -> Unit) {
        // The task must be assigned before show, so that any later callback finds it set.
        this.resultTask = resultTask
        show(manager, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adding through a transaction committed with state loss avoids the usual exception after
        // onSaveInstanceState; any IllegalStateException that still occurs is printed and the
        // dialog is simply not shown.
        try {
            manager.beginTransaction().apply {
                add(this@RewardedInterstitialDialog, tag)
                commitAllowingStateLoss()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
