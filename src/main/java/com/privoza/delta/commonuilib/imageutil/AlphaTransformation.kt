package com.privoza.delta.commonuilib.imageutil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import coil.size.Size
import coil.transform.Transformation

/**
 * Redraws an image with the given opacity, from 0f (fully transparent) to 1f (unchanged).
 */
class AlphaTransformation(private val alpha: Float) : Transformation {

    /**
     * The alpha is in the key so results of different opacity are cached apart.
     */
    override val cacheKey: String
        get() = "AlphaTransformation(alpha=$alpha)"

    /**
     * Draws into a new ARGB_8888 bitmap of the input's size; the input itself is left untouched.
     */
    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val output = Bitmap.createBitmap(input.width, input.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.alpha = (alpha * 255).toInt()
        Canvas(output).drawBitmap(input, 0f, 0f, paint)
        return output
    }
}
