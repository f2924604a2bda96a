/*
 * Supplies the live-stream values for shared video analytics properties by overriding
 * VideoSharedPropData getters, each of which reads a VideoMetricsDataPool when called. Most
 * content getters choose one of two sources from the pool's isLiveSubsequentProgram flag:
 * liveAssetInfoResponse when it is true, playerScreenResponse when it is false or null. Some
 * getters instead prefer the live asset info and fall back to the player screen response, and some
 * read only one source. Ad values come from liveAdPingApiResponse or plain pool fields, and
 * several position and pod values are fixed as null or zero. A few values come from
 * SharedAnalyticsData rather than the pool.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.data.video.VideoMetricsDataPool
import com.privoza.delta.analytics.metrics.segment.getLoadTypeForVideoEvent
import com.privoza.delta.analytics.metrics.segment.getProgramForVideoEvent
import com.privoza.delta.analytics.metrics.segment.getVideoAssetCategoryForVideoEvent
import com.privoza.delta.analytics.metrics.segment.getVideoGenreForVideoEvent
import com.privoza.delta.analytics.metrics.segment.util.lookUpVideoTypeForm
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoEvent
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.privoza.delta.analytics.model.VideoMetricsState
import java.util.ArrayList

/**
 * Holds no state of its own, so every getter reflects whatever the pool holds at the moment it is
 * called.
 */
class VideoSharedPropDataLive : VideoSharedPropData() {
    companion object {
        /**
         * Returned by getVideoContentType for every pool, whatever the responses contain.
         */
        const val LIVE_VIDEO_CONTENT_TYPE = "live"
    }

    override fun getAdType(dataPool: VideoMetricsDataPool): String? = null

    /**
     * Comparing the flag with "== true" makes a null flag behave like false, so the pool reads
     * playerScreenResponse until the flag is set. The date is null when the chosen response or its
     * originalAirDate is missing, and otherwise it is formatted with DEFAULT_DATE_FORMAT.
     */
    override fun getAirDate(dataPool: VideoMetricsDataPool): String? = if (dataPool.isLiveSubsequentProgram == true) {
        dataPool.liveAssetInfoResponse?.originalAirDate?.let { DEFAULT_DATE_FORMAT.format(it) }
    } else {
        dataPool.playerScreenResponse?.originalAirDate?.let { DEFAULT_DATE_FORMAT.format(it) }
    }

    /**
     * Reads the same network field as getVideoNetwork, so the two properties always match for a
     * given pool.
     */
    override fun getChannel(dataPool: VideoMetricsDataPool) = if (dataPool.isLiveSubsequentProgram == true) {
        dataPool.liveAssetInfoResponse?.trackDataProperties?.network
    } else {
        dataPool.playerScreenResponse?.trackDataProperties?.network
    }
    /** Content metadata related methods */

    override fun getFullEpisode(dataPool: VideoMetricsDataPool) = if (dataPool.isLiveSubsequentProgram == true) {
        dataPool.liveAssetInfoResponse?.isFullEpisode
    } else {
        dataPool.playerScreenResponse?.isFullEpisode
    }

    /**
     * Keeps the base class behaviour unchanged for live streams.
     */
    override fun getVideoPlayerContentType(currentState: VideoMetricsState, bufferLocation: SegmentVideoReporterData.BufferLocation?): String? = super.getVideoPlayerContentType(currentState, bufferLocation)
    /**
     * Reads only the live asset info, whatever the flag says, so it is null until that response is
     * in the pool.
     */
    override fun getVideoAssetId(dataPool: VideoMetricsDataPool) = dataPool.liveAssetInfoResponse?.videoId
    /**
     * The business units come from the shared segment config, not from the pool, and are null
     * while no config is set.
     */
    override fun getVideoPrimaryBusinessUnit(dataPool: VideoMetricsDataPool): String? = SharedAnalyticsData.segmentConfig?.primaryBusinessUnit
    override fun getVideoSecondaryBusinessUnit(dataPool: VideoMetricsDataPool): String? = SharedAnalyticsData.segmentConfig?.secondaryBusinessUnit

    /**
     * takeIf with a non-empty check sends both null and "" on to the fallback. For example, a live
     * asset name of "" yields the player screen's asset name, which may itself be null or empty.
     */
    override fun getVideoFeed(dataPool: VideoMetricsDataPool): String? =
            dataPool.liveAssetInfoResponse?.trackDataProperties?.assetName?.takeIf {
                !it.isNullOrEmpty()
            }
                    ?: dataPool.playerScreenResponse?.trackDataProperties?.assetName // fallback for playerScreenResponse

