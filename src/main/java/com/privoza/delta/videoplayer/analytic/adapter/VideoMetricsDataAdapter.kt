/*
 * Turns video player state events and player or network models into analytics metrics, storing
 * them in the facade's shared VideoMetricsDataPool. For each player state, applyMappingDataState
 * first writes fresh values into the pool and then calls the facade's matching state callback, so
 * the callback reads the updated data. The adapt overloads and the private helpers convert
 * individual models into metrics data classes. Because the pool is changed in place and never
 * reset here, later events read what earlier ones stored. AdBreakStarted reads the player screen
 * response stored at PlaybackStarted, and each rebuilt live asset response merges the tracking
 * properties of the previous one.
 */
package com.privoza.delta.videoplayer.analytic.adapter

import androidx.annotation.VisibleForTesting

import com.privoza.delta.analytics.data.video.AdMetrics
import com.privoza.delta.analytics.data.video.AdPodMetrics
import com.privoza.delta.analytics.data.video.LiveAdPingResponseMetrics
import com.privoza.delta.analytics.data.video.LiveAssetInfoResponseMetrics
import com.privoza.delta.analytics.data.video.PlayerScreenResponseMetrics
import com.privoza.delta.analytics.data.video.TrackingPropertiesMetrics
import com.privoza.delta.analytics.data.video.VastAdMetrics
import com.privoza.delta.analytics.data.video.VideoMetricsDataPool
import com.privoza.delta.analytics.data.video.VodAdHandlerMetrics
import com.privoza.delta.analytics.metrics.mux.MuxTrackingProperties
import com.privoza.delta.analytics.model.ProfileAuthModel
import com.privoza.delta.analytics.model.VideoMetricsPlaybackInterruptionCause
import com.privoza.delta.analytics.model.VideoMetricsPlaybackReason
import com.privoza.delta.analytics.model.VideoMetricsState
import com.privoza.delta.analytics.model.VideoPlaybackInterruptionMetricsData
import com.privoza.delta.analytics.reporter.VideoMetricsFacade
import com.privoza.delta.analytics.reporter.video.PlayVideoType
import com.privoza.delta.analytics.reporter.video.VideoMetricsPlaybackType
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.TrackingProperties
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.AdHandler
import com.privoza.delta.videoplayer.event.interruption.VideoPlaybackInterruption
import com.privoza.delta.videoplayer.model.Ad
import com.privoza.delta.videoplayer.model.event.LiveAdStartedEventData
import com.privoza.delta.videoplayer.model.event.VideoState
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * Deprecation warnings are silenced for the whole object, so uses of deprecated members anywhere
 * below compile without warnings.
 */
@Suppress("DEPRECATION")
object VideoMetricsDataAdapter {

