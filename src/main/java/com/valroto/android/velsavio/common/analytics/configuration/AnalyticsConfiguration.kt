/*
 * Holds the settings and event metadata of an analytics SDK in one data class: endpoint and key,
 * SDK and app identity, platform and environment, queue limits, a recurring task's period,
 * event-logging sampling, and many optional device and event fields. The companion object supplies
 * the numeric defaults that the constructor uses.
 */
package com.valroto.android.velsavio.common.analytics.configuration

import com.valroto.android.velsavio.common.analytics.enums.Environment
import com.valroto.android.velsavio.common.analytics.enums.EventSubType
import com.valroto.android.velsavio.common.analytics.enums.EventType
import com.valroto.android.velsavio.common.analytics.enums.Platform
import com.valroto.android.velsavio.common.analytics.enums.SdkPlatform
import com.valroto.android.velsavio.common.analytics.enums.Tracker

/**
 * Only sdkName, sdkVersion, sdkCommonVersion and tracker lack defaults, so every construction must
 * pass them. The properties up to tracker are var and can change in place; those after it are val
 * and change only through copy. As a data class, equals, hashCode and copy cover every constructor
 * property.
 */
data class AnalyticsConfiguration(
    var apiKey: String? = null,
    var url: String? = null,
    var sdkName: String,
    var sdkVersion: String,
    var sdkCommonVersion: String,
    var applicationId: String? = null,
    var sessionId: String? = null,
    var sdkPlatform: SdkPlatform = SdkPlatform.ANDROID,
    var platform: Platform = Platform.ANDROID,
    var environment: Environment = Environment.PRODUCTION,
    var minimumQueueSize: Int = DEFAULT_MINIMUM_QUEUE_SIZE,
    var maximumQueueSize: Int = DEFAULT_MAXIMUM_QUEUE_SIZE,
    var recurringTaskInMinutes: Long = DEFAULT_RECURRING_TASK_TIME_IN_MINUTES,
    var eventLogging: Boolean = true,
    var eventLoggingPercentage: Float = DEFAULT_EVENT_LOGGING_PERCENTAGE,
    var eventType: EventType = EventType.SDK_USAGE,
    var eventSubType: EventSubType = EventSubType.SDK_INIT,
    var appVersion: String? = null,
    var appBuild: String? = null,
    var appNamespace: String? = null,
    var appName: String? = null,
    var tracker: Tracker,
    val eventName: String? = null,
    val eventId: String? = null,
    val timezone: String? = null,
    val xid: String? = null,
    val lastXid: String? = null,
    val advertisingId: String? = null,
    val manufacturerId: String? = null,
    val accountId: String? = null,
    val schemaVersion: String? = null,
    val browser: String? = null,
    val browserVersion: String? = null,
    val deviceMake: String? = null,
    val deviceModel: String? = null,
    val deviceType: String? = null,
    val os: String? = null,
    val osVersion: String? = null,
    val locale: String? = null,
    val logInitEvent: Boolean = true,
    val requireDeviceIdle: Boolean = true,
    val source: String? = null
) {

    // These are const vals, so the constructor defaults and other callers see them as compile-time
    // values.
    companion object {
        const val DEFAULT_MINIMUM_QUEUE_SIZE = 5
        const val DEFAULT_MAXIMUM_QUEUE_SIZE = 20
        /**
         * 600 minutes is ten hours. It is a Long to match recurringTaskInMinutes.
         */
        const val DEFAULT_RECURRING_TASK_TIME_IN_MINUTES = 600L
        const val DEFAULT_EVENT_LOGGING_PERCENTAGE = 0.01f
    }
}
