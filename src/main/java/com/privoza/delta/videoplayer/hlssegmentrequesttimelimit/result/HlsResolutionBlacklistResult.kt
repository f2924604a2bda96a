/*
 * Holds whether a resolution should be blacked out, and for how many milliseconds.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.result

data class HlsResolutionBlacklistResult(
    var shouldBlackoutResolution: Boolean = false,
    var resolutionBlacklistDurationInMilliseconds: Long = 0L
)
