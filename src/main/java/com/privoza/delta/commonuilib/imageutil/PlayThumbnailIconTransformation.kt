/*
 * Draws a white, scaled copy of a drawable centred over the image, as a Coil transformation.
 * getBitmap rasterises the drawable first. transform then paints it onto a mutable ARGB_8888 copy
 * of the input and recycles both the icon and the input.
 */
package com.privoza.delta.commonuilib.imageutil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import coil.size.Size
import coil.transform.Transformation

class PlayThumbnailIconTransformation(
        private val scale: Float,
        private val drawable: Drawable
) : Transformation {

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        return getBitmap()?.let {
            val resultBitmap = input.copy(Bitmap.Config.ARGB_8888, true)
            // For centring, a 200x100 input with a 40x40 icon places the icon at (80, 30).
            Canvas(resultBitmap)
                    .drawBitmap(it,
                            (input.width / 2 - it.width / 2).toFloat(),
                            (input.height / 2 - it.height / 2).toFloat(),
                            Paint())
            it.recycle()
            input.recycle()
            resultBitmap
        } ?: input
    }

    private fun getBitmap(): Bitmap {
        // The size is the drawable's intrinsic size times scale, truncated, so 48 at scale 0.5
        // gives 24.
        val drawableWidth = (drawable.intrinsicWidth * scale).toInt()
        val drawableHeight = (drawable.intrinsicHeight * scale).toInt()
        return Bitmap.createBitmap(drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).let { canvas ->
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.setTint(Color.WHITE)
                drawable.draw(canvas)
            }
        }
    }

    /**
     * The key uses the drawable's identity, so two drawables that look the same still get separate
     * cache entries.
     */
    override val cacheKey: String
        get() = "PlayThumbnailIconTransformation[scale = $scale, drawable = ${System.identityHashCode(drawable)}]"
}
