/*
 * Builds the gradient shaders that tint images toward the screen's background. Each gradient
 * method returns a LinearGradient that runs from an opaque resource color to fully transparent,
 * with its length scaled by a resource ratio. createShader layers the horizontal and vertical
 * gradients into one ComposeShader. All colors and ratios are read once in the constructor, so
 * later calls only do arithmetic on the size they are given.
 */
package app.transform

import android.content.res.Resources
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.Shader
import androidx.core.content.res.ResourcesCompat
import app.resources15.ColorResources
import app.resources15.DimenIds
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.CommonVignetteShaderProvider as VignetteShaderProvider

class GradientShaderProvider(res: Resources) : VignetteShaderProvider {
    private val xAxisRatio: Float = res.getFloatDimen(DimenIds.x_axis_ratio)
    private val yAxisRatio: Float = res.getFloatDimen(DimenIds.y_axis_ratio)
    private val black50Color: Int = ResourcesCompat.getColor(res, ColorResources.black0p50, null)
    private val black37Color: Int = ResourcesCompat.getColor(res, ColorResources.black0p37, null)
    private val backgroundColor: Int = ResourcesCompat.getColor(res, ColorResources.home_screen_background, null)
    private val showcaseGradientColor: Int =
        ResourcesCompat.getColor(res, ColorResources.showcase_gradient_background, null)

    /**
     * This shader is composed of 2 gradients (vertical and horizontal lines)
     * ComposeShader
     */
    fun createShader(width: Int, height: Int): Shader {
        val linearGradientX = getLinearGradientX(width)
        val linearGradientY = getLinearGradientY(height)
        // The horizontal gradient is the destination, so DST_OVER draws it on top of the vertical
        // one.
        return ComposeShader(linearGradientX, linearGradientY, PorterDuff.Mode.DST_OVER)
    }

    fun getShowcaseLinearGradientY(height: Int): LinearGradient {
        // The gradient starts opaque at the bottom edge and is transparent from toHeight upward.
        // With height 1000 and a ratio of 0.4 it fades between y=1000 and y=400, and CLAMP keeps
        // everything above 400 transparent.
        val toHeight = (height * yAxisRatio)
        return LinearGradient(
            0.0f,
            height.toFloat(),
            0.0f, toHeight,
            showcaseGradientColor,
            0,
            Shader.TileMode.CLAMP
        )
    }

    override fun getLinearGradientY(height: Int): LinearGradient {
        // Same span as the showcase variant, but it fades from the screen background color, so the
        // image blends into the background.
        val toHeight = (height * yAxisRatio)
        return LinearGradient(
            0.0f,
            height.toFloat(),
            0.0f,
            toHeight,
            backgroundColor,
            0,
            Shader.TileMode.CLAMP
        )
    }

    override fun getCollectionItemLinearGradientY(height: Int): LinearGradient {
        val toHeight = (height * yAxisRatio)
        return LinearGradient(
            0.0f, height.toFloat(),
            0.0f, toHeight,
            black50Color,
            0,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * LinearGradientX - launched from LEFT to RIGHT
     */
    override fun getLinearGradientX(width: Int): LinearGradient {
        // The width is divided by the ratio, where the Y gradients multiply. With width 1080 and a
        // ratio of 2 the color fades out by x=540, and CLAMP leaves the rest transparent.
        val toWidth = (width / xAxisRatio)
        return LinearGradient(
            0.0f, 0.0f,
            toWidth, 0.0f,
            backgroundColor,
            0,
            Shader.TileMode.CLAMP
        )
    }
}
