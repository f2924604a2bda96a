package com.valroto.android.velsavio.common.analytics.gateway

import com.valroto.android.velsavio.common.analytics.enums.Tracker

private const val DATADOG_FORMATTED_URL = "baseUrl?dd-evp-origin=browser"
private const val BASE_URL_PLACEHOLDER = "baseUrl"
private const val ORIGIN_BROWSER = "dd-evp-origin=browser"

private const val HEADER_DATADOG_API_KEY: String = "DD-API-KEY"
private const val HEADER_FES_API_KEY: String = "x-api-key"


// Datadog URLs get the browser origin query appended; other trackers use the URL as given.
private fun getUrl(url: String, tracker: String): String {
    return when (tracker) {
        // Matching is on the exact string "datadog", so any other case or spelling falls through
        // unchanged.
        Tracker.DATADOG.toString() -> DATADOG_FORMATTED_URL.replace(BASE_URL_PLACEHOLDER, url)
        else -> url
    }
}
