/*
 * Coil transformation that scales any input to the fixed width and height given, ignoring the
 * requested size.
 */
package com.privoza.delta.commonuilib.imageutil

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

class ResizeTransformation(private val width: Int, private val height: Int) : Transformation {

    override val cacheKey: String
        get() = "ResizeTransformation(width=$width height=$height)"

    /**
     * The input is not recycled, and createScaledBitmap can return the input itself when the sizes
     * already match.
     */
    override suspend fun transform(input: Bitmap, size: Size): Bitmap =
            Bitmap.createScaledBitmap(input, width, height, true)
}
