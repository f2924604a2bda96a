/*
 * Keeps one shared snapshot of video playback properties and turns it into a Segment `Properties`
 * map for analytics events. `onStateDataSetChange` pulls every value from a `VideoSharedPropData`
 * adapter reading the `VideoMetricsDataPool` and stores it in private fields.
 * `onEventDataSetChange` refreshes only the fullscreen flag. `getVideoGlobalProperties` then reads
 * those fields without touching the pool, so it reports whatever the last refresh stored. The
 * autoplay, continuous, restart and resume flags are recomputed only when
 * `shouldProcessVideoPlayType` sees a new play type, which keeps them stable across repeated state
 * changes.
 */
package com.privoza.delta.analytics.metrics.segment.videoproperties

import androidx.annotation.VisibleForTesting

import com.privoza.delta.analytics.data.video.VideoMetricsDataPool
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.addNestedSegmentProperty
import com.privoza.delta.analytics.metrics.segment.adapters.PlayVideoTypeData
import com.privoza.delta.analytics.metrics.segment.adapters.VideoSharedPropData
import com.privoza.delta.analytics.model.VideoMetricsState
import com.privoza.delta.analytics.reporter.video.PlayVideoType
import com.segment.analytics.Properties

/**
 * Hard-coded rather than read from the player; it is sent under both "sound" and "video_volume".
 */
private const val FULL_VOLUME_PERCENTAGE = 100

/**
 * As an object, all state below is process-wide and shared by every caller, so it describes one
 * playback at a time and is overwritten by the next refresh.
 */
object VideoSharedProperties {
    /**
     * The last computed play-type flags; `getVideoPlayTypeFromPlaybackStarted` returns this
     * unchanged when the play type is not reprocessed.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var playVideoTypeData: PlayVideoTypeData? = null

    private var propPosition: Long? = null
    /**
     * Typed `Any?` so whatever `getTotalLength` returns is stored and reported without conversion.
     */
    private var propTotalLength: Any? = null
    private var propCollectionTitle: String? = null
    private var propVideoAssetId: String? = null
    private var propVideoPrimaryBusinessUnit: String? = null
    private var propVideoSecondaryBusinessUnit: String? = null
    private var propVideoContentLengthInSec: Long? = null
    private var propVideoContentType: String? = null
    private var propVideoContentSubscriptionType: String? = null
    private var propVideoContentLengthFormat: String? = null
    private var propVideoFeed: String? = null
    private var propVideoFoxProfile: Boolean? = null
    private var propVideoIsAutoPlay: Boolean? = null
    private var propVideoIsContinuous: Boolean? = null
    private var propVideoIsRestart: Boolean? = null
    private var propVideoIsResume: Boolean? = null
    private var propVideoIsFullScreen: Boolean? = null
    private var propVideoMediaType: String? = null
    private var propVideoNetwork: String? = null
    private var propVideoSportsType: String? = null
    private var propVideoStationId: String? = null
    private var propVideoPlayerContentType: String? = null
    private var propVideoAdModel: String? = null
    private var propVideoRating: String? = null
    private var propVideoAssetCategory: String? = null
    private var propVideoGenre: String? = null
    private var propVideoSeasonNumber: String? = null
    private var propVideoEpisodeNumber: String? = null
    private var propLoadType: String? = null
    private var propVideoTmsId: String? = null
    private var propVideoExternalId: String? = null
    private var propVideoVdmsGuid: String? = null
    private var propVideoFreewheelId: String? = null
    private var propVideoUId: String? = null
    private var propVideoEventShowType: String? = null
    private var propVideoPlayerState: String? = null
    private var propVideoIsLivestream: Boolean? = null
    private var propVideoAirplay: Boolean? = null
    private var propVideoPlayerType: String? = null
    private var propVideoAuthorizingNetwork: String? = null
    private var propVideoAffiliateWindow: String? = null
    private var videoAssetTitle: String? = null
    private var propVideoFirstAirDate: String? = null
    private var propDigitalDate: String? = null
    private var videoContentCdn: String? = null
    private var videoContentPlatform: String? = null