    /**
     * Each state branch changes the pool, if it changes it at all, before calling the facade, so
     * that order must be kept when adding branches.
     */
    fun applyMappingDataState(
        videoMetricFacade: VideoMetricsFacade,
        videoState: VideoState
    ) {
        when (videoState) {

            is VideoState.PlaybackStarted -> {
                // The pool must be filled before onStatePlaybackStarted runs, because the facade
                // reads playback data from that same pool object. The returned pool is ignored
                // because it is the same instance.
                updateDataPool(videoMetricFacade.data, videoMetricFacade.profileAuthModel, videoMetricFacade.dcgConfig, videoState)
                videoMetricFacade.onStatePlaybackStarted(VideoMetricsState.PlaybackStartedState)
            }

            is VideoState.PlaybackCompleted -> {
                videoMetricFacade.onStatePlaybackCompleted(VideoMetricsState.PlaybackCompletedState)
            }

            is VideoState.VideoContentStarted -> {
                videoMetricFacade.data.apply {
                    // Passing the pool lets adapt merge the previous response's tracking
                    // properties into the new one. A null videoStateData still produces a response
                    // object whose fields are mostly null.
                    liveAssetInfoResponse = adapt(videoState.videoStateData?.liveAssetInfo, videoMetricFacade.data)
                    // Ad pod and ad are cleared so that content-phase metrics do not carry values
                    // left over from the ad break that just ended.
                    currentAdPod = null
                    currentAd = null
                }
                videoMetricFacade.onStateContentStarted(VideoMetricsState.ContentStartedState)
            }

            is VideoState.VideoContentCompleted -> {
                // nextEventIsAd is forwarded unchanged, so the facade knows whether an ad follows
                // this content segment.
                videoMetricFacade.onStateContentCompleted(VideoMetricsState.ContentCompletedState(videoState.nextEventIsAd))
            }

            is VideoState.AdBreakStarted -> {
                videoMetricFacade.data.apply {
                    // playerScreenResponse is only set in updateDataPool, so this is null if
                    // PlaybackStarted has not been handled first.
                    freewheelSiteSection = playerScreenResponse?.trackDataProperties?.freewheelSiteSection
                    adPodSize = videoState.adStartedEventData?.adPodLength
                    // The list holds at most one pod. When any link of the chain below is null,
                    // lastOrNull gives null and currentAdPod is overwritten with null rather than
                    // kept.
                    val adPodMetricsAll = mutableListOf<AdPodMetrics>()
                    videoState.adStartedEventData
                        ?.vodAdData
                        ?.currentAdPod
                        ?.apply {
                        adPodMetricsAll.add(this.convertToAdPodMetrics())
                    }
                    currentAdPod = adPodMetricsAll.lastOrNull()

                }
                videoMetricFacade.onStateAdBreakStarted(VideoMetricsState.AdBreakStartedState)
            }

            is VideoState.AdStarted -> {
                videoMetricFacade.data.apply {
                    // This becomes null whenever the event carries no VOD ad, replacing any
                    // previous ad.
                    currentAd = adapt(videoState.adStartedEventData?.vodAdData?.currentAd)

                    // Both values are read before liveAssetInfoResponse is replaced and then
                    // copied onto the new response, so the content's videoId and eventShowType
                    // survive an ad start instead of coming from the ad's asset info.
                    val eventShowType = liveAssetInfoResponse?.eventShowType
                    val videoId = liveAssetInfoResponse?.videoId

                    // Passing the pool as this@apply merges the previous response's tracking
                    // properties, and those are read before the assignment replaces it.
                    liveAssetInfoResponse =
                        adapt(videoState.adStartedEventData?.liveAdData?.liveAssetInfo, this@apply)
                            .copy(videoId = videoId, eventShowType = eventShowType)
                    // This always yields an object, even without live ad data; hasAds is then
                    // false and the other fields are null.
                    liveAdPingApiResponse = adapt(videoState.adStartedEventData?.liveAdData)
                    trueXAdData = videoState.adStartedEventData?.trueXData
                    adPodSize = videoState.adStartedEventData?.adPodLength
                    adCreativeId = videoState.adStartedEventData?.creativeId
                    adCampaignId = videoState.adStartedEventData?.campaignId
                    advertiserName = videoState.adStartedEventData?.advertiserName
                }
                // vastAdMetrics is built only when the event has an ad extension. The duration is
                // multiplied by 1000, so an adDuration of 15f gives 15000f, and a missing duration
                // gives 0f.
                videoMetricFacade.onStateAdStarted(
                    VideoMetricsState.AdStartedState(
                        trackingData = videoState
                            .adStartedEventData
                            ?.liveAdData
                            ?.liveAssetInfo
                            ?.trackingData
                            ?.properties,
                        vastAdMetrics = videoState
                            .adStartedEventData?.adExtension()?.let { adExtension ->
                                VastAdMetrics(
                                    vendor = adExtension.vendor,
                                    jsResource = adExtension.javaScriptResource,
                                    verificationParams = adExtension.verificationParameters,
                                    adDurationSeconds = (videoState.adStartedEventData?.adDuration() ?: 0f) * 1000
                                )
                            }
                    )
                )
            }

            is VideoState.AdCompleted -> {
                // This state and the ones below do not touch the pool; they only notify the
                // facade.
                videoMetricFacade.onStateAdCompleted(VideoMetricsState.AdStoppedState)
            }

            is VideoState.AdBreakCompleted -> {
                videoMetricFacade.onStateAdBreakCompleted(VideoMetricsState.AdBreakCompleted)
            }

            is VideoState.SlateStarted -> {
                videoMetricFacade.onStateSlateStarted(VideoMetricsState.SlateStartedState)
            }

            is VideoState.SlateStopped -> {
                videoMetricFacade.onStateSlateStopped(VideoMetricsState.SlateStoppedState)
            }
        }
    }

