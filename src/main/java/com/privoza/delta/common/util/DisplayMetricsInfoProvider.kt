package com.privoza.delta.common.util

import android.content.Context

/**
 * Reads the display of [context] as it is configured when each value is read.
 */
class DisplayMetricsInfoProvider(private val context: Context) : DisplayMetricsInfo {

    override val screenWidth: Int
        get() = context.resources.configuration.screenWidthDp

    override val screenHeight: Int
        get() = context.resources.configuration.screenHeightDp

    override val smallestScreenWidth: Int
        get() = context.resources.configuration.smallestScreenWidthDp

    override val deviceDensity: Float
        get() = context.resources.displayMetrics.density
}
