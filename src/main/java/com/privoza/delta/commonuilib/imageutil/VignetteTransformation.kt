package com.privoza.delta.commonuilib.imageutil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import coil.size.Size
import coil.transform.Transformation

private const val KEY = "VignetteTransformation"

class VignetteTransformation(private val shader: (Bitmap) -> Shader) : Transformation {
    /**
     * The key is fixed, so vignettes built with different shader functions share cache entries.
     */
    override val cacheKey: String
        get() = KEY

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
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