    /**
     * Play type seen the last time processing happened; null means nothing has been processed yet,
     * which forces processing on the next call.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var playVideoTypeCache: PlayVideoType.Type? = null

    /**
     * Next program id stored with the play type, used to tell a new live program from a repeat of
     * the same one.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var liveNextProgramIdCache: String? = null

    /**
     * Overwrites the snapshot fields from the pool, the current state, the event name and the
     * buffer location; nothing is emitted here, `getVideoGlobalProperties` must be called
     * afterwards to read the result.
     */
    fun onStateDataSetChange(
        videoSharedPropData: VideoSharedPropData,
        dataPool: VideoMetricsDataPool,
        currentState: VideoMetricsState,
        videoEventName: String,
        bufferLocation: SegmentVideoReporterData.BufferLocation?
    ) {
        propPosition = videoSharedPropData.getPosition(dataPool)
        propTotalLength = videoSharedPropData.getTotalLength(dataPool)
        propVideoAssetId = videoSharedPropData.getVideoAssetId(dataPool)
        propVideoPrimaryBusinessUnit = videoSharedPropData.getVideoPrimaryBusinessUnit(dataPool)
        propVideoSecondaryBusinessUnit = videoSharedPropData.getVideoSecondaryBusinessUnit(dataPool)
        propVideoFeed = videoSharedPropData.getVideoFeed(dataPool)
        propVideoFoxProfile = videoSharedPropData.getVideoFoxProfile(dataPool)
        propVideoContentLengthInSec = videoSharedPropData.getVideoContentLengthInSec(dataPool)
        propVideoContentType = videoSharedPropData.getVideoContentType(dataPool)
        propVideoContentSubscriptionType = videoSharedPropData.getVideoContentSubscriptionType(dataPool)
        propVideoContentLengthFormat = videoSharedPropData.getVideoContentLengthFormat(dataPool)
        propVideoNetwork = videoSharedPropData.getVideoNetwork(dataPool)
        propVideoSportsType = videoSharedPropData.getVideoSportsType(dataPool)
        propVideoStationId = videoSharedPropData.getVideoStationId(dataPool)
        propVideoMediaType = videoSharedPropData.getVideoMediaType(dataPool)
        propVideoTmsId = videoSharedPropData.getVideoTmsId(dataPool)

        // Derived from the metrics state and buffer location rather than from the pool.
        propVideoPlayerContentType = videoSharedPropData.getVideoPlayerContentType(
            currentState,
            bufferLocation
        )
        // Must run before the four play-type assignments below, which read the `playVideoTypeData`
        // it produces.
        playVideoTypeData = getVideoPlayTypeFromPlaybackStarted(videoSharedPropData, dataPool)
        // The previous value is passed in so the adapter can fall back to it.
        propVideoIsFullScreen = videoSharedPropData.getVideoIsFullScreen(dataPool, propVideoIsFullScreen)

        propVideoIsAutoPlay = playVideoTypeData?.isAutoplay
        propVideoIsContinuous = playVideoTypeData?.isContinuous
        propVideoIsRestart = playVideoTypeData?.isRestart
        // Null on either side counts as false, so unlike autoplay, continuous and restart this
        // flag is never null after a refresh. Example: `isResume` null and audio-only toggled true
        // gives true.
        propVideoIsResume = playVideoTypeData?.isResume == true ||
                videoSharedPropData.getAudioOnlyToggled(dataPool) == true

        propVideoAdModel = videoSharedPropData.getVideoAdModel(dataPool)
        propVideoRating = videoSharedPropData.getVideoRating(dataPool)
        propVideoAssetCategory = videoSharedPropData.getVideoAssetCategory(dataPool)
        propVideoGenre = videoSharedPropData.getVideoGenre(dataPool)
        propVideoSeasonNumber = videoSharedPropData.getVideoSeasonNumber(dataPool)
        propVideoEpisodeNumber = videoSharedPropData.getVideoEpisodeNumber(dataPool)
        propLoadType = videoSharedPropData.getLoadType(dataPool)
        propVideoExternalId = videoSharedPropData.getVideoExternalId(dataPool)
        propVideoVdmsGuid = videoSharedPropData.getVideoVdmsGuid(dataPool)
        propVideoFreewheelId = videoSharedPropData.getVideoFreewheelId(dataPool)
        propVideoUId = videoSharedPropData.getVideoUId(dataPool)
        propVideoEventShowType = videoSharedPropData.getVideoEventShowType(dataPool)
        // Derived from the event name only, not from the pool.
        propVideoPlayerState = videoSharedPropData.getVideoPlayerState(videoEventName)
        propVideoIsLivestream = videoSharedPropData.getLiveStream(dataPool)
        propVideoAirplay = videoSharedPropData.getVideoAirplay()
        propVideoPlayerType = videoSharedPropData.getVideoPlayerType(dataPool)
        propVideoAuthorizingNetwork = videoSharedPropData.getVideoAuthorizingNetwork(dataPool)
        propVideoAffiliateWindow = videoSharedPropData.getVideoAffiliateWindow(dataPool)
        videoAssetTitle = videoSharedPropData.getVideoAssetTitle(dataPool)
        propVideoFirstAirDate = videoSharedPropData.getAirDate(dataPool)
        propDigitalDate = videoSharedPropData.getDigitalDate(dataPool)
        videoContentCdn = videoSharedPropData.getVideoContentCDN(dataPool)
        videoContentPlatform = videoSharedPropData.getVideoContentPlatform(dataPool)
    }

