package app.auth2

import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import analytics.errors.ErrorCodeLookup
import analytics.telemetry.TelemetryService
import logging.AppLog
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Provides the access token to the API service.
 */
class AccessTokenInterceptor(private val velsaVioRefreshTokenManager: RefreshTokenManager) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest: Request.Builder = chain.request().newBuilder()

        // With no access token the profile is cleared and the request goes out without an
        // Authorization header.
        velsaVioRefreshTokenManager.runWithProfile { _, accessToken ->
            // add access token header to request, or clear the profile when there is none
            when {
                accessToken.isNullOrBlank() -> velsaVioRefreshTokenManager.clearProfile()
                else -> newRequest.addHeader("Authorization", "Bearer $accessToken").build()
            }
        }

        val response = chain.proceed(newRequest.build())
        // Any non-200 status whose code appears in the lookup is reported to telemetry under the
        // event name COMPONENT.
        if (response.code() != 200) { // If the response code isn't 200

            // If the response code is in the error code lookup
            for (i in ErrorCodeLookup.getCodes().keys) {
                if (response.code() == i) {
                    AppLog.log(
                            "VelsaVioAccessTokenKeyInterceptor Analytics HTML code: %d",
                            response.code())

                    // Get the analytics error name whose key
                    // matches the response code.
                    ErrorCodeLookup.getCodes()[response.code()]
                            ?.also {
                                // Send message to Telemetry
                                TelemetryService.trackEvent(TrackEventRequest.Builder()
                                        .setEventName(COMPONENT).setEventType(it).build(),
                                        AnalyticsProvider.TELEMETRY)
                            }
                }
            }
        }


        // The response is always returned as is; error tracking does not change it.
        return response
    }

    companion object {
        private const val COMPONENT: String = "AccessTokenCheck"
    }
}
