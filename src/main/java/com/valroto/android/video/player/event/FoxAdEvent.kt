/*
 * Pairs an ad event type with an optional ad, data map and error.
 */
package com.valroto.android.video.player.event

data class FoxAdEvent(
    @JvmField val adType: FoxAdEventType,
    @JvmField val ad: FoxAd? = null,
    @JvmField val adData: Map<String,String>? = emptyMap(),
    @JvmField val adError: FoxAdError? = null
)
