package com.privoza.delta.commonuilib.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * A [Drawable] which is backed by a [Shader].
 *
 * The [shaderFactory] is called with the drawable's width and height whenever it is set or the bounds change.
 */
class ShaderDrawable : Drawable() {
    private val paint: Paint = Paint().apply { isAntiAlias = true }

    var shaderFactory: (width: Int, height: Int) -> Shader? = { _, _ -> null }
        set(value) {
            field = value
            // Runs the new factory right away with the current bounds, which may be 0x0 before
            // bounds are set; the factory must handle that.
            paint.shader = value(bounds.width(), bounds.height())
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        // Rebuilds the shader on every bounds change so its size follows the drawable; a null
        // result draws the rect with the plain paint.
        paint.shader = shaderFactory.invoke(bounds.width(), bounds.height())
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Reported as translucent because the shader's pixels are unknown.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
