/*
 * Turns one side length into both dimensions of an aspect ratio, and converts dp to pixels using
 * the display metrics.
 */
package com.privoza.delta.commonuilib

import android.util.DisplayMetrics
import android.util.TypedValue

class ImageScalingUtils {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun getScaledDimensions(
            measurement: Int,
            fallbackMeasurement: Int,
            aspectRatio: AspectRatio = AspectRatio.AspectRatio_16_9,
            scaleType: ScaleType = ScaleType.SCALE_HEIGHT
        ): ScaledDimensions {
            // Any measurement of zero or less falls back, so an unmeasured view still gets a size.
            val aspectRatioSize = if (measurement > 0)
                measurement
            else
                fallbackMeasurement
            // With 16:9, SCALE_HEIGHT keeps 1280 as width and gives height 1280*9/16 = 720.
            // SCALE_WIDTH keeps 720 as height and gives width 720*16/9 = 1280. Integer division
            // truncates any remainder.
            return when (scaleType) {
                ScaleType.SCALE_WIDTH -> {
                    ScaledDimensions(aspectRatioSize * aspectRatio.w / aspectRatio.h, aspectRatioSize)
                }
                ScaleType.SCALE_HEIGHT -> {
                    ScaledDimensions(aspectRatioSize, aspectRatioSize * aspectRatio.h / aspectRatio.w)
                }
            }
        }

        @JvmStatic
        fun getPxForDp(dp: Float, displayMetrics: DisplayMetrics): Int {
            // The float result is truncated toward zero, not rounded.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics).toInt()
        }
    }
}
