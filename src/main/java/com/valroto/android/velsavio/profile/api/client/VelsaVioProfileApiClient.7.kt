package com.valroto.android.velsavio.profile.api.client

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.http.listeners.HttpResponseCallback
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adapt
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.velsavio.profile.api.enums.Enum.Environment
import com.valroto.android.velsavio.profile.api.requests.GetRaptorFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.GetRaptorPopularSuggestionsRequest
import com.valroto.android.velsavio.profile.api.requests.GetRaptorUserPreferencesRequest
import com.valroto.android.velsavio.profile.api.requests.GetSportsFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.GetWatchTrackerRequest
import com.valroto.android.velsavio.profile.api.requests.XIDEventRequest
import com.valroto.android.velsavio.profile.api.requests.XIDRequest
import com.valroto.android.velsavio.profile.api.responses.GetRaptorFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.GetRaptorPopularSuggestionsResponse
import com.valroto.android.velsavio.profile.api.responses.GetSportsFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.GetWatchTrackerResponse
import com.valroto.android.velsavio.profile.api.responses.RaptorPreferencesResponse
import com.valroto.android.velsavio.profile.api.responses.XIDEventResponse
import com.valroto.android.velsavio.profile.api.responses.XIDResponse
import com.valroto.android.velsavio.profile.api.room.internal.UpdateStrategy
import com.valroto.android.velsavio.profile.api.room.repository.XidDatabaseRepository
import com.google.gson.q_2
import tz0.x_2

/**
 * The API client for profile endpoints. Each call runs asynchronously through
 * okHttpRequestExecutor and reports its result through the supplied callback, which may be null.
 */
