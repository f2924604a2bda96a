package com.valroto.android.velsavio.profile.api.client

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.browser.customtabs.CustomTabsIntent

import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.http.listeners.HttpRequestExecutor
import com.valroto.android.velsavio.common.http.listeners.HttpResponseCallback
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adapt
import com.valroto.android.velsavio.profile.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.velsavio.profile.api.requests.UpdateDeleteRequest
import com.valroto.android.velsavio.profile.api.requests.UpdateRaptorFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.UpdateSportsFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.UpdateWatchTrackerRequest
import com.valroto.android.velsavio.profile.api.requests.ValidateRegCodeRequest
import com.valroto.android.velsavio.profile.api.responses.GetRaptorFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.UpdateSportsFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.UpdateWatchTrackerResponse
import com.valroto.android.velsavio.profile.api.responses.UserDeleteResponse
import com.valroto.android.velsavio.profile.api.responses.ValidateRegCodeResponse
import com.google.gson.q_2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

class VelsaVioProfileApiClient(
    analyticsClient: AnalyticsClient?,
    okHttpRequestExecutor: HttpRequestExecutor
) : BaseApiClient<ProfileClientConfiguration>(analyticsClient, okHttpRequestExecutor),
    VelsaVioProfileApiInterface {

    /**
     * This property is lateinit and must be assigned before any endpoint method runs.
     */
    private lateinit var profileClientConfiguration: ProfileClientConfiguration
    private lateinit var eventTrackingConfiguration: EventTrackingConfiguration

    /**
     * Turns event logging on or off for this client and its [AnalyticsClient].
     *
     * @param eventLogging
     */
    override fun updateEventLogging(eventLogging: Boolean) {
        // The setters in this block require eventTrackingConfiguration to be assigned first.
        // Touching an uninitialized lateinit throws UninitializedPropertyAccessException.
        eventTrackingConfiguration.eventLogging = eventLogging
        analyticsClient?.updateEventLogging(eventLogging)
    }

    override fun updateEventLoggingPercentage(percent: Float) {
        eventTrackingConfiguration.eventLoggingPercentage = percent
        analyticsClient?.updateEventLoggingPercentage(percent)
    }

    override fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration) {
        this.eventTrackingConfiguration = eventTrackingConfiguration
        // Only the logging flag reaches the analytics client here. The percentage and session id
        // in the new configuration are not forwarded to it.
        analyticsClient?.updateEventLogging(eventTrackingConfiguration.eventLogging)
    }

    override fun updateJwtAccessToken(token: String?) {
        // The new token is written into the shared configuration, so requests built after this
        // call use it.
        this.profileClientConfiguration.jwtAccessToken = token
    }

    internal fun updatePostRunnableHook(postRunnableHook: () -> Unit) {
        this.postRunnableHook = postRunnableHook
    }

    override fun updateRaptorFavorites(
        request: UpdateRaptorFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetRaptorFavoritesResponse>
    ) {
        val httpRequest = HttpRequest(
            url = raptorFavoritesUrl,
            method = HttpMethod.PUT,
            headers = getHeaders(request.headers),
            payload = jsonPayload(
                request.adapt()
            )
        )

        okHttpRequestExecutor.execute(httpRequest, object : HttpResponseCallback {

            override fun onSuccess(response: ResponseItem) {
                if (response is ResponseItem.StringResponseItem) {
                    // The body is parsed once here to check that it is valid favorites JSON. If
                    // parsing fails, the error goes to handleNonHttpFailure and the return skips
                    // the success path, so the callback gets exactly one outcome.
                    val maybeGetRaptorFavoritesResponse: GetRaptorFavoritesResponse = try {
                        gson.fromJson(
                            response.response,
                            GetRaptorFavoritesResponse::class.java
                        )
                    } catch (e: q_2) {
                        Log.d("VelsaVioProfileApiClient", "Json Error : " + e.toString())
                        handleNonHttpFailure(
                            e, velsaVioResponseCallback,
                            EndpointIdentifier.GET_RAPTOR_FAVORITES.toString()
                        )
                        return
                    }

                    val newResponse =
                        maybeGetRaptorFavoritesResponse.copy(
                            favorites = maybeGetRaptorFavoritesResponse.favorites
                        )

                    // The parsed favorites are passed on as a fresh 200 response
                    val updatedStringResponseItem = ResponseItem.StringResponseItem(
                        HttpStatusCode.fromStatusCode(200),
                        gson.toJson(GetRaptorFavoritesResponse(newResponse.favorites))
                    )

                    handleValidHttpResponse(
                        updatedStringResponseItem,
                        GetRaptorFavoritesResponse.EMPTY,
                        velsaVioResponseCallback,
                        GetRaptorFavoritesResponse::class.java,
                        EndpointIdentifier.GET_RAPTOR_FAVORITES.toString()
                    )

                } else if (response is ResponseItem.EmptyResponseItem) {
                    handleValidHttpResponse(
                        response,
                        GetRaptorFavoritesResponse.EMPTY,
                        velsaVioResponseCallback,
                        GetRaptorFavoritesResponse::class.java,
                        EndpointIdentifier.GET_RAPTOR_FAVORITES.toString()
                    )
                }
            }

            override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                handleHttpResponseFailure(
                    httpErrorItem,
                    velsaVioResponseCallback,
                    EndpointIdentifier.GET_RAPTOR_FAVORITES.toString()
                )
            }

            // Cancellation is dropped here, so velsaVioResponseCallback is never invoked for a
            // cancelled request.
            override fun onCancelled() {}
        })
    }

    override fun updateSessionId(sessionId: String) {
        eventTrackingConfiguration.sessionId = sessionId
        analyticsClient?.updateSessionId(sessionId)
    }

    override fun updateSportsFavorites(
        request: UpdateSportsFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UpdateSportsFavoritesResponse>
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.sportsFavoritesUrl,
            method = HttpMethod.PUT,
            headers = getHeaders(request.headers),
            payload = jsonPayload(
                request.adapt()
            )
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                defaultSuccessResponse = UpdateSportsFavoritesResponse.EMPTY,
                callback = velsaVioResponseCallback,
                apiCallDescription = EndpointIdentifier.SPORTS_FAVORITES.toString(),
                responseClass = UpdateSportsFavoritesResponse::class.java
            )
        )
    }

    override fun updateWatchTracker(
        request: UpdateWatchTrackerRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UpdateWatchTrackerResponse>
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.putWatchTrackerUrl.run {
                // With no override, the configured watch tracker URL is used unchanged.
                request.baseUrlOverride?.let {
                    // A request-level base URL swaps out the configured base URL inside the watch
                    // tracker URL. If baseUrl is null while an override is given, requireNotNull
                    // throws.
                    replace(requireNotNull(profileClientConfiguration.baseUrl), it)
                } ?: this
            },
            method = HttpMethod.PUT,
            headers = getWatchTrackerHeaders(request.headers),
            payload = jsonPayload(request.adapt())
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                defaultSuccessResponse = UpdateWatchTrackerResponse.EMPTY,
                callback = velsaVioResponseCallback,
                apiCallDescription = EndpointIdentifier.UPDATE_WATCH_TRACKER.toString(),
                responseClass = UpdateWatchTrackerResponse::class.java
            )
        )
    }

    override fun validateRegCode(
        request: ValidateRegCodeRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ValidateRegCodeResponse>
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.validateRegCodeUrl.replace("{REG_CODE}", request.regCode),
            method = HttpMethod.GET,
            headers = getHeaders(request.headers),
            payload = RequestPayload.StringRequestPayload(
                "application/json; charset=utf-8",
                gson.toJson(request.adapt())
            )
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                defaultSuccessResponse = ValidateRegCodeResponse.EMPTY,
                callback = velsaVioResponseCallback,
                apiCallDescription = EndpointIdentifier.VALIDATE_REG_CODE.toString(),
                responseClass = ValidateRegCodeResponse::class.java
            ),
            true
        )
    }

    /**
     * Opens the Venu logout page in a custom tab and waits for the outcome on [codeResponseStream].
     * On success the stored tokens and the token refresher are cleared.
     */
    override suspend fun venuLogout(
        context: Context,
        headers: Map<String, String>,
        deeplinkSchema: String,
        deeplinkHost: String,
        overrideVenuBaseUrl: VenuBaseUrl?
    ): Result<Unit> {
        val customRedirectUri = Uri.Builder()
            .scheme(deeplinkSchema)
            .authority(deeplinkHost)
            .build()
            .toString()

        // Only the first "id" in the base URL becomes "core", so the logout host is derived from
        // the same base URL. The match is plain text, so any earlier "id" in the string is
        // replaced instead.
        val url = Uri.parse((overrideVenuBaseUrl ?: venuBaseUrl).url.replaceFirst("id", "core")).buildUpon().apply {
            appendPath("logout")

            appendQueryParameter("redirect_uri", customRedirectUri)
        }.build()

        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build().apply {
            // NO_HISTORY keeps the logout page off the back stack. NEW_TASK lets the tab launch
            // from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        customTabsIntent.launchUrl(context, url)

        // Suspends until the next value is emitted on the shared codeResponseStream. A
        // MutableSharedFlow with no replay keeps no earlier values, so an outcome emitted before
        // this collector subscribes is never seen and the call waits.
        val result = codeResponseStream.first()

        // Any value other than CentralizedCode.Error counts as a successful logout.
        return when (result) {
            is CentralizedCode.Error -> {
                // The error and its description are joined with a space, so a null field shows up
                // as the text "null".
                Result.failure(Exception("Logout error: " + result.error + " " + result.errorDescription))
            }
            else -> {
                // Tokens are cleared and the refresher is dropped only after a successful logout,
                // so no further refresh runs with the removed tokens.
                tokenManager?.clearTokens()
                tokenManager?.refresher = null

                Result.success(Unit)
            }
        }
    }

    companion object {
        /**
         * This flow is shared by every instance of the client, and whoever handles the deeplink
         * redirect has to emit the outcome here. Concurrent logouts all take the same next value.
         */
        val codeResponseStream = MutableSharedFlow<CentralizedCode>()
    }

    override fun updateDelete(request: UpdateDeleteRequest, velsaVioResponseCallback: VelsaVioResponseCallback<UserDeleteResponse>) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.updateDeleteUrl.replace("{PROFILE_ID}", request.profileId),
            method = HttpMethod.DELETE,
            headers = getHeaders(request.headers),
            payload = RequestPayload.EmptyRequestPayload
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                defaultSuccessResponse = UserDeleteResponse.EMPTY,
                callback = velsaVioResponseCallback,
                apiCallDescription = EndpointIdentifier.UPDATE_DELETE.toString(),
                responseClass = UserDeleteResponse::class.java,
                // Clears the stored tokens once the profile is deleted
                onSuccess = { _, _ -> tokenManager?.clearTokens() }
            )
        )
    }
}
