/*
 * Reports a video player's analytics events to a media-heartbeat tracker, unless the Adobe privacy
 * status is opt-out. apply() loads the heartbeat config and builds a HeartbeatSession plus a
 * y6.b_2 delegate over one shared PlaybackData. It then routes events into dispatchEvent, starting
 * only after the first StreamMedia arrives. subscribeStreams feeds stream media and dropped-frame
 * counts in, and onEventFired feeds event names and properties. A one-second RxJava timer
 * increases hbData.volume on an io thread, so writes to that field lock on the PlaybackData
 * instance.
 */
package adobe.heartbeat

import android.content.Context
import android.view.accessibility.CaptioningManager
import app.analytics8.AnalyticsContextImpl
import app.analytics8.AnalyticsDataProvider
import app.auth.AdobeContextProvider
import app.auth.AuthManager
import app.auth.TorleRioFacadeBridge
import app.component.AppComponents
import app.config.providePreferenceStore
import app.debugging.DebugSettings
import app.di5.Supplier
import logging.Logger
import app.playback4.PlaybackData
import app.network3.ProfileManager
import app.resources.R
import app.support.getProfileIdForLogin
import app.util.DeviceInfo
import app.util.putIfNotBlank
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.configuration.models.Heartbeat
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.segment.properties.VideoProperty
import java.util.concurrent.TimeUnit
import app.util5.a
import app.util5.g

/**
 * This [PlayerAnalyticsListener] will report over Adobe Heartbeat on stream events
 */