    /**
     * Login state is read from SharedAnalyticsData, and the pool is ignored.
     */
    override fun getVideoFoxProfile(dataPool: VideoMetricsDataPool): Boolean? = SharedAnalyticsData.isUserLoggedIn
    /**
     * The source is picked first, and only then is the duration converted, so a missing response
     * yields null rather than zero.
     */
    override fun getVideoContentLengthInSec(dataPool: VideoMetricsDataPool): Long? = (if (dataPool.isLiveSubsequentProgram == true) {
        dataPool.liveAssetInfoResponse?.durationInSeconds
    } else {
        dataPool.playerScreenResponse?.durationInSeconds
    })?.toLong()

    override fun getVideoContentType(dataPool: VideoMetricsDataPool): String = LIVE_VIDEO_CONTENT_TYPE
    /**
     * Only playerScreenResponse decides this, even for a subsequent program. A null response or a
     * null requiresAuthLive reports "unlocked".
     */
    override fun getVideoContentSubscriptionType(dataPool: VideoMetricsDataPool): String = if (dataPool.playerScreenResponse?.requiresAuthLive ?: false) {
        "locked"
    } else {
        "unlocked"
    }

    /**
     * lookUpVideoTypeForm receives null when the chosen response is missing.
     */
    override fun getVideoContentLengthFormat(dataPool: VideoMetricsDataPool): String? = lookUpVideoTypeForm(if (dataPool.isLiveSubsequentProgram == true) {
        dataPool.liveAssetInfoResponse?.videoType
    } else {
        dataPool.playerScreenResponse?.videoType
    })

    /**
     * Prefers a non-empty live call sign. If that is null or "", it uses the player screen's call
     * sign as it is.
     */
    override fun getVideoStationId(dataPool: VideoMetricsDataPool) =
            dataPool.liveAssetInfoResponse?.callSign?.takeIf { !it.isNullOrEmpty() }
                    ?: dataPool.playerScreenResponse?.callSign

    override fun getVideoNetwork(dataPool: VideoMetricsDataPool) = if (dataPool.isLiveSubsequentProgram == true) {
        dataPool.liveAssetInfoResponse?.trackDataProperties?.network
    } else {
        dataPool.playerScreenResponse?.trackDataProperties?.network
    }

    override fun getVideoMediaType(dataPool: VideoMetricsDataPool): String? = super.getVideoMediaType(dataPool)
    /**
     * Uses the same non-empty preference and fallback as getVideoStationId.
     */
    override fun getVideoSportsType(dataPool: VideoMetricsDataPool) =
            dataPool.liveAssetInfoResponse?.sportTag?.takeIf { !it.isNullOrEmpty() }
                    ?: dataPool.playerScreenResponse?.sportTag


    override fun getVideoTmsId(dataPool: VideoMetricsDataPool) = if (dataPool.isLiveSubsequentProgram == true) {
        dataPool.liveAssetInfoResponse?.tmsId
    } else {
        dataPool.playerScreenResponse?.tmsId
    }

    /** Ad metadata related methods */

    override fun getAssetId(segmentVideoEvent: SegmentVideoEvent, adId: Int, dataPool: VideoMetricsDataPool): String? = when {
        // For ad events the id comes from the live ad ping. Every other event gets the content's
        // FreeWheel id, taken from the source the flag selects.
        segmentVideoEvent is SegmentVideoEvent.AdVideoEvent -> dataPool.liveAdPingApiResponse?.adId  // adId
        dataPool.isLiveSubsequentProgram == true -> dataPool.liveAssetInfoResponse?.trackDataProperties?.freewheelId // fwAsset
        else -> dataPool.playerScreenResponse?.trackDataProperties?.freewheelId // fwAsset
    }

    /**
     * Reads the same field and uses the same source choice as getVideoFreewheelId.
     */
    override fun getContentAssetIds(dataPool: VideoMetricsDataPool): String? = if (dataPool.isLiveSubsequentProgram == true) {
        dataPool.liveAssetInfoResponse?.trackDataProperties?.freewheelId
    } else {
        dataPool.playerScreenResponse?.trackDataProperties?.freewheelId
    }
    /**
     * For example, 2 gives "2", and null stays null.
     */
    override fun getPodId(indexPodId: Int?): String? = indexPodId?.toString()
    /**
     * A season of "0" is reported as "", so "3" stays "3" while "0" becomes "". A null season
     * stays null.
     */
    override fun getSeason(dataPool: VideoMetricsDataPool) = (if (dataPool.isLiveSubsequentProgram == true) {
        dataPool.liveAssetInfoResponse?.season
    } else {
        dataPool.playerScreenResponse?.season
    })?.let { if (it == "0") "" else it }

