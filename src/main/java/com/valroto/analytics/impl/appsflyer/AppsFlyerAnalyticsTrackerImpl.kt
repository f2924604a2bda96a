/*
 * Turns screen and event requests into AppsFlyer in-app events through the AppsFlyerLib singleton.
 * Each send merges the shared globalPropertiesMap, filled by addGlobalProperty, with the request's
 * own attributes. In debuggable builds the raw request is also handed to the event recorder.
 * Screen tracks also publish the mapped screen name and type on the state flow that
 * exposeStateFlow returns. Failures in mapping, logging or sending are caught and logged inside
 * each public method.
 */
package com.valroto.analytics.impl.appsflyer

import android.app.Activity
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.launchWithProvider
import com.valroto.analytics.extensions.mapEventRequest
import com.valroto.analytics.extensions.recordWithGlobalProperties
import com.valroto.analytics.mapping.domain.EventAnalyticsMapper
import com.valroto.analytics.mapping.domain.ScreenAnalyticsMapper
import com.valroto.analytics.mapping.extension.beautifyString
import com.google.gson.Gson
import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import app.analytics6.EventRecorder
import app.analytics6.StateProvider
import app.di5.Supplier
import analytics.core.AnalyticsAction
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import app.analytics.model.ScreenTrackRequest
import com.privoza.delta.analytics.appsflyer.PrivacyStatus
import state.AnalyticsState
import com.privoza.delta.build.BuildConfigProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * Sends the events and screens mapped for AppsFlyer as AppsFlyer in-app events, each carrying the
 * global properties.
 */
