/*
 * Offers the user bonus coins in return for watching a rewarded video. The caller sets the public
 * callbacks, coin amount, title and ad-reward flag before showing the dialog, because
 * onCreateDialog reads them. Tapping the get-coins button replaces it with a progress bar and
 * starts the video. A reward adds bonusCoins, may show a received-coins dialog, and closes this
 * one, while a failure to show the video only closes it. Cancel runs the callbacks before
 * dismissing.
 */
package com.draleza.project.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.draleza.masterforminecraft.R
import com.draleza.project.managers.CoinsManager
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import app.binding.StoreBonusCoinsBinding
import interstitial.MonetizationManager

class StoreBonusCoinsDialog() : BaseDialogFragment() {

    var onGetCoins: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var bonusCoins: Int = 200
    var titleRes: Int = R.string.not_enough_coins_title
    var adRewardEnabled: Boolean = false

    private var rewardCount = 0
    private var resultTask: (() -> Unit)? = null

    private fun dismissDialog(){
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())

        val viewBinding = StoreBonusCoinsBinding.inflate(layoutInflater)

        viewBinding.cancelButton.setOnClickListener { onCancelClick(it) }
        // The bonus text shows bonusCoins minus 50, so the default of 200 is displayed as 150.
        viewBinding.bonusTextView.text = String.format(getString(R.string.n_bonus), bonusCoins - 50)
        viewBinding.yesBtn.setOnClickListener { onGetCoinsClick(viewBinding, it) }

        builder.setView(viewBinding.root)
        viewBinding.titleView.text = resources.getString(titleRes)

        FirebaseAnalyticsManager.logEvent(requireContext(), "open_reward_notif_dialog")

        return builder.create()
    }

    private fun onCancelClick(v: View) {
        // Callbacks run before dismissing, while the fragment is still attached.
        resultTask?.invoke()
        onCancel?.invoke()
        FirebaseAnalyticsManager.logEvent(requireContext(), "click_reward_notif_cancel_button")
        dismiss()
    }

    private fun onGetCoinsClick(viewBinding: StoreBonusCoinsBinding, v: View) {
        FirebaseAnalyticsManager.logEvent(requireContext(), "click_reward_notif_get_coins_button")
        onGetCoins?.invoke()

        // An invisible button takes no touches, so the video cannot be started a second time while
        // one is loading.
        viewBinding.yesBtn.visibility = View.INVISIBLE
        viewBinding.buttonWatchProgressBar.visibility = View.VISIBLE

        getActivity()?.let { activity ->
            MonetizationManager.showRewardVideo(activity, {
                rewardCount++
                CoinsManager.addCoins(bonusCoins)
                // The fragment may already be detached when the reward arrives, and in that case
                // the analytics event is skipped.
                val ctx = context
                if(ctx != null) {
                    FirebaseAnalyticsManager.logEvent(
                        ctx,
                        "reward_ad_notif_shown"
                    )
                }

                // The follow-up dialog always shows a count of 200 with the 500-coin icon,
                // whatever bonusCoins holds.
                if(adRewardEnabled){
                    val receivedCoinsDialog = ReceivedCoinsDialog()
                    receivedCoinsDialog.setCoinCount(200)
                    receivedCoinsDialog.showWithOptions(
                        activity.supportFragmentManager,
                        "",
                        showKonfettiOnStart = true,
                        iconResId = R.drawable.v3_500coins
                    )
                }

                // Both the reward path and the failure path close the dialog with state loss
                // allowed, because either may run after the activity has saved its state.
                dismissDialog()
            }, onFailedToShow = { dismissDialog() })
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try{
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException){
            e.printStackTrace()
        }
    }
}
