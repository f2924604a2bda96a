/*
 * Reasons that playback can be interrupted, each paired with a lowercase, human-readable
 * description string.
 */
package com.valroto.android.video.player.analytics.segment

enum class InterruptionType(val description: String) {
    PREVIEW_PASS_EXPIRED("preview pass expiration"),
    FAILED_TO_LOAD("video failed to load"),
    CONNECTION_ERROR("connection error"),
    SCREEN_DISRUPTION("screen disruption"),
    AD_INTERACTION("ad interaction"),
    DEVICE_ACTION("device action")
}
