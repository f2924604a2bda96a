/*
 * Sends app telemetry (screens, events, handled exceptions, global attributes and session ids) to
 * a telemetry provider singleton. Construction picks the backend from a feature flag. With the
 * flag on, the provider is initialised with Datadog credentials from the key ring; with it off,
 * the New Relic agent is started and the provider gets a default configuration. Every later call
 * goes through VelsaVioTelemetryProvider.getInstance(), so it depends on that setup having run in
 * init. The tracking methods wrap their work in try/catch and log failures instead of throwing.
 */
package com.valroto.analytics.impl.telemetry

import android.app.Activity
import android.app.Application
import analytics.core.AnalyticsAction
import analytics.core.AnalyticsProvider
import analytics.core.ErrorRequest
import analytics.core.TrackEventRequest
import app.analytics.model.ScreenTrackRequest
import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import app.analytics6.ExceptionRecorder
import app.di5.Supplier
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.common.KeyRing
import logging.Logger
import com.newrelic.agent.android.NewRelic
import logging.Verbosity
import app.util6.filterNonNullValues
import com.valroto.analytics.extensions.mapEventRequest
import com.valroto.analytics.impl.telemetry.mapper.VelsaVioVerbosityMapper
import com.valroto.analytics.mapping.domain.EventAnalyticsMapper
import com.valroto.android.velsavio.telemetry.configuration.TelemetryTrackingConfiguration
import com.valroto.android.velsavio.telemetry.models.DatadogConfiguration
import com.valroto.android.velsavio.telemetry.models.DatadogCredentials
import com.valroto.android.velsavio.telemetry.models.DatadogLoggerConfiguration
import com.valroto.android.velsavio.telemetry.models.DatadogTrackingConsent
import com.valroto.android.velsavio.telemetry.provider.VelsaVioTelemetryProvider

