/*
 * Sends a list of events as one JSON POST through the injected HttpRequestExecutor and turns its
 * callback into a suspend result. Gson serializes the events, and the header factory builds the
 * headers from the API key. Success resumes with the response, failure throws the error item's
 * exception to the caller, and cancellation returns null.
 */
package com.valroto.android.velsavio.common.newrelic

import com.valroto.android.velsavio.common.http.listeners.HttpRequestExecutor
import com.valroto.android.velsavio.common.http.listeners.HttpResponseCallback
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.common.newrelic.models.NewRelicEventRequest
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@Instrumented
internal class NewRelicHttpGateway(
    private val httpRequestExecutor: HttpRequestExecutor,
    private val newRelicHeaderFactory: NewRelicHeaderFactory
) : NewRelicGateway {

    /**
     * One Gson instance is reused for every call; toJson on the list produces a single JSON array
     * holding all events.
     */
    private val gson = Gson()

    /**
     * Performs the New Relic HTTP Post request.
     *
     * @param url - The URL to send the request to
     * @param apiKey - The API key to attach to the request
     * @param events - The events request models to report to New Relic.
     *
     * @return a New Relic Response item
     */
    override suspend fun createHttpPostRequest(
        url: String,
        apiKey: String,
        events: List<NewRelicEventRequest>
    ) = suspendCoroutine<ResponseItem?> { continuation: Continuation<ResponseItem?> ->
        val requestPayload = RequestPayload.StringRequestPayload(
            contentType = "application/json; charset=utf-8",
            value = gson.toJson(events)
        )

        val request = HttpRequest(
            url = url,
            httpMethod = HttpMethod.POST,
            headers = newRelicHeaderFactory.createRequiredNewRelicHeaders(apiKey),
            requestPayload = requestPayload
        )

        // Each callback branch resumes the continuation exactly once; a second resume on a
        // suspendCoroutine continuation throws IllegalStateException.
        httpRequestExecutor.execute(request, object : HttpResponseCallback {
            override fun onSuccess(response: ResponseItem) {
                continuation.resume(response)
            }

            override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                // The suspended caller throws this exception instead of getting a value;
                // NewRelicPostWorker catches it and treats it as a failed post.
                continuation.resumeWithException(httpErrorItem.exception)
            }

            override fun onCancelled() {
                // Cancellation is not an error here, so callers must treat null as "no response"
                // rather than as success.
                continuation.resume(null)
            }
        })
    }
}

private const val NEW_RELIC_API_KEY_HEADER_KEY = "X-Insert-Key"
