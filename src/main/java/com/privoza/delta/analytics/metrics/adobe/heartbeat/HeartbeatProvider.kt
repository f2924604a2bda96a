/*
 * Bridges the app's player events to an Adobe MediaHeartbeat tracker held in a single active
 * session. An Init event loads the DcgConfig through a subscription, builds a HeartbeatSession and
 * then hands the video details to mapData. The session creates the tracker, its HbData store and
 * the global context data. Later events look up that session, call the matching MediaHeartbeat
 * method and update flags in HbData. Every event except Init does nothing and returns false until
 * a session exists, so Init must succeed first.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat

import android.content.Context

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaHeartbeatConfig
import com.adobe.primetime.va.simple.MediaObject
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.AnalyticsProvider
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.privoza.delta.common.util.putIfNotEmpty
import com.privoza.delta.configuration.DcgEnvironment
import com.privoza.delta.configuration.inject.getConfigComponent
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.Heartbeat
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * A singleton, so only one session is tracked at a time, and each successful Init replaces the
 * previous one.
 */
object HeartbeatProvider : AnalyticsProvider {
    /**
     * Stays null until the first config emission after Init, and while it is null every non-Init
     * event is dropped.
     */
    private var activeSession: HeartbeatSession? = null

    /**
     * Events passed to event(), which dispatches on type only, so the payload-free classes never
     * need equality.
     */
    sealed class HbEvent {
        data class Init(
            val context: Context,
            val profileManager: ProfileManager,
            val analyticsDataProvider: AnalyticsDataProvider,
            val psVideoItem: PlayerScreenVideoItem,
            val playAction: Int,
            val isStreamContainAds: Boolean,
            val isVideoRestarted: Boolean
        ) : HbEvent()
        /**
         * A positionMs above zero marks the session as a resume.
         */
        data class SessionStart(
            val positionMs: Long,
            val isContinuousPlay: Boolean,
            val isCrossDevice: Boolean
        ) : HbEvent()
        class Play : HbEvent()
        class Pause : HbEvent()
        class SeekStart : HbEvent()
        class SeekComplete : HbEvent()
        class Stop : HbEvent()
        class AdBreakStart : HbEvent()
        class AdStart : HbEvent()
        class AdComplete : HbEvent()
        class AdBreakComplete : HbEvent()
        class VideoCompleted : HbEvent()
        class EndSession : HbEvent()
        /**
         * Only message reaches the tracker; event() never reads code.
         */
        data class Error(val message: String?, val code: Int) : HbEvent()
    }

    /**
     * Implements the delegate so the tracker can pull the playhead and QoS values from hbData.
     * Property initializers and the init block run in declaration order, so hbData is assigned
     * before setupHeartbeatConfig reads it.
     */
    private class HeartbeatSession(context: Context, dcgConfig: DcgConfig, analyticsDataProvider: AnalyticsDataProvider) : MediaHeartbeat.MediaHeartbeatDelegate {
        /**
         * Assigned inside setupHeartbeatConfig during construction, so it is set once the
         * constructor returns.
         */
        lateinit var mediaHeartbeat: MediaHeartbeat
        val controls = HbControls()
        val stateMachine = HbStateMachine()
        /**
         * Computed once from the provider when the session is built, and reused for every later
         * event.
         */
        val globalAdobeContextData = getGlobalAdobeContextData(analyticsDataProvider)
        val hbData: HbData

        init {
            // Keeps the application context, which lives as long as the process, rather than
            // whatever context the caller passed in.
            val appContext = context.applicationContext
            val playerNamePrefix = dcgConfig.analytics?.heartbeat?.playerNamePrefix
            hbData = HbData(appContext, playerNamePrefix)
            // When the config has no heartbeat section, Heartbeat() defaults are used, and the
            // player name prefix above is null.
            val hbConfig = dcgConfig.analytics?.heartbeat ?: Heartbeat()
            setupHeartbeatConfig(appContext, hbConfig)
        }

        /**
         * The tracker polls this; it returns whatever the update functions last stored.
         */
        override fun getCurrentPlaybackTime(): Double {
            return hbData.playHead
        }

        /**
         * Needs hbData to exist already, because the channel is stored in it and the player name
         * is read from it.
         */
        private fun setupHeartbeatConfig(context: Context, heartbeatConfig: Heartbeat) {
            hbData.configHeartbeatChannel = heartbeatConfig.defaultChannel
            val config = MediaHeartbeatConfig()
            config.trackingServer = heartbeatConfig.trackingServer
            config.channel = heartbeatConfig.defaultChannel
            config.playerName = hbData.adobePlayerId

            val dcgEnv = DcgEnvironment.getEnv()
            // Tracker debug logging follows the current environment's setting.
            config.debugLogging = dcgEnv.isDebugLogingEnabled()
            mediaHeartbeat = MediaHeartbeat(this, config)

            // The state machine moves to Initialize only after the tracker has been constructed.
            stateMachine.transitionToState(HbStateMachine.State.Initialize)
        }

