/*
 * Describes the values a heartbeat video tracking implementation supplies. These cover auth
 * status, network authorisation, profile id, details of the current video item, the
 * MediaHeartbeatConfig, and player and ad state. Fields declared var are those callers may change
 * during playback, such as resume state, player position and ad details; the rest are read-only
 * through this interface. Every video item field from videoItemAssetId to videoItemTmsId is
 * nullable, so consumers must handle an absent asset value.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces

import android.view.accessibility.CaptioningManager

import com.adobe.primetime.va.simple.MediaHeartbeatConfig

import java.util.Date

interface Data {
    val adobePlayerId: String

    // ---------------------------------------------------------------------------------------------
    // AuthManager
    // ---------------------------------------------------------------------------------------------

    val authManagerIsLoggedInTorleRio: Boolean
    /**
     * One of two authentication flags in this block; the interface does not tie it to
     * authManagerIsUserAuthenticated, so each must be supplied on its own.
     */
    val authManagerIsAuthenticated: Boolean
    val authManagerCurrentMvpdProviderId: String
    val authManagerIsUserAuthenticated: Boolean
    /**
     * A single String rather than a list, as is authorizingNetworkList, so any splitting into
     * items falls to the consumer.
     */
    val authManagerUserNetworkEntitlements: String

    /**
     * Nullable, unlike castSourceId, authorizingNetwork and embeddedHost, so consumers must handle
     * a missing channel.
     */
    val configHeartbeatChannel: String?

    val captioningManager: CaptioningManager?

    val castSourceId: String

    val authorizingNetwork: String
    val authorizingNetworkList: String

    val embeddedHost: String

    // ---------------------------------------------------------------------------------------------
    // TorleRioFacade
    // ---------------------------------------------------------------------------------------------

    val torleRioFacadeTorleRioFacadeTime: Long

    // ---------------------------------------------------------------------------------------------
    // ProfileManager
    // ---------------------------------------------------------------------------------------------

    val profileManagerProfileId: String?

    // ---------------------------------------------------------------------------------------------
    // VideoItem
    // ---------------------------------------------------------------------------------------------

    // Playback flags
    val isStreamContainAds: Boolean
    val isVideoRestarted: Boolean
    val isContinuousPlay: Boolean
    val isCrossDevice: Boolean
    /**
     * The only writable playback flag, so an implementation must hold it as state that callers can
     * change.
     */
    var isResume: Boolean

    // VideoItem - Asset
    val videoItemAssetId: String?

    // VideoItem - Asset Call Sign
    val videoItemCallSign: String?

    val videoItemContentAdType: String?

    // VideoItem - Asset Content Info
    val videoItemContentRating: String?
    val videoItemTrackingDataPropAffProg: String?
    val videoItemTrackingDataPropAffWin: String?
    val videoItemDatePublished: Date?
    val videoItemDurationInSeconds: Double?
    val videoItemEpisodeNumber: Int?
    val videoItemGenreList: List<String>?
    val videoItemGuid: String?
    val videoItemId: String?
    val videoItemIsVideoTypeFullEpisode: Boolean?
    val videoItemIsVideoTypeMovie: Boolean?
    val videoItemName: String?
    val videoItemNetwork: String?
    val videoItemOriginalAirDate: Date?
    val videoItemRequiresAuth: Boolean?
    val videoItemSeasonNumber: Int?
    val videoItemSeriesName: String?
    val videoItemUrl: String?
    val videoItemVideoType: String?

    // VideoItem - ContentSKU
    var videoItemContentSKU: List<String>?

    // VideoItem - MetaServer
    val videoItemAssetMetaServer: String?

    // VideoItem - TMS
    val videoItemTmsId: String?

    var mediaHeartbeatConfig: MediaHeartbeatConfig

    // Player
    var positionInMs: Long
    var playerBitRate: Long
    /**
     * A Double, while positionInMs is a Long, so moving a value between the two needs an explicit
     * conversion.
     */
    var playerElapsedTimeMs: Double
    var playerFps: Int
    var playerFramesDropped: Long
    /**
     * Kept apart from positionInMs and playerElapsedTimeMs; keeping these in step is up to whoever
     * writes them.
     */
    var playHead: Double
    /**
     * Nullable, so a missing action can be represented.
     */
    var playAction: Int?

    // Ads Player
    var adAdvertiser: String?
    var adBreakHasTrueX: Boolean
    /**
     * Break name and slot type may be null, while adBreakStartTime is a non-null Double that
     * always holds some value.
     */
    var adBreakName: String?
    var adBreakSlotType: String?
    var adBreakStartTime: Double
    var adTitle: String?
    var adName: String?
    var adPodPosition: String?
    var adIsCurrentAdATrueXAd: Boolean
    var adCreative: String?
    var adPosition: Long
    /**
     * A nullable String, stored apart from the Long adPosition and from adPodPosition, so each
     * must be set on its own.
     */
    var adPositionInPod: String?
    var adLength: Double
}
