/*
 * A character span that draws its text with a shadow: on each draw-state update it copies the
 * radius, offsets and color from ShadowParams into the paint.
 */
package text.span

import android.text.TextPaint
import android.text.style.CharacterStyle

class ShadowSpan(private val shadow: ShadowParams) : CharacterStyle() {

    data class ShadowParams(
        val offsetX: Float,
        val offsetY: Float,
        val radius: Float,
        val color: Int,
    )

    override fun updateDrawState(tp: TextPaint?) {
        tp?.setShadowLayer(shadow.radius, shadow.offsetX, shadow.offsetY, shadow.color)
    }
}
