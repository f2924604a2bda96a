/*
 * Fills the subscript text and shows it only when it is non-blank, switching it to the subscript
 * style when shown.
 */
package app.showcase3

import android.widget.TextView
import androidx.core.view.isVisible
import app.resources15.StyleIds
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.commonuilib.extension.getIntFromStyle
import com.privoza.delta.home.showcase.view.SubscriptBinder

class SubTextBinder(
        private val subscriptView: TextView
) : SubscriptBinder {

    companion object SubTextCompanion

    override fun bind(text: String?) {
        val subText = text ?: ""
        ViewInstrumentation.setTextCharSequence(subscriptView,subText)
        // Visibility is read from the view's text after it is set, so null, empty and
        // whitespace-only input all hide the view.
        val isVisible = subscriptView.text.isNotBlank()
        subscriptView.isVisible = isVisible

        if (isVisible) {
            applySubTextStyle()
        }
    }

    /**
     * maxLines comes from the style, with 2 passed as the fallback.
     */
    private fun applySubTextStyle() {
        subscriptView.apply {
            setTextAppearance(StyleIds.HSRShowcaseSubTextRedesign)
            maxLines = context.getIntFromStyle(
                    StyleIds.HSRShowcaseSubTextRedesign,
                    android.R.attr.maxLines,
                    2
            )
        }
    }
}