    /**
     * Returns fresh flags when the play type should be reprocessed, otherwise the previously
     * stored `playVideoTypeData`, which is null before any processing.
     */
    @VisibleForTesting
    fun getVideoPlayTypeFromPlaybackStarted(
        videoSharedPropData: VideoSharedPropData,
        dataPool: VideoMetricsDataPool
    ): PlayVideoTypeData? {
        val isLive = videoSharedPropData.getLiveStream(dataPool)

        // `shouldProcessVideoPlayType` updates `playVideoTypeCache` before the getters below read
        // it, so they see the new play type, not the previous one.
        return if (shouldProcessVideoPlayType(dataPool, isLive)) {
                PlayVideoTypeData(
                    isAutoplay = videoSharedPropData.getVideoIsAutoplay(playVideoTypeCache),
                    isContinuous = videoSharedPropData.getVideoIsContinuous(playVideoTypeCache),
                    isRestart = videoSharedPropData.getVideoIsRestart(playVideoTypeCache),
                    isResume = videoSharedPropData.getVideoIsResume(playVideoTypeCache)
                )
            } else {
                playVideoTypeData
            }
    }

    /**
     * Decides whether the play type is new and, only if so, updates both caches. Example with
     * types X and Y: cache null gives true. Cache X and pool X gives false. Cache X, pool Y, not
     * live gives true. The same case while live gives false only when the next program id is
     * non-null and equals the cached one. If the pool has no play type while the cache holds one,
     * the cache is reset to null, so the following call processes again.
     */
    private fun shouldProcessVideoPlayType(videoData: VideoMetricsDataPool, isLive: Boolean): Boolean {
        val playVideoTypeValue = videoData.playVideoType?.playVideoType
        val liveNextProgramId = videoData.playVideoType?.liveNextProgramId

        val cachedPlayVideoType = playVideoTypeCache
        // Process the first time, or when the play type changed and the content is not live,
        // or it is live with a missing or new next program id
        val shouldProcess = cachedPlayVideoType == null ||
                (cachedPlayVideoType != playVideoTypeValue &&
                    (!isLive || liveNextProgramId == null || liveNextProgramId != liveNextProgramIdCache))

        // The cached values are only updated when the play type gets processed
        if (shouldProcess) {
            playVideoTypeCache = playVideoTypeValue
            liveNextProgramIdCache = liveNextProgramId
        }
        return shouldProcess
    }

    /**
     * Lighter refresh that touches only fullscreen; every other field keeps the value from the
     * last `onStateDataSetChange`.
     */
    fun onEventDataSetChange(
        videoSharedPropData: VideoSharedPropData,
        dataPool: VideoMetricsDataPool
    ) {
        propVideoIsFullScreen = videoSharedPropData.getVideoIsFullScreen(dataPool, propVideoIsFullScreen)
    }

