/*
 * Collects a report about a problem with one content entry and sends it to Firebase Analytics.
 * showReportDialog stores the host activity and the ContentEntry and then shows the dialog;
 * onCreateDialog wires the four radio options, the send button and a text watcher on the message
 * field. Each radio click runs refreshInputState, which shows or hides the free-text area and
 * keyboard and decides whether send is enabled. On send, the checked option is logged through
 * logReport as a "problem_with_content" event, except "how to apply", which opens
 * InstructionsActivity instead. Option heights and text sizes are recomputed at creation and on
 * every configuration change.
 */
package com.draleza.project.dialogs

import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import app.binding.ReportProblemDialogBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.material.snackbar.Snackbar
import com.draleza.masterforminecraft.R
import com.draleza.project.activity.InstructionsActivity
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.util.MinecraftUtil
import com.draleza.project.util.ScreenUtil
import com.draleza.project.util.SnackbarUtil
import com.draleza.project.util.ToastHelper
import analytics.AnalyticsBundleBuilder
import model.ContentEntry

class ReportProblemDialog : BaseDialogFragment() {

    private val tag = ReportProblemDialog::class.java.simpleName
    private lateinit var binding: ReportProblemDialogBinding
    private lateinit var data: ContentEntry
    private var activity: AppCompatActivity? = null

    private val deviceModel: String = Build.MODEL
    private val sdkVersion: Int = Build.VERSION.SDK_INT
    private val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
    private val totalMemoryMb: Long = memoryInfo.totalMem / 1024 / 1024
    private val minecraftVersion: String = MinecraftUtil.getMinecraftVersion()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(tag, "onConfigurationChanged")
        applyLayoutSizes()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(requireContext())

        binding = ReportProblemDialogBinding.inflate(layoutInflater)
        builder.setView(binding.root)

        val activityManager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Fills the shared memoryInfo object in place with the device's current memory figures.
        activityManager.getMemoryInfo(memoryInfo)

        // The hint starts visible because the message field starts empty.
        binding.messageHint.visibility = View.VISIBLE

        binding.radioCantDownload.setOnClickListener { onFirstOptionClick(it) }

        binding.radioHowToApply.setOnClickListener { onSecondOptionClick(it) }

        binding.radioImportNotWorking.setOnClickListener { onThirdOptionClick(it) }

        binding.radioOther.setOnClickListener { onFourthOptionClick(it) }

        binding.sendButton.setOnClickListener { onSubmitClick(it) }

