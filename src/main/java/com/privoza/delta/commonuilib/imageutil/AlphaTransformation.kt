package com.privoza.delta.commonuilib.imageutil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import coil.size.Size
import coil.transform.Transformation

/**
 * Redraws an image with the given opacity, from 0f (fully transparent) to 1f (unchanged).
 * Serves both image loaders: Coil's [Transformation] and Picasso's.
 */
class AlphaTransformation(private val alpha: Float) : Transformation, com.squareup.picasso.Transformation {

    /**
     * The alpha is in the key so results of different opacity are cached apart.
     */
    override val cacheKey: String
        get() = "AlphaTransformation(alpha=$alpha)"

    /**
     * Draws into a new ARGB_8888 bitmap of the input's size; the input itself is left untouched.
     */
    override suspend fun transform(input: Bitmap, size: Size): Bitmap = withAlpha(input)

    /**
     * Picasso's form: the same redraw, under the same key; Picasso wants the input recycled when
     * another bitmap is returned.
     */
    override fun transform(source: Bitmap): Bitmap = withAlpha(source).also { source.recycle() }

    override fun key(): String = cacheKey

    private fun withAlpha(input: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(input.width, input.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.alpha = (alpha * 255).toInt()
        Canvas(output).drawBitmap(input, 0f, 0f, paint)
        return output
    }
}
