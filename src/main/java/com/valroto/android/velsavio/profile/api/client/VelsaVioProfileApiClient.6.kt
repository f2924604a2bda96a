package com.valroto.android.velsavio.profile.api.client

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
import com.valroto.android.velsavio.profile.api.requests.GetMagicLinkTokensRequest
import com.valroto.android.velsavio.profile.api.requests.GetPreferencesRequest
import com.valroto.android.velsavio.profile.api.requests.GetRaptorBookmarkRequest
import com.valroto.android.velsavio.profile.api.requests.GraphRequest
import com.valroto.android.velsavio.profile.api.requests.QrCodeGeneratorRequest
import com.valroto.android.velsavio.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.velsavio.profile.api.responses.GetBookmarksResponse
import com.valroto.android.velsavio.profile.api.responses.GetMagicLinkTokensResponse
import com.valroto.android.velsavio.profile.api.responses.GraphResponse
import com.valroto.android.velsavio.profile.api.responses.PreferencesResponse
import com.google.gson.q_2
import java.net.MalformedURLException
import java.net.URL
import java.text.ParseException
import kotlinx.coroutines.flow.MutableSharedFlow
import tz0.x_2

class VelsaVioProfileApiClient : BaseApiClient<ProfileClientConfiguration>(), VelsaVioProfileApiInterface {

    internal var profileClientConfiguration: ProfileClientConfiguration

    private val sharedPreferences: SharedPreferences

    companion object {

        /**
         * Stream of generated code responses.
         */
        val codeResponseStream: x_2 = MutableSharedFlow<String?>()
    }

    /**
     * HTTP headers with the x-delegated-auth-flow header set to "true" are sent for the request.
     *
     * @param additionalHeaders Additional headers specific to this request
     *
     * @return Map of header param keys and values
     */
    internal fun getHeadersWithXDelegatedAuthFlow(additionalHeaders: HashMap<String, String>): Map<String, String> {
        // The caller's map is mutated in place, so the header stays in that map after this call
        // returns.
        additionalHeaders.apply {
            put("x-delegated-auth-flow", "true")
        }.also {
            return getHeaders(it)
        }
    }

    /**
     * HTTP headers with the x-signature header set to "true" are sent for the request.
     *
     * @param additionalHeaders Additional headers specific to this request
     *
     * @return Map of header param keys and values
     */
    internal fun getHeadersWithXSignature(additionalHeaders: HashMap<String, String>): Map<String, String> {
        // The caller's map is mutated in place, so the header stays in that map after this call
        // returns.
        additionalHeaders.apply {
            put("x-signature-enabled", "true")
        }.also {
            return getHeaders(it)
        }
    }

