package com.valroto.android.video.player.uicontrol.uigroups

/**
 * Config for Ad ui controls.
 * @param adCounter: Optional.
 * @param adTimer: Optional.
 * @param donutTimer: Optional.
 * @param dotsBetweenCharacters: Optional.
 * @param learnMoreButton: Optional.
 * @param skipAdButton: Optional.
 */
class AdUiConfig(
    val adCounter: Boolean? = null,
    val adTimer: Boolean? = null,
    val donutTimer: Boolean? = null,
    val dotsBetweenCharacters: Boolean? = null,
    val learnMoreButton: Boolean? = null,
    val skipAdButton: Boolean? = null
)
