package com.privoza.delta.common.util

/**
 * The size of the display in dp and its density, as [MediaConfigurations] reads them.
 */
interface DisplayMetricsInfo {
    val screenWidth: Int
    val screenHeight: Int
    val smallestScreenWidth: Int
    val deviceDensity: Float
}
