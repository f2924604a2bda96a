/*
 * Labels are drawn after the items, so each one sits on top of its item. For each child attached
 * right now, the holder's class name is measured into the shared Rect, a translucent black box the
 * size of the text plus padding is filled, and white text is drawn inside it. The two paints and
 * the Rect are built once and reused on every frame.
 */
package com.privoza.delta.commonuilib.recyclerview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

/**
 * Labels every ViewHolder on screen with its class name, drawn over the item's top-left corner.
 */
class DebugOverlayItemDecoration : RecyclerView.ItemDecoration() {

    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        textSize = TEXT_SIZE
    }
    private val backgroundPaint = Paint().apply {
        color = Color.BLACK
        alpha = BACKGROUND_ALPHA
    }
    private val textBounds = Rect()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            // A null holder skips that child only; the loop goes on with the next.
            val label = parent.getChildViewHolder(child)?.javaClass?.simpleName ?: continue
            textPaint.getTextBounds(label, 0, label.length, textBounds)

            // Follows the item while it is being animated, so the label stays on its holder.
            val left = child.left + child.translationX
            val top = child.top + child.translationY
            // The box is the text's width and height plus PADDING on each side, so 12 px wider and
            // taller than the text.
            c.drawRect(
                left,
                top,
                left + textBounds.width() + 2 * PADDING,
                top + textBounds.height() + 2 * PADDING,
                backgroundPaint
            )
            // drawText takes a baseline and textBounds.top is negative, so subtracting it puts the
            // text's top PADDING below the box's top; e.g. top 100 and bounds top -20 give
            // baseline 126 and text top 106.
            c.drawText(label, left + PADDING, top + PADDING - textBounds.top, textPaint)
        }
    }

    private companion object {
        const val TEXT_SIZE = 28f
        const val PADDING = 6f
        const val BACKGROUND_ALPHA = 160
    }
}
