/*
 * Pairs the ad break and ad found for an asset, either possibly null.
 */
package com.privoza.delta.videoplayer

import com.privoza.delta.videoplayer.live.ping.model.UplynkPingResponse

data class PingAdMetaData(
    val adBreak: UplynkPingResponse.PingAdBreak? = null,
    val ad: UplynkPingResponse.PingAd? = null
)