    /**
     * A null handler gives empty adPodList and adIds and a null total duration. adIds converts
     * each pod and flattens the per-pod id lists into one list in pod order, so two pods with ids
     * [a, b] and [c] give [a, b, c].
     */
    @VisibleForTesting
    fun adapt(adHandler: AdHandler?): VodAdHandlerMetrics {
        // Break positions are read but are not part of the reported metrics
        adHandler?.adBreakPositions?.map {
            it
        }
        // Pods here are copied field by field, while adIds below goes through
        // convertToAdPodMetrics, so these entries carry no ad ids.
        return VodAdHandlerMetrics(
            adPodList = adHandler?.adPodList?.map { adPod ->
                AdPodMetrics(
                    slotType = adPod.slotType,
                    name = adPod.name,
                    startTime = adPod.start,
                    endTime = adPod.end
                )
            } ?: emptyList(),
            totalAdDurationInMs = adHandler?.totalAdDurationInMilliSec,
            adIds = adHandler?.adPodList?.map { it.convertToAdPodMetrics().adIds }
                ?.flatten() ?: emptyList()
        )
    }

    /**
     * This returns null only when ad is null. Otherwise each field is null if the nested ad or its
     * FreeWheel parameters are missing.
     */
    @VisibleForTesting
    fun adapt(ad: Ad?): AdMetrics? {
        return ad?.let {
            AdMetrics(
                adId = ad.ad?.adId,
                position = ad.position,
                freeWheelAdTitle = ad.ad?.fwParameters?._fw_ad_title,
                startTime = ad.start,
                endTime = ad.end,
                duration = ad.ad?.duration
            )
        }
    }

    /**
     * This always returns an object: a null item gives null fields and isVideoTypeFullEpisode
     * false. Season and episode numbers are kept as strings only when positive, so 3 becomes "3"
     * while 0 or negative becomes null. Tracking properties are built once and their site section
     * is reused for freewheelSiteSection.
     */
    @VisibleForTesting
    fun adapt(videoItem: PlayerScreenVideoItem?): PlayerScreenResponseMetrics {
        val trackingDataProperties = getTrackingDataProperties(videoItem)
        return PlayerScreenResponseMetrics(
            asset = videoItem?.assetInfo?.asset,
            id = videoItem?.id,
            uid = videoItem?.uid,
            durationInSeconds = videoItem?.durationInSeconds,
            releaseType = videoItem?.releaseType,
            videoType = videoItem?.videoType,
            sportTag = videoItem?.sportTag,
            name = videoItem?.name,
            seriesName = videoItem?.seriesName,
            seasonNumber = videoItem?.seasonNumber?.let { if (it > 0) it.toString() else null },
            episodeNumber = videoItem?.episodeNumber?.let { if (it > 0) it.toString() else null },
            callSign = videoItem?.callSign,
            authRequired = videoItem?.requiresAuth,
            authRequiredLive = videoItem?.requiresAuthLive,
            siteSection = videoItem?.siteSection,
            isAudioOnly = videoItem?.isAudioOnly,
            tmsId = videoItem?.tmsId,
            trackDataProperties = trackingDataProperties,
            contentAdType = videoItem?.contentAdType,
            contentRating = videoItem?.contentRating,
            seriesType = videoItem?.seriesType,
            genres = videoItem?.genres,
            originalAirDate = videoItem?.originalAirDate,
            isVideoTypeFullEpisode = videoItem?.isVideoTypeFullEpisode ?: false,
            freewheelSiteSection = trackingDataProperties.freewheelSiteSection,
            datePublished = videoItem?.datePublished
        )
    }

