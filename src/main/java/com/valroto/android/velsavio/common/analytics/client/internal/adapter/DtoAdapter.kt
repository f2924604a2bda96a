/*
 * Converts analytics event requests into two outgoing shapes: Datadog event requests and FES event
 * requests. For Datadog, adapt(events) maps each event through adaptToDatadogTags, which chooses
 * the timing fields by sub type. That JSON is then flattened by sanitizeJsonStringForTags into the
 * tag string. For FES, adaptForFES regroups the flat event fields into nested app, platform, sdk
 * and identity objects, formats timestamps in UTC, and parses the event JSON with the shared gson.
 * The single-event adapt builds DatadogTags directly with every field filled.
 */
package com.valroto.android.velsavio.common.analytics.client.internal.adapter

import com.valroto.android.velsavio.common.analytics.enums.EventSubType
import com.valroto.android.velsavio.common.analytics.enums.Status
import com.valroto.android.velsavio.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.velsavio.common.analytics.models.App
import com.valroto.android.velsavio.common.analytics.models.Boi
import com.valroto.android.velsavio.common.analytics.models.DatadogApplication
import com.valroto.android.velsavio.common.analytics.models.DatadogEventRequest
import com.valroto.android.velsavio.common.analytics.models.DatadogSession
import com.valroto.android.velsavio.common.analytics.models.FESEventRequest
import com.valroto.android.velsavio.common.analytics.models.Platform
import com.valroto.android.velsavio.common.analytics.models.Sdk
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import unnamed.DatadogTags

/**
 * Null type, sub type and detail are passed as empty strings, and missing HTTP or benchmark times
 * as 0L, so this variant carries both timings whatever the sub type.
 */
internal fun adapt(event: AnalyticsEventRequest): DatadogTags = DatadogTags(
    env = event.environment,
    event.sdkVersion,
    eventType = event.eventType.orEmpty(),
    eventSubType = event.eventSubType.orEmpty(),
    eventDetail = event.eventDetail.orEmpty(),
    eventTimestampUTC = event.eventTimestampUTC,
    event.appName,
    event.appVersion,
    event.platform,
    event.device,
    event.osVersion,
    event.sdkPlatform,
    event.sdkVersion,
    event.sdkCommonVersion,
    event.httpResponseTimeMs ?: 0L,
    event.performanceBenchmarkTimeMs ?: 0L,
)

// Performance-related sub types also carry the timing tags
private fun adaptToDatadogTags(event: AnalyticsEventRequest): String {
  // Branches are tried in order, so an empty or null sub type is handled before any enum
  // comparison.
  return when {
    // Events without a sub type get only the HTTP duration; adapt(events) also marks these events
    // with ERROR status.
    event.eventSubType.isNullOrEmpty() -> {
      sanitizeJsonStringForTags(
        Gson().toJson(
          DatadogTags(
            env = event.environment,
            event.sdkVersion,
            eventType = event.eventType.orEmpty(),
            eventTimestampUTC = event.eventTimestampUTC,
            appName = event.appName,
            appVersion = event.appVersion,
            platform = event.platform,
            device = event.device,
            osVersion = event.osVersion,
            sdkPlatform = event.sdkPlatform,
            sdkVersion = event.sdkVersion,
            sdkCommonVersion = event.sdkCommonVersion,
            httpDuration = event.httpResponseTimeMs ?: 0L
          )
        )
      )
    }
    // Matching is an exact string comparison against each enum's toString text. For example, a sub
    // type equal to EVALUATOR's text gets both timings, and a missing benchmark time is sent as 0.
    event.eventSubType == EventSubType.GET_RULES_REMOTE.toString() ||
        event.eventSubType == EventSubType.GET_RULES_LOCAL.toString() ||
        event.eventSubType == EventSubType.PATTERNS.toString() ||
        event.eventSubType == EventSubType.EVALUATOR.toString() ||
        event.eventSubType == EventSubType.END_TO_END.toString() -> {
      sanitizeJsonStringForTags(
        Gson().toJson(
          DatadogTags(
            env = event.environment,
            event.sdkVersion,
            eventType = event.eventType.orEmpty(),
            eventSubType = event.eventSubType.orEmpty(),
            eventTimestampUTC = event.eventTimestampUTC,
            appName = event.appName,
            appVersion = event.appVersion,
            platform = event.platform,
            device = event.device,
            osVersion = event.osVersion,
            sdkPlatform = event.sdkPlatform,
            sdkVersion = event.sdkVersion,
            sdkCommonVersion = event.sdkCommonVersion,
            httpDuration = event.httpResponseTimeMs ?: 0L,
            performanceDuration = event.performanceBenchmarkTimeMs ?: 0L
          )
        )
      )
    }
    else -> {
      // Any other non-empty sub type is sent with neither timing field passed.
      sanitizeJsonStringForTags(
        Gson().toJson(
          DatadogTags(
            env = event.environment,
            event.sdkVersion,
            eventType = event.eventType.orEmpty(),
            eventSubType = event.eventSubType.orEmpty(),
            eventTimestampUTC = event.eventTimestampUTC,
            appName = event.appName,
            appVersion = event.appVersion,
            platform = event.platform,
            device = event.device,
            osVersion = event.osVersion,
            sdkPlatform = event.sdkPlatform,
            sdkVersion = event.sdkVersion,
            sdkCommonVersion = event.sdkCommonVersion,
          )
        )
      )
    }
  }
}

