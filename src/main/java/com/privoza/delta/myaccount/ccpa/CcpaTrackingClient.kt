/*
 * Reports a user's CCPA opt-out choice by sending a GET request to a given URL, with the choice
 * and the advertising ID added as query parameters. track builds the URL first, then runs the
 * blocking call on the default dispatcher and maps the HTTP status to a TrackingResult. A bad URL
 * or any thrown exception becomes a Failure instead of propagating.
 */
package com.privoza.delta.myaccount.ccpa

import com.privoza.delta.analytics.metrics.google.AdIdProvider
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class CcpaTrackingClient(
    private val httpClient: OkHttpClient,
    private val coroutineDispatcherProvider: CoroutineDispatchers,
    private val adIdProvider: AdIdProvider
) : CcpaTracker {

    override suspend fun track(url: String, optOut: Boolean): CcpaTracker.TrackingResult {
        AppLogger.tag(TAG).log("Tracking request url: $url")

        // An unparseable url returns a Failure with no status code before any network call is
        // made.
        val urlBuilder = buildTrackingUrl(url, optOut) ?: return CcpaTracker.TrackingResult.Failure(message = "Failed to create url from: $url")

        return withContext(coroutineDispatcherProvider.defaultDispatcher()) {
            try {
                val request = Request.Builder()
                        .url(urlBuilder)
                        .build()

                val response = httpClient.newCall(request).execute()
                // use closes the response after mapping, even if mapping throws.
                return@withContext response.use { it.mapResponse() }
            } catch (e: Exception) {
                CcpaTracker.TrackingResult.Failure(message = "Error message: $e")
            }
        }
    }

    private suspend fun buildTrackingUrl(url: String, optOut: Boolean): HttpUrl? {
        AppLogger.tag(TAG).log("User has selected the opt out value: $optOut")

        return url.toHttpUrlOrNull()
                ?.newBuilder()
                ?.addQueryParameter(PARAM_OPT_OUT, if (optOut) VALUE_TRUE else VALUE_FALSE)
                ?.addQueryParameter(PARAM_DEVICE_ID, adIdProvider.getAdId())
                ?.build()
    }

    private fun Response.mapResponse(): CcpaTracker.TrackingResult {
        return when {
            // isSuccessful covers any 2xx status, so 204 is a Success, while a 302 or 500 becomes
            // a Failure carrying that code.
            this.isSuccessful -> CcpaTracker.TrackingResult.Success(code)
            else -> {
                CcpaTracker.TrackingResult.Failure(code, "Response: $this")
            }
        }
    }

    companion object {
        private const val TAG = "CcpaTrackingDelegate"

        private const val PARAM_DEVICE_ID = "_kuid"
        private const val PARAM_OPT_OUT = "_kpa_do_not_sell"
        private const val VALUE_TRUE = "y"
        private const val VALUE_FALSE = "n"
    }
}
