/*
 * Presents whichever ad source started playing (live ping data, VOD pod data or a TrueX map)
 * behind one AdInfoProvider. Each secondary constructor fills one source and leaves the others
 * null. Every getter asks the live data first and falls back to the VOD data.
 */
package com.privoza.delta.videoplayer.model.event

import com.privoza.delta.network.model.shared.item.VideoItem
import video.ads.AdPod as Ad
import video.ads.AdBreak2 as AdPod
import com.privoza.delta.videoplayerdata.model.live.AdExtension
import com.privoza.delta.videoplayerdata.model.live.UplynkPingResponse

/**
 * Data provider class for ad started events.
 * @param liveAdData info about live ad
 * @param vodAdData info about VOD ad
 * @param trueXData info from True X data
 */
class AdStartedEventData(
    val liveAdData: LiveAdStartedEventData?,
    val vodAdData: VODAdStartedEventData?,
    val trueXData: Map<String, Any>?
) : AdInfoProvider {

    /**
     * Builds the live variant by passing all four arguments into LiveAdStartedEventData.
     */
    constructor(
        videoItem: VideoItem?,
        assetId: String,
        livePingAds: UplynkPingResponse.PingAds?,
        currentLiveAd: UplynkPingResponse.PingAd?,
    ) : this(
        LiveAdStartedEventData(videoItem, assetId, livePingAds, currentLiveAd),
        null,
        null
    )

    constructor(
        currentAdPod: AdPod?,
        currentAd: Ad?
    ) : this(
        null,
        VODAdStartedEventData(currentAdPod, currentAd),
        null
    )

    /**
     * With only trueXData set, every getter below returns null because none of them reads the map.
     */
    constructor(trueXData: Map<String, Any>?) : this(null, null, trueXData)

    /**
     * The Elvis operator also falls through when live data exists but its value is null, for
     * example no current live ad, so VOD data is tried next.
     */
    override fun adDuration(): Float? {
        return liveAdData?.adDuration() ?: vodAdData?.adDuration()
    }

    override fun getAdPodLength(): Int? {
        return liveAdData?.getAdPodLength() ?: vodAdData?.getAdPodLength()
    }

    override fun adExtension(): AdExtension? {
        return liveAdData?.adExtension() ?: vodAdData?.adExtension()
    }

    override fun getCreativeId(): String? {
        return liveAdData?.getCreativeId() ?: vodAdData?.getCreativeId()
    }

    override fun getCampaignId(): String? {
        return liveAdData?.getCampaignId() ?: vodAdData?.getCampaignId()
    }

    override fun getAdvertiserName(): String? {
        return liveAdData?.getAdvertiserName() ?: vodAdData?.getAdvertiserName()
    }

}
