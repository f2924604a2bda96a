/*
 * Turns the video metrics data pool and the current playback state into the shared property values
 * sent with Segment video events. The concrete getters either map event names, metrics states,
 * buffer locations and play types onto fixed strings or flags, or read single fields of the data
 * pool. The abstract getters leave every content, ad and pod property to a subclass. The Nielsen
 * getters route through the subclass's network lookup, so their results depend on how
 * getVideoNetwork is implemented. The class declares no fields, and each method reads only its
 * arguments and the pool, so the calls can come in any order.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

import com.privoza.delta.analytics.data.video.VideoMetricsDataPool
import com.privoza.delta.analytics.metrics.nielsen.NielsenNetwork
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoEvent
import com.privoza.delta.analytics.metrics.segment.videoproperties.SegmentVideoReporterData
import com.privoza.delta.analytics.model.VideoMetricsState
import com.privoza.delta.analytics.reporter.video.PlayVideoType
import java.util.ArrayList

/**
 * The factory in this package picks which subclass to use from the pool's playback type.
 */
abstract class VideoSharedPropData {

    /**
     * Matches the event name exactly, so a name that differs in case or spacing yields null.
     * Several events share one state: both "Video Ad Paused" and "Video Playback Interrupted" give
     * "pause", and both buffer start and buffer completion give "buffer".
     */
    open fun getVideoPlayerState(videoEventName: String): String? {
        return when (videoEventName) {
            "Video Ad Paused" -> "pause"
            "Video Playback Interrupted" -> "pause"
            "Video Content Started" -> "start"
            "Video Content Completed" -> "end"
            "Video Playback Buffer Started" -> "buffer"
            "Video Playback Started" -> "start"
            "Video Ad Started" -> "start"
            "Video Playback Completed" -> "end"
            "Video Content Playing" -> "play"
            "Video Playback Seek Completed" -> "seek"
            "Video Ad Playing" -> "play"
            "Video Playback Paused" -> "pause"
            "Video Ad Completed" -> "end"
            "Video Playback Seek Started" -> "seek"
            "Video Playback Resumed" -> "resume"
            "Video Ad Resumed" -> "resume"
            "Video Playback Buffer Completed" -> "buffer"
            else -> null
        }
    }

    /**
     * Resolves the content type from the metrics state first, and from the buffer location only
     * when the state is not a content, ad or slate start or stop. For example, a state outside
     * those six with an AdsBuffer location gives "ad", and with a null location it gives null.
     */
    open fun getVideoPlayerContentType(
        currentState: VideoMetricsState,
        bufferLocation: SegmentVideoReporterData.BufferLocation?
    ): String? {
        val contentType = when (currentState) {
            is VideoMetricsState.ContentStartedState, is VideoMetricsState.ContentCompletedState ->
                "main"

            is VideoMetricsState.AdStartedState, is VideoMetricsState.AdStoppedState ->
                "ad"

            is VideoMetricsState.SlateStartedState, is VideoMetricsState.SlateStoppedState ->
                "slate"

            else -> null
        }
        // Fall back to the buffer location when the state does not tell the content type
        return contentType ?: getVideoPlayerContentType(bufferLocation)
    }

    /**
     * Only content and ad buffers are mapped here, so no buffer location can yield "slate".
     */
    private fun getVideoPlayerContentType(bufferLocation: SegmentVideoReporterData.BufferLocation?): String? {
        return when (bufferLocation) {
            is SegmentVideoReporterData.BufferLocation.ContentBuffer -> "main"
            is SegmentVideoReporterData.BufferLocation.AdsBuffer -> "ad"
            else -> null
        }
    }

    /**
     * LIVE_NEXT_PROGRAM and ENDCARD_AUTO count as both autoplay and continuous, while AUTOPLAY
     * counts as autoplay only; a null type gives false.
     */
    open fun getVideoIsAutoplay(playVideoType: PlayVideoType.Type?): Boolean {
        return when (playVideoType) {
            PlayVideoType.Type.AUTOPLAY, PlayVideoType.Type.LIVE_NEXT_PROGRAM, PlayVideoType.Type.ENDCARD_AUTO -> true
            else -> false
        }
    }

    /**
     * ENDCARD_USER is continuous but, unlike ENDCARD_AUTO, not autoplay; null or any other type
     * gives false.
     */
    open fun getVideoIsContinuous(playVideoType: PlayVideoType.Type?): Boolean {
        return when (playVideoType) {
            PlayVideoType.Type.LIVE_NEXT_PROGRAM, PlayVideoType.Type.ENDCARD_AUTO, PlayVideoType.Type.ENDCARD_USER -> true
            else -> false
        }
    }

    /**
     * Only RESTART sets this flag and only RESUME sets the next one, so one play type never
     * reports both.
     */
    open fun getVideoIsRestart(playVideoType: PlayVideoType.Type?): Boolean {
        return when (playVideoType) {
            PlayVideoType.Type.RESTART -> true
            else -> false
        }
    }

    open fun getVideoIsResume(playVideoType: PlayVideoType.Type?): Boolean {
        return when (playVideoType) {
            PlayVideoType.Type.RESUME -> true
            else -> false
        }
    }

    /**
     * The pool's current value wins whenever it is set, even when it is false. The caller's last
     * known value is used only when the pool has none, and the result is null when both are null.
     */
    open fun getVideoIsFullScreen(dataPool: VideoMetricsDataPool, lastKnownVideoIsFullScreen: Boolean?): Boolean? {
        val fullScreen = dataPool.isVideoFullScreen
        return if (fullScreen != null) {
            fullScreen
        } else {
            lastKnownVideoIsFullScreen
        }
    }

