package com.privoza.delta.home

/**
 * Data class for object that holds if should auto play, background media, if loop need and if mute need to be show.
 */
data class AutoPlayConfiguration(
    val mediaUrl: String,
    val shouldLoopMedia: Boolean,
    val shouldShowMuteControl: Boolean,
    val analyticsAutoPlayLabel: String = "static image",
)
