/*
 * Gathers mutable playback, ad, progress and profile values for video metrics in one data class
 * whose properties all have defaults, so an instance can start empty and be filled field by field;
 * two helpers flatten the VOD ad handler's pods and ad ids into comma-separated strings, or ""
 * when absent.
 */
package com.privoza.delta.analytics.data.video

import com.privoza.delta.analytics.model.ProfileAuthModel
import com.privoza.delta.analytics.reporter.video.PlayVideoType
import com.privoza.delta.analytics.reporter.video.VideoMetricsPlaybackType

data class VideoMetricsDataPool(
    var playbackType: VideoMetricsPlaybackType? = VideoMetricsPlaybackType.VOD,
    var playUrl: String? = null,
    var playerScreenResponse: PlayerScreenResponseMetrics? = null,
    var vodAdHandlerMetrics: VodAdHandlerMetrics? = null,
    var liveAssetInfoResponse: LiveAssetInfoResponseMetrics? = null,
    var liveAdPingApiResponse: LiveAdPingResponseMetrics? = null,
    var currentAdPod: AdPodMetrics? = null,
    var currentAd: AdMetrics? = null,
    var trueXAdData : Map<String, Any?>? = null,
    var videoContentProgressInMilliSec: Long = 0,
    var videoStreamProgressInMilliSec: Long = 0,
    var profileAuthModel: ProfileAuthModel? = null,
    var isVideoFullScreen : Boolean? = null,
    var playVideoType: PlayVideoType? = null,
    var isLiveSubsequentProgram: Boolean? = false,
    var isD2CBuild: Boolean = false,
    var recentBitrate: Int? = null,
    var recentFrameRate: Float? = null,
    var isAudioOnlyPlayer: Boolean? = null,
    var isAudioOnlyToggled: Boolean? = null,
    var authorizingNetwork: String? = null,
    var isGated: Boolean = false,
    var freewheelSiteSection: String? = null,
    var adPodSize: Int? = null,
    var adCreativeId: String? = null,
    var adCampaignId: String? = null,
    var advertiserName: String? = null,
    var collectionTitle: String? = "",
) {
    /**
     * groupBy keeps keys in first-seen order, so each slot type appears once; null types or null
     * values are dropped. For example, pods typed A, B, A give the values of A and B joined as "A,
     * B".
     */
    fun getAdType(): String {
        return vodAdHandlerMetrics?.adPodList?.map {
            it.getSlotType()
        }?.groupBy {
            it
        }?.keys?.mapNotNull {
            it?.value
        }?.joinToString() ?: ""
    }

    /**
     * joinToString separates with ", "; an empty list and a missing handler both yield "".
     */
    fun getAdIds(): String {
        return vodAdHandlerMetrics?.adIds?.joinToString() ?: ""
    }
}
