package com.privoza.delta.commonuilib.formatter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.ui.instrumentation.ViewInstrumentation

class ClickableStringFactory {

    /**
     * Creates a [SpannableString] that marks a uniquely colored and clickable section
     *
     * @param text - text containing the section to be marked clickable
     * @param clickableSection - string part from [text] that to be clickable e.g 'learn more' in 'By clicking here, you agree to continue and  [learn more]'
     * @param clickableSectionColor - a Color for [clickableSection]
     * @param clickCallback - [clickableSection] click listener
     */
    fun create(
        text: CharSequence,
        clickableSection: String,
        clickableSectionColor: Int,
        clickCallback: () -> Unit
    ): SpannableString {
        // The span is always attached to a copy of text, so spans already on text carry over and
        // each pass in the list overload adds to them.
        val spannableString = SpannableString(text)
        // Blank or missing sections yield an empty string rather than the unchanged text, so one
        // bad entry in the list overload wipes out the spans from earlier entries.
        if (text.isBlank() || clickableSection.isBlank() || !text.contains(clickableSection)) return SpannableString("")
        // Only the first occurrence is marked; a section that repeats in text is clickable in one
        // place only.
        val startSpan = spannableString.indexOf(clickableSection)
        val endSpan = startSpan + clickableSection.length
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ViewInstrumentation.onSpanClick(this, widget)
                    clickCallback()
                }

                // Overriding updateDrawState drops the default underline and link color, leaving
                // just the given color in bold.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = clickableSectionColor
                    ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                }
            },
            startSpan,
            endSpan,
            0
        )
        return spannableString
    }

    /**
     * Creates a [SpannableString] that marks several uniquely colored and clickable sections
     *
     * @param text - string with sections to be marked clickable
     * @param clickableSections - list of string parts from [text] that to be clickable e.g 'learn more' in 'By clicking here, you agree to continue and  [learn more]'
     * @param clickableSectionsColor - a Color for [clickableSections]
     * @param clickCallback - [clickableSections] index click listener. To decide what was clicked you can use the index received inside the callback on a list
     */
    fun create(
        text: String,
        clickableSections: List<String>,
        clickableSectionsColor: Int,
        clickCallback: (clickedIndex: Int) -> Unit,
    ): SpannableString {
        var spannableString = SpannableString(text)
        // Each pass feeds the previous result back in, and the callback captures its own index, so
        // clicks on section 2 report 2.
        clickableSections.forEachIndexed { index, clickableSection ->
            spannableString = create(spannableString, clickableSection, clickableSectionsColor) { clickCallback(index) }
        }
        return spannableString
    }
}
