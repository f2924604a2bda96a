/*
 * Reserves vertical room equal to the pip indicator plus its redesign bottom margin, and shows
 * that space only outside the carousel.
 */
package com.privoza.delta.home.showcase.experiment.binders.implementations

import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Space
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.view.PipIndicatorSpaceBinder

class RedesignPipIndicatorSpaceBinder(
    private val context: Context,
    private val pipIndicatorSpace: Space,
    private val isInCarousel: Boolean
) : PipIndicatorSpaceBinder {

    override fun bind() {
        // The dimensions are summed as floats and truncated once, so 8.5 + 12.5 gives 21, where
        // truncating each one would give 20.
        val sizeInPixels = (context.resources.getDimension(R.dimen.showcase_carousel_pip_indicator_size)
            + context.resources.getDimension(R.dimen.showcase_carousel_pip_indicator_margin_bottom_redesign)).toInt()
        pipIndicatorSpace.visibility = if (isInCarousel) {
            GONE
        } else {
            VISIBLE
        }
        // The height is set even when the space is GONE, and reassigning layoutParams makes the
        // view request a new layout.
        val layoutParams = pipIndicatorSpace.layoutParams
        layoutParams.height = sizeInPixels
        pipIndicatorSpace.layoutParams = layoutParams
    }
}
