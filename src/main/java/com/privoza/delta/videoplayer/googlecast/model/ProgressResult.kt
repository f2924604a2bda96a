package com.privoza.delta.videoplayer.googlecast.model

import com.google.android.gms.cast.AdBreakClipInfo
import com.google.android.gms.cast.AdBreakInfo
import java.util.concurrent.TimeUnit

/**
 * Represents playback progress and duration information
 *
 * It also provides ad related information [adBreak] and [adBreakClips]
 * @param progressMs the playback progress in milliseconds
 * @param durationMs the playback duration in milliseconds
 */
data class ProgressResult(val progressMs: Long,
                          val durationMs: Long,
                          val adBreak: AdBreakInfo? = null,
                          val adBreakClips: List<AdBreakClipInfo>? = null) {

    /**
     * Whole seconds, truncated: 1999 ms gives 1.
     */
    val progressSeconds: Long
        get() = TimeUnit.SECONDS.convert(progressMs, TimeUnit.MILLISECONDS)

    /**
     * Truncated in the same way: 90500 ms gives 90.
     */
    val durationSeconds: Long
        get() = TimeUnit.SECONDS.convert(durationMs, TimeUnit.MILLISECONDS)
}
