package com.valroto.android.velsavio.common.client

import com.valroto.android.velsavio.TokenManager
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.http.listeners.HttpRequestExecutor
import com.valroto.android.velsavio.common.http.listeners.HttpResponseCallback
import com.valroto.android.velsavio.common.http.okhttp.DEFAULT_CONNECT_TIMEOUT_MILLISECONDS
import com.valroto.android.velsavio.common.http.okhttp.OkHttpRequestTokenManagerExecutor
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.core.configuration.BaseClientConfiguration
import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

private const val HEADER_KEY_API_KEY = "x-api-key"
private const val HEADER_KEY_AUTHORIZATION = "Authorization"

/**
 * Shared base of the VelsaVio API clients: it owns the HTTP executor and the Gson instance, builds
 * the common request headers and turns HTTP results into [VelsaVioResponse]s for a
 * [VelsaVioResponseCallback]. Results are delivered on the thread that reports them, which for the
 * executor is the main thread.
 *
 * @param clientConfiguration the configuration the common headers are read from
 * @param analyticsClient the client the subclasses log events to, if any
 * @param interceptor an optional interceptor added to the HTTP client
 * @param tokenManager supplies and refreshes the access token of each request, if set
 * @param gson the Gson instance used for request and response bodies
 */
abstract class BaseApiClient<T : BaseClientConfiguration>(
    clientConfiguration: T,
    internal val analyticsClient: AnalyticsClient?,
    interceptor: Interceptor?,
    val tokenManager: TokenManager? = null,
    gson: Gson = Gson(),
) {

    /**
     * A field without accessors, so the subclasses can declare getClientConfiguration and
     * setClientConfiguration overrides for their own configuration type.
     */
    @JvmField
    var clientConfiguration: T = clientConfiguration

    internal var gson: Gson = gson

    /**
     * Called after each result has been handed to a callback.
     */
    internal var postRunnableHook: () -> Unit = {}

    /**
     * The connect timeout is read from the configuration once, when the client is built.
     */
    internal val okHttpRequestExecutor: HttpRequestExecutor = OkHttpRequestTokenManagerExecutor(
        OkHttpClient.Builder()
            .connectTimeout(
                clientConfiguration.connectTimeout ?: DEFAULT_CONNECT_TIMEOUT_MILLISECONDS,
                TimeUnit.MILLISECONDS
            )
            .apply { interceptor?.let { addInterceptor(it) } }
            .build(),
        tokenManager
    )

    open fun getClientConfiguration(): T = clientConfiguration

    open fun setClientConfiguration(clientConfiguration: T) {
        this.clientConfiguration = clientConfiguration
    }

    /**
     * Returns the API key and JWT headers of the current configuration, each only when set, plus
     * the request's own headers, which win over them on a shared key.
     */
    internal fun getHeaders(requestHeaders: Map<String, String>?): Map<String, String> {
        val configuration = getClientConfiguration()
        val headers = mutableMapOf<String, String>()
        configuration.apiKey?.let { headers[HEADER_KEY_API_KEY] = it }
        configuration.jwtAccessToken?.let { headers[HEADER_KEY_AUTHORIZATION] = it }
        requestHeaders?.let { headers.putAll(it) }
        return headers
    }

    /**
     * Builds the executor callback for one request: a success is parsed into [tClass] and passed
     * to [systemSuccessResponseHandler] and then to [velsaVioResponseCallback]; a failure goes to
     * [velsaVioResponseCallback] only. Both carry [identifier]. A cancelled request reports
     * nothing.
     */
    internal fun <R : EmptyStateInfo> getHttpResponseCallback(
        emptyResponse: R,
        velsaVioResponseCallback: VelsaVioResponseCallback<R>?,
        identifier: String?,
        tClass: Class<R>,
        systemSuccessResponseHandler: (HttpStatusCode, R) -> Unit = { _, _ -> },
    ): HttpResponseCallback = object : HttpResponseCallback {
        override fun onSuccess(response: ResponseItem) {
            handleValidHttpResponse(
                response,
                emptyResponse,
                velsaVioResponseCallback,
                tClass,
                identifier,
                systemSuccessResponseHandler
            )
        }

        override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
            handleHttpResponseFailure(httpErrorItem, velsaVioResponseCallback, identifier)
        }
    }

    /**
     * A string body is parsed into [tClass] with [gson], and a body that parses to null gives
     * [emptyResponse]; an empty body gives [emptyResponse] too. A body that does not parse is
     * reported through [handleNonHttpFailure] and reaches neither handler.
     */
    internal fun <R : EmptyStateInfo> handleValidHttpResponse(
        responseItem: ResponseItem,
        emptyResponse: R,
        velsaVioResponseCallback: VelsaVioResponseCallback<R>?,
        tClass: Class<R>,
        identifier: String?,
        systemSuccessResponseHandler: (HttpStatusCode, R) -> Unit = { _, _ -> },
    ) {
        val response = when (responseItem) {
            is ResponseItem.StringResponseItem -> try {
                gson.fromJson(responseItem.response, tClass) ?: emptyResponse
            } catch (e: JsonParseException) {
                handleNonHttpFailure(e, velsaVioResponseCallback, identifier)
                return
            }
            is ResponseItem.EmptyResponseItem -> emptyResponse
        }
        systemSuccessResponseHandler(responseItem.statusCode, response)
        handleResponseSuccess(responseItem, response, velsaVioResponseCallback, identifier)
    }

    /**
     * Passes an already parsed [response] on, with the status code and headers of [responseItem].
     */
    internal fun <R : EmptyStateInfo> handleResponseSuccess(
        responseItem: ResponseItem,
        response: R,
        velsaVioResponseCallback: VelsaVioResponseCallback<R>?,
        identifier: String?,
    ) {
        velsaVioResponseCallback?.onSuccess(
            VelsaVioResponse.Success(
                responseItem.statusCode,
                response,
                identifier,
                responseItem.headers
            )
        )
        postRunnableHook()
    }

    internal fun <R : EmptyStateInfo> handleHttpResponseFailure(
        httpErrorItem: VelsaVioErrorItem,
        velsaVioResponseCallback: VelsaVioResponseCallback<R>?,
        identifier: String?,
    ) {
        velsaVioResponseCallback?.onFailure(VelsaVioResponse.Failure(httpErrorItem, identifier))
        postRunnableHook()
    }

    /**
     * Reports an error that did not come from the HTTP layer, such as a body that failed to parse,
     * as a [VelsaVioErrorItem.GenericErrorItem].
     */
    internal fun <R : EmptyStateInfo> handleNonHttpFailure(
        throwable: Throwable,
        responseCallback: VelsaVioResponseCallback<R>?,
        identifier: String? = null,
    ) {
        val exception = throwable as? Exception ?: Exception(throwable)
        responseCallback?.onFailure(
            VelsaVioResponse.Failure(VelsaVioErrorItem.GenericErrorItem(exception), identifier)
        )
        postRunnableHook()
    }
}
