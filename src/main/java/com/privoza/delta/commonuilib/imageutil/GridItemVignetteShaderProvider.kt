/*
 * Builds linear gradients that fade from a dark colour to transparent, sized to the bitmap being
 * vignetted. Colours and axis ratios are read once from resources, when the object is built.
 */
package com.privoza.delta.commonuilib.imageutil

import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.core.content.res.ResourcesCompat
import com.privoza.delta.commonuilib.R
import com.privoza.delta.commonuilib.extension.getFloatDimen

class GridItemVignetteShaderProvider(res: Resources): CommonVignetteShaderProvider {

    private val xAxisRatio: Float = res.getFloatDimen(R.dimen.x_axis_ratio)
    private val yAxisRatio: Float = res.getFloatDimen(R.dimen.y_axis_ratio)
    private val black85: Int = ResourcesCompat.getColor(res, R.color.black0p85, null)
    private val black37: Int = ResourcesCompat.getColor(res, R.color.black0p37, null)
    private val showcaseBlack: Int = ResourcesCompat.getColor(res, R.color.fallback_showcase_gradient_starting_color, null)

    override fun getCollectionItemLinearGradientY(height: Int): LinearGradient {
        // The vertical gradients run upward from the bottom edge (y = height) to height *
        // yAxisRatio. With height 400 and a ratio of 0.5, the dark colour at y 400 fades out by y
        // 200, and CLAMP keeps everything above that transparent.
        val start = height * yAxisRatio
        val end = height.toFloat()
        return LinearGradient(0f, end, 0f, start, black85, Color.TRANSPARENT, Shader.TileMode.CLAMP)
    }

    override fun getLinearGradientX(width: Int): LinearGradient {
        // Here the ratio divides, not multiplies: the horizontal fade spans x 0 to width /
        // xAxisRatio.
        val start = width / xAxisRatio
        val end = 0f

        return LinearGradient(end, end, start, end, showcaseBlack, Color.TRANSPARENT, Shader.TileMode.CLAMP)
    }

    override fun getLinearGradientY(height: Int): LinearGradient {
        val start = height * yAxisRatio
        val end = height.toFloat()

        return LinearGradient(0f, end, 0f, start, showcaseBlack, Color.TRANSPARENT, Shader.TileMode.CLAMP)
    }
}
