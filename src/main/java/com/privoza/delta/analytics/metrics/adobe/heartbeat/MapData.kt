package com.privoza.delta.analytics.metrics.adobe.heartbeat

import android.annotation.SuppressLint
import android.content.Context

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.dependencies.GalviDor
import com.privoza.delta.analytics.dependencies.AuthManagerAnalytics
import com.privoza.delta.analytics.dependencies.PreAuthHelperAnalytics
import com.privoza.delta.analytics.utilities.extractProfileId
import com.privoza.delta.common.util.BuildUtils
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem

import io.reactivex.functions.Consumer

/**
 * Maps video item data to [HbData] object for Adobe Heartbeat track
 * @param context - context used to resolve build type and preview pass data
 * @param playAction - a play Action, type of screen that was clicked
 * @param isStreamContainAds - is stream contain ads
 * @param isVideoRestarted - was video restarted or not
 * */
@SuppressLint("CheckResult")
fun mapData(
    context: Context,
    dcgConfig: DcgConfig,
    profileManager: ProfileManager,
    videoItem: PlayerScreenVideoItem,
    playAction: Int,
    isStreamContainAds: Boolean,
    isVideoRestarted: Boolean
) {
    // The field mapping runs only when the auth manager bridge delivers an auth manager to this
    // Consumer, not when mapData is called. If HeartbeatProvider.getData() returns null at that
    // moment, nothing is written. The returned subscription is not kept, which is why CheckResult
    // is suppressed.
    GalviDor.getAuthManagerBridge().subscribe(Consumer<AuthManagerAnalytics> { authManager ->
        HeartbeatProvider.getData()?.apply {
            // The entitlement source depends on whether the context reports a D2C build. The same
            // lookup is used for both build types, with only that flag passed through.
            authManagerUserNetworkEntitlements = SharedAnalyticsData.getNetworkEntitlementsForAdobe(BuildUtils.isD2cBuild(context))
            authManagerCurrentMvpdProviderId = authManager.currentMvpdProviderId
            authManagerIsUserAuthenticated = authManager.isUserAuthenticated
            authManagerIsAuthenticated = authManager.isAuthenticated
            authManagerIsLoggedInTorleRio = authManager.isLoggedInTorleRio
            torleRioFacadeTorleRioFacadeTime = GalviDor.getTorleRioFacadeBridge(context.applicationContext).torleRioFacadeTime
            profileManagerProfileId = profileManager.extractProfileId()
            // The this qualifier is needed because the bare name would resolve to the read-only
            // function parameter, not to the HbData property.
            this.playAction = playAction
            // The list is filled only when videoItem.requiresAuth is true. The single network on
            // the next line is filled only when isAuthReallyRequired() is true. Either can be an
            // empty string while the other has a value.
            authorizingNetworkList = getAuthorizingNetworkList(authManager.preAuthHelper, videoItem, dcgConfig)
            authorizingNetwork = getAuthorizingNetwork(authManager.preAuthHelper, videoItem, dcgConfig)

            this.streamContainAds = isStreamContainAds
            this.videoRestarted = isVideoRestarted
            // 1104 is the live play action
            this.videoItemRequiresAuth = if (playAction == 1104) videoItem.requiresAuthLive else videoItem.requiresAuth

            // This runs after the auth and ad flags, so it writes every video field that
            // mapUpdateDataWithVideoInfo can later refresh. The player-screen item is passed as a
            // plain VideoItem.
            mapVideoItem(this, videoItem)
        }
    })
}