        override fun getQoSObject(): MediaObject {
            // Converts milliseconds to seconds, so 12500 ms becomes 12.5.
            val elapsedTimeSec = hbData.playerElapsedTimeMs / 1000.0
            return MediaHeartbeat.createQoSObject(
                hbData.playerBitRate,
                elapsedTimeSec,
                hbData.playerFps.toDouble(),
                hbData.playerFramesDropped
            )
        }
    }

    /**
     * Merged into the session-start and ad-start metadata, and sent as the only context for ad
     * break start.
     */
    private fun getGlobalAdobeContextData(analyticsDataProvider: AnalyticsDataProvider): HashMap<String, String> {
        val globalAdobeContextData = HashMap<String, String>()
        putIfNotEmpty(globalAdobeContextData, "page.primary_business_unit", analyticsDataProvider.primaryBusinessUnit())
        putIfNotEmpty(globalAdobeContextData, "page.secondary_business_unit", analyticsDataProvider.secondaryBusinessUnit())
        putIfNotEmpty(globalAdobeContextData, "page.app_name", analyticsDataProvider.appName())
        putIfNotEmpty(globalAdobeContextData, "page.app_platform", analyticsDataProvider.appPlatform())
        putIfNotEmpty(globalAdobeContextData, "page.app_version", analyticsDataProvider.appVersion())
        putIfNotEmpty(globalAdobeContextData, "page.app_build", analyticsDataProvider.appBuild())
        return globalAdobeContextData
    }

    /**
     * Null when no session exists, so callers must handle a missing session.
     */
    internal val data: HbData?
        get() = activeSession?.hbData

    /**
     * Like the other public update and set methods, this forwards its arguments straight to the
     * map-prefixed function of the same name.
     */
    fun updateDataWithVideoInfo(video: VideoItem) {
        mapUpdateDataWithVideoInfo(video)
    }

    fun updateVODPlayHead(playHead: Double) {
        mapUpdateVODPlayHead(playHead)
    }

    fun updateLivePlayHead() {
        mapUpdateLivePlayHead()
    }

    fun updateAdBreakInfo(adBreakName: String?, adPosition: Long, adStartTime: Long) {
        mapUpdateAdBreakInfo(adBreakName, adPosition, adStartTime)
    }

    fun updateAdMetaData(
        slotType: String?,
        advertiser: String?,
        adBreakHasTrueX: Boolean,
        adPodPosition: String?,
        adTitle: String?,
        adPositionInPod: String?
    ) {
        mapUpdateAdMetaData(slotType, advertiser, adBreakHasTrueX, adPodPosition, adTitle, adPositionInPod)
    }

    fun updateAdInfo(adName: String?, adLength: Double, adPosition: Int, isCurrentAdATrueXAd: Boolean, creative: String?) {
        mapUpdateAdInfo(adName, adLength, adPosition, isCurrentAdATrueXAd, creative)
    }

    fun updateVodAds(adBreakPosition: String?, adPosition: Int, adStart: Long) {
        mapUpdateVodAds(adBreakPosition, adPosition, adStart)
    }

    fun isAdStarted(): Boolean {
        return mapIsAdStarted()
    }

    fun isTrackPause(): Boolean {
        return mapIsTrackPause()
    }

    fun setAdsActive(areAdsActive: Boolean) {
        mapSetAdsActive(areAdsActive)
    }

    fun setBufferActive(isBufferActive: Boolean) {
        mapSetBufferActive(isBufferActive)
    }

    fun setBitrate(bitrate: Long) {
        mapSetBitrate(bitrate)
    }

    fun setFrameRate(frameRate: Float) {
        mapSetFrameRate(frameRate)
    }

    fun setElapsedTime(elapsedTime: Int) {
        mapSetElapsedTime(elapsedTime)
    }

    /**
     * Only count is forwarded, and elapsed is ignored.
     */
    fun onDroppedFrames(count: Long, elapsed: Long) {
        mapOnDroppedFrames(count)
    }

    fun onTrackVideoUnload() {
        mapOnTrackVideoUnload()
    }

