/*
 * Runs HttpRequest objects through an OkHttp client on a one-at-a-time IO coroutine scope and
 * reports every outcome to a callback on the main dispatcher. execute launches a coroutine that
 * may refresh tokens first; internalExecute then builds the OkHttp Request (query parameters,
 * merged Authorization and caller headers, method and body) and runs it synchronously. The
 * response is routed to handleSuccessfulResponse or handleErrorResponse. A 401, when the token
 * manager allows it, triggers one refresh and one retry with refresh disabled. execute and cancel
 * share the latest job and callback fields, and cancel must be called on the main thread.
 */
package com.valroto.android.velsavio.common.http.okhttp

import android.os.Looper
import android.util.Log

import com.valroto.android.velsavio.TokenManager
import com.valroto.android.velsavio.common.http.HttpException
import com.valroto.android.velsavio.common.http.listeners.HttpRequestExecutor
import com.valroto.android.velsavio.common.http.listeners.HttpResponseCallback
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.common.utils.Utils
import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.core.http.error.ErrorItem
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem

import java.lang.ref.WeakReference

import okhttp3.Call
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements HttpRequestExecutor and includes automatic token refresh
 * If error response has a status 401 unauthorized it will automatically initiate refresh action by calling
 * TokenManager.tryRefresh()
 * after that performing the request again with the refreshed tokens
 * [TokenManager], if passed to constructor, supplies the access token as Authorization header
 */
