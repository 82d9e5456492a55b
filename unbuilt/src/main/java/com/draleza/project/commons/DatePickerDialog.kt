/*
 * Asks for a year of birth and turns it into an age group that is stored as ad settings.
 * onCreateDialog fills the picker from yearLabels, lets onYearChanged hide the confirm button on
 * the placeholder, and wires the button to onOkClicked. onOkClicked picks an ad unit ID by age and
 * saves it and age flags through RatingHelper. It then calls update on the AdMobRequest and passes
 * true to the object read through getResultLiveData. showSafely and d2 add the fragment by a
 * transaction whose IllegalStateException is swallowed.
 */
package com.draleza.project.commons

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.u
import com.draleza.project.activity.PdfViewActivity
import databinding.DialogDatePickerBinding
import j2.l_2
import java.util.Calendar

class DatePickerDialog : DialogFragment() {
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    private val startYear = 2000
    /**
     * One entry per year from 1900 to currentYear plus the placeholder, e.g. 127 entries (indices
     * 0 to 126) when currentYear is 2025.
     */
    private val yearCount = currentYear - 1898
    // Years from 1900 on; the start year itself is shown as the "---" placeholder
    private val yearLabels = Array(yearCount) { index ->
        val year = 1900 + index
        // Labels after the placeholder are shifted down by one so that no year is skipped. Index
        // 99 shows 1999, index 100 shows ---, index 101 shows 2000, and the last index shows
        // currentYear.
        when {
            year < startYear -> year.toString()
            year > startYear -> (year - 1).toString()
            else -> "---"
        }
    }

    private val result : Lazy<u<Boolean>> = kotlin.lazy { u() }
    private fun getResult() = result.value

    private lateinit var binding : DialogDatePickerBinding

    /**
     * Read-only view of the lazily created result object, which onOkClicked hands true after a
     * real year is confirmed.
     */
    fun getResultLiveData(): LiveData<Boolean> = getResult()

    /**
     * Every URLSpan is replaced by a DatePickerUrlSpan over the same range and the original is
     * removed, so only the replacement handles the tap. LinkMovementMethod delivers taps to the
     * spans.
     */
    fun TextView.makeLinksClickable(onUrlClick: ((String) -> Unit)?) {
        val spannableText = SpannableStringBuilder.valueOf(text)
        val urlSpans = spannableText.getSpans(0, spannableText.length, URLSpan::class.java)
        for (span in urlSpans) {
            val start = spannableText.getSpanStart(span)
            val end = spannableText.getSpanEnd(span)
            spannableText.setSpan(
                DatePickerUrlSpan(onUrlClick, span),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableText.removeSpan(span)
        }
        text = spannableText
        movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())

        val adMobRequest = AdMobRequest.getInstance(requireContext())

        binding = DialogDatePickerBinding.inflate(layoutInflater)
        val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)  as LayoutInflater

        builder.l(binding.root)

        binding.yearPicker.minValue = 0
        binding.yearPicker.maxValue = yearCount - 1
        binding.yearPicker.displayedValues = yearLabels
        // Starts on the placeholder at index 100.
        binding.yearPicker.value = startYear - 1900

        binding.yearPicker.setOnValueChangedListener { _, _, newVal -> onYearChanged(newVal) }

        // Whichever link is tapped, PdfViewActivity gets the same fixed url extra.
        binding.datePickerDesc.makeLinksClickable { url ->
            val intent = Intent(requireContext(), PdfViewActivity::class.java)
            intent.putExtra(
                "url",
                "https://docs.example/policy/MasterPrivacyPolicy.pdf"
            )
            startActivity(intent)
        }

        builder.d(false)
        binding.confirmButton.setOnClickListener {
            onOkClicked(adMobRequest, it)
        }

        a2(false)

        val dialog = builder.create()
        return dialog
    }

    /**
     * An IllegalStateException from the transaction is printed and not rethrown, so callers never
     * see it.
     */
    override fun d2(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.l()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when d0() returns true, and otherwise adds the dialog with a null tag.
     */
    fun showSafely(fragmentManager: FragmentManager) {
        if (this.d0()) return
        d2(fragmentManager, null)
    }

    private fun onYearChanged(newYear: Int) {
        val dummyYearPos = startYear - 1900
        // Index 100 is the placeholder, and hiding the button stops a confirm without a year.
        if (newYear == dummyYearPos) {
            binding.confirmButton.visibility = View.INVISIBLE
        } else {
            // Only INVISIBLE is undone, so a button set to GONE stays GONE.
            if (binding.confirmButton.visibility == View.INVISIBLE)
                binding.confirmButton.visibility = View.VISIBLE
        }
    }

    private fun onOkClicked(adMobRequest : AdMobRequest, v: View) {
        var adUnitId = ""
        // Confirming with --- selected saves and reports nothing.
        if (!yearLabels[binding.yearPicker.value].equals("---", ignoreCase = true)) {
            val selectedYear = yearLabels[binding.yearPicker.value]
            // Age counts whole years only, e.g. label 2010 with currentYear 2025 gives 15, which
            // takes the teen branch.
            val age = currentYear - Integer.parseInt(selectedYear)

            // 18 and up is adults, 12 to 17 teens, 7 to 11 children, and below 7 young children.
            if (age >= 18) {
                adUnitId = adMobRequest.forAdults()
            } else if (age >= 12) {
                adUnitId = adMobRequest.forTeens()
            } else if (age >= 7) {
                adUnitId = adMobRequest.forChildren()
            } else {
                adUnitId = adMobRequest.forYoungChildren()
            }

            RatingHelper.saveAgeSetting(requireContext(), adUnitId)
            RatingHelper.setAgeSelected(requireContext(), true)

            // The 14 and 16 limits differ from the branch limits, so age 15 sets neither flag and
            // age 12 sets only under14. These flags are only ever set to true here.
            if (age < 14)
                RatingHelper.setUnder14(requireContext(), true)

            if (age >= 16)
                RatingHelper.setAtLeast16(requireContext(), true)

            // update runs only after the age settings are saved, and its configuration is then
            // passed to l_2.c.
            adMobRequest.update()
            l_2.c(adMobRequest.configuration())

            // The saved counter restarts at 0 whenever a new age is confirmed.
            RatingHelper.saveCounter(0, requireContext())
            this.R1()

            // true is handed over last, after every setting above is stored.
            getResult().m(true)
        }
    }
}
