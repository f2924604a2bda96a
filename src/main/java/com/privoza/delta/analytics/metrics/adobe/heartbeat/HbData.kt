/*
 * Holds the mutable state of one heartbeat tracking session behind the Data interface: playhead
 * and player statistics, auth flags, video item metadata, and ad break and ad details. The
 * constructor derives the player id and embedded host strings from the app version values. It then
 * builds three nested holders for session start, ad break start and ad start. Each holder passes
 * this same instance to the metadata classes it creates.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat

import android.view.accessibility.CaptioningManager

import androidx.annotation.VisibleForTesting

import com.adobe.primetime.va.simple.MediaHeartbeatConfig
import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.Data
import com.privoza.delta.analytics.metrics.adobe.heartbeat.meta.AdBreakStartMediaInfo
import com.privoza.delta.analytics.metrics.adobe.heartbeat.meta.AdStartContextMetadata
import com.privoza.delta.analytics.metrics.adobe.heartbeat.meta.AdStartMediaInfo
import com.privoza.delta.analytics.metrics.adobe.heartbeat.meta.SessionStartContextMetadata
import com.privoza.delta.analytics.metrics.adobe.heartbeat.meta.SessionStartMediaInfo

import java.util.Date

// TODO think: combine the 2 classes HbData and [Adobe]Heartbeat
class HbData(
    appVersionName: String,
    appVersionCode: String,
    buildVersionAppName: String,
    captioningManager: CaptioningManager?,
    playerNamePrefix: String?
) : Data {
    /**
     * Player progress and statistics start at zero; nothing in this class updates them, so callers
     * must write them.
     */
    override var playHead = 0.0
    override var playerElapsedTimeMs = 0.0
    override var playerFps = 0
    override var playerBitRate = 0L
    override var playerFramesDropped = 0L
    /**
     * Both strings are empty only until init overwrites them with values built from the
     * constructor arguments.
     */
    override var adobePlayerId = ""
    override var embeddedHost = ""

    override var profileManagerProfileId: String? = null

    override var authManagerIsAuthenticated = false

    override var authManagerIsUserAuthenticated = false

    override var authManagerIsLoggedInTorleRio = false

    override var authManagerCurrentMvpdProviderId: String = ""

    override var authManagerUserNetworkEntitlements: String = ""

    override var torleRioFacadeTorleRioFacadeTime = 0L

    /********************* TrackSessionStart **************************/
    var trackSessionStart: TrackSessionStart

    // TODO: find better name
    override var mediaHeartbeatConfig: MediaHeartbeatConfig = MediaHeartbeatConfig()

    // TODO: find better name
    /** time displayed in video player **/
    var livePlayHeadTimeStampInSec: Long = 0

    // TODO: consider not using double if possible
    override var videoItemDurationInSeconds: Double? = 0.0
    /**
     * Video item fields default to null, meaning not yet assigned; only the duration above starts
     * at 0.0 instead.
     */
    override var videoItemTmsId: String? = null
    override var videoItemGuid: String? = null
    override var videoItemSeriesName: String? = null
    override var videoItemId: String? = null
    override var videoItemCallSign: String? = null
    override var videoItemSeasonNumber: Int? = null
    override var videoItemEpisodeNumber: Int? = null
    override var videoItemVideoType: String? = null
    override var videoItemOriginalAirDate: Date? = null
    override var videoItemDatePublished: Date? = null
    override var videoItemGenreList: List<String>? = null
    override var videoItemAssetId: String? = null
    override var videoItemAssetMetaServer: String? = null
    override var videoItemNetwork: String? = null
    override var videoItemTrackingDataPropAffProg: String? = null
    override var videoItemTrackingDataPropAffWin: String? = null
    override var videoItemIsVideoTypeFullEpisode: Boolean? = null
    override var videoItemIsVideoTypeMovie: Boolean? = null
    override var videoItemContentSKU: List<String>? = null
    override var videoItemRequiresAuth: Boolean? = null
    override var videoItemContentRating: String? = null
    override var videoItemContentAdType: String? = null
    override var videoItemUrl: String? = null
    override var videoItemName: String? = null
    override var isCrossDevice = false
    override var authorizingNetworkList: String = ""
    override var authorizingNetwork: String = ""
    /**
     * Unlike its neighbours this is a val fixed to an empty string, so it cannot be reassigned
     * through this class.
     */
    override val castSourceId: String = ""

    /********************* TrackAdBreakStart **************************/
    var trackAdBreakStart: TrackAdBreakStart
    override var isContinuousPlay = false
    override var configHeartbeatChannel: String? = null
    override var adBreakSlotType: String? = null
    override var adBreakName: String? = null
    override var adBreakStartTime = 0.0

    /********************* TrackAdStart **************************/
    override var adIsCurrentAdATrueXAd = false
    var trackAdStart: TrackAdStart

    /**
     * Flags without override are not part of Data and are kept only on this class for callers to
     * track playback and ad state.
     */
    var isAdStarted = false
    override var adLength = 0.0
    override var adPosition = 0L
    override var adPodPosition: String? = null
    override var isStreamContainAds = false
    override var isVideoRestarted = false
    override var adName: String? = null
    override var adCreative: String? = null
    override var adAdvertiser: String? = null
    override var adTitle: String? = null
    override var adPositionInPod: String? = null
    override var playAction: Int? = null

    override var adBreakHasTrueX = false

    var isTrackPause = false
    override var isResume = false
    var isVideoLoaded = false
    override var positionInMs: Long = 0
    var isBufferActive = false
    var hasTrackSessionEnded = false

    // TODO: rename?
    var areAdsActive = false
    /**
     * Starts null and is set in init from the constructor argument, which may itself be null.
     */
    override var captioningManager: CaptioningManager? = null

    /**
     * The three tracker properties have no initializers, so Kotlin requires them to be assigned
     * here. They are built last, after the player id and host strings are set.
     */
    init {
        // Shadows the nullable parameter so that a null prefix becomes empty. The id then begins
        // with "|v".
        val playerNamePrefix = playerNamePrefix ?: ""

        this.captioningManager = captioningManager
        // For prefix "app", version name "1.2" and code "34", this yields "app|v1.2 (34)".
        adobePlayerId = buildSourceId(
            source = playerNamePrefix,
            versionName = appVersionName,
            versionCode = appVersionCode
        )
        // With an app name "Name", the same version values give "Name android|v1.2 (34)".
        embeddedHost = "$buildVersionAppName android|v$appVersionName ($appVersionCode)"
        trackSessionStart = TrackSessionStart(this)
        trackAdBreakStart = TrackAdBreakStart(this)
        trackAdStart = TrackAdStart(this)
    }

    /**
     * An inner class, so it can also reach the outer instance. Here it is constructed with that
     * same instance as data.
     */
    inner class TrackSessionStart(data: Data) {
        var sessionStartMediaInfo: SessionStartMediaInfo = SessionStartMediaInfo(data)
        var contextMetadata: SessionStartContextMetadata = SessionStartContextMetadata(data)
    }

    inner class TrackAdBreakStart(data: Data) {
        /**
         * Starts null and is never built here, unlike the context metadata objects of the other
         * two holders.
         */
        var contextMetadata: Map<String, Any>? = null
        var adBreakStartMediaInfo: AdBreakStartMediaInfo = AdBreakStartMediaInfo(data)
    }

    inner class TrackAdStart(data: Data) {
        var adStartMediaInfo: AdStartMediaInfo = AdStartMediaInfo(data)
        var contextMetadata: AdStartContextMetadata = AdStartContextMetadata(data)
    }

    companion object {
        @JvmStatic
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun buildSourceId(source: String, versionName: String, versionCode: String?): String {
            return if (versionCode == null) {
                "$source|v$versionName"
            } else {
                "$source|v$versionName ($versionCode)"
            }
        }
    }
}
