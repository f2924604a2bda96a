package com.privoza.delta.common.util

/**
 * A class with lazy initialization of configurations.
 */
class MediaConfigurations(
    private val provider: DisplayMetricsInfo,
    private val isClipLandscape: Boolean
) {

    /**
     * Provides the current orientation (according to the Display Metrics), either
     * [DEVICE_ORIENTATION_LANDSCAPE] or [DEVICE_ORIENTATION_PORTRAIT].
     *
     * When asked to consider the orientation of the media (content) only, this method will
     * calculate based on the 4:3 Aspect Ratio
     *
     * Used methods in order to detect a Portrait or Landscape orientation:
     * 1. For a landscape clip, subtract the 4:3 aspect ratio from the aspect ratio of the display.
     * If the result is -ive then the device orientation is LANDSCAPE, else PORTRAIT
     *
     * 2. Otherwise, if the Height is less than the Width then the orientation
     * is LANDSCAPE else PORTRAIT
     */
    val deviceOrientation: Int by lazy {

        // Both sides are scaled by the same density, so the ratio and the comparison below come
        // out the same as with the raw screen sizes.
        val deviceHeight = provider.screenHeight * provider.deviceDensity
        val deviceWidth = provider.screenWidth * provider.deviceDensity
        // A landscape clip counts as landscape only when height over width is below 1.33. Example:
        // 1080 over 1920 gives 0.5625, minus 1.33 is negative, so landscape; a 1920 by 1080 height
        // and width gives about 0.45, so portrait.
        if (isClipLandscape) {

            // If the video clip is in Landscape orientation then apply the following formulae:

            val finalResult = (deviceHeight / deviceWidth) - ASPECT_RATIO_4_3

            // If the result is -ive then orientation is Landscape
            (finalResult < -0f)

        } else {

            // If the video clip is in Portrait orientation then apply the following formulae:

            // If Height < Width then orientation is Landscape
            (deviceHeight < deviceWidth)
        }.let {
            // Computed once on first access and never refreshed, so a rotation needs a new
            // instance.
            if (it) DEVICE_ORIENTATION_LANDSCAPE
            else DEVICE_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Devices whose smallest screen width is equal to or greater than
     * [TABLET_SCREEN_WIDTH_THRESHOLD] are treated as DEVICE_TYPE_TABLET, else as DEVICE_TYPE_HANDSET
     */
    val deviceType: Int by lazy {

        (provider.smallestScreenWidth >= TABLET_SCREEN_WIDTH_THRESHOLD).let {
            // Compared against 600, inclusive, so a smallest width of exactly 600 is a tablet.
            if (it) DEVICE_TYPE_TABLET
            else DEVICE_TYPE_HANDSET
        }
    }

    /**
     * Components for accessing multiple values from the [MediaConfigurations] class
     */
    operator fun component1() = deviceOrientation
    /**
     * Lets callers write val (orientation, type) = configurations, which triggers both lazy
     * values.
     */
    operator fun component2() = deviceType
}
