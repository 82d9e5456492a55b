/*
 * Asks once for a birth year, next to terms-of-use text with clickable links, and turns the year
 * into age-based ad settings. showIfNeeded checks a stored flag and either calls the completion
 * listener at once or shows the dialog. onCreateDialog builds the snapping year list and the link
 * text. On confirm, the chosen row becomes an age, which writes ad-rating and age preferences,
 * refreshes the ad request extras, stores the flag and calls the listener. The list runs from 1900
 * to the current year with a "---" row inserted before 2000.
 */
package com.draleza.project.dialogs

import android.app.Dialog
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DatePickerDialogBinding
import snaphelper.YearSnapHelper
import com.draleza.masterforminecraft.R
import com.draleza.project.managers.SharedPreferenceManager
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.monetization.admob.AdMobRequest
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.ScreenUtil
import spans.UrlClickSpan
import java.util.Calendar

/**
 * Birth year picker with the terms of use, shown until the user has confirmed a year
 */
class TermOfUseDatePickerDialog : BaseDialogFragment() {

    private val tag = TermOfUseDatePickerDialog::class.java.simpleName
    private val neutralYear = 2000
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * One row per year from 1900 to currentYear (currentYear - 1899 rows) plus the "---" row; for
     * 2024 that is 126.
     */
    private val yearCount = currentYear - 1898
    /**
     * setupYearList fills this with the same labels as the adapter list. Index 100 is "---" and
     * later indexes read 1899 + i, so for 2024 index 101 is "2000" and index 125 is "2024".
     * onConfirmClick maps a row back to a year through it.
     */
    private val yearLabel = arrayOfNulls<String>(yearCount)

    private lateinit var binding: DatePickerDialogBinding

    private var completeListener: (() -> Unit)? = null