private fun mapVideoItem(data: HbData, videoItem: VideoItem) {
    data.run {
        //video item
        videoItemId = videoItem.id
        videoItemName = videoItem.name
        videoItemUrl = videoItem.url
        videoItemCallSign = videoItem.callSign
        videoItemDurationInSeconds = videoItem.durationInSeconds
        videoItemSeriesName = videoItem.seriesName
        videoItemSeasonNumber = videoItem.seasonNumber
        videoItemEpisodeNumber = videoItem.episodeNumber
        // The asset id takes the same id as videoItemId, so both fields always hold the same value
        // after mapping.
        videoItemAssetId = videoItem.id
        videoItemGenreList = videoItem.genres
        videoItemOriginalAirDate = videoItem.originalAirDate
        videoItemDatePublished = videoItem.datePublished
        videoItemContentRating = videoItem.contentRating
        videoItemNetwork = videoItem.network
        videoItemContentAdType = videoItem.contentAdType
        // This is null when assetInfo or meta is missing.
        videoItemAssetMetaServer = videoItem.assetInfo?.meta?.server
        videoItemIsVideoTypeFullEpisode = videoItem.isVideoTypeFullEpisode
        videoItemGuid = videoItem.guid
        videoItemVideoType = videoItem.videoType
        videoItemTmsId = videoItem.tmsId
        videoItemIsVideoTypeMovie = videoItem.isVideoTypeMovie
        // Both tracking fields become null when trackingData or its properties are missing.
        videoItemTrackingDataPropAffWin = videoItem.trackingData?.properties?.affWin
        videoItemTrackingDataPropAffProg = videoItem.trackingData?.properties?.programType
    }
}

private fun getAuthorizingNetworkList(authHelper: PreAuthHelperAnalytics, videoItem: PlayerScreenVideoItem, dcgConfig: DcgConfig): String {
    return if (videoItem.requiresAuth) {
        // First the network is resolved from the config and item, then the entitlements for that
        // network are fetched.
        authHelper.getAuthorizedNetworkEntitlements(authHelper.getAuthorizeNetwork(dcgConfig, videoItem), videoItem)
    } else ""
}

private fun getAuthorizingNetwork(authHelper: PreAuthHelperAnalytics, videoItem: PlayerScreenVideoItem, dcgConfig: DcgConfig): String {
    return if (videoItem.isAuthReallyRequired()) {
        authHelper.getAuthorizingNetwork(dcgConfig, videoItem)
    } else ""
}

/**
 * Refreshes the heartbeat data with the info of the given VideoItem
 * */
fun mapUpdateDataWithVideoInfo(videoItem: VideoItem) {
    // Only the video fields are rewritten. The auth, play action, ad and player fields set earlier
    // stay as they were.
    HeartbeatProvider.getData()?.run { mapVideoItem(this, videoItem) }
}

/**
 * Advances the play head for live playback
 * */
fun mapUpdateLivePlayHead() {
    HeartbeatProvider.getData()?.run {
        // Only live playback (play action 1104) advances the play head here, so it stays frozen
        // while ads or buffering are active.
        if (playAction == 1104 && !areAdsActive && !isBufferActive) {
            val timeSec = System.currentTimeMillis() / 1000
            //control that playHead would be updated at most once per second
            if (livePlayHeadTimeStampInSec < timeSec) {
                // Each call adds at most one second. Suppose the stamp is 499 and a call comes at
                // second 500: playHead goes up by 1 and the stamp becomes 500. A second call in
                // that same second changes nothing. If there is a three-second gap between calls,
                // the play head still gains only 1.
                livePlayHeadTimeStampInSec = timeSec
                playHead += 1
            }
        }
    }
}

/**
 * Updates the play head for VOD playback
 * */
fun mapUpdateVODPlayHead(playHead: Double) {
    HeartbeatProvider.getData()?.run {
        if (!areAdsActive) {
            // During ads the content play head keeps its last value instead of taking the ad
            // player's position.
            this.playHead = playHead
        }
    }
}

fun mapUpdateVodAds(adBreakPosition: String?, adPosition: Int, adStart: Long) {
    HeartbeatProvider.getData()?.run {
        // These three fields are the same ones mapUpdateAdBreakInfo writes, so whichever function
        // is called last decides their values.
        this.adBreakName = adBreakPosition
        this.adBreakStartTime = adStart
        this.adPosition = adPosition.toLong()
    }
}

