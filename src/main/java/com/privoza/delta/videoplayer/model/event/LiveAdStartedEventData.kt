/*
 * Serves ad details for a live stream's current ad through AdInfoProvider. Duration, extension,
 * campaign and advertiser come from currentLiveAd, while pod length and creative id come from the
 * ping's ad breaks. Each getter returns null as soon as any link in its chain is null.
 */
package com.privoza.delta.videoplayer.model.event

import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayerdata.model.live.AdExtension
import com.privoza.delta.videoplayerdata.model.live.UplynkPingResponse

data class LiveAdStartedEventData(
    val liveAssetInfo: VideoItem?,
    val assetId: String,
    val livePingAds: UplynkPingResponse.PingAds?,
    val currentLiveAd: UplynkPingResponse.PingAd?
) : AdInfoProvider {

    override fun adDuration(): Float? {
        return currentLiveAd?.duration?.toFloat()
    }

    override fun getAdPodLength(): Int? {
        // Only the first ad break is counted; an empty adBreaks list yields null.
        val pab = livePingAds?.adBreaks?.firstOrNull()
        val adsList = pab?.adsList
        if (adsList != null) {
            return adsList.size
        }
        return null
    }

    override fun adExtension(): AdExtension? {
        return currentLiveAd?.adExtension
    }

    override fun getCreativeId(): String? {
        // This is looked up through the ping data by assetId, not read from currentLiveAd; the
        // creative id is taken from the second element of the Pair.
        val currentAdInfo = livePingAds?.getCurrentAdInfo(assetId)
        return currentAdInfo?.second?.creativeId
    }

    override fun getCampaignId(): String? {
        // The campaign id is filled from the campaign name field.
        return currentLiveAd?.fwParameters?.fwCampaignName
    }

    override fun getAdvertiserName(): String? {
        return currentLiveAd?.fwParameters?.fwAdvertiserName
    }

}