    private fun updateTextSizes() {
        //Update ui for different screen size
        val landscape = ScreenUtil.isWiderThanTall(requireContext())
        // Only phones wider than tall get the smaller text and the landscape list height; portrait
        // phones and tablets in either orientation get the larger set.
        if (landscape && !ScreenUtil.isTablet(requireContext())) {
            binding.titleText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.text_size_big)
            )
            binding.descriptionText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.text_size_medium)
            )
            binding.yearList.layoutParams.height = resources.getDimension(
                    R.dimen.year_birth_recycler_view_landscape_height
            ).toInt()
        } else {
            binding.titleText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.text_size_huge)
            )
            binding.descriptionText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.text_size_big)
            )
            binding.yearList.layoutParams.height = resources
                    .getDimension(R.dimen.year_birth_recycler_view_height)
                    .toInt()
        }
    }

    private fun setupYearList() {
        for (i in 0 until yearCount) {
            val year = 1900 + i
            // Indexes before 100 keep 1900 + i; from index 101 the label is shifted down by one so
            // that index 100 can hold the placeholder.
            when {
                year < neutralYear -> yearLabel[i] = "${(1900 + i)}"
                year > neutralYear -> yearLabel[i] = "${(1899 + i)}"
                else -> yearLabel[i] = "---"
            }
        }

        val countList = mutableListOf<String>()
        var neutralAgePosition = 0
        var count = 0
        // Builds the list in the same layout as yearLabel: at i = 2000 count is 101, so
        // neutralAgePosition is 101, the index of "2000" right after "---" at 100.
        for (i in 1900..currentYear) {
            count++
            if (i == neutralYear) {
                neutralAgePosition = count
                countList.add("---")
                countList.add("$i")
                continue
            }
            countList.add("$i")
        }


        binding.yearList.layoutManager = LinearLayoutManager(requireContext())
        binding.yearList.setHasFixedSize(true)
        binding.yearList.adapter = YearAdapter(countList)
        //Offset -2 on wide screens of non-tablets, -3 otherwise
        neutralAgePosition = when {
            !ScreenUtil.isWiderThanTall(requireContext()) -> neutralAgePosition - 3
            !ScreenUtil.isTablet(requireContext()) -> neutralAgePosition - 2
            else -> neutralAgePosition - 3
        }

        //Default position
        binding.yearList.layoutManager?.scrollToPosition(neutralAgePosition)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the confirm button follows scrolling. It is disabled whenever the first
            // visible row equals the adjusted default position, as it does right after the initial
            // scroll, and enabled at any other position.
            binding.yearList.setOnScrollChangeListener { _: View, _: Int, _: Int, _: Int, _: Int ->
                val layoutManager: LinearLayoutManager =
                        binding.yearList.layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                if (firstVisibleItem == neutralAgePosition) {
                    binding.neutralIndicator.visibility = View.VISIBLE
                    binding.confirmButton.isEnabled = false
                } else {
                    binding.neutralIndicator.visibility = View.INVISIBLE
                    binding.confirmButton.isEnabled = true
                }
            }
        } else {
            // Older versions get no scroll listener, so the button is simply enabled and the
            // indicator hidden.
            binding.confirmButton.visibility = View.VISIBLE
            binding.neutralIndicator.visibility = View.INVISIBLE
            binding.confirmButton.isEnabled = true
        }
    }

    /**
     * setDatePickerSeen writes this key after a confirmation; until then the default false is
     * returned.
     */
    private fun isDatePickerSeen(): Boolean {
        return SharedPreferenceManager.getInstance()
                .getBoolean("date_picker_dialog_pref", false)
    }

    private fun onConfirmClick(v: View) {
        val layoutManager: LinearLayoutManager =
                binding.yearList.layoutManager as LinearLayoutManager
        // A first visible row of 110 becomes 111, the row labelled 2010 (yearLabel: rows after
        // "---" are shifted by one), giving age currentYear - 2010.
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition() + 1
        // A "---" label yields no number, so the fallback 1900 + index applies; for index 100 that
        // gives 2000. If no row is visible, -1 + 1 gives index 0 and the year 1900.
        val age = currentYear - (yearLabel[firstVisibleItem]?.toIntOrNull() ?: (1900 + firstVisibleItem))
        val adMobRequest = AdMobRequest.getInstance()
        // Example: an age of 14 sets the teen rating and leaves both the under-13 and the over-16
        // flags untouched.
        if (age >= 18) {
            AppPreferences.setMaxAdContentRating(adMobRequest.ratingMature)
        } else if (age >= 12) {
            AppPreferences.setMaxAdContentRating(adMobRequest.ratingTeen)
        } else if (age >= 7) {
            AppPreferences.setMaxAdContentRating(adMobRequest.ratingParentalGuidance)
        } else {
            AppPreferences.setMaxAdContentRating(adMobRequest.ratingGeneral)
        }

        AppPreferences.setUnderAgePref(true)
        AppPreferences.setUserAge(age)

        //If user under 13 set child directed
        if (age < 13) {
            AppPreferences.setChildDirectedIfUs(requireContext(), true)
        }

        if (age >= 16) {
            AppPreferences.setUserOver16(true)
        }

        // The seen flag is written only on this path, so showIfNeeded shows the dialog again until
        // a year has been confirmed.
        AdMobRequest.getInstance().updateExtras()
        dismissAllowingStateLoss()
        setDatePickerSeen(true)
        completeListener?.invoke()
    }

    private fun setDatePickerSeen(value: Boolean) {
        SharedPreferenceManager.getInstance().putBoolean("date_picker_dialog_pref", value)
    }

    /**
     * A finishing activity gets neither the dialog nor a listener call. Otherwise the listener is
     * stored first so that onConfirmClick can call it later, and it is called right away when a
     * year was already confirmed.
     */
    fun showIfNeeded(activity: FragmentActivity, completeListener: () -> Unit) {
        Log.d(tag, "initialize")
        if (activity.isFinishing) return
        this.completeListener = completeListener
        if (isDatePickerSeen()) {
            this.completeListener?.invoke()
        } else {
            this.show(activity.supportFragmentManager, "term_of_use_dialog")
        }
    }

    /**
     * Re-applies the size rules for the new orientation and rebuilds the list with a new adapter.
     * This scrolls back to the default position and drops the row the user had scrolled to.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(tag, "onConfigurationChanged")
        updateTextSizes()
        setupYearList()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        binding = DatePickerDialogBinding.inflate(layoutInflater)
        builder.setView(binding.root)
        //Setup recyclerview
        val gravitySnapHelper = YearSnapHelper()
        gravitySnapHelper.attachToRecyclerView(binding.yearList)
        //Below Build.VERSION_CODES.M (23) the confirm button is enabled again in setupYearList
        binding.confirmButton.isEnabled = false

        //Setup years list
        setupYearList()

        //Description
        val privacyPolicyLink =
                "<a href=${getString(R.string.privacy_policy_url)}>${getString(R.string.privacy_policy)}</a>"
        val userAgreementLink =
                "<a href=${getString(R.string.user_agreement_url)}>${getString(R.string.user_agreement)}</a>"
        var dialogContent = String.format(
                getString(R.string.term_of_use_desc),
                privacyPolicyLink,
                userAgreementLink
        )
        // The resource text uses plain newlines, which Html.fromHtml would collapse, so they are
        // turned into <br> first.
        dialogContent = dialogContent.replace("\n", "<br>")
        val legalText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(dialogContent, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(dialogContent)
        }

        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
        // Each URLSpan from the parsed HTML is replaced by a UrlClickSpan over the same range.
        // Because clearSpans also drops any other formatting the HTML produced, only the links
        // remain styled.
        val urls = legalText.getSpans(0, legalText.length, URLSpan::class.java)
        val spannableString = SpannableStringBuilder(legalText)
        spannableString.clearSpans()
        for (span in urls) {
            val urlSpan = UrlClickSpan(span.url, true)
            spannableString.setSpan(
                    urlSpan,
                    legalText.getSpanStart(span),
                    legalText.getSpanEnd(span),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.descriptionText.text = spannableString
        // Cancel is blocked on both the builder and the fragment, so only the confirm button
        // closes the dialog.
        builder.setCancelable(false)
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        isCancelable = false
        FirebaseAnalyticsManager.logEvent(requireContext(), "open_date_picker_dialog")
        updateTextSizes()
        return builder.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * this.tag is the log tag field, while the tag parameter is the fragment tag. If adding still
     * throws IllegalStateException, the error is only printed and completeListener is not called.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        Log.d(this.tag, "show")
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * An adapter that shows one text row per label, with positions matching the yearLabel indexes.
     */
    private class YearAdapter(
            private val listItems: List<String>
    ) : RecyclerView.Adapter<YearAdapter.YearViewHolder>() {

        class YearViewHolder(
                view: View
        ) : RecyclerView.ViewHolder(view) {
            val textView: TextView = view.findViewById(R.id.text_view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearViewHolder {
            return YearViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.layout_item_datepicker, parent, false)
            )
        }


        override fun getItemCount(): Int {
            return listItems.size
        }


        override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
            holder.textView.text = listItems[position]
        }
    }
}
