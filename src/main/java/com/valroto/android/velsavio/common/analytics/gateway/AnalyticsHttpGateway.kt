package com.valroto.android.velsavio.common.analytics.gateway

import com.valroto.android.velsavio.common.analytics.client.internal.adapter.adapt
import com.valroto.android.velsavio.common.analytics.client.internal.adapter.adaptForFES
import com.valroto.android.velsavio.common.analytics.enums.Tracker
import com.valroto.android.velsavio.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.velsavio.common.http.listeners.HttpRequestExecutor
import com.valroto.android.velsavio.common.http.listeners.HttpResponseCallback
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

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

/**
 * Posts analytics events to the tracker's intake: Datadog gets the events as Datadog log
 * requests with its client token header, FES gets them as FES event requests with its API key
 * header, and any other tracker gets the events as they are with the API key header.
 */
internal class AnalyticsHttpGateway(
    private val httpRequestExecutor: HttpRequestExecutor
) : HttpGatewayInterface {

    private val gson = Gson()

    override suspend fun createHttpPostRequest(
        url: String,
        apiKey: String,
        tracker: String,
        events: List<AnalyticsEventRequest>
    ) = suspendCoroutine<ResponseItem?> { continuation: Continuation<ResponseItem?> ->
        val body = when (tracker) {
            Tracker.DATADOG.toString() -> gson.toJson(adapt(events))
            Tracker.FES.toString() -> gson.toJson(adaptForFES(events))
            else -> gson.toJson(events)
        }
        val headerKey = when (tracker) {
            Tracker.DATADOG.toString() -> HEADER_DATADOG_API_KEY
            else -> HEADER_FES_API_KEY
        }

        val request = HttpRequest(
            url = getUrl(url, tracker),
            httpMethod = HttpMethod.POST,
            headers = mapOf(headerKey to apiKey),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                value = body
            )
        )

        // Exactly one of these callbacks fires per request, so the continuation resumes once.
        httpRequestExecutor.execute(request, object : HttpResponseCallback {
            override fun onSuccess(response: ResponseItem) {
                continuation.resume(response)
            }

            override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                continuation.resumeWithException(httpErrorItem.exception)
            }

            override fun onCancelled() {
                continuation.resume(null)
            }
        })
    }
}
