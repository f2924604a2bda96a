/*
 * Sends an opt-out tracking request. performRequest builds the URL with the opt-out flag and
 * advertising ID as query parameters, runs a blocking OkHttp call on the IO dispatcher, and turns
 * the response or any exception into a TrackingRequestResult. parseHttpResponse judges the outcome
 * by HTTP status alone.
 */
package com.privoza.delta.myaccount.ccpa

import androidx.annotation.VisibleForTesting
import com.privoza.delta.analytics.metrics.google.AdIdProvider
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestDelegate.TrackingRequestResult
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

@Suppress("BlockingMethodInNonBlockingContext")
class CcpaTrackingDelegate @Inject constructor(
    private val httpClient: OkHttpClient,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val adIdProvider: AdIdProvider
) : CcpaTrackingRequestDelegate {

    override suspend fun performRequest(url: String, hasOptedOut: Boolean): TrackingRequestResult {
        Timber.tag(LOG_TAG).d("Tracking request url: $url")

        // An unparseable URL returns Failure at once, before any thread switch or network call.
        val requestUrl = createTrackingRequestUrl(url, hasOptedOut) ?: return TrackingRequestResult.Failure(message = "Failed to create url from: $url")
        return withContext(coroutineDispatcherProvider.io()) {
            try {
                val request = Request.Builder()
                    .url(requestUrl)
                    .build()

                // execute() blocks the calling thread, which is why the call runs inside the IO
                // dispatcher.
                val response = httpClient.newCall(request).execute()
                // use closes the response even if parsing throws.
                response.use { parseHttpResponse(it) }
            } catch (exception: Exception) {
                TrackingRequestResult.Failure(message = "Error message: $exception")
            }
        }
    }

    @VisibleForTesting
    internal fun parseHttpResponse(response: Response): TrackingRequestResult {
        // isSuccessful means a status from 200 to 299, so 204 gives Success(204) and 404 gives
        // Failure(404, ...).
        return if (response.isSuccessful) {
            TrackingRequestResult.Success(response.code)
        } else {
            TrackingRequestResult.Failure(response.code, "Response: $response")
        }
    }

    private suspend fun createTrackingRequestUrl(urlString: String, hasOptedOut: Boolean): HttpUrl? {
        Timber.tag(LOG_TAG).d("User has selected the opt out value: $hasOptedOut")

        // The result is null for a string that is not a valid http or https URL. addQueryParameter
        // appends, so hasOptedOut=true adds _kpa_do_not_sell=y next to any existing parameters.
        return urlString.toHttpUrlOrNull()
            ?.newBuilder()
            ?.addQueryParameter(QUERY_PARAM_KEY_PRIVACY_TOGGLE, if (hasOptedOut) OPT_OUT_VALUE_TRUE else OPT_OUT_VALUE_FALSE)
            ?.addQueryParameter(QUERY_PARAM_KEY_AAID_ID, adIdProvider.getAdId())
            ?.build()
    }

    companion object {
        const val LOG_TAG = "CcpaTrackingDelegate"

        const val QUERY_PARAM_KEY_PRIVACY_TOGGLE = "_kpa_do_not_sell"
        const val QUERY_PARAM_KEY_AAID_ID = "_kuid"

        const val OPT_OUT_VALUE_FALSE = "n"
        const val OPT_OUT_VALUE_TRUE = "y"
    }
}
