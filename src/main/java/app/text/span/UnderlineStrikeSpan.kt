/*
 * Sets underline and strike-through only when drawing, since neither changes text size; a false
 * value clears that flag even if an outer span set it.
 */
package app.text.span

import android.text.TextPaint
import android.text.style.CharacterStyle

class UnderlineStrikeSpan(
    private val underline: Boolean,
    private val strikeThrough: Boolean
) : CharacterStyle() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = underline
        textPaint.isStrikeThruText = strikeThrough
    }
}
