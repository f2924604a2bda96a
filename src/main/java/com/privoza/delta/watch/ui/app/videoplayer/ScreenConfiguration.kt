/*
 * Records orientation, layout size and multi-window mode; the default is Unknown, Normal(0, 0, 0)
 * and not in multi-window.
 */
package com.privoza.delta.watch.ui.app.videoplayer

import com.privoza.delta.videoplayer.DeviceOrientation

data class ScreenConfiguration(
    val orientation: DeviceOrientation = DeviceOrientation.Unknown,
    val screenLayoutSize: ScreenLayoutSize = ScreenLayoutSize.Normal(0, 0, 0),
    val inMultiWindowMode: Boolean = false
)
