/*
 * Reserves room for the carousel's pip indicator by sizing a Space to the indicator size plus its
 * bottom margin, and hides the Space when requested.
 */
package app.showcase3

import android.content.Context
import android.view.View
import android.widget.Space
import app.resources15.DimenIds
import com.privoza.delta.home.showcase.view.PipIndicatorSpaceBinder

class PipIndicatorBinder(
    private val context: Context,
    private val pipIndicatorSpace: Space,
    private val hideIndicator: Boolean
) : PipIndicatorSpaceBinder {

    override fun bind() {
        val indicatorHeight = context.resources.getDimension(DimenIds.showcase_carousel_pip_indicator_size) +
                context.resources.getDimension(DimenIds.showcase_carousel_pip_indicator_margin_bottom_redesign)

        pipIndicatorSpace.visibility = if (!hideIndicator) View.VISIBLE else View.GONE
        pipIndicatorSpace.layoutParams.apply {
            // The summed value is truncated by toInt, so 8.5 + 12.0 gives 20. Reassigning
            // layoutParams makes the view take the new height.
            height = indicatorHeight.toInt()
        }.also { layoutParams ->
            pipIndicatorSpace.layoutParams = layoutParams
        }
    }
}