    /**
     * A null isAudioOnlyPlayer counts as not audio only, so the result is always "audio" or
     * "video".
     */
    open fun getVideoMediaType(dataPool: VideoMetricsDataPool): String? {
        return if (dataPool.isAudioOnlyPlayer == true) "audio"
        else "video"
    }

    open fun getVideoPlayer(): String {
        return "exoplayer"
    }

    /**
     * Always reports false; the suppression quiets the lint rule against functions that only
     * return a constant.
     */
    @Suppress("FunctionOnlyReturningConstant")
    fun getVideoAirplay(): Boolean? {
        return false
    }

    /**
     * Uses the same null-as-false test as getVideoMediaType, so the player type and the media type
     * always agree.
     */
    fun getVideoPlayerType(dataPool: VideoMetricsDataPool): String? {
        return if (dataPool.isAudioOnlyPlayer == true) "audio only player"
        else "standard player"
    }

    /**
     * Passes the pool value through unchanged, including null.
     */
    open fun getAudioOnlyToggled(dataPool: VideoMetricsDataPool): Boolean? = dataPool.isAudioOnlyToggled

    fun getBitRate(dataPool: VideoMetricsDataPool): Int? = dataPool.recentBitrate

    fun getFrameRate(dataPool: VideoMetricsDataPool): Float? = dataPool.recentFrameRate

    fun getVideoAuthorizingNetwork(dataPool: VideoMetricsDataPool): String? = dataPool.authorizingNetwork

    /**
     * Both Nielsen values come from the subclass's network lookup plus the pool's isD2CBuild flag,
     * so a null network is passed on to NielsenNetwork as it is.
     */
    fun getVideoNielsenClientId(dataPool: VideoMetricsDataPool): String? =
        NielsenNetwork.getNielsenClientId(getVideoNetwork(dataPool), dataPool.isD2CBuild)

    fun getVideoNielsenSubBrand(dataPool: VideoMetricsDataPool): String? =
        NielsenNetwork.getNielsenSubBrand(getVideoNetwork(dataPool), dataPool.isD2CBuild)

    /**
     * Each remaining getter is left to the subclass. The ones with non-null return types,
     * getLiveStream, getVideoContentSubscriptionType and getPosition, must always produce a value.
     */
    abstract fun getVideoNetwork(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoStationId(dataPool: VideoMetricsDataPool): String?
    abstract fun getAssetId(segmentVideoEvent: SegmentVideoEvent, adId: Int, dataPool: VideoMetricsDataPool): String?
    abstract fun getTitle(dataPool: VideoMetricsDataPool, segmentVideoEvent: SegmentVideoEvent): String?
    abstract fun getLiveStream(dataPool: VideoMetricsDataPool): Boolean
    abstract fun getVideoFeed(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoExternalId(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoAdModel(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoSportsType(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoFoxProfile(dataPool: VideoMetricsDataPool): Boolean?
    abstract fun getVideoUId(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoTmsId(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoFreewheelId(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoVdmsGuid(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoContentPlatform(dataPool: VideoMetricsDataPool): String?
    abstract fun getChannel(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoRating(dataPool: VideoMetricsDataPool): String?
    abstract fun getFullEpisode(dataPool: VideoMetricsDataPool): Boolean?
    abstract fun getContentTitle(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoGenre(dataPool: VideoMetricsDataPool): String?
    abstract fun getTotalLength(dataPool: VideoMetricsDataPool): Long?
    abstract fun getPodId(indexPodId: Int?): String?
    abstract fun getVideoContentLengthInSec(dataPool: VideoMetricsDataPool): Long?
    abstract fun getVideoEpisodeNumber(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoSeasonNumber(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoPrimaryBusinessUnit(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoSecondaryBusinessUnit(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoAssetId(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoAssetTitle(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoContentSubscriptionType(dataPool: VideoMetricsDataPool): String
    abstract fun getVideoContentLengthFormat(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoAffiliateWindow(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoAssetCategory(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoContentCDN(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoContentType(dataPool: VideoMetricsDataPool): String?
    abstract fun getVideoEventShowType(dataPool: VideoMetricsDataPool): String?
    abstract fun getSeekPosition(seekPosContentStreamInMs: Long?): Long?
    abstract fun getPosition(dataPool: VideoMetricsDataPool): Long
    abstract fun getDigitalDate(dataPool: VideoMetricsDataPool): String?
    abstract fun getAirDate(dataPool: VideoMetricsDataPool): String?
    abstract fun getLoadType(dataPool: VideoMetricsDataPool): String?
    abstract fun getContentPodId(indexPodId: Int?): String?
    abstract fun getContentPodIds(dataPool: VideoMetricsDataPool): ArrayList<String>?
    abstract fun getContentAssetIds(dataPool: VideoMetricsDataPool): String?
    abstract fun getEpisode(dataPool: VideoMetricsDataPool): String?
    abstract fun getSeason(dataPool: VideoMetricsDataPool): String?
    abstract fun getAdAssetIds(dataPool: VideoMetricsDataPool): String?
    abstract fun getAdvertiserName(dataPool: VideoMetricsDataPool): String?
    abstract fun getProgram(dataPool: VideoMetricsDataPool): String?
    abstract fun getAdType(dataPool: VideoMetricsDataPool): String?
    abstract fun getAdTitle(dataPool: VideoMetricsDataPool): String?
    abstract fun getAdCreativeId(dataPool: VideoMetricsDataPool): String?
    abstract fun getAdPodName(dataPool: VideoMetricsDataPool): String?
    abstract fun getAdPodIds(dataPool: VideoMetricsDataPool): String?
    abstract fun getAdPodType(dataPool: VideoMetricsDataPool): String?
    abstract fun getAdCampaignId(dataPool: VideoMetricsDataPool): String?
    abstract fun getAdDuration(dataPool: VideoMetricsDataPool): Int?
}