    /**
     * Unlike the player-screen version, this sets videoId, contentId from the asset's externalId
     * and eventShowType, but not datePublished or the auth and site fields.
     */
    @VisibleForTesting
    fun adapt(
        videoItem: VideoItem?,
        videoMetricsDataPool: VideoMetricsDataPool
    ): LiveAssetInfoResponseMetrics {
        // The previous live asset response's tracking properties are updated with the new item.
        // Fresh properties are built from the item only when there is no previous response or it
        // has no tracking properties.
        val trackDataProperties = videoMetricsDataPool
            .liveAssetInfoResponse
            ?.trackDataProperties
            ?.buildUpdatedTrackingProperties(videoItem)
            ?: getTrackingDataProperties(videoItem)

        // eventShowType follows the same rule as season and episode: a positive value becomes its
        // string form and anything else becomes null.
        return LiveAssetInfoResponseMetrics(
            asset = videoItem?.assetInfo?.asset,
            id = videoItem?.id,
            uid = videoItem?.uid,
            durationInSeconds = videoItem?.durationInSeconds,
            releaseType = videoItem?.releaseType,
            videoType = videoItem?.videoType,
            sportTag = videoItem?.sportTag,
            name = videoItem?.name,
            seriesName = videoItem?.seriesName,
            seasonNumber = videoItem?.seasonNumber?.let { if (it > 0) it.toString() else null },
            episodeNumber = videoItem?.episodeNumber?.let { if (it > 0) it.toString() else null },
            callSign = videoItem?.callSign,
            trackDataProperties = trackDataProperties,
            contentAdType = videoItem?.contentAdType,
            contentRating = videoItem?.contentRating,
            seriesType = videoItem?.seriesType,
            genres = videoItem?.genres,
            videoId = videoItem?.videoId,
            contentId = videoItem?.assetInfo?.externalId,
            eventShowType = videoItem?.eventShowType?.let { if (it > 0) it.toString() else null },
            tmsId = videoItem?.tmsId,
            originalAirDate = videoItem?.originalAirDate,
            isVideoTypeFullEpisode = videoItem?.isVideoTypeFullEpisode ?: false,
            freewheelSiteSection = trackDataProperties.freewheelSiteSection,
        )
    }

    /**
     * The return type is nullable, but this body always creates an object. hasAds is true only
     * when livePingAds is non-null.
     */
    @VisibleForTesting
    fun adapt(liveAdStartedEventData: LiveAdStartedEventData?): LiveAdPingResponseMetrics? {
        return LiveAdPingResponseMetrics(
            hasAds = liveAdStartedEventData?.livePingAds != null,
            adDuration = liveAdStartedEventData?.adDuration(),
            adId = liveAdStartedEventData?.assetId,
            adName = liveAdStartedEventData?.currentLiveAd?.fwParameters?.fwAdTitle
        )
    }

    /**
     * Each interruption maps to the cause of the same name. Since this when is an expression over
     * an enum it must be exhaustive, so a new interruption constant fails to compile until it is
     * mapped here.
     */
    fun adapt(
        videoPlaybackInterruption: VideoPlaybackInterruption,
    ): VideoPlaybackInterruptionMetricsData {
        return when (videoPlaybackInterruption) {
            VideoPlaybackInterruption.CONNECTION_ERROR ->
                VideoPlaybackInterruptionMetricsData(VideoMetricsPlaybackInterruptionCause.CONNECTION_ERROR)
            VideoPlaybackInterruption.PREVIEW_PASS_EXPIRED ->
                VideoPlaybackInterruptionMetricsData(VideoMetricsPlaybackInterruptionCause.PREVIEW_PASS_EXPIRED)
            VideoPlaybackInterruption.SCREEN_DISRUPTION ->
                VideoPlaybackInterruptionMetricsData(VideoMetricsPlaybackInterruptionCause.SCREEN_DISRUPTION)
            VideoPlaybackInterruption.AD_INTERACTION ->
                VideoPlaybackInterruptionMetricsData(VideoMetricsPlaybackInterruptionCause.AD_INTERACTION)
            VideoPlaybackInterruption.DEVICE_ACTION ->
                VideoPlaybackInterruptionMetricsData(VideoMetricsPlaybackInterruptionCause.DEVICE_ACTION)
            VideoPlaybackInterruption.VIDEO_LOAD_FAILED ->
                VideoPlaybackInterruptionMetricsData(VideoMetricsPlaybackInterruptionCause.VIDEO_LOAD_FAILED)
        }
    }

