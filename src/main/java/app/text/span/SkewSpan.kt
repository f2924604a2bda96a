/*
 * Adds a fixed amount to the paint's horizontal skew during both drawing and measuring, so nested
 * skew spans stack and measured width matches what is drawn.
 */
package app.text.span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class SkewSpan(private val skew: Float) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.textSkewX = skew + textPaint.textSkewX
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSkewX = skew + textPaint.textSkewX
    }
}