/**
 * Ad details are written whether or not ads are flagged active.
 */
fun mapUpdateAdInfo(adName: String?, adLength: Double, adPosition: Int, isCurrentAdATrueXAd: Boolean, creative: String?) {
    HeartbeatProvider.getData()?.run {
        this.adName = adName
        this.adLength = adLength
        this.adPosition = adPosition.toLong()
        this.adIsCurrentAdATrueXAd = isCurrentAdATrueXAd
        this.adCreative = creative
    }
}

/**
 * Pod and slot metadata are written without checking areAdsActive.
 */
fun mapUpdateAdMetaData(slotType: String?, advertiser: String?, adBreakHasTrueX: Boolean, adPodPosition: String?,
                        adTitle: String?, adPositionInPod: String?) {
    HeartbeatProvider.getData()?.run {
        this.adBreakSlotType = slotType
        this.adAdvertiser = advertiser
        this.adBreakHasTrueX = adBreakHasTrueX
        this.adPodPosition = adPodPosition
        this.adTitle = adTitle
        this.adPositionInPod = adPositionInPod
    }
}

fun mapUpdateAdBreakInfo(adBreakName: String?, adPosition: Long, adStartTime: Long) {
    HeartbeatProvider.getData()?.run {
        this.adBreakName = adBreakName
        this.adPosition = adPosition
        this.adBreakStartTime = adStartTime
    }
}

fun mapOnDroppedFrames(count: Long) {
    HeartbeatProvider.getData()?.run {
        if (!areAdsActive) {
            // Dropped-frame counts reported during ads are discarded, so the content value
            // survives the ad break.
            playerFramesDropped = count
        }
    }
}

fun mapSetBitrate(bitrate: Long) {
    HeartbeatProvider.getData()?.run {
        if (!areAdsActive) {
            // As with dropped frames, bitrate changes during ads are ignored.
            playerBitRate = bitrate
        }
    }
}

fun mapSetFrameRate(frameRate: Float) {
    HeartbeatProvider.getData()?.run {
        var fps = frameRate
        // A negative rate is replaced by 30. For example, -1 is stored as 30.
        if (fps < 0) {
            fps = 30f
        }
        if (!areAdsActive) {
            // Math.round on a Float gives an Int, so 29.97 is stored as 30 and 23.5 as 24.
            this.playerFps = Math.round(fps)
        }
    }
}

fun mapSetElapsedTime(elapsedTime: Int) {
    HeartbeatProvider.getData()?.run {
        // Unlike the other player stats, elapsed time is written even during ads.
        this.playerElapsedTimeMs = elapsedTime
    }
}

fun mapSetAdsActive(mAreAdsActive: Boolean) {
    HeartbeatProvider.getData()?.run {
        // This flag gates the play head, dropped-frame, bitrate and frame-rate updates above.
        this.areAdsActive = mAreAdsActive
    }
}

fun mapSetBufferActive(isBufferActive: Boolean) {
    HeartbeatProvider.getData()?.run {
        // This flag stops the live play head from advancing while buffering.
        this.isBufferActive = isBufferActive
    }
}

/**
 * Sets the buffer active state when buffering starts
 */
fun mapOnTrackBufferStart(isBufferActive: Boolean) =
        mapSetBufferActive(isBufferActive)

fun mapOnTrackVideoUnload() {
    // When no heartbeat data exists, the safe call makes this a no-op.
    HeartbeatProvider.getData()?.videoLoaded = false
}

/**
 * This reports false when no heartbeat data exists, the same as when the stored flag is false.
 */
fun mapIsAdStarted(): Boolean =
        HeartbeatProvider.getData()?.isAdStarted ?: false

fun mapIsTrackPause(): Boolean =
        HeartbeatProvider.getData()?.isTrackPause ?: false
