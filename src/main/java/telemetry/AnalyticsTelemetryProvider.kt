/*
 * Sends telemetry events, screen views and handled exceptions to the analytics trackers, each
 * tagged with the TELEMETRY category. Each call fetches its tracker from a Supplier at call time,
 * maps the LogLevel to a Verbosity, wraps the data in a request with skipMapping set, and returns
 * true whatever the tracker does. At construction the common attributes are pushed once as global
 * properties, so later changes in their sources are not re-sent.
 */
package telemetry

import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import app.analytics6.ExceptionRecorder
import app.di5.Supplier
import loglevel.LogLevel
import app.analytics.model.ScreenTrackRequest
import analytics.core.AnalyticsProvider
import analytics.core.ErrorRequest
import analytics.core.TrackEventRequest
import logging.Verbosity

class AnalyticsTelemetryProvider(
    telemetryCommonAttributes: TelemetryCommonAttributes,
    private val foxEventTracker: Supplier<AnalyticsTracker>,
    private val foxScreenTracker: Supplier<ActivityTracker>,
    private val foxErrorTracker: Supplier<ExceptionRecorder>
) : TelemetryProvider {

    /**
     * Must stay above init: Kotlin runs property initializers and init blocks in source order, so
     * the addAttribute calls in init would see it unset if it came later.
     */
    private val category = AnalyticsProvider.TELEMETRY

    /**
     * One-to-one mapping; the when has no else branch, so adding a LogLevel value stops
     * compilation until it is mapped here.
     */
    private fun LogLevel.toLogLevel() = when (this) {
        LogLevel.VERBOSE -> Verbosity.VERBOSE
        LogLevel.DEBUG -> Verbosity.DEBUG
        LogLevel.INFO -> Verbosity.INFO
        LogLevel.WARN -> Verbosity.WARN
        LogLevel.ERROR -> Verbosity.ERROR
        LogLevel.ASSERT -> Verbosity.ASSERT
    }

    init {
        // when initializing the class, capture the globals:
        telemetryCommonAttributes.buildAttributes().map {
            addAttribute(it.key, it.value)
        }
    }

    /**
     * A null eventName is sent as an empty string.
     */
    override fun trackEvent(
        verbosity: LogLevel,
        eventType: String,
        eventName: String?,
        eventAttributes: Map<String, Any>
    ) =
        foxEventTracker.get().trackEvent(
            TrackEventRequest(
                eventType = eventType,
                eventName = eventName.orEmpty(),
                verbosity = verbosity.toLogLevel(),
                attributes = eventAttributes,
                skipMapping = true
            ),
            category
        ).let { true }


    override fun addAttribute(key: String, value: Any) =
        foxEventTracker.get().addGlobalProperty(key, value, category).let { true }

    override fun trackScreen(verbosity: LogLevel, siteLocation: String, attributes: Map<String, Any>) =
        foxScreenTracker.get().doTrackScreen(
            ScreenTrackRequest(
                name = siteLocation,
                attributes = attributes,
                verbosity = verbosity.toLogLevel(),
                skipMapping = true
            ),
            category
        ).let { true }

    override fun recordHandledException(
        exception: Exception,
        name: String?,
        errorMessage: String?,
        attributes: Map<String, Any>
    ) =
        foxErrorTracker.get().recordException(
            ErrorRequest(
                name = name.orEmpty(),
                exception = exception,
                customAttributes = attributes,
                message = errorMessage.orEmpty(),
            ),
            category
        ).let { true }
}