    /**
     * Applies the same "0"-to-empty rule as getSeason, to the episode.
     */
    override fun getEpisode(dataPool: VideoMetricsDataPool): String? = (if (dataPool.isLiveSubsequentProgram == true) {
        dataPool.liveAssetInfoResponse?.episode
    } else {
        dataPool.playerScreenResponse?.episode
    })?.let { if (it == "0") "" else it }

    /**
     * For ad events the current ad's FreeWheel title wins, with the ad ping's name as the
     * fallback. Content events follow the flag, and any other event type gives null.
     */
    override fun getTitle(dataPool: VideoMetricsDataPool, segmentVideoEvent: SegmentVideoEvent): String? = when (segmentVideoEvent) {
        is SegmentVideoEvent.AdVideoEvent -> dataPool.currentAd?.freeWheelAdTitle
                ?: dataPool.liveAdPingApiResponse?.adName
        is SegmentVideoEvent.ContentVideoEvent -> if (dataPool.isLiveSubsequentProgram == true) {
            dataPool.liveAssetInfoResponse?.name
        } else {
            dataPool.playerScreenResponse?.name
        }
        else -> null
    }

    /**
     * Always reads the player screen name, unlike getTitle, which follows the flag.
     */
    override fun getContentTitle(dataPool: VideoMetricsDataPool): String? = dataPool.playerScreenResponse?.name
    /**
     * All three fields are taken from one chosen response, so they cannot mix sources. If that
     * response is null, the helper receives three nulls.
     */
    override fun getProgram(dataPool: VideoMetricsDataPool): String? {
        var videoType: String? = null
        var seriesName: String? = null
        var name: String? = null
        if (dataPool.isLiveSubsequentProgram == true) {
            dataPool.liveAssetInfoResponse?.apply {
                videoType = this.videoType
                seriesName = this.seriesName
                name = this.name
            }
        } else {
            dataPool.playerScreenResponse?.apply {
                videoType = this.videoType
                seriesName = this.seriesName
                name = this.name
            }
        }
        return getProgramForVideoEvent(videoType, seriesName, name)
    }

    /**
     * Live streams report no content pod ids, in either form.
     */
    override fun getContentPodId(indexPodId: Int?): String? = null
    override fun getContentPodIds(dataPool: VideoMetricsDataPool): ArrayList<String>? = null
    override fun getVideoAdModel(dataPool: VideoMetricsDataPool) = if (dataPool.isLiveSubsequentProgram == true) {
        dataPool.liveAssetInfoResponse?.contentAdType
    } else {
        dataPool.playerScreenResponse?.contentAdType
    }

    /**
     * Both fields come from the same response. If that response is missing, both are passed to the
     * helper as null.
     */
    override fun getVideoAssetCategory(dataPool: VideoMetricsDataPool): String? {
        var seriesType: String? = null
        var videoType: String? = null
        if (dataPool.isLiveSubsequentProgram == true) {
            dataPool.liveAssetInfoResponse?.apply {
                seriesType = this.seriesType
                videoType = this.videoType
            }
        } else {
            dataPool.playerScreenResponse?.apply {
                seriesType = this.seriesType
                videoType = this.videoType
            }
        }
        return getVideoAssetCategoryForVideoEvent(seriesType, videoType)
    }

    /**
     * A missing response passes null genres to getVideoGenreForVideoEvent.
     */
    override fun getVideoGenre(dataPool: VideoMetricsDataPool): String? {
        val genres = if (dataPool.isLiveSubsequentProgram == true) {
            dataPool.liveAssetInfoResponse?.genres
        } else {
            dataPool.playerScreenResponse?.genres
        }
        return getVideoGenreForVideoEvent(genres)
    }

    /**
     * These reuse getSeason and getEpisode, so the "0"-to-empty rule also applies to the number
     * properties.
     */
    override fun getVideoSeasonNumber(dataPool: VideoMetricsDataPool) = getSeason(dataPool)
    override fun getVideoEpisodeNumber(dataPool: VideoMetricsDataPool) = getEpisode(dataPool)
    override fun getVideoRating(dataPool: VideoMetricsDataPool) =
            if (dataPool.isLiveSubsequentProgram == true) {
                dataPool.liveAssetInfoResponse?.contentRating
            } else {
                dataPool.playerScreenResponse?.contentRating
            }

