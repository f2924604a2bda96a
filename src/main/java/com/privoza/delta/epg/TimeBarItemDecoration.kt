/*
 * Draws one drawable over a RecyclerView at a horizontal position given as a fraction of its
 * width. It is drawn either as a marker at the bottom edge or as a line the full height of the
 * view. timeBarPosition is read on each draw pass, so a new value shows on the next redraw.
 */
package com.privoza.delta.epg

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class TimeBarItemDecoration(private val drawable: Drawable, private val isArrow: Boolean, tintColor: Int = -1) :
        RecyclerView.ItemDecoration() {

    /**
     * A fraction of the parent's width from 0 to 1. Any value outside that range means nothing is
     * drawn.
     */
    var timeBarPosition = 0f

    init {
        // -1 means "no tint". Any other colour replaces the drawable's colour through SRC_IN.
        if (tintColor != -1) {
            drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (timeBarPosition < 0 || timeBarPosition > 1) {
            return
        }
        if (isArrow) {
            drawArrow(parent, c)
        } else {
            drawLine(parent, c)
        }
    }

    private fun drawArrow(parent: RecyclerView, c: Canvas) {
        // The drawable is centred on the position. For example, width 1000, position 0.25 and
        // intrinsic width 20 give 250 − 10 = 240, plus the parent's left offset.
        val arrowStart = (parent.width * timeBarPosition - (drawable.intrinsicWidth / 2.0)).toInt() + parent.left
        drawable.setBounds(arrowStart,
                parent.height - drawable.intrinsicHeight,
                arrowStart + drawable.intrinsicWidth,
                parent.height)
        drawable.draw(c)
    }

    private fun drawLine(parent: RecyclerView, c: Canvas) {
        val lineStart = (parent.width * timeBarPosition - (drawable.intrinsicWidth / 2.0)).toInt() + parent.left
        // Same centring as the arrow, but the bounds run from the top of the parent to its full
        // height.
        drawable.setBounds(lineStart, 0, lineStart + drawable.intrinsicWidth, parent.height)
        drawable.draw(c)
    }
}
