package com.privoza.delta.videoplayer.googlecast.model

import com.google.android.gms.cast.AdBreakClipInfo
import com.google.android.gms.cast.AdBreakInfo

/**
 * @property adBreakClips Represents a clip of a video for an ad
 * @property adBreaks Represents one complete ad-break
 */
data class AdBreaks(
    val adBreakClips: List<AdBreakClipInfo>,
    val adBreaks: List<AdBreakInfo>
)
