/*
 * Shows a non-cancelable rating dialog and sends the user either to the Play Store listing or to
 * an in-dialog feedback form, depending on the star rating. onCreateDialog builds the view,
 * captures the device model, API level and store URL, and wires every button. The rating bar's
 * listener keeps the star row and the face icon in step with the chosen value. A rating of 4 or 5
 * opens the store, while 1 to 3 swaps in the feedback form, whose text is sent in the background
 * together with the device data and the item name set by showForItem.
 */
package com.draleza.project.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.draleza.masterforminecraft.R
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.ScreenUtil
import com.draleza.project.util.SnackbarUtil
import app.binding.DialogReviewBinding
import feedback.FeedbackSender
import interstitial.MonetizationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callers must show it through showForItem so that itemName is set before the dialog is built.
 */
class ReviewDialog() : BaseDialogFragment(), RatingBar.OnRatingBarChangeListener {

    private lateinit var binding: DialogReviewBinding

    /**
     * Sends run on the IO dispatcher, so a slow network call never blocks the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    // Ignores the rating reset made when switching to the feedback form
    private var skipRatingChange = false

    private var packageName: String = ""
    private var storeUrl: String = ""
    private var itemName: String = ""

    /**
     * A phone in landscape gets the smaller image so the dialog still fits on screen; tablets and
     * portrait screens use the normal size. It runs on creation and again on every configuration
     * change.
     */
    private fun updateImageSize() {
        if (ScreenUtil.isWiderThanTall(requireContext()) && !ScreenUtil.isTablet(requireContext())) {
            binding.reviewImage.layoutParams.height = resources.getDimension(R.dimen.dialog_review_image_small_size).toInt()
            binding.reviewImage.layoutParams.width = resources.getDimension(R.dimen.dialog_review_image_small_size).toInt()
        } else {
            binding.reviewImage.layoutParams.height = resources.getDimension(R.dimen.dialog_review_image_size).toInt()
            binding.reviewImage.layoutParams.width = resources.getDimension(R.dimen.dialog_review_image_size).toInt()
        }
    }

    /**
     * Returns from the feedback form to the rating view and toggles the soft keyboard that the
     * negative-rating path had opened.
     */
    private fun onNoThanksClick(v: View) {
        FirebaseAnalyticsManager.logEvent(requireContext(), "click_no_thanks_button")
        binding.ratingLayout.visibility = View.VISIBLE
        binding.feedbackLayout.visibility = View.GONE
        view?.clearFocus()

        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    /**
     * An empty message does nothing and leaves the dialog open. Otherwise the send is launched and
     * the dialog shows a snackbar and dismisses at once, without waiting for the send to finish or
     * checking its result.
     */
    private fun onSendClick(model: String, apiVersion: Int, v: View) {
        val message = binding.messageInput.text.toString()

        if(message != "") {
            scope.launch {
                val mailSubject = "Review"
                val mailMessage = "Model phone: $model\n" +
                        "Api version: $apiVersion\n" +
                        "Item: $itemName\n" +
                        "Message: $message"

                FeedbackSender().send(mailMessage, mailSubject)
            }

            SnackbarUtil.showSnackbarOnView(binding.root, R.string.successfully, Snackbar.LENGTH_SHORT, false)
            dismiss()
        }
    }

    private fun onLaterClick(v: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Only whole ratings are handled: 4 or 5 counts as positive and 1 to 3 as negative. Any other
     * value, such as 0 or 3.5, leaves the dialog unchanged.
     */
    private fun onRateClick(v: View) {
        when (binding.ratingBar.rating) {
            5f, 4f -> {
                FirebaseAnalyticsManager.logEventWithParam(requireContext(), "click_sure_button", "rating", "positive")
                // Opening the store leaves the app, and suppressing app-open ads keeps an ad from
                // showing when the user comes back.
                MonetizationManager.setAppOpenSuppressed(true)
                getActivity()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
                // Turns off further review prompts after a positive rating.
                AppPreferences.setReviewPermission(false)
                dismissAllowingStateLoss()
            }

            1f, 2f, 3f -> {
                FirebaseAnalyticsManager.logEventWithParam(requireContext(), "click_sure_button", "rating", "negative")
                binding.ratingLayout.visibility = View.GONE
                binding.feedbackLayout.visibility = View.VISIBLE
                binding.messageInput.requestFocus()
                val imm = getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.messageInput, InputMethodManager.SHOW_IMPLICIT)
                skipRatingChange = true

                // Resetting to 0 fires onRatingChanged, which then clears the flag and returns
                // without touching the stars.
                binding.ratingBar.rating = 0f
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateImageSize()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())

        val model = Build.MODEL
        val apiVersion = Build.VERSION.SDK_INT

        // Back presses and taps outside the dialog do nothing, so only the dialog's buttons can
        // close it.
        isCancelable = false
        packageName = requireContext().applicationContext.packageName
        storeUrl = "https://play.google.com/store/apps/details?id=$packageName"

        binding = DialogReviewBinding.inflate(layoutInflater)
        builder.setView(binding.root)

        FirebaseAnalyticsManager.logEvent(requireContext(), "open_rating_dialog")

        binding.ratingLayout.visibility = View.VISIBLE
        binding.ratingBar.onRatingBarChangeListener = this
        // Set after the listener is attached so onRatingChanged runs once and draws five stars
        // with the happy icon.
        binding.ratingBar.rating = 5f
        binding.noThanksButton.setOnClickListener { v -> onNoThanksClick(v) }
        binding.sendButton.setOnClickListener { v -> onSendClick(model, apiVersion, v) }
        binding.laterButton.setOnClickListener { v -> onLaterClick(v) }
        binding.rateButton.setOnClickListener { v -> onRateClick(v) }

        updateImageSize()

        return builder.create()
    }

    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        if (skipRatingChange) {
            skipRatingChange = false
            return
        }

        // The rating is cut to a whole number, so 3.5 becomes 3: children 0 to 2 are shown, 3 and
        // 4 are hidden, and the sad icon is used. starsLayout must have at least five children.
        val numOfStars = rating.toInt()

        for (i in 0 until numOfStars) {
            binding.starsLayout.getChildAt(i).visibility = View.VISIBLE
        }

        for (i in numOfStars until 5) {
            binding.starsLayout.getChildAt(i).visibility = View.INVISIBLE
        }

        when (numOfStars){
            in 0..3 -> {
                binding.reviewImage.setImageResource(R.drawable.sad_star_icon)
            }

            in 4..5 -> {
                binding.reviewImage.setImageResource(R.drawable.star_icon)
            }
        }
    }

    /**
     * Does nothing if the activity is finishing. The item name is stored before the dialog is
     * shown so the feedback text can include it.
     */
    fun showForItem(activity: AppCompatActivity, itemName: String) {
        if(activity.isFinishing){
            return
        }

        this.itemName = itemName
        show(activity.supportFragmentManager, "review")
    }

    /**
     * Committing with state loss lets the dialog be added even after the activity has saved its
     * state. An IllegalStateException is only printed, and the dialog is then not shown.
     */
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