internal class OkHttpRequestTokenManagerExecutor(
        private val client: OkHttpClient, private val tokenManager: TokenManager?) : HttpRequestExecutor {

    private val TAG = "OkHttpRTME"

    /**
     * cancel reads this to deliver onCancelled; results reach the caller through the callback
     * captured by the launched coroutine.
     */
    private var callback: WeakReference<HttpResponseCallback>? = null
    /**
     * Null until the first execute and again after cancel.
     */
    private var job: Job? = null

    /**
     * limitedParallelism(1) lets at most one of these coroutines run at a time; the blocking
     * call.execute() holds that slot, so a later request starts only when an earlier one suspends
     * or ends.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))

    override fun cancel() {
        Log.d(TAG, "cancel")
        // job and callback are also written from execute(); this method expects the
        // main thread and fails fast with IllegalArgumentException otherwise.
        require(Looper.myLooper() == Looper.getMainLooper()) { "cancel() should be called on the main thread" }
        // Read before cancelling because cancel() makes isActive false; a job that already
        // finished reports false here, so its caller gets no onCancelled.
        val active = job?.isActive == true
        job?.cancel()
        if (active) callback?.get()?.onCancelled()
        // With both cleared, a second cancel() finds no job and notifies nobody.
        job = null
        callback = null
    }

    override fun execute(
            httpRequest: HttpRequest,
            callback: HttpResponseCallback?,
            skipTokenRefresh: Boolean
    ) {
        Log.d(TAG, "execute ${httpRequest.requestPayload} skip = $skipTokenRefresh")
        // Only the latest launched job is kept, so cancel() stops the most recent request; earlier
        // ones queued on the single-thread scope keep running.
        // Held weakly so a pending request does not keep the caller alive after it goes away.
        this.callback = WeakReference(callback)
        job = scope.launch {
            val tokenManager = tokenManager
            // The result of tryRefresh is not checked here; the request is then sent with
            // skipTokenRefresh true, so a 401 on it is not refreshed a second time.
            if (tokenManager != null && !skipTokenRefresh && tokenManager.needsRefreshOnExpire()) {
                Log.d(TAG, "needs refresh")
                tokenManager.listener?.onTokenExpired(requestInfo = requestInfo(httpRequest))
                tokenManager.tryRefresh()
                internalExecute(httpRequest, callback, true)
            } else {
                internalExecute(httpRequest, callback, skipTokenRefresh)
            }
        }
    }

    private suspend fun internalExecute(
            httpRequest: HttpRequest,
            callback: HttpResponseCallback?,
            skipTokenRefresh: Boolean) {
        Log.d(TAG, "internalExecute ${httpRequest.requestPayload} skip = $skipTokenRefresh")

        val url = httpRequest.url

        // A null or empty URL is reported as a failure without any network call.
        if (url.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                callback?.onFailure(VelsaVioErrorItem.GenericErrorItem(exception = NullPointerException("Url cannot be null or empty")))
            }
            return
        }

        // IllegalArgumentException comes from OkHttp's builder, for example from
        // Request.Builder.url(String) on a string that is not an http or https URL, or from header
        // validation.
        val request = try { buildRequest(
                url = url,
                httpMethod = httpRequest.httpMethod,
                httpHeaders = tokenManager?.let {
                    // Authorization is set before putAll, so a caller header with exactly the key
                    // "Authorization" replaces the bearer token; without a token manager the
                    // caller headers are passed as they are, possibly null.
                    mutableMapOf<String, String>().apply {
                        tokenManager.accessToken?.let {
                            set("Authorization", "Bearer $it")
                        }
                        putAll(httpRequest.headers ?: emptyMap())
                    }.toMap()
                } ?: httpRequest.headers,
                requestPayload = httpRequest.requestPayload
        ) } catch (ex: IllegalArgumentException) {
            Log.e(TAG, "Error while building request", ex)
            withContext(Dispatchers.Main) {
                callback?.onFailure(VelsaVioErrorItem.GenericErrorItem(ex))
            }
            return
        }

        // call.execute() below blocks the scope's single IO slot until the response arrives or
        // fails.
        val call = client.newCall(request)

        try {
            call.execute().use {
                Log.d(TAG, "got response skip = $skipTokenRefresh")
                // The body is read once, before branching, because an OkHttp body can be consumed
                // only once; a missing body becomes "".
                val stringBody = it.body?.string().orEmpty()

                // skipTokenRefresh bounds retries: a 401, then a successful refresh, then a retry
                // with skip true that also returns 401 goes to handleErrorResponse instead of
                // refreshing again.
                if (!it.isSuccessful && !skipTokenRefresh && it.code == HttpStatusCode.Unauthorized.code && tokenManager?.refreshOnAuthError == true) {
                    Log.d(TAG, "try refresh tokens")
                    tokenManager.listener?.onAuthError(requestInfo = requestInfo(httpRequest))
                    val refreshResult = tokenManager.tryRefresh()
                    if (refreshResult.success) {
                        Log.d(TAG, "executing with refreshed tokens")
                        // The retry reports to the same callback, so the caller receives the
                        // retried result and nothing for the first 401.
                        internalExecute(httpRequest, callback, true)
                    } else {
                        Log.d(TAG, "failed to refresh tokens")
                        handleErrorResponse(it, callback, stringBody)
                    }
                } else if (it.isSuccessful) {
                    handleSuccessfulResponse(it, callback, stringBody)
                } else {
                    Log.d(TAG, "handle error response")
                    handleErrorResponse(it, callback, stringBody)
                }
            }
        } catch (ex: Exception) {
            // IOExceptions from the network and exceptions thrown while handling the response are
            // all reported as GenericErrorItem.
            Log.e(TAG, "Error while executing request", ex)
            withContext(Dispatchers.Main) {
                callback?.onFailure(VelsaVioErrorItem.GenericErrorItem(ex))
            }
        }
    }

    private suspend fun handleSuccessfulResponse(
        response: Response,
        callback: HttpResponseCallback?,
        stringBody: String
    ) {
        val statusCode = HttpStatusCode.fromStatusCode(response.code)
        // associate keeps the last value of a repeated header name, so two Set-Cookie headers
        // leave only the second.
        val httpHeaders = response
            .headers
            .associate { it.first to it.second }
        // An empty body, as in a 204, yields EmptyResponseItem; any other body is passed on as a
        // string.
        val responseItem = if (stringBody.isEmpty()) ResponseItem.EmptyResponseItem(statusCode, httpHeaders)
        else ResponseItem.StringResponseItem(statusCode, stringBody, httpHeaders)
        withContext(Dispatchers.Main) {
            callback?.onSuccess(responseItem)
        }
    }

    private suspend fun handleErrorResponse(response: Response,
                                      callback: HttpResponseCallback?,
                                      stringBody: String) {
        // Uses OkHttp's timestamps for this response: sent at 1000 ms and received at 1250 ms
        // gives 250.
        val elapsedTimeMs = response.receivedResponseAtMillis - response.sentRequestAtMillis
        val baseUrl = Utils.getBaseUrl(response.request.url.toString())
        val urlPath = Utils.getUrlPath(response.request.url.toString())
        val errorItem = VelsaVioErrorItem.HttpErrorItem(
            errorItem = ErrorItem(
                httpStatusCode = HttpStatusCode.fromStatusCode(response.code),
                responseTimeInMillis = elapsedTimeMs,
                baseUrl = baseUrl,
                urlPath = urlPath,
                fullUrl = response.request.url.toString(),
            ),
            exception = HttpException(
                responseBody = stringBody,
                response = response,
            )
        )
        withContext(Dispatchers.Main) {
            callback?.onFailure(errorItem)
        }
    }

    /**
     * A null URL is reported to the token manager listener as "".
     */
    private fun requestInfo(httpRequest: HttpRequest) =
            TokenManager.HttpRequestInfo(
                    url = httpRequest.url ?: "",
                    httpMethod = httpRequest.httpMethod.name,
                    headers = httpRequest.headers)

    fun buildHttpUrl(url: String, requestPayload: RequestPayload?): HttpUrl? {
        return when (requestPayload) {
            is RequestPayload.UrlQueryParameters -> {
                val queryParameters = requestPayload.queryParameters
                if (queryParameters.isNullOrEmpty()) {
                    // A null or empty parameter map leaves the URL unchanged.
                    url.toHttpUrlOrNull()
                } else {
                    url.toHttpUrlOrNull()
                        ?.newBuilder()
                        ?.apply {
                            queryParameters.keys.forEach { key -> addEncodedQueryParameter(key, requestPayload.queryParameters[key]) }
                        }
                        ?.build()
                }
            }

            else -> url.toHttpUrlOrNull()
        }
    }

    fun buildRequest(url: String, httpMethod: HttpMethod, httpHeaders: Map<String, String>?, requestPayload: RequestPayload?): Request {
        val request = Request.Builder()

        // When parsing fails, url(String) is called with the raw string, which throws
        // IllegalArgumentException for an invalid URL; internalExecute catches it.
        buildHttpUrl(url, requestPayload)
            ?.let { request.url(it) }
            ?: run { request.url(url) }

        httpHeaders?.let {
            // headers() replaces any headers already on the builder with this map.
            request.headers(httpHeaders.toHeaders())
        }

        // The body is built for every method; the GET branch does not use it.
        val requestBody = buildRequestBody(requestPayload)

        // Methods without a branch keep Request.Builder's default method, GET.
        when (httpMethod) {
            HttpMethod.GET -> {
                request.get()
            }

            HttpMethod.POST -> {
                // OkHttp requires a body for POST, PUT and PATCH, so a missing body becomes
                // EMPTY_REQUEST.
                request.post(requestBody.orEmpty())
            }

            HttpMethod.PUT -> {
                request.put(requestBody.orEmpty())
            }

            HttpMethod.PATCH -> {
                request.patch(requestBody.orEmpty())
            }

            HttpMethod.DELETE -> {
                // DELETE sends a body only when one was built from the payload.
                requestBody?.let {
                    request.delete(requestBody)
                } ?: request.delete()
            }

            else -> {}
        }
        return request.build()
    }

    /**
     * A string payload with a null content type maps "" through toMediaTypeOrNull, which gives
     * null, so the body carries no content type; payload types other than string and empty give no
     * body.
     */
    fun buildRequestBody(requestPayload: RequestPayload?): RequestBody? {
        return when (requestPayload) {
            is RequestPayload.StringRequestPayload -> requestPayload.value.orEmpty()
                .toRequestBody(requestPayload.contentType.orEmpty().toMediaTypeOrNull())
            is RequestPayload.EmptyRequestPayload -> EMPTY_REQUEST
            else -> null
        }
    }

    /**
     * Supplies the body that OkHttp requires for POST, PUT and PATCH when the payload produced
     * none.
     */
    private fun RequestBody?.orEmpty(): RequestBody {
        return this ?: EMPTY_REQUEST
    }


}