    /**
     * Matching is exact and case-sensitive, so null, a different casing or any other text gives
     * UNKNOWN.
     */
    internal fun adapt(playReason: String?): VideoMetricsPlaybackReason {
        return when (playReason) {
            "User Requested" -> VideoMetricsPlaybackReason.REASON_USER_REQUESTED
            "App Foregrounded/Backgrounded" -> VideoMetricsPlaybackReason.REASON_APP_MOVED
            else -> VideoMetricsPlaybackReason.UNKNOWN
        }
    }

    /**
     * Only LiveEdge and LiveRestart count as live. Every other type, and null, is reported as VOD.
     */
    internal fun adapt(playbackTypeWithData: PlaybackTypeWithData?): VideoMetricsPlaybackType {
        return when (playbackTypeWithData) {
            is PlaybackTypeWithData.LiveEdge -> VideoMetricsPlaybackType.LIVE
            is PlaybackTypeWithData.LiveRestart -> VideoMetricsPlaybackType.LIVE_RESTART
            else -> VideoMetricsPlaybackType.VOD
        }
    }

    //region Private methods
    private fun adaptForPlaybackStarted(
        videoItem: VideoItem?,
        existingTrackingProperties: TrackingPropertiesMetrics?
    ): LiveAssetInfoResponseMetrics {
        // This mirrors adapt(VideoItem?, VideoMetricsDataPool) but takes the existing tracking
        // properties directly and also fills datePublished.
        val trackDataProperties = existingTrackingProperties
            ?.buildUpdatedTrackingProperties(videoItem)
            ?: getTrackingDataProperties(videoItem)
        return LiveAssetInfoResponseMetrics(
            asset = videoItem?.assetInfo?.asset,
            id = videoItem?.id,
            uid = videoItem?.uid,
            durationInSeconds = videoItem?.durationInSeconds,
            releaseType = videoItem?.releaseType,
            videoType = videoItem?.videoType,
            sportTag = videoItem?.sportTag,
            name = videoItem?.name,
            seriesName = videoItem?.seriesName,
            seasonNumber = videoItem?.seasonNumber?.let { if (it > 0) it.toString() else null },
            episodeNumber = videoItem?.episodeNumber?.let { if (it > 0) it.toString() else null },
            callSign = videoItem?.callSign,
            trackDataProperties = trackDataProperties,
            contentAdType = videoItem?.contentAdType,
            contentRating = videoItem?.contentRating,
            seriesType = videoItem?.seriesType,
            genres = videoItem?.genres,
            videoId = videoItem?.videoId,
            contentId = videoItem?.assetInfo?.externalId,
            eventShowType = videoItem?.eventShowType?.let { if (it > 0) it.toString() else null },
            tmsId = videoItem?.tmsId,
            originalAirDate = videoItem?.originalAirDate,
            isVideoTypeFullEpisode = videoItem?.isVideoTypeFullEpisode ?: false,
            freewheelSiteSection = trackDataProperties.freewheelSiteSection,
            datePublished = videoItem?.datePublished
        )
    }

    /**
     * Every field is copied flat from trackingData.properties and is null when the item, its
     * tracking data or the properties are missing. isAuthRequired feeds isAuthVideo, and the mux
     * properties are built from the same object, which may be null.
     */
    private fun getTrackingDataProperties(videoItem: VideoItem?): TrackingPropertiesMetrics {
        val trackingData: TrackingData? = videoItem?.trackingData
        val trackingProperties: TrackingProperties? = trackingData?.properties
        return TrackingPropertiesMetrics(
            containerId = trackingProperties?.containerId,
            duration = trackingProperties?.duration,
            contentId = trackingProperties?.contentId,
            uid = trackingProperties?.uid,
            seriesName = trackingProperties?.seriesName,
            title = trackingProperties?.title,
            freewheelId = trackingProperties?.freewheelId,
            freewheelSiteSection = trackingProperties?.freewheelSiteSection,
            platform = trackingProperties?.platform,
            recommendationId = trackingProperties?.recommendationId,
            network = trackingProperties?.network,
            appName = trackingProperties?.appName,
            brand = trackingProperties?.brand,
            contentType = trackingProperties?.contentType,
            isLiveVideo = trackingProperties?.isLiveVideo,
            isAuthVideo = trackingProperties?.isAuthRequired,
            cdn = trackingProperties?.cdn,
            muxSubPropertyId = trackingProperties?.muxSubPropertyId,
            assetName = trackingProperties?.assetName,
            show = trackingProperties?.show,
            localStation = trackingProperties?.localStation,
            affWin = trackingProperties?.affWin,
            programType = trackingProperties?.programType,
            mediaSourceDaiConfiguration = trackingProperties?.mediaSourceDaiConfiguration,
            mux = MuxTrackingProperties(trackingProperties)
        )
    }

