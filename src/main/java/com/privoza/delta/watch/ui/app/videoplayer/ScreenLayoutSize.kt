/*
 * Sorts a device configuration into a normal or large screen by its smallest width, keeping width,
 * height and density. from() picks the subclass.
 */
package com.privoza.delta.watch.ui.app.videoplayer

import android.content.res.Configuration

sealed class ScreenLayoutSize(
    open val widthDp: Int,
    open val heightDp: Int,
    open val densityDpi: Int
) {
    internal data class Normal(
        override val widthDp: Int,
        override val heightDp: Int,
        override val densityDpi: Int
    ) : ScreenLayoutSize(widthDp, heightDp, densityDpi)

    internal data class Large(
        override val widthDp: Int,
        override val heightDp: Int,
        override val densityDpi: Int
    ) : ScreenLayoutSize(widthDp, heightDp, densityDpi)

    companion object {
        /**
         * Values of 600 dp or more give Large, so 599 stays Normal.
         */
        private const val LARGE_SCREEN_SMALLEST_WIDTH_BREAKPOINT = 600

        /**
         * Uses smallestScreenWidthDp, which stays the same when the device rotates, so a phone
         * stays Normal in landscape even though its width and height swap.
         */
        @JvmStatic
        fun from(configuration: Configuration) = if (configuration.smallestScreenWidthDp < LARGE_SCREEN_SMALLEST_WIDTH_BREAKPOINT) {
            Normal(
                configuration.screenWidthDp,
                configuration.screenHeightDp,
                configuration.densityDpi
            )
        } else {
            Large(
                configuration.screenWidthDp,
                configuration.screenHeightDp,
                configuration.densityDpi
            )
        }
    }
}
