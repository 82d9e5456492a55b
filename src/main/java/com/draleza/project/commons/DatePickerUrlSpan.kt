/*
 * Wraps a URLSpan so that a tap passes its URL to an optional callback, and does nothing when the
 * callback is null.
 */
package com.draleza.project.commons

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

class DatePickerUrlSpan(
    private val onUrlClick: ((String) -> Unit)?,
    private val span: URLSpan
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onUrlClick?.invoke(span.url)
    }
}
