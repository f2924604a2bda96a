/*
 * Sends the app's screen views, events and user identity to Segment, and keeps a shared map of
 * global properties that is merged into every screen and track call. The constructor builds and
 * installs the Segment singleton, subscribes AppsFlyer deep links, re-identifies the user from
 * cached traits and watches for the AppsFlyer integration. Screen tracking and AppsFlyer readiness
 * both write one state flow that callers observe. Opt-out settings are kept in one shared Options
 * object that later screen and track calls read. In debuggable builds each call is also copied to
 * a recorder.
 */
package com.valroto.analytics.impl.segment

import android.app.Activity
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.launchWithProvider
import com.valroto.analytics.extensions.mapEventRequest
import com.valroto.analytics.extensions.recordWithGlobalProperties
import com.valroto.analytics.impl.segment.provider.SegmentAnalyticsProvider
import com.valroto.analytics.mapping.domain.EventAnalyticsMapper
import com.valroto.analytics.mapping.domain.ScreenAnalyticsMapper
import com.valroto.analytics.mapping.extension.beautifyString
import com.google.gson.Gson
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits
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
import state.Integration
import com.privoza.delta.common.KeyRing
import com.privoza.delta.build.BuildConfigProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

internal class SegmentAnalyticsTrackerImpl(
    private val appContext: Context,
    buildConfigProvider: BuildConfigProvider,
    segmentKeyRingProvider: Supplier<KeyRing>,
    featureFeatureFlagReader: Supplier<*>,
    private val eventAnalyticsMapper: Supplier<EventAnalyticsMapper>,
    private val screenAnalyticsMapper: Supplier<ScreenAnalyticsMapper>,
    private val analyticsRecorder: Supplier<EventRecorder>,
    private val gson: Supplier<Gson>,
    private val dispatcher: Supplier<CoroutineDispatchers>,
    private val unifiedDeepLinkListener: Supplier<DeepLinkListener>
) : AnalyticsTracker, StateProvider, ActivityTracker {

    private val tag = SegmentAnalyticsTrackerImpl::class.simpleName
    /**
     * ConcurrentHashMap rejects null values, which is why addGlobalProperty returns early on null
     * before writing here.
     */
    private val globalPropertiesMap = ConcurrentHashMap<String, Any>()
    /**
     * Updated by updateConfig and converted for every screen and track call, so an opt-out change
     * affects all later events.
     */
    private val globalIntegrationOptions = Options()
    /**
     * Starts at ScreenStateIdle; as a StateFlow it keeps only the latest value, so a screen state
     * can replace IntegrationReady before a slow collector sees it.
     */
    private val _state = MutableStateFlow<AnalyticsState>(AnalyticsState.ScreenStateIdle)

    private val isDebuggable: Boolean = buildConfigProvider.isDebuggable

    /**
     * The order matters: the built instance must be installed as the Segment singleton before the
     * first Analytics.with call, so every later with(appContext) here and in the methods uses it.
     */
    init {
        val analytics = SegmentAnalyticsProvider.buildAnalytics(
            context = appContext,
            segmentWriteKey = segmentKeyRingProvider.get().segmentWriteKey,
            isDebuggable = isDebuggable ?: false
        )
        // Setup deeplink callbacks
        AppsFlyerLib.getInstance().subscribeForDeepLink(unifiedDeepLinkListener.get())
        Analytics.setSingletonInstance(analytics)
        Analytics.with(appContext).analyticsContext.device().putValue("id", "")
        initValuesFromSegmentCachedTraits()
        initIntegrations()
    }

    /**
     * Only in debuggable builds: the call is passed to the recorder together with the current
     * global properties, so release builds skip the gson work.
     */
    private fun addAnalyticRecord(
        name: String,
        data: Any?,
        attributes: Map<String, Any?>,
        vararg tracker: AnalyticsProvider
    ) {
        if (isDebuggable) {
            analyticsRecorder.recordWithGlobalProperties(gson, globalPropertiesMap, name, data, attributes, *tracker)
        }
    }

    /**
     * A "page_type" or "page_name" attribute overrides the request's own field; a non-String value
     * there makes the cast throw, and the catch in doTrackScreen logs it.
     */
    private fun ScreenTrackRequest.ensureScreenNameTypeMapped(): ScreenTrackRequest {
        return copy(
            screenType = attributes.getOrDefault(
                "page_type",
                screenType
            ) as String,
            screenName = attributes.getOrDefault(
                "page_name",
                screenName
            ) as String
        )
    }

    /**
     * When Segment reports the AppsFlyer integration ready, the state flow switches to
     * IntegrationReady for that name.
     */
    private fun initIntegrations() {
        Analytics.with(appContext)
            .onIntegrationReady<Any?>("AppsFlyer") {
                _state.value =
                    AnalyticsState.IntegrationReady(Integration.Named("AppsFlyer"))
            }
    }

    /**
     * Re-sends four cached traits through identify at startup; each one is read from Segment's
     * stored traits on this device.
     */
    private fun initValuesFromSegmentCachedTraits() {
        val traits = Traits()
        val cachedTraits = Analytics.with(appContext).analyticsContext.traits()
        // Missing or empty cached traits are stored as empty strings
        val dcgProfileId = cachedTraits.getString("dcg_profile_id")
        traits.put("dcg_profile_id", if (dcgProfileId.isNullOrEmpty()) "" else dcgProfileId)

        val mvpd = cachedTraits.getString("mvpd")
        traits.put("mvpd", if (mvpd.isNullOrEmpty()) "" else mvpd)

        val lastKnownProfileId = cachedTraits.getString("lastKnownProfileId")
        traits.put("lastKnownProfileId", if (lastKnownProfileId.isNullOrEmpty()) "" else lastKnownProfileId)

        val userOrderId = cachedTraits.getString("user_order_id")
        traits.put("user_order_id", if (userOrderId.isNullOrEmpty()) "" else userOrderId)

        pushToIdentify(traits)
    }

    /**
     * userId and options default to null, so the startup call sends traits only, while
     * updateConfig also passes a user id.
     */
    private fun pushToIdentify(
        traits: Traits, userId: String? = null, options: Options? = null
    ) {
        Analytics.with(appContext).identify(
            userId,
            traits,
            options
        )
    }

    /**
     * Stores a value shared by all later screen and track calls; the tracker arguments are not
     * used.
     */
    override fun addGlobalProperty(
        key: String,
        value: Any?,
        vararg tracker: AnalyticsProvider
    ) {

        if (value == null) return

        // Empty strings are dropped and other strings are lowercased with Locale.ROOT, so "Home"
        // is stored as "home". Non-strings are stored unchanged, and a dropped value leaves any
        // earlier value for the key in place.
        val sanitizedValue = if (value is String) {
            if (value.isEmpty()) null else value.lowercase(Locale.ROOT)
        } else {
            value
        }

        sanitizedValue?.let {
            globalPropertiesMap[key] = it // Update existing value/capture new ones
        }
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

    /**
     * Mapping is skipped when the request asks for it; otherwise the APPSFLYER screen mapper runs,
     * and the page attributes then take priority over the mapped fields.
     */
    override fun doTrackScreen(request: ScreenTrackRequest, vararg tracker: AnalyticsProvider) {
        try {
            val mappedScreenTrackRequest = (if (request.skipMapping) request else
                screenAnalyticsMapper.get().map(request, AnalyticsProvider.APPSFLYER)
            ).ensureScreenNameTypeMapped()
            // The new screen name and type are emitted from a coroutine started through
            // launchWithProvider with the dispatcher supplier.
            launchWithProvider(dispatcher) {
                _state.emit(
                    AnalyticsState.ScreenStateValue(
                        mappedScreenTrackRequest.screenName,
                        mappedScreenTrackRequest.screenType
                    )
                )
            }
            // These go through addGlobalProperty, so the page name and type are lowercased and
            // then attached to every later event until the next screen.
            addGlobalProperty("page_name", mappedScreenTrackRequest.screenName, *tracker)
            addGlobalProperty("page_type", mappedScreenTrackRequest.screenType, *tracker)

            Logger.AppLogger.debug("$tag ::doTrackScreen request=${gson.get().beautifyString(mappedScreenTrackRequest)}")
            val segmentProperties = Properties().apply {
                // On a key clash, Map plus keeps the right-hand value, so request attributes
                // override global properties: global page_name "home" with attribute page_name
                // "Search" sends "Search".
                putAll(globalPropertiesMap + mappedScreenTrackRequest.attributes)
            }

            val options = globalIntegrationOptions.convert()

            Analytics.with(appContext).screen(
                null,
                mappedScreenTrackRequest.name,
                segmentProperties,
                options
            )

            // The recorder gets the unmapped request, while Segment got the mapped one.
            addAnalyticRecord(
                request.name,
                request,
                mapOf(
                    "options" to gson.get().beautifyString(options)
                ),
                *tracker
            )
        } catch (e: Exception) {
            Logger.AppLogger.error(e, "Exception in SegmentEvenTrackerImpl ::doTrackScreen")
        }
    }

    /**
     * The same flow is returned whatever tracker is asked for.
     */
    override fun exposeStateFlow(tracker: AnalyticsProvider): Flow<AnalyticsState> {
        return _state
    }

    /**
     * Reads straight from Segment's cached traits, including values sent by identify.
     */
    override fun getCachedValue(key: String, tracker: AnalyticsProvider): Any? {
        return Analytics.with(appContext).analyticsContext.traits().get(key)
    }

    /**
     * Returns Segment's anonymous id, not the user id given to identify.
     */
    override fun getUniqueUserId(tracker: AnalyticsProvider): String {
        return Analytics.with(appContext).analyticsContext.traits().anonymousId()
    }

    override fun trackEvent(request: TrackEventRequest, vararg tracker: AnalyticsProvider) {
        try {
            // Mapped for the SEGMENT provider, unlike screens, which are mapped for APPSFLYER.
            val mappedEventTrackRequest = eventAnalyticsMapper
                .mapEventRequest(request, AnalyticsProvider.SEGMENT)

            Logger.AppLogger.debug("$tag ::trackEvent request=${gson.get().beautifyString(mappedEventTrackRequest)}")

            val properties: Properties = Properties().apply {
                // As in doTrackScreen, event attributes win over global properties with the same
                // key.
                putAll(globalPropertiesMap + mappedEventTrackRequest.attributes)
            }

            val options = globalIntegrationOptions.convert()

            Analytics.with(appContext)
                .track(mappedEventTrackRequest.eventName, properties, options)

            addAnalyticRecord(
                request.eventName,
                request,
                mapOf("options" to gson.get().beautifyString(options)),
                *tracker
            )
        } catch (e: Exception) {
            Logger.AppLogger.error(e, "Exception in SegmentEvenTrackerImpl ::trackEvent")
        }
    }

    override fun updateConfig(config: AnalyticsAction, vararg tracker: AnalyticsProvider) {
        try {
            when (config) {
                is AnalyticsAction.OptOutConfig -> {
                    // OPT_OUT sets Facebook App Events data processing to LDU; any other status
                    // replaces those settings with an empty map.
                    if (config.privacyStatus == PrivacyStatus.OPT_OUT) {
                        globalIntegrationOptions.setIntegrationOptions(
                            "Facebook App Events",
                            mapOf("dataProcessingOptions" to listOf("LDU"))
                        )
                    } else {
                        // reset
                        globalIntegrationOptions.setIntegrationOptions(
                            "Facebook App Events",
                            mapOf<String, Any?>()
                        )
                    }
                }

                is AnalyticsAction.CustomerUserIdConfig -> {
                    val traits = Traits().apply {
                        // Keeps non-empty strings and every non-String value, nulls included: {"a"
                        // to "", "b" to "x", "c" to 5} keeps b and c.
                        putAll(config.attributes.filter { (it.value is String && (it.value as String).isNotEmpty()) || it.value !is String })
                    }
                    // identify is skipped only when there is no user id and no trait survived the
                    // filter.
                    if ((config.userId != null) || traits.isEmpty().not()) {
                        pushToIdentify(
                            traits = traits,
                            userId = config.userId
                        )
                    }
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            Logger.AppLogger.error(
                e,
                "Exception in SegmentEvenTrackerImpl ::updateConfig config=$config ,tracker = ${
                    tracker.joinToString(
                        ","
                    )
                }"
            )
        }

    }

    override fun updateSessionID(sessionId: String, vararg tracker: AnalyticsProvider) {
        // No-op
    }
}
