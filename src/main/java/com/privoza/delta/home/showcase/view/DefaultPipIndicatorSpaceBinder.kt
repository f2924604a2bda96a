/*
 * Reserves vertical room for the pip indicator under a showcase. The indicator size plus its
 * bottom margin becomes the height of the space. Outside a carousel, the same amount is also added
 * to the constraint layout's height; inside one, the space is hidden.
 */
package com.privoza.delta.home.showcase.view

import android.content.Context
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.privoza.delta.dcgdelta.R

class DefaultPipIndicatorSpaceBinder(
    private val context: Context,
    private val showcaseConstraintLayout: ConstraintLayout,
    private val pipIndicatorSpace: Space,
    private val isInCarousel: Boolean
) : PipIndicatorSpaceBinder
{
    override fun bind()
    {
        val indicatorSize =
            context.resources.getDimension(R.dimen.showcase_carousel_pip_indicator_size)
        val indicatorMarginBottom =
            context.resources.getDimension(R.dimen.showcase_carousel_pip_indicator_margin_bottom)

        // Adds the two float dimensions before truncating once, so 10.6 and 4.6 give 15 rather
        // than the 14 from truncating each.
        val totalIndicatorHeight = (indicatorSize + indicatorMarginBottom).toInt()
        pipIndicatorSpace.isVisible = !isInCarousel
        pipIndicatorSpace.updateLayoutParams {
            height = totalIndicatorHeight
        }

        showcaseConstraintLayout.updateLayoutParams {
            height += if (isInCarousel) 0 else totalIndicatorHeight
        }
    }
}