    /**
     * Retrieves a LiveRamp Identity for the user.
     *
     * This function makes a request to the graph endpoint to retrieve
     * LiveRamp and TradeDesk identifiers envelopes. If the identifiers are not cached, the function will make a request to the graph endpoint.
     *
     * @param request a [GraphRequest] object containing the request data.
     * @param velsaVioResponseCallback a [VelsaVioResponseCallback] object that will handle the success or failure of the request.
     */
    @Throws(ParseException::class)
    override fun getGraph(request: GraphRequest, velsaVioResponseCallback: VelsaVioResponseCallback<GraphResponse>?) {
        // function entrance
        Log.d("getGraph", "Function called with request: $request")

        // Early exit if request is not enabled
        if (!request.enabled) {
            // A disabled request fails immediately, without touching the cache or the network.
            Log.w("getGraph", "Function exited early as request.enabled is false")
            velsaVioResponseCallback?.onFailure(
                VelsaVioResponse.Failure(
                    VelsaVioErrorItem.GenericErrorItem(
                        Exception("Request is not enabled")
                    )
                )
            )
            return
        }

        // Early exit if both fetchLiveRampEnvelope and fetchTradeDeskToken are false
        if (!request.fetchLiveRampEnvelope && !request.fetchTradeDeskToken) {
            Log.w("getGraph", "Function exited early as both fetchLiveRampEnvelope and fetchTradeDeskToken are false")
            velsaVioResponseCallback?.onFailure(
                VelsaVioResponse.Failure(
                    VelsaVioErrorItem.GenericErrorItem(
                        Exception("Both fetchLiveRampEnvelope and fetchTradeDeskToken are false")
                    )
                )
            )
            return
        }

        // Initialize fetch flags based on request
        var fetchLREnvelope: Boolean = request.fetchLiveRampEnvelope
        var fetchTDToken: Boolean = request.fetchTradeDeskToken

        // Check cache for valid tokens
        Log.d("getGraph", "Checking cache for valid tokens")
        // The envelope is read through getValueIfValid using its paired expiration key, while the
        // expiration itself is read raw. cachedLRExpiration can therefore be non-null even when
        // cachedLREnvelope is null.
        val cachedLREnvelope = getValueIfValid(sharedPreferences, "lrEnvelope", "lrExpiration")
        val cachedLRExpiration = sharedPreferences.getString("lrExpiration", null)
        // A cached value only clears the fetch flag when that value was requested. An unrequested
        // value stays cached but is not put into the response.
        if (cachedLREnvelope != null) {
            if (fetchLREnvelope) {
                fetchLREnvelope = false
                Log.d("getGraph", "Found valid LiveRamp envelope in cache")
            }
        }

        // The TradeDesk token follows the same rule as the LiveRamp envelope, with its own pair of
        // keys.
        val cachedTDToken = getValueIfValid(sharedPreferences, "tdToken", "tdExpiration")
        val cachedTDExpiration = sharedPreferences.getString("tdExpiration", null)
        if (cachedTDToken != null) {
            if (fetchTDToken) {
                fetchTDToken = false
                Log.d("getGraph", "Found valid TradeDesk token in cache")
            }
        }

        // Early exit if all requested tokens are found and valid in cache
        if (!fetchLREnvelope && !fetchTDToken) {
            Log.d("getGraph", "Tokens found in cache, exiting early")
            val graphResponse = GraphResponse(
                liveRampEnvelope = cachedLREnvelope,
                liveRampExpiration = cachedLRExpiration,
                tradeDeskToken = cachedTDToken,
                tradeDeskExpiration = cachedTDExpiration
            )
            velsaVioResponseCallback?.onSuccess(
                VelsaVioResponse.Success(
                    HttpStatusCode.found,
                    graphResponse
                )
            )
            return
        }
        Log.d("getGraph", "Tokens not found in cache, making HTTP request")
        // The outgoing request asks only for the values missing from cache, not the caller's
        // original flags. The id is copied only when it is non-null.
        val graphRequest = GraphRequest.Builder()
            .setFetchLiveRampEnvelope(enabled = fetchLREnvelope)
            .setFetchTradeDeskToken(enabled = fetchTDToken)
            .setEnabled(request.enabled).let { builder -> request.id?.let { builder.setId(it) } ?: builder }
            .create()

        // Make HTTP request for the missing tokens
        Log.d("getGraph", "Tokens not found in cache, making HTTP request")
        // An overrideUrl on the request takes precedence over the configured graph URL.
        val httpRequest = HttpRequest(
            url = request.overrideUrl ?: profileClientConfiguration.graphUrl,
            method = HttpMethod.POST,
            payload = jsonPayload(payload = graphRequest.adapt()),

            )
        Log.d("getGraph", "HTTP request composed: $httpRequest")
        okHttpRequestExecutor.execute(
            request = httpRequest,
            responseCallback = getHttpResponseCallback(
                GraphResponse.EMPTY,
                object : VelsaVioResponseCallback<GraphResponse> {
                    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<GraphResponse>) {
                        Log.d("getGraph", "HTTP request successful, response received")
                        val graphResponse = velsaVioResponse.response

                        // If LiveRamp or TradeDesk tokens are fetched, update the cache
                        sharedPreferences.edit().apply {
                            // When the request asked for the envelope but it came from cache, the
                            // cached value is returned and nothing is written. When the request
                            // did not ask for it, the result is null even if a cached value
                            // exists.
                            val lrEnvelope = if (request.fetchLiveRampEnvelope) {
                                // fetchLREnvelope is captured after the cache check, so it is true
                                // only for values that were actually sent in the graph request.
                                // Only those are overwritten in preferences.
                                if (fetchLREnvelope) {
                                    // The envelope and its expiration are written together so that
                                    // getValueIfValid always reads a pair from the same response.
                                    // A null from the server is stored as well and replaces any
                                    // earlier value.
                                    putString("lrEnvelope", graphResponse.liveRampEnvelope)
                                        .putString("lrExpiration", graphResponse.liveRampExpiration)
                                    Log.d("getGraph", "Updating LiveRamp envelope in cache")
                                    graphResponse.liveRampEnvelope
                                } else cachedLREnvelope
                            } else null

                            // This must follow the same branch rules as lrEnvelope so the returned
                            // envelope and expiration always belong to each other.
                            val lrExpiration = if (request.fetchLiveRampEnvelope) {
                                if (fetchLREnvelope) {
                                    graphResponse.liveRampExpiration
                                } else cachedLRExpiration
                            } else null

                            // This uses the same selection as the LiveRamp branch. Cached, fetched
                            // or null depends on the original request flags and on whether the
                            // value was part of the graph request.
                            val tdToken = if (request.fetchTradeDeskToken) {
                                if (fetchTDToken) {
                                    putString("tdToken", graphResponse.tradeDeskToken)
                                        .putString("tdExpiration", graphResponse.tradeDeskExpiration)
                                    Log.d("getGraph", "Updating TradeDesk token in cache")
                                    graphResponse.tradeDeskToken
                                } else cachedTDToken
                            } else null

                            val tdExpiration = if (request.fetchTradeDeskToken) {
                                if (fetchTDToken) {
                                    graphResponse.tradeDeskExpiration
                                } else cachedTDExpiration
                            } else null

                            // The edits are committed asynchronously before the callback runs. A
                            // later read of "lrEnvelope" or "tdToken" in this process sees the new
                            // values.
                            apply()

                            // Build the response from the cached or fetched values
                            val updatedGraphResponse = GraphResponse(
                                liveRampEnvelope = lrEnvelope,
                                liveRampExpiration = lrExpiration,
                                tradeDeskToken = tdToken,
                                tradeDeskExpiration = tdExpiration
                            )
                            // This is reported as HttpStatusCode.OK even when one of the two
                            // values came from cache. Only a response served entirely from cache
                            // uses HttpStatusCode.found.
                            velsaVioResponseCallback?.onSuccess(
                                VelsaVioResponse.Success(
                                    HttpStatusCode.OK,
                                    updatedGraphResponse
                                )
                            )
                        }
                    }

                    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<GraphResponse>) {
                        Log.e("getGraph", "HTTP request failed")
                        velsaVioResponseCallback?.onFailure(velsaVioFailure)
                    }
                },
                EndpointIdentifier.GRAPH.toString(), GraphResponse::class.java
            )
        )
    }

    /**
     * Retrieves the LiveRamp envelope from cache, or null if there is no envelope.
     *
     * @return The LiveRamp envelope from cache, or null if there is no envelope.
     */
    fun getLiveRampEnvelope() = sharedPreferences.getString("lrEnvelope", null)

    /**
     * Retrieves the LiveRamp expiration from cache, or null if there is no envelope.
     *
     * @return The LiveRamp expiration gotten from cache, or null if there is no envelope.
     */
    fun getLiveRampExpiration() = sharedPreferences.getString("lrExpiration", null)

    /**
     * Get Magic link tokens.
     *
     * @param request GetMagicLinkTokensRequest
     * @param velsaVioResponseCallback VelsaVioResponseCallback<GetMagicLinkTokensResponse>
     */
    override fun getMagicLinkTokens(
        request: GetMagicLinkTokensRequest,
        velsaVioResponseCallback:
        VelsaVioResponseCallback<GetMagicLinkTokensResponse>?
    ) {
        val requestHeaders = request.headers
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.magicLinkTokensUrl,
            method = HttpMethod.POST,
            payload = formUrlEncodedPayload(payload = request.adapt()),
            headers = getHeaders(requestHeaders = requestHeaders)
        )
        okHttpRequestExecutor.execute(
            request = httpRequest,
            responseCallback = getHttpResponseCallback(
                GetMagicLinkTokensResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.LOGIN_MAGIC_LINK_CODE.toString(),
                GetMagicLinkTokensResponse::class.java,
                { httpStatusCode, getMagicLinkTokensResponse ->

                    tokenManager?.apply {
                        // Tokens are stored only for a 200 response. A missing expiresIn is stored
                        // as 0.
                        if (httpStatusCode == HttpStatusCode.OK) {
                            accessToken = getMagicLinkTokensResponse.accessToken
                            refreshToken = getMagicLinkTokensResponse.refreshToken
                            tokenExpiration = getMagicLinkTokensResponse.expiresIn ?: 0
                            idToken = getMagicLinkTokensResponse.idToken
                        }
                    }
                }
            ),
            includeHeadersFromInterceptor = true
        )
    }

    override fun getPreferences(request: GetPreferencesRequest, velsaVioResponseCallback: VelsaVioResponseCallback<PreferencesResponse>?) {

        val requestHeaders = request.headers

        // Every "{BASE_URL}" placeholder in the configured template is replaced with the request's
        // base URL.
        val url = profileClientConfiguration.preferencesUrl.replace(
            oldValue = "{BASE_URL}",
            newValue = request.baseUrl
        )

        val httpRequest = HttpRequest(
            url = url,
            method = HttpMethod.GET,
            payload = RequestPayload.EmptyRequestPayload,
            headers = getHeaders(requestHeaders = requestHeaders)

        )
        okHttpRequestExecutor.execute(
            request = httpRequest,
            responseCallback = getHttpResponseCallback(
                PreferencesResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.PREFERENCES.toString(),
                PreferencesResponse::class.java
            )
        )
    }

    /**
     * Generates a QR code URL with the given parameters.
     *
     * @param request QrCodeGeneratorRequest
     * @return String
     */
    @Throws(MalformedURLException::class)
    override fun getQRCodeURL(request: QrCodeGeneratorRequest): String {
        // qrCodeSize min value is 100 and max is 1000
        val qrCodeSize = if (request.size < 100) 100 else if (request.size > 1000) 1000 else request.size
        // Constructing a URL validates the substituted string and throws MalformedURLException if
        // it is malformed. Only the string form is returned.
        return URL(
            profileClientConfiguration.generateQrCodeUrl.replace(
                "{QR_SITE_ID}",
                request.siteId.toString()
            )
                .replace("{QR_CODE}", request.regCode)
                .replace("{QR_SIZE}", qrCodeSize.toString())
        ).toString()
    }

    override fun getRaptorBookmarks(request: GetRaptorBookmarkRequest, velsaVioResponseCallback: VelsaVioResponseCallback<GetBookmarksResponse>?) {
        val requestHeaders = request.headers
        val httpRequest = HttpRequest(
            url = getRaptorBookmarkUrl(),
            method = HttpMethod.GET,
            headers = getHeaders(requestHeaders = requestHeaders),
            payload = RequestPayload.EmptyRequestPayload
        )
        okHttpRequestExecutor.execute(
            request = httpRequest,
            responseCallback = object : HttpResponseCallback {
                override fun onSuccess(response: ResponseItem) {
                    when (response) {
                        is ResponseItem.StringResponseItem -> {
                            lateinit var getBookmarksResponse: GetBookmarksResponse
                            try {
                                getBookmarksResponse = gson.fromJson(
                                    response.response,
                                    GetBookmarksResponse::class.java
                                )
                            } catch (e: q_2) {
                                // A JSON parse failure is reported through the non-HTTP failure
                                // path, and the callback never receives a partial response.
                                return handleNonHttpFailure(e, velsaVioResponseCallback, EndpointIdentifier.GET_RAPTOR_BOOKMARKS.toString())
                            }
                            // Filtering uses a substring match on the bookmark id. If nothing
                            // matches, the full unfiltered list is returned instead of an empty
                            // one.
                            val filteredBookmarkDetails =
                                if (request.contentId.isNotEmpty()) {
                                    getBookmarksResponse.bookmarkDetails.orEmpty()
                                        .filter {
                                            it.id.contains(request.contentId)
                                        }.ifEmpty { getBookmarksResponse.bookmarkDetails }
                                } else {
                                    getBookmarksResponse.bookmarkDetails
                                }
                            // totalCount is recomputed from the filtered list. It becomes null
                            // when bookmarkDetails is null.
                            val updatedResponse = getBookmarksResponse.copy(
                                totalCount = filteredBookmarkDetails?.size,
                                bookmarkDetails = filteredBookmarkDetails
                            )

                            // The filtered result is serialized again and handed to the shared
                            // handler as a synthetic 200 response. Because of this, the server's
                            // real status code is not carried through on this path.
                            handleValidHttpResponse(
                                ResponseItem.StringResponseItem(
                                    HttpStatusCode.fromStatusCode(200),
                                    gson.toJson(
                                        GetBookmarksResponse(
                                            title = updatedResponse.title,
                                            format = updatedResponse.format,
                                            offset = updatedResponse.offset,
                                            totalCount = updatedResponse.totalCount,
                                            bookmarkDetails = updatedResponse.bookmarkDetails
                                        )
                                    )
                                ),
                                GetBookmarksResponse.EMPTY,
                                velsaVioResponseCallback,
                                GetBookmarksResponse::class.java,
                                EndpointIdentifier.GET_RAPTOR_BOOKMARKS.toString()
                            )
                        }
                        is ResponseItem.EmptyResponseItem -> handleValidHttpResponse(
                            response,
                            GetBookmarksResponse.EMPTY,
                            velsaVioResponseCallback,
                            GetBookmarksResponse::class.java,
                            EndpointIdentifier.GET_RAPTOR_BOOKMARKS.toString()
                        )
                    }
                }

                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    handleHttpResponseFailure(httpErrorItem, velsaVioResponseCallback, EndpointIdentifier.GET_RAPTOR_BOOKMARKS.toString())
                }
            },
            includeHeadersFromInterceptor = true
        )
    }
}
