/*
 * Reports video playback to Adobe Media Heartbeat. apply() stops at once when the user has opted
 * out. Otherwise it waits for remote configuration and stores a factory that builds an
 * MpfHeartbeatSession plus its MediaHeartbeat wrapper. Player events reach the reporter through
 * onEventFired, and StreamMedia items arrive through subscribeToEventSources. Once a StreamMedia
 * exists, each event is paired with the latest one, copied into the session's shared HbData, and
 * then mapped by name to the matching track call. A one-second ticker advances the HbData playhead
 * between events. Both the ticker and the event path lock on HbData when they write the playhead.
 */
package com.privoza.delta.analytics.reporter.video

import android.content.Context
import android.view.accessibility.CaptioningManager
import com.adobe.mobile.Config
import com.adobe.mobile.MobilePrivacyStatus
import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaHeartbeatConfig
import com.adobe.primetime.va.simple.MediaObject
import com.privoza.delta.analytics.R
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.dependencies.GalviDor
import com.privoza.delta.analytics.dependencies.AuthManagerAnalytics
import com.privoza.delta.analytics.dependencies.TorleRioFacadeAnalytics
import com.privoza.delta.analytics.metrics.adobe.heartbeat.HbData
import com.privoza.delta.analytics.utilities.extractProfileId
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.inject.commonComponent
import com.privoza.delta.common.util.VersionUtil
import app.util6.putIfNotBlank as putIfNotEmpty
import com.privoza.delta.configuration.DcgEnvironment
import com.privoza.delta.configuration.inject.getConfigComponent
import com.privoza.delta.configuration.models.Heartbeat
import com.privoza.delta.network.ProfileManager
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.segment.properties.VideoProperty
import com.jakewharton.rxrelay2.BehaviorRelay
import dagger.Lazy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Tag used for the debug logs written while handling events.
 */
private const val TAG = "MpfAdobeHeartbeatVideoReporter"

/**
 * Tried first. It has no zone or fraction, so DateFormat.parse(String) ignores any such suffix,
 * because it does not need to use the whole text.
 */
private const val PRIMARY_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
/**
 * Fallback pattern that matches the text produced by java.util.Date.toString().
 */
private const val SECONDARY_DATE_FORMAT = "EEE MMM d HH:mm:ss z yyyy"

/**
 * Calls f only when the value under key has type T. A missing or null value is skipped silently,
 * and a non-null value of any other type is logged and skipped.
 */
private inline fun <reified T : Any> Map<String, *>.retrieveAndCast(key: String, f: (T) -> Unit) {
    when (val value = this[key]) {
        is T -> f(value)
        else -> value?.let { Timber.w("Adobe heartbeat: cast to ${T::class.java} failed for non-null value $it with key $key") }
    }
}

/**
 * Tries the primary pattern, then the secondary one. When neither parses, it returns the current
 * time instead of null, so an unreadable date is reported as "now".
 */
@SuppressLint("SimpleDateFormat")
internal fun String.toDateFromIsoFormat(): Date =
    toDateFromFormat(PRIMARY_DATE_FORMAT) ?: toDateFromFormat(SECONDARY_DATE_FORMAT) ?: Date()

/**
 * Returns null only on ParseException, which is what lets the caller move on to the next pattern.
 * A new SimpleDateFormat is created per call because instances of that class are not thread-safe.
 */
@SuppressLint("SimpleDateFormat")
private fun String.toDateFromFormat(format: String): Date? = try {
    SimpleDateFormat(format).parse(this) ?: Date()
} catch (ex: ParseException) {
    null
}

/**
 * The profile manager is resolved only when a session is built. lastAnonymousProfileId is sent
 * with every session start and ad break start as global context data.
 */
