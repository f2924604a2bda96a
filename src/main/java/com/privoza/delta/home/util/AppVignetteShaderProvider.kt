/*
 * Builds the linear gradients and combined shader that darken image edges on home screen items:
 * vertical gradients run from the bottom edge up to a point set by the y-axis ratio, and the
 * horizontal gradient runs from the left edge to a point set by the x-axis ratio. The ratios and
 * colors are read once from resources in the constructor, and each call makes a new shader sized
 * to the given dimension.
 */
package com.privoza.delta.home.util

import android.content.res.Resources
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.Shader
import androidx.core.content.res.ResourcesCompat
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.dcgdelta.R

class AppVignetteShaderProvider(res: Resources) : VignetteShaderProvider {

    /**
     * Read once at construction, so a resource change needs a new provider; the vertical gradients
     * end at height times this value, and the horizontal one ends at width divided by the x-axis
     * value.
     */
    private val xAxisRatio: Float = res.getFloatDimen(R.dimen.x_axis_ratio)
    private val yAxisRatio: Float = res.getFloatDimen(R.dimen.y_axis_ratio)
    private val black50 = ResourcesCompat.getColor(res, R.color.black0p50, null)
    private val black37 = ResourcesCompat.getColor(res, R.color.black0p37, null)
    private val showcaseBlack = ResourcesCompat.getColor(res, R.color.home_screen_background, null)
    private val redesignedShowcaseBlack = ResourcesCompat.getColor(res, R.color.showcase_gradient_background, null)

    /**
     * Runs from the bottom edge up to endY. With height 400 and a y-axis ratio of 0.5, the span is
     * 400 to 200: solid black from 400 to 340 (stop 0.3), black37 at 300 (stop 0.5), fading to
     * transparent at 200, and CLAMP keeps everything above 200 transparent.
     */
    override fun getPosterLinearGradientY(height: Int): LinearGradient {
        val endY = height * yAxisRatio
        return LinearGradient(
                0F,
                height.toFloat(),
                0F,
                endY,
                intArrayOf(
                        Color.BLACK,
                        Color.BLACK,
                        black37,
                        Color.TRANSPARENT
                ),
                floatArrayOf(
                        0f,
                        0.3f,
                        0.5f,
                        1f
                ),
                Shader.TileMode.CLAMP)
    }

    override fun getRedesignedShowcaseLinearGradientY(height: Int): LinearGradient {
        val endY = height * yAxisRatio
        return LinearGradient(
                0F,
                height.toFloat(),
                0F,
                endY,
                redesignedShowcaseBlack,
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP)
    }

    /**
     * Same bottom-up span as the other vertical gradients, fading from black50 to transparent.
     */
    override fun getCollectionItemLinearGradientY(height: Int): LinearGradient {
        val endY = height * yAxisRatio
        return LinearGradient(
                0F,
                height.toFloat(),
                0F,
                endY,
                black50,
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP)
    }

    /**
     * Bottom-up gradient from showcaseBlack to transparent, also used as the vertical half of the
     * double-axis shader.
     */
    override fun getLinearGradientY(height: Int): LinearGradient {

        val endY = height * yAxisRatio
        return LinearGradient(
                0F,
                height.toFloat(),
                0F,
                endY,
                showcaseBlack,
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP)
    }

    /**
     * Divides rather than multiplies: with width 1000 and an x-axis ratio of 2, the gradient runs
     * from showcaseBlack at x 0 to transparent at x 500, and CLAMP keeps the rest transparent.
     */
    override fun getLinearGradientX(width: Int): LinearGradient {
        val endX = width / xAxisRatio
        return LinearGradient(
                0F,
                0F,
                endX,
                0F,
                showcaseBlack,
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP
        )
    }

    /**
     * The x gradient is the destination and the y gradient the source for DST_OVER, so where they
     * overlap the x gradient is drawn over the y gradient.
     */
    override fun getDoubleAxisShader(width: Int, height: Int): Shader {
        return ComposeShader(getLinearGradientX(width), getLinearGradientY(height), PorterDuff.Mode.DST_OVER)
    }
}