class TelemetryTrackerImpl(
    private val context: Application,
    private val keyRing: Supplier<KeyRing>,
    private val buildFlavor: Supplier<BuildFlavor>,
    private val featureFlagReader: Supplier<FeatureFlagReader>,
    private val velsaVioVerbosityMapper: Supplier<VelsaVioVerbosityMapper>,
    private val eventAnalyticsMapper: Supplier<EventAnalyticsMapper>
) : AnalyticsTracker, ActivityTracker, ExceptionRecorder {

    /**
     * Setup runs during construction, so the backend is chosen once per instance and is ready
     * before any tracking call.
     */
    init {
        initialize()
    }

    private val tag: String
        get() = javaClass.simpleName

    private fun initialize() {
        // The flag is read only here, so changing it later has no effect on an existing instance.
        val isTrace2TelemetryEnabled =
            featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.SWITCH_DATADOG_TELEMETRY)

        if (isTrace2TelemetryEnabled) {
            val datadogTrackingConfiguration = TelemetryTrackingConfiguration(
                datadogConfiguration = DatadogConfiguration(),
                datadogCredentials = DatadogCredentials(
                    clientToken = keyRing.get().datadogKey,
                    environmentName = if (buildFlavor.get().gradleName == "mock") {
                        // A "mock" flavor reports as the DEV environment: "mock" gives
                        // BuildFlavor.DEV.gradleName, while any other flavor name is used as is.
                        // The variant always keeps the real flavor name.
                        BuildFlavor.DEV.gradleName
                    } else {
                        buildFlavor.get().gradleName
                    },
                    rumApplicationId = keyRing.get().datadogAppId,
                    variant = buildFlavor.get().gradleName,
                ),
                datadogTrackingConsent = DatadogTrackingConsent.GRANTED,
                datadogLoggerConfiguration = DatadogLoggerConfiguration(
                    datadogLogsEnabled = true
                )
            )
            VelsaVioTelemetryProvider.initialize(
                context,
                datadogTrackingConfiguration
            )
        } else {
            // Without Datadog the telemetry agent is started with its own token and the default configuration
            val helper = NewRelic.withApplicationToken(keyRing.get().newRelicKey)
            val configuration = TelemetryTrackingConfiguration()
            // The agent is started with the application before the provider is initialised and
            // switched to the default configuration.
            helper.start(context)
            val telemetryClient =
                VelsaVioTelemetryProvider.initialize(context, configuration)
            telemetryClient.changeTrackingProvider(configuration)
        }
    }

    /**
     * Resolves to the singleton object on each access; its getInstance() relies on initialize
     * having run.
     */
    private val telemetryProvider: VelsaVioTelemetryProvider
        get() = VelsaVioTelemetryProvider


    override fun addGlobalProperty(
        key: String,
        value: Any?,
        vararg tracker: AnalyticsProvider
    ) {
        // Null values are not forwarded; they are only logged at info level.
        if (value != null) {
            telemetryProvider.getInstance().addAttribute(key, value)
        } else {
            Logger.info("Telemetry Given value should be not null for key=$key")
        }
    }

    override fun doOnActivityPause(vararg tracker: AnalyticsProvider) {

    }

    override fun doOnActivityResume(
        activity: Activity,
        profileId: String?,
        vararg tracker: AnalyticsProvider
    ) {
    }

    override fun doTrackScreen(request: ScreenTrackRequest, vararg tracker: AnalyticsProvider) {
        try {
            val screenName = request.name
            val attributes = request.attributes.toMutableMap() //immutable to mutable map
            // The screen name is stored under "site-location" first, and then putAll copies the
            // request's attributes over it, so a request attribute named "site-location" wins. For
            // example, name "Home" with {"site-location":"Promo"} sends "Promo".
            attributes["site-location"] = screenName
            attributes.putAll(request.attributes)
            // Screens are always recorded at VERBOSE, which the mapper translates to the
            // provider's level; null-valued attributes are dropped.
            telemetryProvider.getInstance().recordScreen(
                verbosity = velsaVioVerbosityMapper
                    .get().mapFrom(
                        Verbosity.VERBOSE
                    ),
                siteLocation = screenName,
                attributes = attributes.filterNonNullValues()
            )
        } catch (t: Exception) {
            // Failures are logged and swallowed, so a telemetry error never reaches the caller.
            Logger.error(t, "Exception ::doTrackScreen")
        }
    }

    override fun recordException(request: ErrorRequest, vararg tracker: AnalyticsProvider) {

        try {
            // An empty name or message is passed as null through takeIf rather than as an empty
            // string.
            telemetryProvider.getInstance().recordHandledException(
                exception = request.exception,
                siteLocation = request.name.takeIf { it.isNotEmpty() },
                errorMessage = request.errorMessage.takeIf { it.isNotEmpty() },
                attributes = request.attributes.filterNonNullValues()
            )
        } catch (t: Exception) {
            Logger.error(t, "Exception ::recordException")
        }
    }

    override fun trackEvent(request: TrackEventRequest, vararg tracker: AnalyticsProvider) {
        try {
            val mappedRequest = eventAnalyticsMapper.mapEventRequest(request,AnalyticsProvider.TELEMETRY)
            // Destructuring follows the component order of the mapped request: event type, event
            // name, verbosity, attributes.
            val (eventType,eventName,verbosity,attributes) = mappedRequest
            // event_name is added only when it is missing and the name is non-empty. For example,
            // {"id":1} with name "play" becomes {"id":1,"event_name":"play"}, while an existing
            // event_name is kept as given.
            val updatedEventAttributes = if (isEventNameNotAdded(attributes, eventName)) {
                attributes + mapOf("event_name" to eventName)
            } else {
                attributes
            }
            Logger.debug("$tag ::trackEvent request=${mappedRequest}")
            telemetryProvider.getInstance().trackEvent(
                verbosity = velsaVioVerbosityMapper.get().mapFrom(verbosity),
                eventType = eventType,
                eventName = eventName,
                attributes = updatedEventAttributes.filterNonNullValues()
            )
        } catch (t: Exception) {
            Logger.error(t, "Exception on trackEvent")
        }
    }

    private fun isEventNameNotAdded(
        attributes: Map<String, Any?>,
        eventName: String?
    ): Boolean {
        // True only when the key is absent and the name is neither null nor empty.
        return !attributes.containsKey("event_name") && !eventName.isNullOrEmpty()
    }

    override fun updateConfig(config: AnalyticsAction, vararg tracker: AnalyticsProvider) {
    }

    override fun updateSessionID(sessionId: String, vararg tracker: AnalyticsProvider) {
        // The session id is forwarded directly without a try/catch, so a provider failure here
        // propagates to the caller.
        telemetryProvider.getInstance().updateSessionId(sessionId)
    }
}
