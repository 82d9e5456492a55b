/*
 * Offers a reward video when the user lacks coins, credits coins after each watched ad, and keeps
 * offering a larger amount until the balance reaches requiredCoins. showWithResult stores the
 * completion callback and adds the fragment. onCreateDialog builds the view and picks its opening
 * state, and onGetCoinClick runs the ad, updates the counters, coin panel and texts, and closes
 * once the target is met. totalCoins, bonusCoins and rewardCount are shared by both paths, and
 * watchNext only selects which analytics event names are logged.
 */
package com.draleza.project.dialogs

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.binding.NotEnoughCoinsBinding
import com.draleza.masterforminecraft.R
import com.draleza.project.activity.ItemActivity
import com.draleza.project.activity.SkinItemActivity
import com.draleza.project.managers.CoinsManager
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import injection.component.ActivityInjector
import interstitial.MonetizationManager

class NotEnoughCoinsDialog : BaseDialogFragment() {
	/**
	 * Starts at 50 and grows by 50 per reward. Example: the first reward passes 50 to addCoins,
	 * then totalCoins becomes 100 and bonusCoins 50.
	 */
	var totalCoins = 50
	/**
	 * Running sum of coins granted on this dialog; zero means no reward yet, which onCreateDialog
	 * uses to choose the opening layout.
	 */
	var bonusCoins = 0
	var rewardCount = 0
	private var selectedIndex = -1
	/**
	 * Chooses between the watch-next and insufficient-coins analytics event names and changes
	 * nothing else.
	 */
	var watchNext = true
	var requiredCoins: Int = 100
		set(value) {
			field = value
		}
	private var resultTask: (() -> Unit)? = null
	var completeTask: (() -> Unit)? = null
		private set

	/** Shows the dialog; completeTask runs once the balance covers requiredCoins. */
	fun showWithResult(manager: FragmentManager, tag: String?, completeTask: () -> Unit) {
		this.completeTask = completeTask
		show(manager, tag)
	}

	override fun show(
		manager: FragmentManager,
		tag: String?
	) {
		// Committing with state loss allowed lets the dialog be added even after the host saved
		// its state; an IllegalStateException is only printed, and the dialog is then not shown.
		try {
			val ft: FragmentTransaction = manager.beginTransaction()
			ft.add(this, tag)
			ft.commitAllowingStateLoss()
		} catch (e: IllegalStateException) {
			e.printStackTrace()
		}
	}

