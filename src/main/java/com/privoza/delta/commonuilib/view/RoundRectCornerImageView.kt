/*
 * An image view that clips its drawing to a view-sized rectangle with 6-pixel rounded corners,
 * applied on each draw before the image is painted.
 */
package com.privoza.delta.commonuilib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

class RoundRectCornerImageView : ImageView {
    private val radius = 6.0f
    private val path = Path()
    private val rect = RectF()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // The clip must be set before super.onDraw so the image painted afterwards is cut at the
        // corners.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
