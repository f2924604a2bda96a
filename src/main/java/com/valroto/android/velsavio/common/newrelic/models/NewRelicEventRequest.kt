/*
 * Describes one telemetry event as a Gson-serializable payload. Nine required fields identify the
 * app, SDK, platform, device and OS, and carry a UTC timestamp. The remaining optional fields
 * default to null and hold the event, exception and HTTP details.
 */
package com.valroto.android.velsavio.common.newrelic.models

import com.google.gson.annotations.SerializedName

data class NewRelicEventRequest(
    @SerializedName("eventTimestampUTC")
    val eventTimestampUTC: Long,
    @SerializedName("appName")
    val appName: String,
    @SerializedName("appVersion")
    val appVersion: String,
    @SerializedName("sdkName")
    val sdkName: String,
    @SerializedName("sdkVersion")
    val sdkVersion: String,
    @SerializedName("sdkPlatform")
    val sdkPlatform: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("device")
    val deviceModel: String,
    @SerializedName("osVersion")
    val osVersion: String,
    @SerializedName("eventType")
    val eventType: String? = null,
    @SerializedName("eventSubType")
    val eventSubType: String? = null,
    @SerializedName("exceptionType")
    val exceptionType: String? = null,
    @SerializedName("exceptionSubType")
    val exceptionSubType: String? = null,
    @SerializedName("exceptionMessage")
    val exceptionMessage: String? = null,
    @SerializedName("customErrorCode")
    val customErrorCode: String? = null,
    @SerializedName("httpCode")
    val httpCode: Int? = null,
    @SerializedName("httpResponseTimeMs")
    val httpResponseTimeMs: Long? = null,
    @SerializedName("baseURL")
    val baseUrl: String? = null,
    @SerializedName("urlPath")
    val urlPath: String? = null,
    @SerializedName("fullUrl")
    val fullUrl: String? = null,
    @SerializedName("qosQueueDepth")
    val qosQueueDepth: Int? = null,
    @Transient val id: Long = -1
)
