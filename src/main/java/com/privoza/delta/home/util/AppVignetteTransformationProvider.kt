/*
 * Turns the shader provider's gradients into Picasso image transformations that blend each bitmap
 * with a gradient. Three transformations are built once and reused: a darkening one for collection
 * items and two edge-cutting ones for the showcase and the x axis. The image is always the
 * destination and the gradient the source of the blend, so the blend mode decides whether the
 * gradient darkens pixels or removes them.
 */
package com.privoza.delta.home.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.Shader
import com.privoza.delta.commonuilib.imageutil.VignetteTransformation
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.squareup.picasso.Transformation

class AppVignetteTransformationProvider(vignetteShaderProvider: VignetteShaderProvider) : VignetteTransformationProvider {

    /**
     * DARKEN keeps the darker of image and gradient in each channel, so the image is dimmed toward
     * its bottom edge and stays opaque.
     */
    private val collectionItemVignette = VignetteTransformation { originalBitmap: Bitmap ->
        getVignetteShader(originalBitmap, vignetteShaderProvider.getCollectionItemLinearGradientY(originalBitmap.height), PorterDuff.Mode.DARKEN)
    }

    /**
     * DST_OUT removes image alpha where the gradient is opaque, so the bottom of the bitmap fades
     * to transparent and shows whatever is behind it.
     */
    private val showcaseVignette = VignetteTransformation { originalBitmap: Bitmap ->
        getVignetteShader(originalBitmap, vignetteShaderProvider.getLinearGradientY(originalBitmap.height), PorterDuff.Mode.DST_OUT)
    }

    private val xAxisVignette = VignetteTransformation { originalBitmap: Bitmap ->
        getVignetteShader(originalBitmap, vignetteShaderProvider.getLinearGradientX(originalBitmap.width), PorterDuff.Mode.DST_OUT)
    }

    override fun getVignetteTransformationForCollectionItemType(type: CollectionItemsViewType): VignetteTransformation? {
        // View types not listed here return null, meaning they get no vignette.
        return when (type) {
            CollectionItemsViewType.HORIZONTAL_LIST,
            CollectionItemsViewType.GRID,
            CollectionItemsViewType.UNKNOWN -> collectionItemVignette
            CollectionItemsViewType.SHOWCASE,
            CollectionItemsViewType.SHOWCASE_LIVE_NOW,
            CollectionItemsViewType.SHOWCASE_MOVIE,
            CollectionItemsViewType.SHOWCASE_SERIES,
            CollectionItemsViewType.SHOWCASE_EPISODE,
            CollectionItemsViewType.SHOWCASE_UNKNOWN,
            CollectionItemsViewType.LIVE_PLAYER_BANNER -> showcaseVignette
            else -> null
        }
    }

    override fun getVignetteTransformation(): Transformation {
        return showcaseVignette
    }

    /**
     * Picasso applies transformations in list order, so the left-edge fade runs first and the
     * bottom-edge fade is applied to its result.
     */
    override fun getDoubleAxisTransformation(): List<Transformation> {
        return mutableListOf<Transformation>().apply {
            add(xAxisVignette)
            add(showcaseVignette)
        }
    }

    /**
     * CLAMP on both axes repeats edge pixels if the shader is drawn past the bitmap's bounds.
     */
    private fun getVignetteShader(
            originalBitmap: Bitmap,
            linearGradient: LinearGradient,
            mode: PorterDuff.Mode
    ): ComposeShader {
        val imageShader = BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        return ComposeShader(imageShader, linearGradient, mode)
    }
}
