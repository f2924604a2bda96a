/*
 * Holds position and timing details for one ad break and its stream ads.
 */
package com.valroto.android.video.player.event

import com.valroto.android.video.player.args.StreamAd

/**
 * Nullable fields default to zero, false or empty rather than null; only breakId and type default
 * to null.
 */
data class FoxAdPodInfo(
    @JvmField val breakId: String? = null,
    @JvmField val adPosition: Int? = 0,
    @JvmField val podIndex: Int? = 0,
    @JvmField val totalAds: Int? = 0,
    @JvmField val isBumper: Boolean? = false,
    @JvmField val startPosition: Long? = 0L,
    @JvmField val endPosition: Long? = 0L,
    @JvmField val maxDuration: Double? = 0.0,
    @JvmField val timeOffset: Double? = 0.0,
    @JvmField val type: String? = null,
    @JvmField val ads: List<StreamAd>? = emptyList()
)