class AppsFlyerAnalyticsTrackerImpl(
    private val appContext: Context,
    buildConfigProvider: BuildConfigProvider,
    private val eventAnalyticsMapper: Supplier<EventAnalyticsMapper>,
    private val screenAnalyticsMapper: Supplier<ScreenAnalyticsMapper>,
    private val analyticsRecorder: Supplier<EventRecorder>,
    private val gson: Supplier<Gson>,
    private val dispatcher: Supplier<CoroutineDispatchers>,
    private val deepLinkListener: Supplier<DeepLinkListener>
) : AnalyticsTracker, StateProvider, ActivityTracker {

    /**
     * Used only as the prefix of the debug log lines.
     */
    private val tag = AppsFlyerAnalyticsTrackerImpl::class.simpleName
    /**
     * Written by addGlobalProperty and read on every send, possibly from different threads. A
     * ConcurrentHashMap lets a send copy it while writes continue, without
     * ConcurrentModificationException.
     */
    private val globalPropertiesMap = ConcurrentHashMap<String, Any>()
    /**
     * Starts idle and holds only the latest screen; as a StateFlow it skips a value equal to the
     * current one.
     */
    private val _state = MutableStateFlow<AnalyticsState>(AnalyticsState.ScreenStateIdle)

    /**
     * Read once at construction, so a later change in the build config provider is not seen.
     */
    private val isDebuggable: Boolean = buildConfigProvider.isDebuggable

    /**
     * Subscribes at construction, so the deep link listener is resolved from its supplier as soon
     * as this tracker is built.
     */
    init {
        // Setup deeplink callbacks
        AppsFlyerLib.getInstance().subscribeForDeepLink(deepLinkListener.get())
    }

    private fun addAnalyticRecord(
        name: String,
        data: Any?,
        attributes: Map<String, Any?>,
        vararg tracker: AnalyticsProvider
    ) {
        // Debug recording is skipped in release builds.
        if (isDebuggable) {
            // The live map is passed, so the record shows the global properties as they are at
            // this call.
            analyticsRecorder.recordWithGlobalProperties(gson, globalPropertiesMap, name, data, attributes, *tracker)
        }
    }

    override fun addGlobalProperty(
        key: String,
        value: Any?,
        vararg tracker: AnalyticsProvider
    ) {
        // A null value never removes an existing key; only a new value replaces it.
        if (value == null) return

        // ConcurrentHashMap rejects null values with a NullPointerException, so the early return
        // also keeps this put from throwing.
        globalPropertiesMap[key] = value
    }

    override fun doOnActivityPause(vararg tracker: AnalyticsProvider) {
        // No-op do not have anything to do on Activity.onPause
    }

    override fun doOnActivityResume(
        activity: Activity,
        profileId: String?,
        vararg tracker: AnalyticsProvider
    ) {
        // No-op do not have anything to do on Activity.onResume
    }

    override fun doTrackScreen(request: ScreenTrackRequest, vararg tracker: AnalyticsProvider) {
        try {
            // A request flagged skipMapping is sent with its own name and attributes. Any other
            // request is rewritten by the mapper for the AppsFlyer provider.
            val mappedScreenTrackRequest = if (request.skipMapping) request else
                screenAnalyticsMapper.get().map(request, AnalyticsProvider.APPSFLYER)
            // The emit runs in a launched coroutine. The state may therefore change after logEvent
            // below has already run, and an exception inside the coroutine is not caught by this
            // try.
            launchWithProvider(dispatcher) {
                _state.emit(
                    AnalyticsState.ScreenStateValue(
                        mappedScreenTrackRequest.screenName,
                        mappedScreenTrackRequest.screenType
                    )
                )
            }

            Logger.AppLogger.debug("$tag ::doTrackScreen request=${gson.get().beautifyString(mappedScreenTrackRequest)}")
            // Request attributes override global properties with the same key.
            AppsFlyerLib.getInstance().logEvent(
                appContext,
                mappedScreenTrackRequest.name,
                globalPropertiesMap + mappedScreenTrackRequest.attributes
            )

            // The recorder gets the unmapped request and its name, with no extra attributes, so
            // the debug screens show what the caller asked for rather than what was sent.
            addAnalyticRecord(request.name, request, mapOf(), *tracker)
        } catch (e: Exception) {
            // Mapping or send failures are logged and swallowed so that tracking never crashes the
            // caller.
            Logger.AppLogger.error(e, "Exception in AppsFlyerAnalyticsTrackerImpl ::doTrackScreen")
        }
    }

    /**
     * The same flow is returned whatever tracker is passed.
     */
    override fun exposeStateFlow(tracker: AnalyticsProvider): Flow<AnalyticsState> {
        return _state
    }

    override fun getCachedValue(key: String, tracker: AnalyticsProvider): Any? {
        // This tracker caches nothing, so lookups always miss.
        return null
    }

    override fun getUniqueUserId(tracker: AnalyticsProvider): String {
        // A null UID from the SDK is returned as an empty string.
        return AppsFlyerLib.getInstance().getAppsFlyerUID(appContext).orEmpty()
    }

    override fun trackEvent(request: TrackEventRequest, vararg tracker: AnalyticsProvider) {
        try {
            // Unlike screens, events have no skip flag here; every event goes through
            // mapEventRequest for the AppsFlyer provider.
            val mappedEventTrackRequest = eventAnalyticsMapper
                .mapEventRequest(request, AnalyticsProvider.APPSFLYER)

            Logger.AppLogger.debug("$tag ::trackEvent request=${gson.get().beautifyString(mappedEventTrackRequest)}")

            // The merge builds a new map in which request attributes win. For example, a global
            // "page" of "home" and an attribute "page" of "detail" send "detail".
            AppsFlyerLib.getInstance().logEvent(
                appContext,
                mappedEventTrackRequest.eventName,
                globalPropertiesMap + mappedEventTrackRequest.attributes
            )

            addAnalyticRecord(request.eventName, request, mapOf(), *tracker)
        } catch (e: Exception) {
            Logger.AppLogger.error(e, "Exception in AppsFlyerAnalyticsTrackerImpl ::trackEvent")
        }
    }

    override fun updateConfig(config: AnalyticsAction, vararg tracker: AnalyticsProvider) {
        try {
            // Actions other than these two fall to the empty branch and change nothing.
            when (config) {
                is AnalyticsAction.OptOutConfig -> {
                    // Opting out stops the AppsFlyer SDK; any other status starts it again.
                    AppsFlyerLib.getInstance().stop(config.privacyStatus == PrivacyStatus.OPT_OUT, appContext)
                }

                is AnalyticsAction.CustomerUserIdConfig -> {
                    // A null user id leaves the SDK's customer user id as it was.
                    config.userId?.let { AppsFlyerLib.getInstance().setCustomerUserId(it) }
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            Logger.AppLogger.error(e, "Exception in AppsFlyerAnalyticsTrackerImpl ::updateConfig config=$config")
        }
    }

    override fun updateSessionID(sessionId: String, vararg tracker: AnalyticsProvider) {
        // No-op
    }
}