    /**
     * Builds a new map on each call from the stored fields.
     */
    fun getVideoGlobalProperties(): Properties {
        return Properties().apply {
            this.setSegmentProperty("position", propPosition)
            this.setSegmentProperty("total_length", propTotalLength)
            this.setSegmentProperty("video_asset_id", propVideoAssetId)
            this.setSegmentProperty("video_primary_business_unit", propVideoPrimaryBusinessUnit)
            this.setSegmentProperty("video_secondary_business_unit", propVideoSecondaryBusinessUnit)
            this.setSegmentProperty("video_content_length", propVideoContentLengthInSec)
            this.setSegmentProperty("video_content_type", propVideoContentType)
            this.setSegmentProperty("video_content_subscription_type", propVideoContentSubscriptionType)
            this.setSegmentProperty("video_content_length_format", propVideoContentLengthFormat)
            this.setSegmentProperty("video_feed", propVideoFeed)
            this.setSegmentProperty("video_fox_profile", propVideoFoxProfile)
            this.setSegmentProperty("video_is_autoplay", propVideoIsAutoPlay)
            this.setSegmentProperty("video_is_continuous", propVideoIsContinuous)
            this.setSegmentProperty("video_is_restart", propVideoIsRestart)

            this.setSegmentProperty("video_is_resume", propVideoIsResume)
            this.setSegmentProperty("video_is_fullscreen", propVideoIsFullScreen)
            this.setSegmentProperty("video_media_type", propVideoMediaType)
            this.setSegmentProperty("video_network", propVideoNetwork)
            this.setSegmentProperty("video_sports_type", propVideoSportsType)
            this.setSegmentProperty("video_station_id", propVideoStationId)
            this.setSegmentProperty("video_player_content_type", propVideoPlayerContentType)
            this.setSegmentProperty("video_ad_model", propVideoAdModel)
            this.setSegmentProperty("video_rating", propVideoRating)
            this.setSegmentProperty("video_asset_category", propVideoAssetCategory)
            this.setSegmentProperty("video_genre", propVideoGenre)
            this.setSegmentProperty("video_season_number", propVideoSeasonNumber)
            this.setSegmentProperty("video_episode_number", propVideoEpisodeNumber)
            this.setSegmentProperty("load_type", propLoadType)
            this.setSegmentProperty("video_tms_id", propVideoTmsId)
            this.setSegmentProperty("video_external_id", propVideoExternalId)
            this.setSegmentProperty("video_vdms_guid", propVideoVdmsGuid)
            this.setSegmentProperty("video_freewheel_id", propVideoFreewheelId)
            this.setSegmentProperty("video_uid", propVideoUId)
            this.setSegmentProperty("video_event_show_type", propVideoEventShowType)
            this.setSegmentProperty("video_player_state", propVideoPlayerState)
            this.setSegmentProperty("video_is_livestream", propVideoIsLivestream)
            this.setSegmentProperty("video_airplay", propVideoAirplay)
            this.setSegmentProperty("video_player_type", propVideoPlayerType)
            this.setSegmentProperty("video_authorizing_network", propVideoAuthorizingNetwork, null, false)
            this.setSegmentProperty("video_affiliate_window", propVideoAffiliateWindow)
            // The nested "content" map repeats five of the top-level values; both are built from
            // the same fields, so they always agree.
            this.addNestedSegmentProperty("content", getContentProperties(), true)

            // Fullscreen is sent a second time under this key, from the same field as
            // "video_is_fullscreen".
            this.setSegmentProperty("full_screen", propVideoIsFullScreen)
            this.setSegmentProperty("sound", FULL_VOLUME_PERCENTAGE)

            this.setSegmentProperty("video_asset_title", videoAssetTitle)
            this.setSegmentProperty("video_first_air_date", propVideoFirstAirDate)
            this.setSegmentProperty("video_first_digital_date", propDigitalDate)
            this.setSegmentProperty("video_volume", FULL_VOLUME_PERCENTAGE)
            // Playback speed is a fixed string and is not read from the player.
            this.setSegmentProperty("video_playback_speed", "1x")
            this.setSegmentProperty("video_content_cdn", videoContentCdn)

            this.setSegmentProperty("video_content_platform", videoContentPlatform)
            this.setSegmentProperty("page_collection_title", propCollectionTitle)
        }
    }

    /**
     * Builds the subset nested under "content" in `getVideoGlobalProperties`; it reads the same
     * fields, so it reflects the same refresh.
     */
    private fun getContentProperties(): Properties {
        return Properties().apply {
            this.setSegmentProperty("position", propPosition)
            this.setSegmentProperty("total_length", propTotalLength)
            this.setSegmentProperty("video_tms_id", propVideoTmsId)
            this.setSegmentProperty("video_content_length", propVideoContentLengthInSec)
            this.setSegmentProperty("load_type", propLoadType)
        }
    }
}