	@SuppressLint("StringFormatMatches", "SetTextI18n")
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		ActivityInjector.Holder.getComponent().inject(this)
		val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
		val view: NotEnoughCoinsBinding = NotEnoughCoinsBinding.inflate(layoutInflater)
		view.cancelButton.setOnClickListener { onCancelClick(it) }
		view.getCoinsButton.setOnClickListener { onGetCoinClick(view, it) }
		builder.setView(view.root)
		val textWidth: Float = view.coinsText.paint.measureText(view.coinsText.text.toString())
		// Three-stop vertical gradient spanning one text-size height, clamped beyond it, used as
		// the coin text fill.
		val textShader: Shader = LinearGradient(0f, 0f, 0f, view.coinsText.textSize, intArrayOf(
			Color.parseColor("#F5C803"),
			Color.parseColor("#FDF098"),
			Color.parseColor("#FFD842")), null, Shader.TileMode.CLAMP)
		view.coinsText.paint.shader = textShader
		// A nonzero bonus means this instance already granted a reward, so the rebuilt view opens
		// in the summary state; each rebuild also advances rewardCount and adds 50 to totalCoins.
		if (bonusCoins != 0) {
			rewardCount++
			totalCoins += 50
			val balance = CoinsManager.getCoinsLiveData().value!!
			view.receivedCoinsText.visibility = View.GONE
			view.coinsLayout.visibility = View.VISIBLE
			view.coinsText.visibility = View.VISIBLE
			view.bonusLayout.visibility = View.VISIBLE
			view.coinsText.text = String.format(getString(R.string.n_coins), totalCoins)
			view.bonusText.text = String.format(getString(R.string.n_bonus), bonusCoins)
			// The remaining amount is requiredCoins minus the current balance: 100 required with
			// 30 held shows 70. An IllegalStateException here is ignored, and the layout's text
			// stays.
			try {
				view.receivedCoinsText.text =
					String.format(getString(R.string.successfully_received_coins), totalCoins)
				view.descriptionText.text = String.format(
					getString(
						R.string.still_need_coins_to_unlock,
						requiredCoins - balance
					)
				)
			} catch (e: IllegalStateException) {

			}
		}
		// This runs after the bonus block, so a requirement of 50 replaces any still-needed text
		// with the watch-ads proposal.
		if (requiredCoins == 50) view.descriptionText.text =
			getResources().getString(R.string.unlock_content_for_watching_ads_proposal_body)
		if (watchNext) {
			FirebaseAnalyticsManager.logEvent(requireContext(), "open_reward_watch_next_dialog")
		} else {
			FirebaseAnalyticsManager.logEvent(requireContext(), "open_reward_insuff_coin_dialog")
		}
		return builder.create()
	}

	/**
	 * Runs resultTask if one is set, logs the cancel event for the current mode, then closes the
	 * dialog.
	 */
	private fun onCancelClick(view: View) {
		resultTask?.invoke()
		if (watchNext) {
			FirebaseAnalyticsManager.logEvent(
				requireContext(),
				"click_reward_watch_next_cancel_button"
			)
		} else {
			FirebaseAnalyticsManager.logEvent(
				requireContext(),
				"click_reward_insuff_coin_cancel_button"
			)
		}
		dismiss()
	}

	@SuppressLint("SetTextI18n", "StringFormatMatches")
	private fun onGetCoinClick(binding: NotEnoughCoinsBinding, view: View) {
		if (watchNext) {
			FirebaseAnalyticsManager.logEvent(
				requireContext(),
				"click_reward_watch_next_get_coin_button"
			)
		} else {
			FirebaseAnalyticsManager.logEvent(
				requireContext(),
				"click_reward_insuff_coin_get_coin_button"
			)
		}
		// The button stays hidden behind the progress indicator until the reward callback restores
		// it.
		binding.getCoinsButton.visibility = View.INVISIBLE
		binding.loadingProgress.visibility = View.VISIBLE
		getActivity()?.let { it ->
			MonetizationManager.showRewardVideo(it, {
				rewardCount++
				val prevBalance = CoinsManager.addCoins(totalCoins)

				// The value handed to addCoins is the total before this increment.
				totalCoins += 50
				bonusCoins += 50

				// Coins and counters are already updated at this point, so a dialog detached while
				// the ad played still credits the reward but skips every view update.
				if (!isAdded) return@showRewardVideo
				binding.loadingProgress.visibility = View.GONE
				binding.getCoinsButton.visibility = View.VISIBLE
				// Panel image tiers: rewards 1 to 3 show the 100-coin image, 4 to 6 the 500, 7 to
				// 9 the 2000, and 10 onward the 6000.
				val rewardImage = when (rewardCount) {
					in 0..3 -> R.drawable.v3_100coins
					in 4..6 -> R.drawable.v3_500coins
					in 7..9 -> R.drawable.v3_2000coins
					else -> R.drawable.v3_6000coins
				}
				// Treats the host as ItemActivity first and, on ClassCastException, as
				// SkinItemActivity. The callback makes contentLayout visible again when the panel
				// finishes, reversing the hide below.
				try {
					(requireContext() as ItemActivity).showCoinPanel(bonusCoins,
						{ binding.contentLayout.visibility = View.VISIBLE },
						true,
						rewardImage)
				} catch (exception: ClassCastException) {
					(requireContext() as SkinItemActivity).showCoinPanel(bonusCoins,
						{ binding.contentLayout.visibility = View.VISIBLE },
						true,
						rewardImage)
				}
				binding.contentLayout.visibility = View.GONE
				binding.receivedCoinsText.visibility = View.GONE
				binding.coinsLayout.visibility = View.VISIBLE
				binding.coinsText.visibility = View.VISIBLE
				binding.bonusLayout.visibility = View.VISIBLE
				binding.coinsText.text = String.format(getString(R.string.n_coins), totalCoins)
				binding.bonusText.text = String.format(getString(R.string.n_bonus), bonusCoins)

				// coinsImage uses its own ranges, one lower than the panel's, so the third reward
				// already shows the 500-coin image here.
				when (rewardCount) {
					in 0..2 -> binding.coinsImage.setImageResource(R.drawable.v3_100coins)
					in 3..5 -> binding.coinsImage.setImageResource(R.drawable.v3_500coins)
					in 6..8 -> binding.coinsImage.setImageResource(R.drawable.v3_2000coins)
					else -> binding.coinsImage.setImageResource(R.drawable.v3_6000coins)
				}
				try {
					binding.receivedCoinsText.text = String.format(
						getString(R.string.successfully_received_coins),
						totalCoins
					)
					// Shows requiredCoins minus the value addCoins returned: 100 required and 60
					// returned shows 40.
					binding.descriptionText.text = String.format(
						getString(
							R.string.still_need_coins_to_unlock,
							requiredCoins - prevBalance
						)
					)
				} catch (e: IllegalStateException) {
				}
				val context: Context? = getContext()
				context?.let {
					if (watchNext) {
						FirebaseAnalyticsManager.logEvent(
							it,
							"reward_ad_watch_next_shown"
						)
					} else {
						FirebaseAnalyticsManager.logEvent(
							it,
							"reward_ad_insuff_coin_shown"
						)
					}
				}
				// The dialog closes only when addCoins' returned balance covers requiredCoins.
				// Otherwise it stays open for another ad.
				if (prevBalance >= requiredCoins) {
					completeTask?.let { it() }
					dismissAllowingStateLoss()
				}
			}, onExitWithoutReward = { dismissAllowingStateLoss() })
		}
	}
}
