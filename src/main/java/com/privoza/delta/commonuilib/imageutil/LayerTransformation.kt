/*
 * Coil transformation that draws a drawable over a copy of the image, inset by padding on every
 * side at the given opacity, and recycles the input.
 */
package com.privoza.delta.commonuilib.imageutil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import coil.size.Size
import coil.transform.Transformation

class LayerTransformation(
    private val drawable: Drawable,
    private val alpha: Float,
    private val padding: Int
) : Transformation {

    /**
     * The key includes drawable, alpha and padding, so differently configured layers get separate
     * cache entries.
     */
    override val cacheKey: String
        get() = "LayerTransformation-${drawable.hashCode()}-$alpha-$padding"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Drawables without an intrinsic width leave the input untouched.
        return if (drawable.intrinsicWidth <= 0) {
            input
        } else {
            // Canvas needs a mutable bitmap, hence the mutable copy.
            val bitmap = input.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(bitmap)
            // E.g. padding 10 on a 100x100 bitmap gives bounds (10,10,90,90); alpha 0.5 becomes
            // 127.
            drawable.alpha = (alpha * 255).toInt()
            drawable.setBounds(padding, padding, bitmap.width - padding, bitmap.height - padding)
            drawable.draw(canvas)
            input.recycle()
            bitmap
        }
    }
}
