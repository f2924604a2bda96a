/*
 * Tag set for Datadog analytics events, which Gson maps to the lowercase JSON keys named in each
 * SerializedName. Every field is nullable and defaults to null, so a caller fills only the tags it
 * has. By default, Gson leaves null fields out when it serializes.
 */
package com.valroto.android.velsavio.common.analytics.models

import com.google.gson.annotations.SerializedName

data class DatadogTags(
    @SerializedName("env") val env: String? = null,
    @SerializedName("service") val service: String? = null,
    @SerializedName("version") val version: String? = null,
    @SerializedName("eventtype") val eventType: String? = null,
    @SerializedName("eventsubtype") val eventSubType: String? = null,
    @SerializedName("eventtimestamputc") val eventTimestampUTC: Long? = null,
    @SerializedName("appname") val appName: String? = null,
    @SerializedName("appversion") val appVersion: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("device") val device: String? = null,
    @SerializedName("osversion") val osVersion: String? = null,
    @SerializedName("sdkplatform") val sdkPlatform: String? = null,
    @SerializedName("sdkversion") val sdkVersion: String? = null,
    @SerializedName("httpduration")val httpDuration: Long? = null
)