        binding.messageText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Only emptiness matters here, whatever radio is checked: any character enables
                // send and hides the hint, and clearing the field reverts both.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s != null) {
                        if (s.isNotEmpty()) {
                            binding.sendButton.isEnabled = true
                            binding.messageHint.visibility = View.GONE
                        } else {
                            binding.sendButton.isEnabled = false
                            binding.messageHint.visibility = View.VISIBLE
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }
        )

        // An analytics event is logged each time the dialog is created, before any option is
        // chosen.
        FirebaseAnalyticsManager.logEvent(requireContext(), "open_report_problem_dialog")
        // Sizes are applied here and again from onConfigurationChanged, because rotating can
        // switch which branch applyLayoutSizes takes.
        applyLayoutSizes()
        return builder.create()
    }

    // Compact option sizes on landscape phones, default sizes otherwise
    private fun applyLayoutSizes() {
        val isLandscape = ScreenUtil.isWiderThanTall(requireContext())

        with(binding) {
            // Compact sizing needs both conditions: a phone in landscape gets the fixed landscape
            // height and small text, while a tablet in landscape keeps WRAP_CONTENT and large
            // text.
            if (isLandscape && !ScreenUtil.isTablet(requireContext())) {
                // getDimension returns pixels, so text sizes are set with COMPLEX_UNIT_PX to avoid
                // scaling them a second time.
                radioCantDownload.layoutParams.height = resources.getDimension(R.dimen.dialog_report_radio_button_landscape_height).toInt()
                radioCantDownload.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_small))
                radioHowToApply.layoutParams.height = resources.getDimension(R.dimen.dialog_report_radio_button_landscape_height).toInt()
                radioHowToApply.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_small))
                radioImportNotWorking.layoutParams.height = resources.getDimension(R.dimen.dialog_report_radio_button_landscape_height).toInt()
                radioImportNotWorking.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_small))
                radioOther.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_small))
                radioOther.layoutParams.height = resources.getDimension(R.dimen.dialog_report_radio_button_landscape_height).toInt()
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_small))
            } else {
                // Both branches set every option and the message field, so rotating back to
                // portrait fully undoes the compact sizes.
                radioCantDownload.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                radioCantDownload.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_large))
                radioHowToApply.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                radioHowToApply.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_large))
                radioImportNotWorking.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                radioImportNotWorking.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_large))
                radioOther.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                radioOther.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_large))
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_large))
            }
        }
    }

    /**
     * All four option handlers do the same thing and ignore the clicked view, since
     * refreshInputState reads every radio's checked state itself.
     */
    private fun onFirstOptionClick(view: View) {
        refreshInputState()
    }

    private fun onSecondOptionClick(view: View) {
        refreshInputState()
    }

    private fun onThirdOptionClick(view: View) {
        refreshInputState()
    }

    private fun onFourthOptionClick(view: View) {
        refreshInputState()
    }

    private fun onSubmitClick(view: View) {
        try {

            // Each checked option is logged on its own; "Can't download" and "Import not working"
            // also show a success toast from logReport.
            if (binding.radioCantDownload.isChecked) {
                logReport(
                    "Can't download content",
                    "Can't download content",
                    true
                )
            }

            // "How to apply" logs without a toast, opens InstructionsActivity with the entry's
            // type under "category" and returns early, so the success snackbar below is not shown.
            if (binding.radioHowToApply.isChecked) {

                logReport(
                    "I don't know how to apply",
                    "I don't know how to apply",
                    false
                )

                // If data was never set, data.type() throws here and the catch below shows the
                // error snackbar instead.
                Log.d(tag, "onCreateDialog: category: " + data.type())

                val intent = Intent(
                    requireContext(),
                    InstructionsActivity::class.java
                )

                intent.putExtra("category", data.type())

                startActivity(intent)

                dismissAllowingStateLoss()
                return

            } else if (binding.radioImportNotWorking.isChecked) {
                logReport(
                    "Import not working",
                    "Import not working",
                    true
                )

            }

            // "Other" is logged only with a non-empty message, which is sent as the problem text
            // with "Other" as its type.
            val problem = binding.messageText.text.toString()
            if (binding.radioOther.isChecked && problem != "") {
                logReport(
                    problem,
                    "Other",
                    true
                )
            }

            dismiss()
            SnackbarUtil.showSnackbarOnView(binding.root, R.string.successfully, Snackbar.LENGTH_SHORT, false)
        } catch (e: Exception) {
            // Any exception raised before dismiss leaves the dialog open and is reported with an
            // error snackbar on the dialog's root view.
            e.printStackTrace()
            SnackbarUtil.showSnackbarOnView(binding.root, R.string.error, Snackbar.LENGTH_SHORT, false)
        }
    }

    private fun refreshInputState() {
        // Nothing changes if showReportDialog never supplied an activity, since the keyboard
        // service is taken from it.
        val act = activity ?: return

        // With "Other" checked the message field gets focus and the soft keyboard is requested;
        // any other option hides the keyboard.
        if (binding.radioOther.isChecked) {
            binding.sendButton.isEnabled = false
            binding.messageHint.visibility = View.VISIBLE
            binding.messageText.requestFocus()
            val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.messageText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            binding.sendButton.isEnabled = true
            binding.messageHint.visibility = View.GONE
            val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.messageText.windowToken, 0)
        }

        // The free-text area is shown only while "Other" is checked.
        binding.messageContainer.visibility = if (binding.radioOther.isChecked) View.VISIBLE else View.GONE

        // This last assignment overrides the send states set in the branches above: any preset
        // option enables send, while "Other" needs a non-empty message, because && binds tighter
        // than ||.
        binding.sendButton.isEnabled = binding.radioHowToApply.isChecked ||
                binding.radioImportNotWorking.isChecked ||
                binding.radioCantDownload.isChecked || binding.radioOther.isChecked && binding.messageText.text.toString().isNotEmpty()

    }

    private fun logReport(problem: String, problemType: String, showToast: Boolean) {
        // Nothing is logged, and no toast is shown, when no entry was supplied.
        if (!this::data.isInitialized) return
        
        // For entries of type "skins" the item name is the prefix followed by the name; every
        // other type uses the name alone.
        val itemName = when (data.type()) {
            "skins" -> data.prefix + data.name
            else -> data.name
        }
        val category = data.type()
        
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // The event carries the item name, its category, the problem text, its type and the
        // Minecraft version read when the dialog was constructed.
        val bundle = AnalyticsBundleBuilder().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category)
            putString("problem", problem)
            putString("problem_type", problemType)
            putString("minecraft_version", minecraftVersion)
        }.build()
        
        firebaseAnalytics.logEvent("problem_with_content", bundle)
        if (showToast) {
            ToastHelper.showToast(R.string.successfully)
        }
    }

    /**
     * Showing the dialog through this method matters, because refreshInputState needs the activity
     * and logReport and the "how to apply" path need the data.
     */
    fun showReportDialog(activity: AppCompatActivity, data: ContentEntry) {
        this.activity = activity
        this.data = data
        this.show(activity.supportFragmentManager, null)
    }
}
