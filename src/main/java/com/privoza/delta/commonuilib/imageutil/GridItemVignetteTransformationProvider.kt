/*
 * Answers each lookup with one of three vignette transformations, all built once per provider.
 * Each draws the bitmap through a shader that blends it with a gradient from the shader provider.
 * The gradient is requested for each bitmap, so its length follows that bitmap's height or width.
 * The type argument is ignored by all three lookups.
 */
package com.privoza.delta.commonuilib.imageutil

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.Shader
import coil.transform.Transformation

class GridItemVignetteTransformationProvider(commonVignetteShaderProvider: CommonVignetteShaderProvider) : CommonVignetteTransformationProvider {

    /**
     * DARKEN keeps the darker of image and gradient at each pixel, so the bottom is shaded toward
     * the dark colour. The DST_OUT vignettes below instead remove the image's alpha where the
     * gradient is opaque.
     */
    private val collectionItemVignette = VignetteTransformation { bitmap ->
        getVignetteShader(
            bitmap,
            commonVignetteShaderProvider.getCollectionItemLinearGradientY(bitmap.height),
            PorterDuff.Mode.DARKEN
        )
    }

    private val yAxisVignette = VignetteTransformation { bitmap ->
        getVignetteShader(
            bitmap,
            commonVignetteShaderProvider.getLinearGradientY(bitmap.height),
            PorterDuff.Mode.DST_OUT
        )
    }

    private val xAxisVignette = VignetteTransformation { bitmap ->
        getVignetteShader(
            bitmap,
            commonVignetteShaderProvider.getLinearGradientX(bitmap.width),
            PorterDuff.Mode.DST_OUT
        )
    }

    override fun getVignetteTransformation(type: Any): Transformation {
        // The type is not considered; every type gets the horizontal vignette.
        return xAxisVignette
    }

    override fun getVignetteTransformationForCollectionItemType(type: Any) =
        collectionItemVignette

    override fun getVignetteTransformationForViewType(type: Any): VignetteTransformation? = yAxisVignette

    private fun getVignetteShader(source: Bitmap, linearGradient: LinearGradient, mode: PorterDuff.Mode): ComposeShader {
        val bitmapShader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        return ComposeShader(bitmapShader, linearGradient, mode)
    }
}
