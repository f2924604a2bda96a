/*
 * Sizes the space reserved for the carousel pip indicator, and grows the showcase layout to make
 * room for it when the indicator is shown.
 */
package app.showcase

import android.content.Context
import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.privoza.delta.home.showcase.view.PipIndicatorSpaceBinder
import app.resources.R

class PipIndicatorBinder (
        private val context: Context,
        private val showcaseConstraintLayout: ConstraintLayout,
        private val pipIndicatorSpace: Space,
        private val pipHidden: Boolean
) : PipIndicatorSpaceBinder {

    override fun bind() {
        // Indicator size plus its bottom margin, truncated to whole pixels: 24.5 and 16.25 give
        // 40.
        val indicatorSizeAndMarginSum = (context.resources.getDimension(R.dimen.showcase_carousel_pip_indicator_size) +
                context.resources.getDimension(R.dimen.showcase_carousel_pip_indicator_margin_bottom)).toInt()
        pipIndicatorSpace.visibility = if (pipHidden) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The space always gets this height, even when hidden, but GONE keeps it out of layout.
        pipIndicatorSpace.layoutParams = pipIndicatorSpace.layoutParams.apply {
            height = indicatorSizeAndMarginSum
        }
        showcaseConstraintLayout.layoutParams = showcaseConstraintLayout.layoutParams.apply {
            // Adds to the current height instead of setting it, so each call that shows the pip
            // adds the sum again. A hidden pip leaves the height unchanged.
            height += if (pipHidden) 0 else indicatorSizeAndMarginSum
        }
    }
}