class MpfAdobeHeartbeatVideoReporter(
        private val analyticsDataProvider: AnalyticsDataProvider,
        private val context: Context,
        private val profileManager: Supplier<ProfileManager>,
        private val lastAnonymousProfileId: String
) : PlayerAnalyticsListener {

    /**
     * Holds one player event's name with its property map so both travel together through
     * eventSubject and reach dispatchEvent as a unit.
     */
    private data class EventFiredEvent(
            val eventName: String,
            val properties: Map<String, Any?>
    )

    /**
     * Copies the heartbeat config, auth state and profile id into the shared PlaybackData once at
     * construction, then serves a() and b() to the y6.b_2 delegate it is passed to. The default
     * entitlement string is built from whether the environment's feature flag is enabled.
     */
    class HeartbeatSession(
            heartbeatConfig: Heartbeat,
            val authManager: AuthManager,
            profileManager: ProfileManager,
            private val startTimeMillis: Long,
            val hbData: PlaybackData,
            torleRioFacadeBridge: TorleRioFacadeBridge,
            frontDoorPlugin: EnvironmentSettings,
            userAdobeNetworkEntitlements: String = AnalyticsContextImpl.buildDefaultEntitlement(frontDoorPlugin.isFeatureEnabled)
    ) : y6.b_2.b1_2 {
        /**
         * Runs once per session, so auth or profile changes made later are not reflected in hbData
         * until pendingStartAction builds a new session.
         */
        init {
            hbData.apply {
                channel = heartbeatConfig.defaultChannel
                platform = userAdobeNetworkEntitlements
                deviceId = authManager.providerId()
                bundleId = authManager.providerName()
                authenticated = authManager.isAuthenticated()
                authType = authManager.authType()
                setPlayerNamePrefixPlaceholder( torleRioFacadeBridge.status())
                setContextIdPlaceholder( getProfileIdForLogin(profileManager))
            }
        }

        override fun a(): y6.d_2 {
            // Elapsed wall-clock time since the reporter was created, in seconds: a
            // startTimeMillis 2500 ms in the past gives 2.5.
            val position = (System.currentTimeMillis() - startTimeMillis) / 1000.0
            return y6.b_2.y0(
                    hbData.playerBitrate,
                    position,
                    hbData.playerFramerate.toDouble(),
                    hbData.playerFramesDropped
            )
        }

        /**
         * Returns the counter that startPlayHeartbeat increases once per second and that
         * applyBookmark and populateSessionFromMedia may reset or overwrite.
         */
        override fun b(): Double = hbData.volume

    }

    /**
     * Stays null until the config load succeeds, and onDestroy sets it back to null. Each call on
     * it uses ?. so events arriving meanwhile are dropped for the delegate.
     */
    private var mediaHeartbeatDelegate: y6.b_2? = null
    /**
     * Assigned only inside pendingStartAction. Frame updates and onDestroy check isInitialized
     * before touching it.
     */
    private lateinit var heartbeatSession: HeartbeatSession
    /**
     * Tracks whether an ad break is open, so "Video Ad Started" opens one only when needed and
     * "Video Content Started" closes it.
     */
    private var adBreakActive: Boolean = false
    /**
     * Shared time origin passed to every HeartbeatSession, so a() measures from reporter creation
     * even after a session is rebuilt.
     */
    private val startTimeMillis = System.currentTimeMillis()
    /**
     * BehaviorRelay keeps the latest StreamMedia and replays it to new subscribers, which apply()
     * relies on to pair events with current media.
     */
    private val streamMediaSubject = com.jakewharton.rxrelay2.BehaviorRelay.create<StreamMedia>()
    /**
     * Also a BehaviorRelay, so a subscriber joining late still receives the most recent event.
     */
    private val eventSubject = com.jakewharton.rxrelay2.BehaviorRelay.create<EventFiredEvent>()
    /**
     * Starts already disposed, so the first isDisposed check in "Video Content Started" starts the
     * timer.
     */
    private var playHeartbeatDisposable: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()
    /**
     * A no-op until apply() replaces it with the session and delegate builder. Playback events
     * call it again when the delegate is null, for example after onDestroy.
     */
    private var pendingStartAction: () -> Unit = {}

    /**
     * Cancels the one-second counter; the counter's current value stays in hbData.
     */
    private fun stopPlayHeartbeat() {
        playHeartbeatDisposable.dispose()
    }

    /**
     * Merges the app and page tags into the content session's context data and passes them, with
     * the media object, to the delegate's H0, then calls setDebug(false) on hbData.
     */
    private fun sendHeartbeatUpdate(tags: HashMap<String, String>, contextData: HashMap<String, String>) {
        heartbeatSession.hbData.run {
            val playerName = contentSession().mediaInfo().toMediaObject()
            val lastContextData = contentSession().contextInfo().toContextData()
            // With tags + contextData, a key present in both maps takes the page value, and either
            // map overwrites keys already in the context data.
            lastContextData.putAll(tags + contextData)
            mediaHeartbeatDelegate?.H0(
                    playerName,
                    lastContextData
            )
            setDebug(false)
        }
    }

    /**
     * Sends AdBreakComplete when a delegate exists, but clears adBreakActive in every case so the
     * flag never stays set without a delegate.
     */
    private fun endAdBreak() {
        mediaHeartbeatDelegate?.run {
            D0(y6.b_2.a1_2.AdBreakComplete, null, null)
        }
        adBreakActive = false
    }

    /**
     * The flag is set before the delegate call, so it is true even when the delegate is null.
     */
    private fun startAdBreak(tags: HashMap<String, String>) {
        adBreakActive = true
        val adBreakTags = heartbeatSession.hbData.adBreakSession().adBreakInfo().toMediaObject()
        mediaHeartbeatDelegate?.D0(
                y6.b_2.a1_2.AdBreakStart,
                adBreakTags,
                tags
        )
    }

    /**
     * Runs for every dispatched event and overwrites hbData fields from the StreamMedia and from
     * whichever typed properties are present. A missing key or a value of another type leaves the
     * field as it was, so values persist across events.
     */
    private fun populateSessionFromMedia(properties: Map<String, Any?>, streamMedia: StreamMedia) {
        heartbeatSession.hbData.apply {
            callSign = streamMedia.callSign
            genre = streamMedia.contentAdType
            videoType = streamMedia.videoType
            // A null duration stays null instead of becoming 0.0.
            durationInSeconds = streamMedia.durationInSeconds?.toDouble()
            // True only for the exact videoType "fullEpisode"; any other value or null gives
            // false.
            isFullEpisode = streamMedia.videoType == "fullEpisode"
            isMonetized = false
            sessionIdPlaceholder = streamMedia.trackingData?.properties?.affWin
            episode = streamMedia.seriesType
            // Additional fields are read only when the map is non-null; each key is applied
            // independently.
            streamMedia.additionalFields?.run {
                castValueOrNullAndPrintErrors<String>(
                        MediaAdditionalField.URL.key
                )?.let { adSystem = it }
                castValueOrNullAndPrintErrors<String>(
                        MediaAdditionalField.DATE_PUBLISHED.key
                )?.let {
                    startDate = parseDate(it)
                }
                castValueOrNullAndPrintErrors<String>(
                        MediaAdditionalField.GUID.key
                )?.let { guid = it }
                castValueOrNullAndPrintErrors<List<String> >(
                        MediaAdditionalField.CONTENT_SKU.key
                )?.let { sku ->
                    val entitlements = heartbeatSession.authManager.entitlementHelper()
                    tags = entitlements.matchNetwork(sku, streamMedia.network)
                    // With auth required, authorizedNetwork comes from matching authorizingNetwork
                    // against the SKU list; otherwise it is reset to the empty string.
                    authorizedNetwork = if (streamMedia.requiresAuth) entitlements.matchEntitlement(authorizingNetwork, sku)
                    else ""
                }
            }
            properties.castValueOrNullAndPrintErrors<String>(
                    VideoProperty.VIDEO_PLAYER_CONTENT_TYPE.key
            )?.let {
                // Returning from the let skips the position update for ads only; a missing content
                // type skips it as well.
                if (it == "ad") return@let
                // Locked on hbData because the heartbeat timer increments the same field on an io
                // thread.
                properties.castValueOrNullAndPrintErrors<Int>(VideoProperty.VIDEO_POSITION.key)?.let { synchronized(this) { volume = it.toDouble() } }
            }
            properties.castValueOrNullAndPrintErrors<Boolean>(VideoProperty.VIDEO_CROSS_DEVICE_PLAY.key)?.let {
                crossDevicePlay = it
            }
            properties.castValueOrNullAndPrintErrors<Int>(VideoProperty.VIDEO_CURRENT_BITRATE.key)?.let {
                startTime = it.toLong()
            }

            properties.castValueOrNullAndPrintErrors<Int>(VideoProperty.VIDEO_CURRENT_FRAMERATE.key)?.let {
                bufferSize = it
            }
            properties.castValueOrNullAndPrintErrors<Boolean>(VideoProperty.VIDEO_IS_LIVESTREAM.key)?.let {
                duration = if (it) 1104 else 1000
                // Live streams take requiresAuthLive and others take requiresAuth, chosen by the
                // same flag that selects duration.
                requiresAuth = if (it) streamMedia.requiresAuthLive else streamMedia.requiresAuth

            }
            properties.castValueOrNullAndPrintErrors<String>(VideoProperty.VIDEO_ASSET_ID_VIDEO.key)?.let {
                pageUrl = it
                assetId = it
            }
            properties.castValueOrNullAndPrintErrors<String>(VideoProperty.VIDEO_FIRST_AIR_DATE.key)?.let {
                endDate = parseDate(it)
            }
            properties.castValueOrNullAndPrintErrors<String>(VideoProperty.VIDEO_ASSET_TITLE.key)?.let {
                adTitle = it
            }
            properties.castValueOrNullAndPrintErrors<String>(VideoProperty.VIDEO_SERIES_NAME.key)?.let {
                series = it
            }
            properties.castValueOrNullAndPrintErrors<String>(VideoProperty.VIDEO_SEASON_NUMBER.key)?.let {
                // Non-numeric text becomes null, so "3" gives 3 and "S3" gives null.
                season = it.toIntOrNull()
            }
            properties.castValueOrNullAndPrintErrors<String>(VideoProperty.VIDEO_EPISODE_NUMBER.key)?.let {
                episodeNumber = it.toIntOrNull()
            }
            properties.castValueOrNullAndPrintErrors<String>(VideoProperty.VIDEO_GENRE.key)?.let {
                genreList = listOf(it)
            }
            properties.castValueOrNullAndPrintErrors<String>(VideoProperty.VIDEO_RATING.key)?.let {
                rating = it
            }
            properties.castValueOrNullAndPrintErrors<String>(VideoProperty.VIDEO_TMS_ID.key)?.let {
                mediaId = it
            }
            properties.castValueOrNullAndPrintErrors<String>(VideoProperty.VIDEO_NETWORK.key)?.let {
                network = it
            }
            properties.castValueOrNullAndPrintErrors<Boolean>(VideoProperty.VIDEO_IS_CONTINUOUS.key)?.let {
                isMuted = it
            }
            properties.castValueOrNullAndPrintErrors<Boolean>(VideoProperty.VIDEO_IS_RESTART.key)?.let {
                isLive = it
            }
            properties.castValueOrNullAndPrintErrors<String>(VideoProperty.VIDEO_AD_NAME.key)?.let {
                adBreakId = it
                adId = it
            }
            properties.castValueOrNullAndPrintErrors<Int>(VideoProperty.VIDEO_AD_LENGTH.key)?.let {
                bitrate = it
            }
            properties.castValueOrNullAndPrintErrors<String>(VideoProperty.VIDEO_AD_ADVERTISER.key)?.let {
                adSource = it
            }
            properties.castValueOrNullAndPrintErrors<Int>(VideoProperty.VIDEO_AD_IN_POD_POSITION.key)?.let {
                contextId = it.toString()
            }
            properties.castValueOrNullAndPrintErrors<Int>(VideoProperty.VIDEO_AD_POD_POSITION.key)?.let {
                adPodPosition = it.toString()
            }
            // Read after VIDEO_IS_RESTART, so when both keys are present this value is the one
            // isLive keeps.
            properties.castValueOrNullAndPrintErrors<Boolean>(VideoProperty.VIDEO_IS_RESUME.key)?.let {
                isLive = it
            }
        }
    }

    /**
     * Copies the bookmark from the media and, for a live stream that is not resuming, zeroes the
     * counter and stamps lastUpdate.
     */
    private fun applyBookmark(
            properties: Map<String, Any?>,
            streamMedia: StreamMedia
    ) {
        heartbeatSession.hbData.run {
            bookmarkSeconds = streamMedia.bookmarkSeconds
            // Any positive bookmark marks the stream as resumed: 90 gives true, 0 gives false.
            val streamIsVod = streamMedia.bookmarkSeconds > 0
            isResumed = streamIsVod
            // A missing or non-Boolean value counts as not live.
            val isLiveStream = properties[VideoProperty.VIDEO_IS_LIVESTREAM.key] as? Boolean ?: false

            // The reset takes the same hbData lock as the timer, and lastUpdate is stored in whole
            // epoch seconds.
            if (!isResume && isLiveStream) {
                synchronized(this) { volume = 0.0 }
                lastUpdate = System.currentTimeMillis() / 1000
            }
        }
    }
    /**
     * Collects the page name and type from the data provider. dispatchEvent passes these as
     * context data, which win over app tags on key clashes in sendHeartbeatUpdate.
     */
    private fun buildPageTags(): HashMap<String, String> {
        val tags = HashMap<String, String>()
        tags.putIfNotBlank(
                "page.name",
                analyticsDataProvider.getPageName()
        )
        tags.putIfNotBlank(
                "page.type",
                analyticsDataProvider.getPageType()
        )

        return tags
    }

    /**
     * Builds business-unit, app and anonymous-profile tags afresh on every event, so provider
     * values are read at dispatch time.
     */
    private fun buildAppTags(): HashMap<String, String> {
        val tags = HashMap<String, String>()

        tags.putIfNotBlank(
                "page.primary_business_unit",
                analyticsDataProvider.getPrimaryBusinessUnit()
        )
        tags.putIfNotBlank(
                "page.secondary_business_unit",
                analyticsDataProvider.getSecondaryBusinessUnit()
        )
        tags.putIfNotBlank(
                "page.app_name",
                analyticsDataProvider.getAppName()
        )
        tags.putIfNotBlank(
                "page.app_platform",
                analyticsDataProvider.getAppPlatform()
        )
        tags.putIfNotBlank(
                "page.app_version",
                analyticsDataProvider.getAppVersion()
        )
        tags.putIfNotBlank(
                "page.app_build",
                analyticsDataProvider.getAppBuild()
        )
        tags.putIfNotBlank(
                "user.last_anonymous_profile_id",
                lastAnonymousProfileId
        )

        return tags
    }


    /**
     * Refreshes hbData from the event, then maps the event name to delegate calls and timer
     * changes. Names not listed only update hbData and log.
     */
    private fun dispatchEvent(eventFiredEvent: EventFiredEvent, streamMedia: StreamMedia) {
        val tags = buildAppTags()
        val contextData = buildPageTags()
        // Must run before the when, since the branches read fields such as the ad session data
        // that this call just refreshed.
        populateSessionFromMedia(eventFiredEvent.properties, streamMedia)
        val appLogger = Logger.appLogger
        appLogger.tag("MpfAdobeHeartbeatVideoReporter").log(eventFiredEvent.eventName)
        when (eventFiredEvent.eventName) {
            "Video Content Started" -> {
                appLogger.tag("MpfAdobeHeartbeatVideoReporter"
                ).log("${eventFiredEvent.eventName} adBreakIsActive: $adBreakActive isTrackPause: ${heartbeatSession.hbData.isTrackPause}")
                // Content starting after ads closes any open break first.
                if (adBreakActive) {
                    endAdBreak()
                }
                // Starts the counter with a one-second delay only when no timer runs, so a
                // repeated content start does not restart it.
                if (playHeartbeatDisposable.isDisposed) {
                    startPlayHeartbeat(1)
                    mediaHeartbeatDelegate?.F0()
                }
            }
            "Video Playback Started" -> {
                // A null delegate here means the session was torn down or never built, so it is
                // rebuilt before use.
                if (mediaHeartbeatDelegate == null) {
                    pendingStartAction.invoke()
                }
                // The delegate's G0 and setDebug(true) are skipped while the session is pending;
                // the bookmark and update still run.
                if (!heartbeatSession.hbData.isSessionPending()) {
                    mediaHeartbeatDelegate?.G0()
                    heartbeatSession.hbData.setDebug(true)
                }
                applyBookmark(eventFiredEvent.properties, streamMedia)
                sendHeartbeatUpdate(tags, contextData)
            }

            "Video Ad Started" -> {
                appLogger.tag("MpfAdobeHeartbeatVideoReporter").log("${eventFiredEvent.eventName} adBreakIsActive: $adBreakActive")
                // An ad arriving without a break-start event opens a break first.
                if (!adBreakActive) {
                    startAdBreak(tags)
                }
                val (adData, adSessionData) = heartbeatSession.hbData.adSession()
                val adMapObj = adData.toAdObject()
                val sessionData = adSessionData.toContextData()
                // App tags are added on top of the ad session's context data, replacing any equal
                // keys.
                sessionData.putAll(tags)
                mediaHeartbeatDelegate?.D0(
                        y6.b_2.a1_2.AdStart,
                        adMapObj,
                        sessionData
                )
            }

            "Video Ad Completed" -> {
                mediaHeartbeatDelegate?.D0(y6.b_2.a1_2.AdComplete, null, null)
            }
            "Video Ad Break Started" -> {
                startAdBreak(tags)
            }
            "Video Ad Break Completed" -> {
                endAdBreak()
            }
            "Video Playback Seek Started" -> {
                mediaHeartbeatDelegate?.D0(y6.b_2.a1_2.SeekStart, null, null)
                // The counter stops during seeking and restarts with no delay on seek completion.
                stopPlayHeartbeat()
            }
            "Video Playback Seek Completed" -> {
                mediaHeartbeatDelegate?.D0(y6.b_2.a1_2.SeekComplete, null, null)
                startPlayHeartbeat()
            }
            "Video Playback Paused" -> {
                mediaHeartbeatDelegate?.E0()
                stopPlayHeartbeat()
            }
            "Video Playback Resumed" -> {
                // Resuming also rebuilds a missing delegate, and only a pending session gets
                // bookmark and context updates before F0 is called.
                if (mediaHeartbeatDelegate == null) {
                    pendingStartAction.invoke()
                }
                if (heartbeatSession.hbData.isSessionPending()) {
                    applyBookmark(eventFiredEvent.properties, streamMedia)
                    sendHeartbeatUpdate(tags, contextData)
                }
                mediaHeartbeatDelegate?.F0()
                startPlayHeartbeat()
            }
            "Video Content Playing" -> {
                mediaHeartbeatDelegate?.F0()
                startPlayHeartbeat()
            }
            "Video Content Completed" -> stopPlayHeartbeat()
            "Video Playback Interrupted" -> stopPlayHeartbeat()
            "Video Playback Completed" -> {
                // The timer stops before C0 is called on the delegate.
                stopPlayHeartbeat()
                mediaHeartbeatDelegate?.C0()
            }
        }
    }

    /**
     * Disposing first keeps at most one timer alive. The interval fires after delay seconds and
     * then each second, adding one to hbData.volume under its lock: delay 1 gives the first tick
     * after about 1 s.
     */
    private fun startPlayHeartbeat(delay: Long = 0) {
        playHeartbeatDisposable.dispose()
        val heartbeat = io.reactivex.Flowable.interval(delay, 1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
        playHeartbeatDisposable = heartbeat.subscribe {
            heartbeatSession.hbData.let { synchronized(it) { it.volume++ } }
        }
    }

    /**
     * Wires the reporter only when the privacy status is not opt-out; otherwise it returns an
     * already disposed Disposable and sets nothing up.
     */
    override fun apply(): io.reactivex.disposables.Disposable {
        if (com.adobe.mobile.Config.getPrivacyStatus() != com.adobe.mobile.MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT) {
            // On a successful config load, builds one PlaybackData for the reporter's lifetime,
            // with Heartbeat() defaults when the heartbeat section is null. It stores the session
            // and delegate builder in pendingStartAction so later events can rerun it with the
            // same data, then runs it once.
            val configMonitorDisposable = providePreferenceStore(context).configRepository()
                    .loadConfig()
                    .g(onSuccess = { config ->
                        val heartbeatConfig = config.analytics.heartbeat?: Heartbeat()
                        val appContext = context.applicationContext
                        val hbData = PlaybackData(
                                DeviceInfo.deviceName(appContext),
                                DeviceInfo.deviceType(appContext),
                                appContext.getString(R.string.build_version_app_name),
                                appContext.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager,
                                heartbeatConfig.playerNamePrefix
                        )
                        pendingStartAction = {
                            val adobeContext = AdobeContextProvider
                            heartbeatSession = HeartbeatSession(
                                    heartbeatConfig,
                                    adobeContext.authManager(),
                                    profileManager.get(),
                                    startTimeMillis,
                                    hbData,
                                    adobeContext.torleRioFacadeBridge(),
                                    AppComponents.from(context).frontDoorPlugin()
                            )
                            val mediaConfig = y6.c_2()
                            mediaConfig.a = heartbeatConfig.trackingServer
                            mediaConfig.f = true
                            mediaConfig.b = heartbeatConfig.defaultChannel
                            mediaConfig.e = hbData.playerName
                            mediaConfig.g = DebugSettings.getInstance().isDebugLoggingEnabled()
                            mediaHeartbeatDelegate = y6.b_2(
                                    heartbeatSession,
                                    mediaConfig
                            )
                        }
                        pendingStartAction.invoke()
                    })
            // Nothing is dispatched until a first StreamMedia exists; after that, each value
            // emitted is split into an event and a StreamMedia for dispatchEvent. Errors are
            // logged and printed.
            val streamDisposable = streamMediaSubject.firstOrError().flatMapObservable {
                eventSubject.a(
                        streamMediaSubject
                )
            }
                    .subscribe({ (eventFiredEvent, streamMedia) ->
                        dispatchEvent(eventFiredEvent, streamMedia)
                    }, { throwable ->
                        Logger.appLogger.logError(throwable,"There was an issue with MpfAdobeHeartbeatVideoReporter stream")
                        throwable.printStackTrace()
                    })
            // Disposing the result cancels both the config load subscription and the event
            // pipeline.
            return io.reactivex.disposables.CompositeDisposable(configMonitorDisposable, streamDisposable)
        }
        return io.reactivex.disposables.Disposables.disposed()
    }

    /**
     * Forwards player stream media and dropped-frame counts into the reporter; the returned
     * Disposable cancels both subscriptions.
     */
    override fun subscribeStreams(
            streamMediaObservable: io.reactivex.Observable<PlayerEvent>,
            droppedFramesObservable: io.reactivex.Observable<DroppedFrameData>
    ): io.reactivex.disposables.Disposable {
        val streamDisposable = streamMediaObservable.subscribe {
            // Player events without stream media are ignored.
            it.streamMedia?.run {
                streamMediaSubject.accept(this)
            }
        }
        // Frame counts arriving before a session exists are dropped, since reading the lateinit
        // field earlier would throw.
        val framesDisposable = droppedFramesObservable.subscribe { frames ->
            if (::heartbeatSession.isInitialized) {
                heartbeatSession.hbData.apply {
                    framesDropped = frames.droppedFrames
                }
            }
        }
        return io.reactivex.disposables.CompositeDisposable(streamDisposable, framesDisposable)
    }

    /**
     * Does nothing if no session was ever built; otherwise stops the counter and calls G0 on the
     * delegate.
     */
    override fun onDestroy() {
        if (::heartbeatSession.isInitialized) {
            stopPlayHeartbeat()
            mediaHeartbeatDelegate?.run {
                G0()
            }
            // Clearing the delegate makes the next "Video Playback Started" or "Video Playback
            // Resumed" rebuild it through pendingStartAction.
            mediaHeartbeatDelegate = null
        }
    }

    /**
     * Events reach dispatchEvent only after apply() has subscribed and a StreamMedia has arrived.
     */
    override fun onEventFired(eventName: String, properties: Map<String, Any>) {
        eventSubject.accept(MpfAdobeHeartbeatVideoReporter.EventFiredEvent(eventName, properties))
    }
}
