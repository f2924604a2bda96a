/*
 * Gathers ad break fields in mutable properties, then builds a Cast AdBreakInfo from them.
 * Position and duration are converted with toLong, which drops the fraction, so 1500.9 becomes
 * 1500.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.videoplayer.model.vdms.IndividualAd
import com.google.android.gms.cast.AdBreakInfo

@MediaInfoDsl
class AdBreakBuilder {

    var position: Double = 0.0
    var duration: Double = 0.0
    var isEmbedded: Boolean = true
    var id: String = ""
    var clips: List<IndividualAd> = emptyList()

    fun build(): AdBreakInfo = AdBreakInfo.Builder(position.toLong())
        .setDurationInMs(duration.toLong())
        .setIsEmbedded(isEmbedded)
        .setId(id)
        .setBreakClipIds(clips.clipIds)
        .build()
}
