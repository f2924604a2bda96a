/*
 * Span that applies one typeface to both drawing and measuring through a shared routine, so the
 * measured width matches the drawn text.
 */
package com.privoza.delta.commonuilib.text

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        apply(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        apply(textPaint)
    }

    private fun apply(paint: Paint) {
        val oldTypeface: Typeface? = paint.typeface
        // A paint with no previous typeface counts as style 0, so nothing is faked.
        val oldStyle: Int = oldTypeface?.style ?: 0
        // styles of the old typeface that the new one lacks are faked on the paint
        val fake: Int = oldStyle and this.typeface.style.inv()
        // Example: old BOLD_ITALIC (3) and new ITALIC (2) give fake 1, so only bold is faked.
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = ITALIC_TEXT_SKEW_X
        }

        paint.typeface = this.typeface
    }
}
