package com.valroto.android.velsavio.common.analytics.models

import jk0.c_2

/**
 * Only ddSource and ddTags are required. Keys such as "http.status_code" are flat dotted names,
 * not nested objects.
 */
data class DatadogEventRequest(
    @c_2("ddsource")
    val ddSource: String,

    @c_2("ddtags")
    val ddTags: String,

    @c_2("service")
    val service: String? = null,

    @c_2("application")
    val application: DatadogApplication? = null,

    @c_2("session")
    val session: DatadogSession? = null,

    @c_2("event")
    val event: String? = null,

    @c_2("message")
    val httpMessage: String? = null,

    @c_2("http.status_code")
    val httpCode: Int? = null,

    @c_2("http.url")
    val fullUrl: String? = null,

    @c_2("http.url_details.path")
    val urlPath: String? = null,

    @c_2("error.message")
    val exceptionMessage: String? = null,

    @c_2("error.kind")
    val exceptionType: String? = null,

    @c_2("error.subtype")
    val exceptionSubType: String? = null,

    @c_2("status")
    val status: String? = null,

    @c_2("qosQueueDepth")
    val qosQueueDepth: Int? = null,

    // Local identifier, not serialized
    @Transient
    val id: Long = -1
)
