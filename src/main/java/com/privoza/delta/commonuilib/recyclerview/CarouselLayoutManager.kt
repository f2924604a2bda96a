package com.privoza.delta.commonuilib.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * LinearLayoutManager that sizes MATCH_PARENT items to [cardSizeRatio] of the RecyclerView
 * width (HORIZONTAL) or height (VERTICAL).
 * You must set this manager only for HORIZONTAL or VERTICAL orientation.
 *
 * PS: Use the [CarouselLayoutChangeListener] with this [CarouselLayoutManager] to make the carousel behavior.
 *
 * @param context Current context, will be used to access resources.
 * @param orientation Layout orientation. Should be [LinearLayoutManager.HORIZONTAL] or [LinearLayoutManager.VERTICAL].
 * @param reverseLayout When set to true, layouts from end to start.
 * @param cardSizeRatio in percentage. Ex: pass 0.9 for 90% width or height
 * @param recyclerView RecyclerView instance
 */
class CarouselLayoutManager(
    context: Context,
    orientation: Int = LinearLayoutManager.HORIZONTAL,
    reverseLayout: Boolean = false,
    private val cardSizeRatio: Float,
    private val recyclerView: RecyclerView
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Resizes MATCH_PARENT items in place before the base check, so every card takes cardSizeRatio
     * of the RecyclerView size. Items with another size keep it. Once rewritten, the width or
     * height is no longer MATCH_PARENT, so later calls leave it alone even if the RecyclerView
     * resizes.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        when (orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                lp?.let {
                    if (it.width == RecyclerView.LayoutParams.MATCH_PARENT) {
                        // Uses the current width; before the first layout it is 0, which makes the
                        // card 0 wide. E.g. width 1000 at 0.9 gives 900.
                        it.width = (recyclerView.width * cardSizeRatio).roundToInt()
                    }
                }
            }

            LinearLayoutManager.VERTICAL -> {
                lp?.let {
                    if (it.height == RecyclerView.LayoutParams.MATCH_PARENT) {
                        // Same as the horizontal case, using the RecyclerView height.
                        it.height = (recyclerView.height * cardSizeRatio).roundToInt()
                    }
                }
            }
        }
        // A null lp skips resizing and goes straight to the base check.
        return super.checkLayoutParams(lp)
    }
}
