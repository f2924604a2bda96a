package com.valroto.android.velsavio.common.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * Represents a single analytics event request.
 * This class is immutable; optional parameters default to null and [id] defaults to -1.
 */
data class AnalyticsEventRequest(
    val eventTimestampUTC: Long,
    val eventName: String? = null,
    val build: String? = null,
    val eventId: String? = null,
    val appName: String,
    val timezone: String? = null,
    val xid: String? = null,
    val lastXid: String? = null,
    val usPrivacy: String? = null,
    val advertisingId: String? = null,
    val manufacturerId: String? = null,
    val accountId: String? = null,
    val namespace: String? = null,
    val schemaVersion: String? = null,
    val browser: String? = null,
    val browserVersion: String? = null,
    val deviceMake: String? = null,
    val deviceModel: String? = null,
    val deviceType: String? = null,
    val os: String? = null,
    val appVersion: String,
    val sdkName: String,
    val sdkVersion: String,
    val sdkCommonVersion: String,
    val sdkPlatform: String,
    val platform: String,
    val device: String,
    val osVersion: String,
    val environment: String,
    val locale: String? = null,
    val applicationId: String? = null,
    val sessionId: String? = null,
    val event: String? = null,
    val eventType: String? = null,
    val eventSubType: String? = null,
    val eventDetail: String? = null,
    val exceptionType: String? = null,
    val exceptionSubType: String? = null,
    val exceptionMessage: String? = null,
    val customErrorCode: String? = null,
    val httpCode: Int? = null,
    val httpMessage: String? = null,
    val httpResponseTimeMs: Long? = null,
    val performanceBenchmarkTimeMs: Long? = null,
    @field:SerializedName("baseURL")
    val baseUrl: String? = null,
    val urlPath: String? = null,
    val fullUrl: String? = null,
    val qosQueueDepth: Int? = null,
    val source: String? = null,
    @Transient
    val id: Long = -1L
)
