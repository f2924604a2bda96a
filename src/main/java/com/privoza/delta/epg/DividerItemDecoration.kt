/*
 * Draws one shared divider drawable over each visible RecyclerView child: a vertical bar at its
 * left edge, a horizontal bar at its bottom edge, or both. Each bar is centred on its edge and
 * sized as a fraction of the child. The fractions are checked once at construction, and bounds are
 * reset before every draw.
 */
package com.privoza.delta.epg

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
    val drawLeftPercent: Double = 0.0,
    val drawBottomPercent: Double = 0.0,
    private val dividerDrawable: Drawable,
    @ColorInt tintColor: Int = -1
) : RecyclerView.ItemDecoration() {

    init {
        // Only the default -1 skips the filter; it equals opaque white, so that one colour is not
        // applied.
        if (tintColor != -1) dividerDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)

        // A fraction outside 0.0 to 1.0 fails construction, while 0.0 turns that edge off in
        // onDrawOver.
        if (drawLeftPercent < 0 || drawLeftPercent > 1.0
            || drawBottomPercent < 0 || drawBottomPercent > 1.0
        ) {
            throw RuntimeException("drawLeftPercent and drawBottomPercent must be values between 0.0 and 1.0")
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.childCount == 0) {
            return
        }

        val count = parent.childCount

        for (i in 0 until count) {
            val child = parent.getChildAt(i)

            // Both bars are drawn after the children, so they sit on top of item content.
            if (drawLeftPercent > 0) {
                drawDividerLeft(child, c, drawLeftPercent)
            }

            if (drawBottomPercent > 0) {
                drawDividerBottom(child, c, drawBottomPercent)
            }
        }
    }

    private fun drawDividerLeft(child: View, c: Canvas, heightPercent: Double) {
        // The spare height is split evenly between top and bottom. For example, a 100px child at
        // 0.6 gives (100*0.4).toInt()/2 = 20, so the bar spans top+20 to bottom-20. Its thickness
        // comes from intrinsicHeight.
        val heightMargin = ((child.bottom - child.top) * (1.0 - heightPercent)).toInt() / 2
        dividerDrawable.setBounds(
            child.left,
            child.top + heightMargin,
            child.left + dividerDrawable.intrinsicHeight,
            child.bottom - heightMargin
        )
        dividerDrawable.draw(c)
    }

    private fun drawDividerBottom(child: View, c: Canvas, widthPercent: Double) {
        // The bar ends exactly at child.bottom, so it covers the child's last rows of pixels.
        val widthMargin = ((child.right - child.left) * (1.0 - widthPercent)).toInt() / 2
        dividerDrawable.setBounds(
            child.left + widthMargin,
            child.bottom - dividerDrawable.intrinsicHeight,
            child.right - widthMargin,
            child.bottom - dividerDrawable.intrinsicHeight + dividerDrawable.intrinsicHeight
        )
        dividerDrawable.draw(c)
    }
}
