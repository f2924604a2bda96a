/*
 * Fills the subscript text, hides the view when the text is null or blank, and restores the
 * default redesign style only when the text is shown.
 */
package com.privoza.delta.home.showcase.experiment.binders.implementations

import android.view.View
import android.widget.TextView
import com.privoza.delta.commonuilib.extension.getIntFromStyle
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.view.SubscriptBinder

class RedesignedSubscriptBinder(private val subscriptView: TextView) : SubscriptBinder {

    override fun bind(subscript: String?) {
        subscriptView.run {
            text = subscript ?: ""
            // Checks the assigned text, so a whitespace-only subscript also hides the view.
            val textNotBlank = text.isNotBlank()
            visibility = if (textNotBlank) View.VISIBLE else View.GONE
            if (textNotBlank) {
                setupDefaultTextViewStyle()
            }
        }
    }

    private fun setupDefaultTextViewStyle() {
        subscriptView.run {
            setTextAppearance(R.style.HSRShowcaseSubTextRedesign)
            // maxLines comes from the style and falls back to 2.
            maxLines = context.getIntFromStyle(R.style.HSRShowcaseSubTextRedesign, android.R.attr.maxLines, DEFAULT_MAX_LINES)
        }
    }

    companion object {
        const val DEFAULT_MAX_LINES = 2
    }
}
