/*
 * Ad metadata getters shared by live and VOD ad-start data; each may return null when unknown.
 */
package com.privoza.delta.videoplayer.model.event

import com.privoza.delta.videoplayerdata.model.live.AdExtension

interface AdInfoProvider {
    fun adDuration(): Float?
    fun getAdPodLength(): Int?
    fun adExtension(): AdExtension?
    fun getCreativeId(): String?
    fun getCampaignId(): String?
    fun getAdvertiserName(): String?

}
