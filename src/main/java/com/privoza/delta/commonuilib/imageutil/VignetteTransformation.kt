package com.privoza.delta.commonuilib.imageutil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import coil.size.Size
import coil.transform.Transformation

private const val KEY = "VignetteTransformation"

/**
 * Serves both image loaders: Coil's [Transformation] and Picasso's.
 */
class VignetteTransformation(private val shader: (Bitmap) -> Shader) : Transformation, com.squareup.picasso.Transformation {
    /**
     * The key includes the shader function, so vignettes built with different shader functions get
     * separate cache entries.
     */
    override val cacheKey: String
        get() = "$KEY-${shader.hashCode()}"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap = transform(input)

    override fun key(): String = cacheKey

    /**
     * Picasso's form, also used by Coil's above: the input is recycled and another bitmap returned,
     * as Picasso requires.
     */
    override fun transform(input: Bitmap): Bitmap {
        // The output only holds the shader's paint; input pixels appear only if the shader samples
        // input.
        val output = Bitmap.createBitmap(input.width, input.height, input.config!!).apply {
            Canvas(this).drawPaint(Paint().apply {
                shader = this@VignetteTransformation.shader.invoke(input)
                isAntiAlias = true
            })
        }
        // Input is recycled before return, so the shader must not keep drawing from it later.
        input.recycle()
        return output
    }
}
