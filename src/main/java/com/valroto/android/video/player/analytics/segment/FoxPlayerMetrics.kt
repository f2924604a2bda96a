/*
 * Read-only player state for analytics, covering speed, positions, bit rate, frame rate,
 * resolution, full screen and audio mode.
 */
package com.valroto.android.video.player.analytics.segment

interface FoxPlayerMetrics {
    val playbackSpeedRate: Float
    val position: Int
    val seekPosition: Int
    val bitRate: Int
    val frameRate: Int
    val resolution: String
    val isFullScreen: Boolean
    val audioOnlyEnabled: Boolean


}
