/*
 * Reads VOD ad metadata from the current ad pod and ad. Every getter is null-safe and returns null
 * when the object it reads is missing.
 */
package com.privoza.delta.videoplayer.model.event

import video.ads.AdPod as Ad
import video.ads.AdBreak2 as AdPod
import com.privoza.delta.videoplayerdata.model.live.AdExtension

data class VODAdStartedEventData(
    val currentAdPod: AdPod?,
    val currentAd: Ad?
) : AdInfoProvider {

    override fun adDuration(): Float? {
        return currentAd?.ad?.duration?.toFloat()
    }

    override fun getAdPodLength(): Int? {
        // Counts the whole pod regardless of which ad is playing, so a pod of 4 ads gives 4.
        return currentAdPod?.ads?.size
    }

    override fun adExtension(): AdExtension? {
        return currentAd?.ad?.adExtension
    }

    override fun getCreativeId(): String? {
        return currentAd?.ad?.creativeId
    }

    override fun getCampaignId(): String? {
        return currentAd?.ad?.fwParameters?.get_fw_campaign_name()
    }

    override fun getAdvertiserName(): String? {
        return currentAd?.ad?.fwParameters?.get_fw_advertiser_name()
    }

}