class MpfAdobeHeartbeatVideoReporter(private val analyticsDataProvider: AnalyticsDataProvider,
                                     private val context: Context,
                                     private val profileManager: Lazy<ProfileManager>,
                                     private val lastAnonymousProfileId: String) : MpfVideoReporter {

    /**
     * Captured once per reporter. The QoS startup time therefore counts from construction, not
     * from each new session.
     */
    internal val startupTime = System.currentTimeMillis()

    /**
     * Carries an event name and its properties together through eventFiredRelay.
     */
    private data class EventFiredEvent(val eventName: String,
                                       val properties: Map<String, Any?>)

    /**
     * Delegate that MediaHeartbeat polls for playhead and QoS values. Its init copies an auth,
     * profile and time snapshot into the HbData it is given. That HbData is shared by every
     * session built from the same configuration, so fields that a new session does not overwrite
     * keep their earlier values.
     */
    class MpfHeartbeatSession(
            heartbeatConfig: Heartbeat,
            val authManager: AuthManagerAnalytics,
            profileManager: ProfileManager,
            private val startupTime: Long,
            val hbData: HbData,
            torleRioFacadeBridge: TorleRioFacadeAnalytics,
            frontDoorPlugin: FrontDoorPlugin,
            userAdobeNetworkEntitlements: String = SharedAnalyticsData.getNetworkEntitlementsForAdobe(frontDoorPlugin.isD2C)
    ) : MediaHeartbeat.MediaHeartbeatDelegate {

        // Reads the value advanced by the ticker and overwritten by non-ad position events.
        override fun getCurrentPlaybackTime(): Double {
            return hbData.playHead
        }

        // Startup time is in seconds: a session polled 2500 ms after the reporter was built
        // reports 2.5.
        override fun getQoSObject(): MediaObject {
            return MediaHeartbeat.createQoSObject(
                    hbData.playerBitRate,
                    (System.currentTimeMillis() - startupTime).toDouble() / 1000,
                    hbData.playerFps.toDouble(),
                    hbData.playerFramesDropped)
        }

        // Runs on each session creation, so the auth and profile values are refreshed only when a
        // new session is built.
        init {
            hbData.configHeartbeatChannel = heartbeatConfig.defaultChannel
            hbData.authManagerUserNetworkEntitlements = userAdobeNetworkEntitlements
            hbData.authManagerCurrentMvpdProviderId = authManager.currentMvpdProviderId
            hbData.authManagerIsUserAuthenticated = authManager.isUserAuthenticated
            hbData.authManagerIsAuthenticated = authManager.isAuthenticated
            hbData.authManagerIsLoggedInTorleRio = authManager.isLoggedInTorleRio
            hbData.torleRioFacadeTorleRioFacadeTime = torleRioFacadeBridge.torleRioFacadeTime
            hbData.profileManagerProfileId = profileManager.extractProfileId()
        }
    }

    /**
     * Keeps the latest StreamMedia. Event handling starts only after the first one arrives.
     */
    private val streamMediaRelay = BehaviorRelay.create<StreamMedia>()
    /**
     * Replays the latest event to a new subscriber. The last event fired before the first
     * StreamMedia is still handled once, and any earlier ones are lost.
     */
    private val eventFiredRelay = BehaviorRelay.create<EventFiredEvent>()

    /**
     * Null until configuration is ready and again after onDestroy. Playback start and resume
     * events rebuild it.
     */
    internal var mediaHeartbeat: MediaHeartbeat? = null
    /**
     * Assigned only by the session factory. The dropped-frames subscription and onDestroy check
     * isInitialized before touching it.
     */
    internal lateinit var mpfHeartbeatSession: MpfHeartbeatSession
    /**
     * Starts out disposed, so the first dispose is a no-op and "Video Content Started" sees no
     * ticker running.
     */
    private var playheadUpdateDisposable: Disposable = Disposables.disposed()

    /**
     * Does nothing until configuration arrives. Before then, a playback start leaves
     * mediaHeartbeat null and every track call is skipped.
     */
    private var createNewHeartbeatSession: () -> Unit = {}
    /**
     * Set by ad break start and cleared by ad break completion. "Video Ad Started" and "Video
     * Content Started" read it to open or close a break that the player did not announce.
     */
    private var adBreakIsActive = false

    /**
     * The returned disposable owns both the configuration wait and the event pipeline. Disposing
     * it stops all reporting.
     */
    override fun apply(): Disposable {
        // Only an opt-out stops reporting. Unknown status, opt-in and a null status all carry on.
        when (Config.getPrivacyStatus()) {
            // if opted out immediately return
            MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT -> return Disposables.disposed()
            MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_UNKNOWN,
            MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN,
            null -> Unit
        }

        return CompositeDisposable().apply {
            // A missing heartbeat section falls back to a default Heartbeat(). One HbData is built
            // here and captured by the factory, so every later session reuses it.
            add(getConfigComponent(context).dcgConfigRepository.configWhenReady.subscribeBy(onSuccess = { config ->
                val preconfigure = config.analytics.heartbeat ?: Heartbeat()

                val contextWrapper = context.applicationContext
                val appVersionName = VersionUtil.getAppVersionName(contextWrapper)
                val appVersionCode = VersionUtil.getAppVersionCode(contextWrapper)
                val appName = contextWrapper.getString(R.string.build_version_app_name)
                val captioningManager = contextWrapper.getSystemService(android.content.Context.CAPTIONING_SERVICE) as CaptioningManager
                val hbDataProvider = HbData(appVersionName, appVersionCode, appName, captioningManager, preconfigure.playerNamePrefix)

                createNewHeartbeatSession = {
                    mpfHeartbeatSession = MpfHeartbeatSession(
                            preconfigure,
                            GalviDor.authManagerBridge,
                            profileManager.get(),
                            startupTime,
                            hbDataProvider,
                            GalviDor.torleRioFacadeBridge,
                            context.commonComponent.frontDoorPlugin
                    )

                    val config = MediaHeartbeatConfig().apply {
                        trackingServer = preconfigure.trackingServer
                        // Always sends heartbeats over HTTPS.
                        ssl = true
                        channel = preconfigure.defaultChannel
                        playerName = hbDataProvider.adobePlayerId
                        // Adobe SDK debug logging follows the current environment setting.
                        debugLogging = DcgEnvironment.getEnv().isDebugLoggingEnabled
                    }

                    mediaHeartbeat = MediaHeartbeatWrapper(mpfHeartbeatSession, config)
                }
                createNewHeartbeatSession()
            }))

            // Waits for the first StreamMedia, then handles every event together with the newest
            // StreamMedia. An exception thrown while handling an event ends this subscription
            // through the error branch, and no later events are reported.
            add(streamMediaRelay
                    .firstOrError()
                    .flatMapObservable {
                        // Emits only when an event fires. A new StreamMedia on its own triggers
                        // nothing, and it is used only by the next event.
                        eventFiredRelay.withLatestFrom(streamMediaRelay)
                    }
                    .subscribe({ (eventFired, streamMedia) ->
                        handleAdobeHeartBeatEvent(eventFired, streamMedia)
                    }, { e ->
                        Timber.e(e, "There was an issue with MpfAdobeHeartbeatVideoReporter stream")
                        e.printStackTrace()
                    }))
        }
    }

    /**
     * Pushes the event synchronously, so once the pipeline is running it is handled on the
     * caller's thread.
     */
    override fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        eventFiredRelay.accept(EventFiredEvent(eventName, properties))
    }

    /**
     * The caller owns the returned disposable. Player events without a StreamMedia are ignored,
     * and dropped-frame counts are dropped until a session exists.
     */
    override fun subscribeToEventSources(streamMediaObservable: Observable<PlayerEvent>,
                                         droppedFramesObservable: Observable<DroppedFrameData>
    ): Disposable {
        return CompositeDisposable(
        streamMediaObservable.subscribe { event ->
            event.streamMedia?.let { streamMedia ->
                streamMediaRelay.accept(streamMedia)
            }
        },

        droppedFramesObservable.subscribe { droppedFrameData ->
            if (this::mpfHeartbeatSession.isInitialized) {
                // Read later by getQoSObject as the dropped-frames value.
                mpfHeartbeatSession.hbData.playerFramesDropped = droppedFrameData.droppedFrames.toLong()
            }
        })
    }

    /**
     * Does nothing if no session was ever built. It stops the ticker, ends the Adobe session and
     * clears mediaHeartbeat so the next playback start builds a fresh one. The disposables from
     * apply and subscribeToEventSources are left to their owners.
     */
    override fun onDestroy() {
        if (this::mpfHeartbeatSession.isInitialized) {
            stopPlayHeadTracking()
            mediaHeartbeat?.trackSessionEnd()
            mediaHeartbeat = null
        }
    }

    /**
     * Runs for every event before it is dispatched. The StreamMedia fields are always overwritten,
     * but each event property is written only when its key is present with the expected type.
     * Absent properties keep the values from earlier events.
     */
    private fun updateHeartbeatData(properties: Map<String, Any?>, streamMediaItem: StreamMedia) {
        mpfHeartbeatSession.hbData.run {
            // StreamMedia
            videoItemCallSign = streamMediaItem.callSign
            videoItemContentAdType = streamMediaItem.contentAdType
            videoItemVideoType = streamMediaItem.videoType
            videoItemDurationInSeconds = streamMediaItem.durationInSeconds?.toDouble()
            // Only the exact videoType "fullEpisode" counts as a full episode. The movie flag is
            // always false.
            videoItemIsVideoTypeFullEpisode = streamMediaItem.videoType == "fullEpisode"
            videoItemIsVideoTypeMovie = false
            videoItemTrackingDataPropAffWin = streamMediaItem.trackingData?.properties?.affWin
            videoItemTrackingDataPropAffProg = streamMediaItem.seriesType

            // Additional fields are optional. Each one overwrites its HbData field only when
            // present as the expected type.
            streamMediaItem.additionalFields?.let { fields ->
                fields.getAndCastEventValue<String>(StreamMediaAdditionalFields.URL.key)?.let { videoItemUrl = it }
                fields.getAndCastEventValue<String>(StreamMediaAdditionalFields.DATE_PUBLISHED.key)?.let {
                    // An unparseable date becomes the current time, not null.
                    videoItemDatePublished = it.toDateFromIsoFormat()
                }
                fields.getAndCastEventValue<String>(StreamMediaAdditionalFields.GUID.key)?.let { videoItemGuid = it }
                // Non-string SKU entries are dropped before the network lookup. The entitlement
                // list is an empty string when the stream does not require auth.
                fields.getAndCastEventValue<List<*>>(StreamMediaAdditionalFields.CONTENT_SKU.key)?.let { contentSkus ->
                    val preAuthHelper = mpfHeartbeatSession.authManager.preAuthHelper
                    authorizingNetwork = preAuthHelper.getMpfAuthorizingNetwork(contentSkus.filterIsInstance<String>(), streamMediaItem.network)
                    authorizingNetworkList = if (streamMediaItem.requiresAuth) {
                        preAuthHelper.getMpfAuthorizedNetworkEntitlements(authorizingNetwork, contentSkus.filterIsInstance<String>())
                    } else ""
                }
            }

            // Event properties
            properties.getAndCastEventValue<String>(VideoProperty.VIDEO_PLAYER_CONTENT_TYPE.key)?.let { contentType ->
                if (contentType != "ad") {
                    // The playhead follows position events only when a content type is present and
                    // is not "ad", so ad positions never overwrite it. The lock matches the
                    // ticker's increment.
                    properties.getAndCastEventValue<Int>(VideoProperty.VIDEO_POSITION.key)?.let { synchronized(this) { playHead = it.toDouble() } }
                }
            }
            properties.getAndCastEventValue<Boolean>(VideoProperty.VIDEO_CROSS_DEVICE_PLAY.key)?.let { isCrossDevice = it }
            properties.getAndCastEventValue<Int>(VideoProperty.VIDEO_CURRENT_BITRATE.key)?.let { playerBitRate = it.toLong() }
            properties.getAndCastEventValue<Int>(VideoProperty.VIDEO_CURRENT_FRAMERATE.key)?.let { playerFps = it }
            properties.getAndCastEventValue<Boolean>(VideoProperty.VIDEO_IS_LIVESTREAM.key)?.let { isLivestream ->
                // play action code differs between live and on-demand playback
                playAction = if (isLivestream) 1104 else 1000
                // Live streams use their own auth requirement flag.
                videoItemRequiresAuth = if (isLivestream) streamMediaItem.requiresAuthLive else streamMediaItem.requiresAuth
            }
            properties.getAndCastEventValue<String>(VideoProperty.VIDEO_ASSET_ID_VIDEO.key)?.let {
                videoItemId = it
                videoItemAssetId = it
            }
            properties.getAndCastEventValue<String>(VideoProperty.VIDEO_FIRST_AIR_DATE.key)?.let {
                videoItemOriginalAirDate = it.toDateFromIsoFormat()
            }
            properties.getAndCastEventValue<String>(VideoProperty.VIDEO_ASSET_TITLE.key)?.let { videoItemName = it }
            properties.getAndCastEventValue<String>(VideoProperty.VIDEO_SERIES_NAME.key)?.let { videoItemSeriesName = it }
            // Season and episode numbers arrive as strings: "3" becomes 3, while "S3" becomes
            // null.
            properties.getAndCastEventValue<String>(VideoProperty.VIDEO_SEASON_NUMBER.key)?.let { videoItemSeasonNumber = it.toIntOrNull() }
            properties.getAndCastEventValue<String>(VideoProperty.VIDEO_EPISODE_NUMBER.key)?.let { videoItemEpisodeNumber = it.toIntOrNull() }
            // A single genre is wrapped as a one-element list.
            properties.getAndCastEventValue<String>(VideoProperty.VIDEO_GENRE.key)?.let { videoItemGenreList = listOf(it) }
            properties.getAndCastEventValue<String>(VideoProperty.VIDEO_RATING.key)?.let { videoItemContentRating = it }
            properties.getAndCastEventValue<String>(VideoProperty.VIDEO_TMS_ID.key)?.let { videoItemTmsId = it }
            properties.getAndCastEventValue<String>(VideoProperty.VIDEO_NETWORK.key)?.let { videoItemNetwork = it }
            properties.getAndCastEventValue<Boolean>(VideoProperty.VIDEO_IS_CONTINUOUS.key)?.let { isContinuousPlay = it }
            properties.getAndCastEventValue<Boolean>(VideoProperty.VIDEO_IS_RESTART.key)?.let { isVideoRestarted = it }
            properties.getAndCastEventValue<String>(VideoProperty.VIDEO_AD_NAME.key)?.let {
                adName = it
                adTitle = it
            }
            properties.getAndCastEventValue<Int>(VideoProperty.VIDEO_AD_LENGTH.key)?.let { adLength = it.toDouble() }
            properties.getAndCastEventValue<String>(VideoProperty.VIDEO_AD_ADVERTISER.key)?.let { adAdvertiser = it }
            // Positions are stored as text, so 2 becomes "2".
            properties.getAndCastEventValue<Int>(VideoProperty.VIDEO_AD_IN_POD_POSITION.key)?.let { adPositionInPod = it.toString() }
            properties.getAndCastEventValue<Int>(VideoProperty.VIDEO_AD_POD_POSITION.key)?.let { adPodPosition = it.toString() }
            // The resume flag writes into isVideoRestarted too and, being applied later, wins over
            // the restart flag when both are present.
            properties.getAndCastEventValue<Boolean>(VideoProperty.VIDEO_IS_RESUME.key)?.let { isVideoRestarted = it }
        }
    }

    /**
     * A bookmark above zero marks a resume. For example, bookmark 0 on a live stream resets the
     * playhead to 0.0 and stamps the live start in epoch seconds. Bookmark 120 sets isResume and
     * leaves the playhead alone.
     */
    private fun updateHeartbeatDataForStart(properties: Map<String, Any?>, streamMediaItem: StreamMedia) {
        mpfHeartbeatSession.hbData.run {
            positionInMs = streamMediaItem.bookmarkSeconds
            isResume = streamMediaItem.bookmarkSeconds > 0L
            // Read directly with a false default, because the general update skips absent keys.
            val isLivestream = properties[VideoProperty.VIDEO_IS_LIVESTREAM.key] as? Boolean ?: false
            if (!isResume && isLivestream) {
                synchronized(this) { playHead = 0.0 }
                livePlayHeadTimeStampInSec = System.currentTimeMillis() / 1000
            }
        }
    }

    /**
     * Context maps are rebuilt on each event, so page name and type reflect the moment the event
     * is handled. Names not listed below only update HbData.
     */
    private fun handleAdobeHeartBeatEvent(eventFiredEvent: EventFiredEvent, streamMediaItem: StreamMedia) {
        val adobeGlobalData = getGlobalAdobeContextData()
        val adobePageProperties = getAdobePageProperties()
        updateHeartbeatData(eventFiredEvent.properties, streamMediaItem)
        Timber.tag(TAG).d(eventFiredEvent.eventName)

        when (eventFiredEvent.eventName) {
            "Video Playback Started" -> {
                // Rebuilds the session after onDestroy. Before configuration loads, this call does
                // nothing.
                if (mediaHeartbeat == null) createNewHeartbeatSession()

                // Any session still open is ended first, so one start never overlaps another.
                if (!mpfHeartbeatSession.hbData.hasTrackSessionEnded) {
                    mediaHeartbeat?.trackSessionEnd()
                    mpfHeartbeatSession.hbData.hasTrackSessionEnded = true
                }

                // Bookmark and live data are applied after the old session ends and before the new
                // one starts.
                updateHeartbeatDataForStart(eventFiredEvent.properties, streamMediaItem)

                trackSessionStart(
                        adobeGlobalData,
                        adobePageProperties
                )
            }
            "Video Playback Resumed" -> {
                if (mediaHeartbeat == null) createNewHeartbeatSession()

                // A new session starts only when the previous one has ended. Otherwise resume just
                // continues play.
                if (mpfHeartbeatSession.hbData.hasTrackSessionEnded) {
                    updateHeartbeatDataForStart(eventFiredEvent.properties, streamMediaItem)

                    trackSessionStart(adobeGlobalData, adobePageProperties)
                }
                mediaHeartbeat?.trackPlay()
                startPlayHeadTracking()
            }


            "Video Playback Paused" -> {
                mediaHeartbeat?.trackPause()
                stopPlayHeadTracking()
            }

            "Video Playback Seek Started" -> {
                // The ticker stops during a seek so the playhead is not advanced while seeking.
                mediaHeartbeat?.trackEvent(MediaHeartbeat.Event.SeekStart, null, null)
                stopPlayHeadTracking()
            }

            "Video Playback Seek Completed" -> {
                mediaHeartbeat?.trackEvent(MediaHeartbeat.Event.SeekComplete, null, null)
                startPlayHeadTracking()
            }

            "Video Playback Completed" -> {
                stopPlayHeadTracking()
                mediaHeartbeat?.trackComplete()
            }

            "Video Content Started" -> {
                Timber.tag(TAG).d(eventFiredEvent.eventName + " adBreakIsActive: " + adBreakIsActive + " isTrackPause: " + mpfHeartbeatSession.hbData.isTrackPause)
                // Content starting while a break is open closes that break first.
                if (adBreakIsActive)
                    trackVideoAdBreakCompleted()

                // Play and the ticker start only when the ticker is not already running. The
                // one-second delay means the first increment comes a second later.
                if (playheadUpdateDisposable.isDisposed) {
                    startPlayHeadTracking(1)
                    mediaHeartbeat?.trackPlay()
                }
            }

            "Video Content Playing" -> {
                mediaHeartbeat?.trackPlay()
                startPlayHeadTracking()
            }

            "Video Content Completed" -> {
                stopPlayHeadTracking()
            }

            "Video Ad Break Started" -> {
                trackVideoAdBreakStarted(adobeGlobalData)
            }

            "Video Ad Break Completed" -> {
                trackVideoAdBreakCompleted()
            }

            "Video Ad Started" -> {
                Timber.tag(TAG).d(eventFiredEvent.eventName + " adBreakIsActive: " + adBreakIsActive)
                // An ad that arrives without a break start gets a break opened for it first.
                if (!adBreakIsActive) trackVideoAdBreakStarted(adobeGlobalData)

                mpfHeartbeatSession.hbData.trackAdStart.run {
                    val mediaInfo = adStartMediaInfo.buildMediaInfo()
                    // Global values overwrite ad metadata entries that share a key.
                    val contextData = contextMetadata.buildContextMetadata().apply { putAll(adobeGlobalData) }
                    mediaHeartbeat?.trackEvent(
                            MediaHeartbeat.Event.AdStart,
                            mediaInfo,
                            contextData)
                }
            }

            "Video Ad Completed" -> {
                mediaHeartbeat?.trackEvent(MediaHeartbeat.Event.AdComplete, null, null)
            }

            "Video Playback Interrupted" -> {
                stopPlayHeadTracking()
            }
        }
    }

    /**
     * The flag is set before tracking, so later "Video Ad Started" events in this break do not
     * open another one.
     */
    private fun trackVideoAdBreakStarted(contextData: HashMap<String, String>) {
        adBreakIsActive = true

        mpfHeartbeatSession.hbData.trackAdBreakStart.run {
            val mediaInfo = adBreakStartMediaInfo.buildMediaInfo()
            mediaHeartbeat?.trackEvent(
                    MediaHeartbeat.Event.AdBreakStart,
                    mediaInfo,
                    contextData)
        }
    }

    private fun trackVideoAdBreakCompleted() {
        mediaHeartbeat?.trackEvent(MediaHeartbeat.Event.AdBreakComplete, null, null)
        // Cleared after the event, whether or not mediaHeartbeat exists.
        adBreakIsActive = false
    }

    /**
     * Builds the session media info and metadata from HbData. Page properties override global
     * data, and both override the metadata on matching keys.
     */
    private fun trackSessionStart(
            contextData: HashMap<String, String>,
            pageContextData: HashMap<String, String>) {

        mpfHeartbeatSession.hbData.run {
            val mediaInfo = trackSessionStart.sessionStartMediaInfo.buildMediaInfo()
            val sessionContextData = trackSessionStart.contextMetadata.buildContextMetadata().apply { putAll(contextData + pageContextData) }
            mediaHeartbeat?.trackSessionStart(
                    mediaInfo,
                    sessionContextData)

            // Lets the next playback start end this session before starting another.
            hasTrackSessionEnded = false
        }
    }

    /**
     * Disposing first keeps at most one ticker running. The interval fires after startDelay
     * seconds and then every second, adding 1 under the HbData lock. With no delay, a playhead of
     * 10.0 becomes 11.0 at once and 12.0 one second later.
     */
    private fun startPlayHeadTracking(startDelay: Long = 0) {
        playheadUpdateDisposable.dispose()
        playheadUpdateDisposable =
                Flowable.interval(startDelay, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe { mpfHeartbeatSession.hbData.let { synchronized(it) { it.playHead++ } } }
    }

    private fun stopPlayHeadTracking() {
        playheadUpdateDisposable.dispose()
    }

    /**
     * Values go through putIfNotEmpty, so a key may be missing from the map instead of being sent
     * empty.
     */
    private fun getGlobalAdobeContextData(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            putIfNotEmpty("page.primary_business_unit", analyticsDataProvider.primaryBusinessUnit())
            putIfNotEmpty("page.secondary_business_unit", analyticsDataProvider.secondaryBusinessUnit())

            putIfNotEmpty("page.app_name", analyticsDataProvider.appName())
            putIfNotEmpty("page.app_platform", analyticsDataProvider.appPlatform())
            putIfNotEmpty("page.app_version", analyticsDataProvider.appVersion())
            putIfNotEmpty("page.app_build", analyticsDataProvider.appBuild())
            putIfNotEmpty("user.last_anonymous_profile_id", lastAnonymousProfileId)
        }
    }

    /**
     * Read from the provider on each event, so they reflect the current page.
     */
    private fun getAdobePageProperties(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            putIfNotEmpty("page.name", analyticsDataProvider.pageName)
            putIfNotEmpty("page.type", analyticsDataProvider.pageType)
        }
    }

    // Returns the value for the key when it has type T; logs a warning for non-null values of another type
    private inline fun <reified T> Map<String, *>.getAndCastEventValue(key: String): T? =
            this[key].let { value ->
                if (value is T?) value
                else {
                    // The type check works on the runtime class, so for example a Long sent under
                    // an Int key is logged here and the caller's let block skips that field.
                    Timber.w("Adobe heartbeat: cast to ${T::class.java} failed for non-null value $value with key $key")
                    null
                }
            }
}
