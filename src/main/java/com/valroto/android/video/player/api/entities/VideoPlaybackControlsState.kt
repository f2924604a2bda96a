/*
 * Holds four flags that decide which playback controls are enabled or hidden; only physical
 * controls default to on.
 */
package com.valroto.android.video.player.api.entities

data class VideoPlaybackControlsState(
    val shouldEnableLivePHMControls: Boolean = false,
    val shouldEnableVODScrubbingControls: Boolean = false,
    val doNotShowPlayerControls: Boolean = false,
    val shouldEnablePhysicalPlaybackControls: Boolean = true
)
