/*
 * Declares six distinct playback interruption kinds as plain enum constants, with no attached data
 * or behaviour.
 */
package com.privoza.delta.videoplayer.event.interruption

//region --- VideoPlaybackInterruption ---
enum class VideoPlaybackInterruption {
    CONNECTION_ERROR,
    PREVIEW_PASS_EXPIRED,
    SCREEN_DISRUPTION,
    AD_INTERACTION,
    DEVICE_ACTION,
    VIDEO_LOAD_FAILED
}
//endregion