// Strips quotes and braces so the JSON can be sent as Datadog tags
private fun sanitizeJsonStringForTags(value: String): String =
  value.replace("\"", "").replace("{", "").replace("}", "")

/**
 * Fallback Datadog source, used only when an event's source is null.
 */
private const val SOURCE = "velsavio"

/**
 * Shared by adaptForFES for parsing event JSON; because it is a public var, reassigning it changes
 * parsing for every later call.
 */
var gson = Gson()

/**
 * Produces one Datadog request per input event, in the same order; an empty list gives an empty
 * list.
 */
fun adapt(events: List<AnalyticsEventRequest>): List<DatadogEventRequest> {
  return events.map {
    DatadogEventRequest(
      ddSource = it.source ?: SOURCE,
      ddTags = adaptToDatadogTags(it),
      service = it.sdkName,
      application = DatadogApplication(id = it.applicationId),
      session = DatadogSession(id = it.sessionId),
      httpMessage = it.httpMessage,
      httpCode = it.httpCode,
      fullUrl = it.fullUrl,
      urlPath = it.urlPath,
      event = it.event,
      exceptionMessage = it.exceptionMessage,
      exceptionType = it.exceptionType,
      exceptionSubType = it.exceptionSubType,
      status = if (it.eventSubType.isNullOrEmpty()) {
        // A null or empty sub type is reported as ERROR, while every event with a sub type is
        // reported as INFO.
        Status.ERROR.toString()
      } else {
        Status.INFO.toString()
      },
    )
  }
}

fun adaptForFES(events: List<AnalyticsEventRequest>): List<FESEventRequest> {
  // The formatter is created per call rather than shared, because SimpleDateFormat keeps mutable
  // state and is not thread-safe.
  val eventRequests = arrayListOf<FESEventRequest>()
  // Locale.US is used for the date pattern so digits stay ASCII, and the time zone is set to UTC,
  // so the literal 'Z' suffix matches the time it follows.
  val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
  dateFormatter.timeZone = TimeZone.getTimeZone("UTC")

  events.forEach {
    val version = it.schemaVersion
    // eventTimestampUTC is read as epoch milliseconds, so a value of 0 formats as
    // 1970-01-01T00:00:00Z.
    val timestamp = dateFormatter.format(Date(it.eventTimestampUTC))
    // eventSent is the moment of adaptation and is taken again for each event, so events in one
    // batch can differ by a second.
    val eventMetaTimeStamp = dateFormatter.format(Date())
    val eventName = it.eventName
    // Falls back to the device's default locale string, such as en_US, when the event gives none.
    val locale = it.locale ?: Locale.getDefault().toString()
    val boi = Boi(
      accountId = it.accountId,
      advertisingId = it.advertisingId,
      manufacturerId = it.manufacturerId,
      lastXid = it.lastXid,
      xid = it.xid
    )
    val app = App(
      build = it.build,
      name = it.appName,
      namespace = it.namespace,
      version = it.appVersion
    )
    val platform = Platform(
      browser = it.browser,
      browserVersion = it.browserVersion,
      deviceMake = it.deviceMake,
      deviceModel = it.deviceModel,
      deviceType = it.deviceType,
      os = it.os,
      osVersion = it.osVersion
    )
    val sdk = Sdk(
      version = it.sdkVersion,
      name = it.sdkName
    )
    // properties stays null when the event has no JSON. Gson turns JSON numbers in such maps into
    // Double, and malformed JSON throws, which aborts the whole list.
    var eventDetail: Map<String, Any>? = null
    if (it.event != null) {
      eventDetail = gson.fromJson(it.event, MutableMap::class.java) as Map<String, Any>
    }

    // eventReceived is sent as an empty string.
    eventRequests.add(
      FESEventRequest(
        schemaVersion = version,
        eventSent = eventMetaTimeStamp,
        eventName = eventName,
        eventCreated = timestamp,
        eventReceived = "",
        locale = locale,
        app = app,
        boi = boi,
        eventId = it.eventId,
        platform = platform,
        sdk = sdk,
        sessionId = it.sessionId,
        timezone = it.timezone,
        usPrivacy = it.usPrivacy,
        properties = eventDetail
      )
    )
  }

  // Results keep the input order, one request per event.
  return eventRequests
}
