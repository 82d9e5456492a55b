/*
 * A line-height span that forces every line fully inside it to one fixed height and adds extra
 * space above the line where it starts. The first line reached at or after the span start saves
 * the font metrics. Later lines restore those metrics before adjusting, so scaling and padding are
 * not stacked on earlier changes. A line that contains a newline ends the paragraph and clears
 * this state, so the next paragraph saves fresh metrics.
 */
package text.span

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

import kotlin.math.roundToInt

class FixedLineHeightSpan(
    private val topPadding: Int,
    private val height: Int,
) : LineHeightSpan {

    private var started = false
    private var savedAscent = -1
    private var savedDescent = -1
    private var savedTop = -1

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanStartV: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt,
    ) {
        val spanText = text as? Spanned ?: return
        val spanStart = spanText.getSpanStart(this)
        val spanEnd = spanText.getSpanEnd(this)

        if (started) restoreMetrics(fm)
        else if (start >= spanStart) {
            started = true
            saveMetrics(fm)
        }

        if (start >= spanStart && end <= spanEnd) scaleToHeight(fm)
        // Padding goes only to the line whose range contains the span start.
        if (start <= spanStart && spanStart <= end) applyTopPadding(fm)

        if (spanText.subSequence(start, end).toString().contains("\n")) started = false
    }

    private fun scaleToHeight(fontMetricsInt: Paint.FontMetricsInt) {
        if (height <= 0) return
        val originalHeight = fontMetricsInt.descent - fontMetricsInt.ascent
        if (originalHeight < 0) return
        // Example: height 60, ascent -40 and descent 10 give a ratio of 1.2, descent 12 and ascent
        // -48, which adds up to exactly 60.
        val ratio = height * 1.0f / originalHeight
        fontMetricsInt.descent = (fontMetricsInt.descent * ratio).roundToInt()
        fontMetricsInt.ascent = fontMetricsInt.descent - height
    }

    private fun applyTopPadding(fontMetricsInt: Paint.FontMetricsInt) {
        if (topPadding <= 0) return
        fontMetricsInt.ascent -= topPadding
        fontMetricsInt.top -= topPadding
    }

    private fun restoreMetrics(fontMetricsInt: Paint.FontMetricsInt) {
        fontMetricsInt.ascent = savedAscent
        fontMetricsInt.descent = savedDescent
        fontMetricsInt.top = savedTop
    }

    private fun saveMetrics(fontMetricsInt: Paint.FontMetricsInt) {
        savedAscent = fontMetricsInt.ascent
        savedDescent = fontMetricsInt.descent
        savedTop = fontMetricsInt.top
    }
}
