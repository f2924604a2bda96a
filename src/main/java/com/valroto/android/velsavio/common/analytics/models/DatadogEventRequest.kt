/*
 * Models one log entry in the Datadog intake shape, written to JSON by Gson.
 */
package com.valroto.android.velsavio.common.analytics.models

import com.google.gson.annotations.SerializedName

data class DatadogEventRequest(
    @SerializedName("ddsource")
    val ddSource: String,

    @SerializedName("ddtags")
    val ddTags: String,

    @SerializedName("service")
    val service: String? = null,

    @SerializedName("application")
    val application: DatadogApplication? = null,

    @SerializedName("session")
    val session: DatadogSession? = null,

    @SerializedName("event")
    val event: String? = null,

    @SerializedName("message")
    val httpMessage: String? = null,

    @SerializedName("http.status_code")
    val httpCode: Int? = null,

    @SerializedName("http.url")
    val fullUrl: String? = null,

    @SerializedName("http.url_details.path")
    val urlPath: String? = null,

    @SerializedName("error.message")
    val exceptionMessage: String? = null,

    @SerializedName("error.kind")
    val exceptionType: String? = null,

    @SerializedName("error.subtype")
    val exceptionSubType: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("qosQueueDepth")
    val qosQueueDepth: Int? = null,

    // Local identifier, not serialized
    @Transient
    val id: Long = -1
)
