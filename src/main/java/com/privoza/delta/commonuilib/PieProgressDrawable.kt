package com.privoza.delta.commonuilib

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Sweep limits in degrees and level limits out of 100.
 */
private const val START_ANGLE = 0f

private const val MAX_ANGLE = 360f

private const val MIN_LEVEL = 0

private const val MAX_LEVEL = 100

/**
 * Download progress as a pie: a ring of [borderWidth] around the bounds and, [innerMargin] inside
 * it, a filled sector whose sweep follows the level (0 to 100). [setColor] paints both.
 */
class PieProgressDrawable(
    private val borderWidth: Float,
    private val innerMargin: Float
) : Drawable() {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }

    private val piePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val borderBounds = RectF()

    private val pieBounds = RectF()

    fun setColor(color: Int) {
        borderPaint.color = color
        piePaint.color = color
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The ring is centred in the bounds and sized by the shorter side; the stroke is drawn on
        // the path, so half of it is inset to keep it inside the bounds.
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        val borderRadius = radius - borderWidth / 2f
        val pieRadius = (radius - borderWidth - innerMargin).coerceAtLeast(0f)
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()
        borderBounds.set(centerX - borderRadius, centerY - borderRadius, centerX + borderRadius, centerY + borderRadius)
        pieBounds.set(centerX - pieRadius, centerY - pieRadius, centerX + pieRadius, centerY + pieRadius)
    }

    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    override fun draw(canvas: Canvas) {
        canvas.drawOval(borderBounds, borderPaint)
        val sweepAngle = MAX_ANGLE * level.coerceIn(MIN_LEVEL, MAX_LEVEL) / MAX_LEVEL
        canvas.drawArc(pieBounds, START_ANGLE, sweepAngle, true, piePaint)
    }

    override fun setAlpha(alpha: Int) {
        borderPaint.alpha = alpha
        piePaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        borderPaint.colorFilter = colorFilter
        piePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