    /**
     * The load type depends only on the DAI configuration of the chosen source, and it is
     * null-propagated when that source is missing.
     */
    override fun getLoadType(dataPool: VideoMetricsDataPool): String? {
        val mediaSourceDaiConfiguration = if (dataPool.isLiveSubsequentProgram == true) {
            dataPool.liveAssetInfoResponse?.trackDataProperties?.mediaSourceDaiConfiguration
        } else {
            dataPool.playerScreenResponse?.trackDataProperties?.mediaSourceDaiConfiguration
        }
        return getLoadTypeForVideoEvent(mediaSourceDaiConfiguration)
    }

    /** Set of custom attributes */

    override fun getVideoExternalId(dataPool: VideoMetricsDataPool) = dataPool.liveAssetInfoResponse?.externalId
    /**
     * The external id and this GUID come only from the live asset info, whatever the flag says.
     */
    override fun getVideoVdmsGuid(dataPool: VideoMetricsDataPool) = dataPool.liveAssetInfoResponse?.asset
    override fun getVideoFreewheelId(dataPool: VideoMetricsDataPool) =
            if (dataPool.isLiveSubsequentProgram == true) {
                dataPool.liveAssetInfoResponse?.trackDataProperties?.freewheelId
            } else {
                dataPool.playerScreenResponse?.trackDataProperties?.freewheelId
            }

    override fun getVideoUId(dataPool: VideoMetricsDataPool) = if (dataPool.isLiveSubsequentProgram == true) {
        dataPool.liveAssetInfoResponse?.uID
    } else {
        dataPool.playerScreenResponse?.uID
    }

    /**
     * Also read from the live asset info alone.
     */
    override fun getVideoEventShowType(dataPool: VideoMetricsDataPool) = dataPool.liveAssetInfoResponse?.eventShowType
    override fun getVideoAffiliateWindow(dataPool: VideoMetricsDataPool) = if (dataPool.isLiveSubsequentProgram == true) {
        dataPool.liveAssetInfoResponse?.trackDataProperties?.affWin
    } else {
        dataPool.playerScreenResponse?.trackDataProperties?.affWin
    }

    /** Ad attributes; null is returned where the live data does not provide them. */
    override fun getAdAssetIds(dataPool: VideoMetricsDataPool): String? = null
    /**
     * The creative, campaign and advertiser values are read directly from pool fields, not from a
     * response object.
     */
    override fun getAdCreativeId(dataPool: VideoMetricsDataPool) = dataPool.adCreativeId

    override fun getAdPodIds(dataPool: VideoMetricsDataPool): String? = null
    override fun getAdPodName(dataPool: VideoMetricsDataPool): String? = null
    override fun getAdPodType(dataPool: VideoMetricsDataPool): String? = null

    /**
     * Uses the ad ping's duration converted with toInt(), and gives null when there is no ping or
     * duration.
     */
    override fun getAdDuration(dataPool: VideoMetricsDataPool): Int? = dataPool.liveAdPingApiResponse?.adDuration?.toInt()
    override fun getAdTitle(dataPool: VideoMetricsDataPool) = dataPool.liveAdPingApiResponse?.adName

    override fun getAdCampaignId(dataPool: VideoMetricsDataPool) = dataPool.adCampaignId
    override fun getAdvertiserName(dataPool: VideoMetricsDataPool) = dataPool.advertiserName
    /**
     * The live name is used whenever it is non-null, including "", which differs from
     * getVideoFeed. The player screen name is used only when the live name is null.
     */
    override fun getVideoAssetTitle(dataPool: VideoMetricsDataPool) = dataPool.liveAssetInfoResponse?.name ?: dataPool.playerScreenResponse?.name
    /**
     * The digital date comes only from the live asset info, formatted with DEFAULT_DATE_FORMAT.
     */
    override fun getDigitalDate(dataPool: VideoMetricsDataPool) = dataPool.liveAssetInfoResponse?.digitalDate?.let { DEFAULT_DATE_FORMAT.format(it) }
    override fun getVideoContentCDN(dataPool: VideoMetricsDataPool) = dataPool.liveAssetInfoResponse?.trackDataProperties?.cdn
    override fun getVideoContentPlatform(dataPool: VideoMetricsDataPool) = dataPool.liveAssetInfoResponse?.trackDataProperties?.contentPlatform
    /**
     * A live stream reports a fixed position of zero. Total length and seek position are reported
     * as null.
     */
    override fun getPosition(dataPool: VideoMetricsDataPool): Long = 0L

    override fun getTotalLength(dataPool: VideoMetricsDataPool): Long? = null
    override fun getSeekPosition(seekPosContentStreamInMs: Long?): Long? = null
    /**
     * Always true for this live variant.
     */
    override fun getLiveStream(dataPool: VideoMetricsDataPool) = true
}
