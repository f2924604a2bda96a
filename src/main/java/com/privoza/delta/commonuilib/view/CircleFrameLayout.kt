/*
 * Frame layout that draws its children, then erases everything outside a circle centred in the
 * view, so content shows only inside the inscribed circle of the shorter side.
 */
package com.privoza.delta.commonuilib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import kotlin.math.min

class CircleFrameLayout(context: Context, attrs: AttributeSet?, val defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val paintStroke = Paint().apply {
        color = Color.TRANSPARENT
        isAntiAlias = true
        style = Paint.Style.STROKE
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // A hardware layer gives the view its own buffer, so the CLEAR stroke erases this view's
        // pixels rather than what lies beneath it.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val w = width
        val h = height
        // A stroke this wide clears everything outside the inscribed circle.
        val radius = min(w, h).toFloat()
        paintStroke.strokeWidth = radius
        canvas.drawCircle(w / 2.0f, h / 2.0f, radius, paintStroke)
    }
}
