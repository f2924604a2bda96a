/*
 * Enumerates interruption kinds, each paired with a fixed lowercase description string, such as
 * FAILED_TO_LOAD with "video failed to load".
 */
package com.valroto.android.video.player.analytics

enum class InterruptionType(val description: String) {
    PREVIEW_PASS_EXPIRED("preview pass expiration"),
    FAILED_TO_LOAD("video failed to load"),
    CONNECTION_ERROR("connection error"),
    SCREEN_DISRUPTION("screen disruption"),
    AD_INTERACTION("ad interaction"),
    DEVICE_ACTION("device action"),
    USER_ACTION("user action")
}
