/*
 * Collects SDK performance events, samples them and sends them as JSON through an analytics
 * client. The companion initialize builds an AnalyticsConfiguration from the tracking settings and
 * the device model. applySampling must then run to decide whether this instance reports at all,
 * since reporting starts off. Each benchmarkEvent merges the event with the client's current
 * metadata, stores the result back on the client and logs it.
 */
package com.valroto.android.velsavio.rulesengine.benchmarking

import android.content.Context
import android.os.Build
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.velsavio.common.analytics.enums.Environment
import com.valroto.android.velsavio.common.analytics.enums.EventSubType
import com.valroto.android.velsavio.common.analytics.enums.EventType
import com.valroto.android.velsavio.common.analytics.enums.Platform
import com.valroto.android.velsavio.common.analytics.enums.Tracker
import com.valroto.android.velsavio.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.velsavio.rulesengine.benchmarking.model.PerformanceEvent
import com.valroto.android.velsavio.rulesengine.configuration.EventTrackingConfiguration
import com.google.gson.Gson
import java.util.Random

class Benchmarking(
    private var analyticsClient: AnalyticsClient
) {
    /**
     * Starts false, so benchmarkEvent drops every event until applySampling sets it; that decision
     * holds until applySampling runs again.
     */
    private var isBenchmarkingEnabled = false

    /**
     * Takes app, device, SDK, platform, environment and event type from the client's current
     * request, and the subtype, detail, HTTP, timing and URL fields from the event, with a fresh
     * timestamp. An event field left null stays null rather than keeping the previous value.
     */
    private fun addMetadata(performanceEvent: PerformanceEvent): AnalyticsEventRequest {
        val current = analyticsClient.eventRequestWithMetadata
        val timestamp = System.currentTimeMillis()

        return AnalyticsEventRequest(
            eventTimestampUTC = timestamp,
            appName = current.appName,
            appVersion = current.appVersion,
            device = current.device,
            osVersion = current.osVersion,
            sdkName = current.sdkName,
            sdkVersion = current.sdkVersion,
            sdkCommonVersion = current.sdkCommonVersion,
            sdkPlatform = current.sdkPlatform,
            platform = current.platform,
            environment = current.environment,
            eventType = current.eventType,
            eventSubType = performanceEvent.eventSubType,
            eventDetail = performanceEvent.eventDetail,
            httpCode = performanceEvent.httpCode,
            httpMessage = performanceEvent.httpMessage,
            httpResponseTimeMs = performanceEvent.httpResponseTimeMs,
            performanceBenchmarkTimeMs = performanceEvent.performanceBenchmarkTimeMs,
            baseUrl = performanceEvent.baseUrl,
            urlPath = performanceEvent.urlPath,
            fullUrl = performanceEvent.fullUrl
        )
    }

    /**
     * nextFloat is in [0, 1). A percentage of 0.25 enables about one call in four, and 1.0 or more
     * always enables when eventLogging is true. eventLogging false always disables.
     */
    internal fun applySampling() {
        isBenchmarkingEnabled = analyticsClient.analyticsConfiguration.eventLogging &&
                (Random().nextFloat() <= analyticsClient.analyticsConfiguration.eventLoggingPercentage)
    }

    internal fun benchmarkEvent(performanceEvent: PerformanceEvent) {
        if (!isBenchmarkingEnabled) {
            return
        }

        val request = addMetadata(performanceEvent)
        // The client's current request becomes this one, so the next addMetadata call reads its
        // shared fields from it.
        analyticsClient.updateEventRequestWithMetadata(request)
        // Gson leaves null fields out of the JSON by default.
        analyticsClient.logPerformanceEvent(Gson().toJson(request))
    }

    internal fun updateApplicationId(applicationId: String) {
        analyticsClient.updateApplicationId(applicationId)
    }

    /**
     * Changing eventLogging or the percentage on the client leaves isBenchmarkingEnabled as it is;
     * applySampling must run again for the change to take effect.
     */
    internal fun updateEventLogging(eventLogging: Boolean) {
        analyticsClient.updateEventLogging(eventLogging)
    }

    internal fun updateEventLoggingPercentage(eventLoggingPercentage: Float) {
        analyticsClient.updateEventLoggingPercentage(eventLoggingPercentage)
    }

    internal fun updateSessionId(sessionId: String) {
        analyticsClient.updateSessionId(sessionId)
    }

    companion object {
        fun initialize(
            context: Context,
            eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true)
        ): Benchmarking {
            // A model name containing AFT, in any case, selects FIREOS; a null or any other model
            // selects ANDROID.
            val platform = if (Build.MODEL?.contains("AFT", ignoreCase = true) == true) {
                Platform.FIREOS
            } else {
                Platform.ANDROID
            }

            // Production unless the development environment's name is "prod"
            val defaultEnvironment = Environment.DEVELOPMENT
            val environment = if ("prod" != defaultEnvironment.toString()) {
                Environment.PRODUCTION
            } else {
                defaultEnvironment
            }

            // applicationId, sessionId, eventLogging and eventLoggingPercentage come from the
            // tracking configuration; the SDK names, versions, SDK_PERFORMANCE type and SDK_INIT
            // subtype are fixed.
            val configuration = AnalyticsConfiguration(
                apiKey = "YOUR_DATADOG_CLIENT_TOKEN",
                url = "https://http-intake.logs.datadoghq.com/api/v2/logs",
                sdkName = "velsavio-rulesengine-android",
                sdkVersion = "1.24.0",
                sdkCommonVersion = "1.32.0-release",
                applicationId = eventTrackingConfiguration.applicationId,
                sessionId = eventTrackingConfiguration.sessionId,
                platform = platform,
                environment = environment,
                eventLogging = eventTrackingConfiguration.eventLogging,
                eventLoggingPercentage = eventTrackingConfiguration.eventLoggingPercentage,
                eventType = EventType.SDK_PERFORMANCE,
                eventSubType = EventSubType.SDK_INIT,
                tracker = Tracker.DATADOG
            )

            return Benchmarking(AnalyticsClient.initialize(context, configuration))
        }
    }
}
