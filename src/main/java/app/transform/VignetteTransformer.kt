/*
 * Turns gradient shaders into three image transformations, all built once in the init block. Each
 * one pairs the image, as a clamped BitmapShader, with one gradient from the provider. Collection
 * items are darkened at the bottom, while the showcase and horizontal variants cut the image's
 * alpha where the gradient is opaque. getVignette maps a collection layout to one of these. The
 * shader provider is only called when a transformation runs on a bitmap, because the gradient
 * depends on the bitmap's size.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.Shader
import com.privoza.delta.commonuilib.imageutil.VignetteTransformation
import com.privoza.delta.commonuilib.imageutil.CommonVignetteShaderProvider as VignetteShaderProvider
import app.collection2.CollectionLayout

class VignetteTransformer(vignetteShaderProvider: VignetteShaderProvider) :
    VignetteProvider {
    private val showcaseVignette: VignetteTransformation
    private val horizontalVignette: VignetteTransformation
    private val collectionVignette: VignetteTransformation

    override fun getShowcaseVignette(): coil.transform.Transformation {
        return showcaseVignette
    }

    /**
     * The collection vignette is not part of this list.
     */
    override fun getVignetteTransformations() = arrayListOf(horizontalVignette, showcaseVignette)

    override fun getVignette(type: CollectionLayout): VignetteTransformation? {
        // Layouts not listed in either branch get null, meaning no vignette.
        return when (type) {
            CollectionLayout.HORIZONTAL_LIST,
            CollectionLayout.GRID,
            CollectionLayout.UNKNOWN -> collectionVignette
            CollectionLayout.SHOWCASE,
            CollectionLayout.SHOWCASE_EPISODE,
            CollectionLayout.SHOWCASE_LIVE_NOW,
            CollectionLayout.SHOWCASE_MOVIE,
            CollectionLayout.SHOWCASE_SERIES,
            CollectionLayout.SHOWCASE_UNKNOWN,
            CollectionLayout.LIVE_PLAYER_BANNER -> showcaseVignette
            else -> null
        }
    }

    private fun createComposeShader(
        bitmap: Bitmap,
        linearGradient: LinearGradient,
        porterDuffMode: PorterDuff.Mode
    ): ComposeShader {
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // The bitmap is the destination and the gradient is the source. DARKEN keeps the darker
        // value at each pixel, and DST_OUT scales the image's alpha by one minus the gradient's
        // alpha.
        return ComposeShader(shader, linearGradient, porterDuffMode)
    }

    init {
        collectionVignette = VignetteTransformation { bitmap ->
            createComposeShader(
                bitmap = bitmap,
                linearGradient = vignetteShaderProvider.getCollectionItemLinearGradientY(bitmap.height),
                porterDuffMode = PorterDuff.Mode.DARKEN
            )
        }

        showcaseVignette = VignetteTransformation { bitmap ->
            createComposeShader(
                bitmap = bitmap,
                linearGradient = vignetteShaderProvider.getLinearGradientY(bitmap.height),
                porterDuffMode = PorterDuff.Mode.DST_OUT
            )
        }

        horizontalVignette = VignetteTransformation { bitmap ->
            createComposeShader(
                bitmap = bitmap,
                linearGradient = vignetteShaderProvider.getLinearGradientX(bitmap.width),
                porterDuffMode = PorterDuff.Mode.DST_OUT
            )
        }
    }
}