class VelsaVioProfileApiClient(
) : BaseApiClient<ProfileClientConfiguration>(), VelsaVioProfileApiInterface {

    companion object {
        private const val TRADE_DESK_TOKEN_KEY: String = "tdToken"
        private const val TRADE_DESK_EXPIRATION_KEY: String = "tdExpiration"

        fun getCodeResponseStream(): x_2 = codeResponseStream
    }

    val context: Context

    internal var profileClientConfiguration: ProfileClientConfiguration
    var venuBaseUrl: VenuBaseUrl
    internal val updateStrategy: UpdateStrategy
    private val sharedPreferences: SharedPreferences

    override fun getRaptorFavorites(
        request: GetRaptorFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetRaptorFavoritesResponse>?
    ) {
        okHttpRequestExecutor.execute(
            httpRequest = HttpRequest(
                url = getRaptorFavoritesUrl(),
                method = HttpMethod.GET,
                headers = getHeaders(request.headers),
                payload = RequestPayload.EmptyRequestPayload
            ),
            callback = object : HttpResponseCallback {
                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    handleHttpResponseFailure(
                        httpErrorItem,
                        velsaVioResponseCallback,
                        EndpointIdentifier.GET_RAPTOR_FAVORITES.toString()
                    )
                }

                // Response types other than StringResponseItem and EmptyResponseItem fall through,
                // and the callback is never invoked for them.
                override fun onSuccess(response: ResponseItem) {
                    if (response is ResponseItem.StringResponseItem) {
                        val data = try {
                            gson.fromJson(
                                response.response,
                                GetRaptorFavoritesResponse::class.java
                            )
                        } catch (e: q_2) {
                            Log.d("VelsaVioProfileApiClient", "Json Error : $e")
                            handleNonHttpFailure(
                                e,
                                velsaVioResponseCallback,
                                EndpointIdentifier.GET_RAPTOR_FAVORITES.toString()
                            )
                            return
                        }
                        // The copy keeps only the favorites field, and the response is then
                        // serialized again with every other field left at its constructor default.
                        // The callback therefore sees the status forced to 200 and only favorites
                        // kept, whatever code the server sent.
                        val returnDependingOnSession = data.copy(favorites = data.favorites)
                        val finalResponse = ResponseItem.StringResponseItem(
                            HttpStatusCode.fromStatusCode(200),
                            gson.toJson(
                                GetRaptorFavoritesResponse(
                                    favorites = returnDependingOnSession.favorites
                                )
                            )
                        )
                        handleValidHttpResponse(
                            finalResponse,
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

                override fun onCancelled() {
                    // Nothing to do here.
                }
            }
        )
    }

    override fun getRaptorPopularSuggestions(
        request: GetRaptorPopularSuggestionsRequest,
        onSuccess: ((VelsaVioResponse.Success<GetRaptorPopularSuggestionsResponse>) -> Unit)?,
        onFailure: ((VelsaVioResponse.Failure<GetRaptorPopularSuggestionsResponse>) -> Unit)?
    ) {
        val url = when (request.environment) {
            Environment.TESTING -> {
                clientConfiguration.raptorSuggestionsUrl
                    .replace(
                        clientConfiguration.raptorBaseUrl,
                        requireNotNull(clientConfiguration.baseUrl)
                    )
            }

            Environment.PRODUCTION -> {
                clientConfiguration.raptorSuggestionsUrl
                    .replace(
                        clientConfiguration.raptorBaseUrl,
                        clientConfiguration.venuBaseUrl
                            .replace("{ENV}", "prod-bifrost")
                    )
            }

            else -> {
                clientConfiguration.raptorSuggestionsUrl
                    .replace(
                        "{ENV}",
                        "qa-bifrost"
                    )
            }
        }
        val httpRequest = HttpRequest(
            url = url,
            method = HttpMethod.GET,
            payload = RequestPayload.EmptyRequestPayload
        )

        val popularSuggestionsHttpResponseCallback = getHttpResponseCallback(
            emptyState = GetRaptorPopularSuggestionsResponse.EMPTY,
            velsaVioResponseCallback = VelsaVioRaptorResponseCallback(
                onSuccess = { onSuccess?.invoke(it) },
                onFailure = { onFailure?.invoke(it) }
            ),
            endpointIdentifier = EndpointIdentifier.CREATE_RAPTOR_BOOKMARK.toString(),
            responseClass = GetRaptorPopularSuggestionsResponse::class.java
        )

        // The third argument is set here but left at its default in the other calls; this request
        // also sends no headers.
        okHttpRequestExecutor.execute(
            httpRequest,
            popularSuggestionsHttpResponseCallback,
            true
        )
    }

    override fun getRaptorUserPreferences(
        request: GetRaptorUserPreferencesRequest,
        onSuccess: ((VelsaVioResponse.Success<RaptorPreferencesResponse>) -> Unit)?,
        onFailure: ((VelsaVioResponse.Failure<RaptorPreferencesResponse>) -> Unit)?
    ) {
        val url = when (request.environment) {
            Environment.TESTING -> {
                clientConfiguration.raptorUserPreferencesUrl
                    .replace(
                        clientConfiguration.raptorBaseUrl,
                        requireNotNull(clientConfiguration.baseUrl)
                    )
            }

            Environment.PRODUCTION -> {
                clientConfiguration.raptorUserPreferencesUrl
                    .replace(
                        clientConfiguration.raptorBaseUrl,
                        clientConfiguration.venuBaseUrl
                            .replace("{ENV}", "id")
                    )
            }

            Environment.STAGING -> {
                clientConfiguration.raptorUserPreferencesUrl
                    .replace("{ENV}", "stage-id")
            }

            else -> {
                clientConfiguration.raptorUserPreferencesUrl
                    .replace(
                        "{ENV}",
                        "dev-id"
                    )
            }
        }
        // The API key and access token go out as request headers, not as query parameters, even
        // though the map is named requestParams.
        val requestParams = mapOf(
            "x-api-key" to request.apiKey,
            "x-access-token" to request.accessToken
        )
        val httpRequest = HttpRequest(
            url = url,
            method = HttpMethod.GET,
            headers = getHeaders(requestParams),
            payload = RequestPayload.EmptyRequestPayload
        )

        val preferencesHttpResponseCallback = getHttpResponseCallback(
            emptyState = RaptorPreferencesResponse.EMPTY,
            velsaVioResponseCallback = VelsaVioRaptorResponseCallback(
                onSuccess = { onSuccess?.invoke(it) },
                onFailure = { onFailure?.invoke(it) }
            ),
            endpointIdentifier = EndpointIdentifier.GET_RAPTOR_USER_PREFERENCES.toString(),
            responseClass = RaptorPreferencesResponse::class.java
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            preferencesHttpResponseCallback
        )
    }

    override fun getRaptorXidEvent(
        request: XIDEventRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<XIDEventResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = getRaptorXidUrl(),
            method = HttpMethod.POST,
            payload = jsonPayload(request.adapt())
        )
        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                emptyState = XIDEventResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                endpointIdentifier = EndpointIdentifier.XID_EVENT.toString(),
                responseClass = XIDEventResponse::class.java
            )
        )
    }

    override fun getSportsFavorites(
        request: GetSportsFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetSportsFavoritesResponse>?
    ) {
        okHttpRequestExecutor.execute(
            httpRequest = HttpRequest(
                url = profileClientConfiguration.sportsFavoritesUrl,
                method = HttpMethod.GET,
                headers = getHeaders(request.headers),
                payload = RequestPayload.EmptyRequestPayload
            ),
            callback = getHttpResponseCallback(
                emptyState = GetSportsFavoritesResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                endpointIdentifier = EndpointIdentifier.SPORTS_FAVORITES.toString(),
                responseClass = GetSportsFavoritesResponse::class.java
            )
        )
    }

    /**
     * Both values are read from shared preferences on every access and are null until something
     * stores them under these keys.
     */
    val tradeDeskExpiration: String?
        get() = sharedPreferences.getString(TRADE_DESK_EXPIRATION_KEY, null)

    val tradeDeskToken: String?
        get() = sharedPreferences.getString(TRADE_DESK_TOKEN_KEY, null)

    /**
     * The XID is cached in the local database. The network is hit only when no entity is stored;
     * otherwise the stored xid is returned at once with a 200 status.
     */
    override suspend fun getUniqueId(
        request: XIDRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<XIDResponse>?,
    ) {
        val xidDatabaseRepository = XidDatabaseRepository.instance(context)
        val xidEntity = xidDatabaseRepository.getXidEntity()

        if (xidEntity == null) {
            // customUrl takes precedence over the environment. Any environment other than
            // DEVELOPMENT or UAT, including TESTING and STAGING, goes to the production XID URL.
            val url = request.customUrl
                ?: when (request.environment) {
                    Environment.DEVELOPMENT -> profileClientConfiguration.xidDevUrl
                    Environment.UAT -> profileClientConfiguration.xidUatUrl
                    else -> profileClientConfiguration.xidProdUrl
                }
            okHttpRequestExecutor.execute(
                httpRequest = HttpRequest(
                    url = url,
                    method = HttpMethod.POST,
                    payload = jsonPayload(request.adapt())
                ),
                callback = object : HttpResponseCallback {
                    override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                        handleHttpResponseFailure(
                            httpErrorItem,
                            velsaVioResponseCallback,
                            EndpointIdentifier.XID.toString()
                        )
                    }

                    // Nothing here catches a parse error, unlike getRaptorFavorites. A malformed
                    // body throws out of this callback, and a non-string response reaches no
                    // callback at all. The fetched xid is also not written to
                    // XidDatabaseRepository in this method, so later calls keep going to the
                    // network until something else stores it.
                    override fun onSuccess(response: ResponseItem) {
                        if (response is ResponseItem.StringResponseItem) {
                            val xidResponse = gson.fromJson(
                                response.response,
                                XIDResponse::class.java
                            )
                            velsaVioResponseCallback?.onSuccess(
                                VelsaVioResponse.Success(
                                    responseCode = HttpStatusCode.fromStatusCode(200),
                                    data = xidResponse,
                                    responseHash = EndpointIdentifier.XID.toString()
                                )
                            )
                        }
                    }

                    override fun onCancelled() {
                        // Nothing to do here.
                    }
                }
            )
        } else {
            // If we already have an XID, return it immediately.
            velsaVioResponseCallback?.onSuccess(
                VelsaVioResponse.Success(
                    responseCode = HttpStatusCode.fromStatusCode(200),
                    data = XIDResponse(xid = xidEntity.xid),
                    responseHash = EndpointIdentifier.XID.toString()
                )
            )
        }
    }

    override fun getWatchTracker(
        request: GetWatchTrackerRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetWatchTrackerResponse>?
    ) {
        val headers = getWatchTrackerHeaders(request.headers)
        // The request's own query parameters are copied first, so limit always overwrites any
        // "limit" key the caller supplied.
        val queryParameters = request.queryParameters.toMutableMap().apply {
            this["limit"] = request.limit.toString()
        }
        val baseUrl = profileClientConfiguration.getWatchTrackerUrl
            .replace(
                oldValue = "{PROFILE_ID}",
                newValue = request.profileId
            )
            .run {
                if (request.baseUrlOverride != null) {
                    replace(
                        oldValue = requireNotNull(profileClientConfiguration.baseUrl),
                        newValue = request.baseUrlOverride
                    )
                } else {
                    this
                }
            }
        val httpRequest = HttpRequest(
            url = baseUrl,
            method = HttpMethod.GET,
            headers = headers,
            payload = RequestPayload.UrlQueryParameters(queryParameters)
        )

        okHttpRequestExecutor.execute(
            httpRequest = httpRequest,
            callback = getHttpResponseCallback(
                emptyState = GetWatchTrackerResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                endpointIdentifier = EndpointIdentifier.GET_WATCH_TRACKER.toString(),
                responseClass = GetWatchTrackerResponse::class.java
            )
        )
    }
}