    /**
     * Returns true when an event is handled. Init returns true at once, before the config arrives
     * and even if loading it fails. Other events return true only when a session exists.
     */
    fun event(event: HbEvent): Boolean {
        when (event) {
            is HbEvent.Init -> {
                // The session is created inside the subscription callback, so it may not exist yet
                // when this call returns. The error callback only logs and leaves any earlier
                // session in place.
                getConfigComponent(event.context).dcgConfigRepository.config.subscribe({ config ->
                    activeSession = HeartbeatSession(event.context, config, event.analyticsDataProvider)
                    // play action 1104 (live playback) is always treated as containing ads
                    val isStreamContainAds = if (event.playAction == 1104) {
                        true
                    } else {
                        event.isStreamContainAds
                    }
                    // Runs after activeSession is assigned, using the same context and config.
                    mapData(event.context, config, event.profileManager, event.psVideoItem, event.playAction, isStreamContainAds, event.isVideoRestarted)
                }, {
                    AnalyticsLogger.e("Error, cannot retrieve DCGConfig. Heartbeat will fail to initialize")
                })
                return true
            }
            is HbEvent.SessionStart -> {
                activeSession?.let { session ->
                    session.hbData.isCrossDevice = event.isCrossDevice
                    session.hbData.isContinuousPlay = event.isContinuousPlay
                    session.hbData.positionInMs = event.positionMs

                    // A position of 0 means a fresh start, not a resume.
                    session.hbData.isResume = event.positionMs > 0
                    if (!session.hbData.isResume) {
                        val playAction = session.hbData.playAction
                        // playAction is nullable, so the null check guards the comparison.
                        if (playAction != null && playAction == 1104) {
                            session.hbData.playHead = 0.0
                            // Integer division drops the milliseconds, so 12345 ms becomes 12
                            // seconds.
                            session.hbData.livePlayHeadTimeStampInSec = System.currentTimeMillis() / 1000
                        }
                    }
                    val trackSessionStart = session.hbData.trackSessionStart
                    val sessionStartMediaObject = trackSessionStart.sessionStartMediaInfo.buildMediaInfo()
                    val sessionStartMetadataMap = trackSessionStart.contextMetadata.buildContextMetadata()
                    // putAll overwrites existing keys, so a global value replaces a session
                    // metadata value with the same key.
                    sessionStartMetadataMap.putAll(session.globalAdobeContextData)
                    session.mediaHeartbeat.trackSessionStart(sessionStartMediaObject, sessionStartMetadataMap)
                    // Cleared so the session counts as open again after a previous EndSession.
                    session.hbData.hasTrackSessionEnded = false

                    return true
                }
            }
            is HbEvent.Play -> {
                activeSession?.let {
                    it.mediaHeartbeat.trackPlay()
                    // The isTrackPause() method reports this flag.
                    it.hbData.isTrackPause = false
                    return true
                }
            }
            is HbEvent.Pause -> {
                activeSession?.let {
                    it.mediaHeartbeat.trackPause()
                    it.hbData.isTrackPause = true
                    return true
                }
            }
            is HbEvent.Stop -> {
                activeSession?.let {
                    // Reported to the tracker as a pause, but isTrackPause is left unchanged.
                    it.mediaHeartbeat.trackPause()
                    return true
                }
            }
            is HbEvent.SeekStart -> {
                activeSession?.let {
                    it.mediaHeartbeat.trackEvent(MediaHeartbeat.Event.SeekStart, null, null)
                    return true
                }
            }
            is HbEvent.SeekComplete -> {
                activeSession?.let {
                    it.mediaHeartbeat.trackEvent(MediaHeartbeat.Event.SeekComplete, null, null)
                    return true
                }
            }
            is HbEvent.AdBreakStart -> {
                activeSession?.let {
                    val adBreakStartMediaObject = it.hbData.trackAdBreakStart.adBreakStartMediaInfo.buildMediaInfo()
                    // The global map instance itself is passed, with no per-ad metadata added.
                    val adBreakStartContextData = it.globalAdobeContextData
                    it.mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdBreakStart, adBreakStartMediaObject, adBreakStartContextData)
                    return true
                }
            }
            is HbEvent.AdStart -> {
                activeSession?.let {
                    val trackAdStart = it.hbData.trackAdStart
                    val adStartMediaObject = trackAdStart.adStartMediaInfo.buildMediaInfo()
                    val adStartContextData = trackAdStart.contextMetadata.buildContextMetadata()
                    adStartContextData.putAll(it.globalAdobeContextData)
                    it.mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdStart, adStartMediaObject, adStartContextData)
                    // The isAdStarted() method reports this flag.
                    it.hbData.isAdStarted = true
                    it.hbData.areAdsActive = true
                    return true
                }
            }
            is HbEvent.AdComplete -> {
                activeSession?.let {
                    it.mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdComplete, null, null)
                    it.hbData.isAdStarted = false
                    it.hbData.areAdsActive = false
                    return true
                }
            }
            is HbEvent.AdBreakComplete -> {
                activeSession?.let {
                    it.mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdBreakComplete, null, null)
                    // Clears areAdsActive but leaves isAdStarted as AdComplete last set it.
                    it.hbData.areAdsActive = false
                    return true
                }
            }
            is HbEvent.VideoCompleted -> {
                activeSession?.let {
                    // Marks the content complete; the session stays open until EndSession.
                    it.mediaHeartbeat.trackComplete()
                    return true
                }
            }
            is HbEvent.EndSession -> {
                activeSession?.let { session ->
                    session.mediaHeartbeat.trackSessionEnd()
                    // SessionStart resets this flag to false.
                    session.hbData.hasTrackSessionEnded = true
                    return true
                }
            }
            is HbEvent.Error -> {
                activeSession?.let {
                    it.mediaHeartbeat.trackError(event.message)
                    return true
                }
            }
        }
        // Reached only when activeSession is null, because each let block returns from inside and
        // a null receiver falls through to here.
        return false
    }
}
