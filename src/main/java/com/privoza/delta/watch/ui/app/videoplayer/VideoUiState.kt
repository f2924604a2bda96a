/*
 * Bundles screen configuration, full-screen flag, toolbar state and optional window insets into
 * one immutable snapshot of the video screen.
 */
package com.privoza.delta.watch.ui.app.videoplayer

import androidx.core.view.WindowInsetsCompat

data class VideoUiState(
    val screenConfiguration: ScreenConfiguration = ScreenConfiguration(),
    val inFullScreen: Boolean = false,
    val toolbarState: ToolbarState = ToolbarState(),
    val insets: WindowInsetsCompat? = null
) {
    /**
     * Insets are printed through the nullable-receiver asString rather than their own toString.
     */
    override fun toString(): String =
        "VideoUiState(screenConfiguration=$screenConfiguration, inFullScreen=$inFullScreen, " +
            "toolbarState=$toolbarState, insets=${insets.asString()})"
}