    /**
     * The pool fields for a new playback are overwritten here, and the same pool instance is
     * returned.
     */
    private fun updateDataPool(
        videoMetricsDataPool: VideoMetricsDataPool,
        profileAuthModel: ProfileAuthModel?,
        dcgConfig: DcgConfig?,
        videoState: VideoState.PlaybackStarted
    ): VideoMetricsDataPool {
        videoMetricsDataPool.playUrl = videoState.playbackStartedEventData.playUrl
        // The player screen response is always replaced, with null fields when the event has no
        // player screen item.
        videoMetricsDataPool.playerScreenResponse =
            adapt(videoState.playbackStartedEventData.playerScreenVideoItem)
        // Live asset info is preferred and the player screen item is the fallback. The previous
        // response's tracking properties are passed in so they are updated rather than discarded.
        videoMetricsDataPool.liveAssetInfoResponse = adaptForPlaybackStarted(
            videoState.playbackStartedEventData.liveAssetInfo
                ?: videoState.playbackStartedEventData.playerScreenVideoItem,
            videoMetricsDataPool.liveAssetInfoResponse?.trackDataProperties
        )
        videoMetricsDataPool.vodAdHandlerMetrics =
            adapt(videoState.playbackStartedEventData.vodAdHandler)
        // The VOD start position becomes the initial content progress.
        videoMetricsDataPool.videoContentProgressInMilliSec =
            videoState.playbackStartedEventData.vodStartPositionInMilliSec
        videoMetricsDataPool.videoFullScreen = videoState.playbackStartedEventData.isFullScreen
        // The raw playback type and asset id are kept together here, while playbackType below
        // stores the mapped LIVE, LIVE_RESTART or VOD value.
        videoMetricsDataPool.playVideoType = PlayVideoType(
            videoState.playbackStartedEventData.playbackTypeWithData,
            videoState.playbackStartedEventData.assetId
        )
        videoMetricsDataPool.playbackType = adapt(videoState.playbackStartedEventData.playbackTypeWithData)
        videoMetricsDataPool.liveSubsequentProgram = videoState.playbackStartedEventData.isLiveSubsequentProgram
        // authorizingNetwork and gated are set only when both the player screen item and dcgConfig
        // are present. Otherwise they keep whatever earlier playbacks stored. authorizingNetwork
        // becomes null when any part of the profile auth chain is missing.
        videoState.playbackStartedEventData.playerScreenVideoItem?.apply {
            dcgConfig?.let { config ->
                videoMetricsDataPool.authorizingNetwork =
                    profileAuthModel?.authManagerAnalytics?.preAuthHelper?.getAuthorizingNetwork(
                        config,
                        this
                    )
                videoMetricsDataPool.gated = getIsGated(this)
            }
        }
        videoMetricsDataPool.collectionTitle = videoState.playbackStartedEventData.collectionTitle
        return videoMetricsDataPool
    }
    //endregion

    @VisibleForTesting
    fun getIsGated(videoItem: PlayerScreenVideoItem): Boolean {
        // The item counts as gated when the user is not entitled, or auth is required, or MVPD
        // auth is required. It is ungated only when the user is entitled and neither requirement
        // applies.
        return !videoItem.isUserAuthReallyEntitled || videoItem.isAuthReallyRequired() || videoItem.requiresMvpdAuth
    }
}
