package com.valroto.android.velsavio.profile.api.client

import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Lifecycle
import com.valroto.android.velsavio.TokenManager
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.client.continuation.AccountRegCodeResponseCallback
import com.valroto.android.velsavio.profile.api.client.continuation.RegisterWithEmailVerificationResponseCallback
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adapt
import com.valroto.android.velsavio.profile.api.client.internal.model.DeleteRaptorFavoritesDto
import com.valroto.android.velsavio.profile.api.client.internal.model.FavoritesDto
import com.valroto.android.velsavio.profile.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeRequest
import com.valroto.android.velsavio.profile.api.requests.DeleteRaptorFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.FavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.GetConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.LogoutRequestV2
import com.valroto.android.velsavio.profile.api.requests.SendVerificationEmailRequest
import com.valroto.android.velsavio.profile.api.responses.CentralizedTokenResponse
import com.valroto.android.velsavio.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.velsavio.profile.api.responses.Favorite
import com.valroto.android.velsavio.profile.api.responses.GetBookmarksResponse
import com.valroto.android.velsavio.profile.api.responses.GetFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.QrCodeGeneratorResponse
import com.valroto.android.velsavio.profile.api.room.entity.BookmarkEntity
import com.valroto.android.velsavio.profile.api.room.entity.FavoriteEntity
import com.valroto.android.velsavio.profile.api.room.enums.Enum.ResponseType
import com.valroto.android.velsavio.profile.api.room.internal.UpdateStrategy
import com.valroto.android.velsavio.profile.api.scheduler.VelsaVioAccountRegCodeStatusScheduler
import com.valroto.android.velsavio.profile.api.utils.Utils
import com.valroto.android.velsavio.profile.api.utils.toHeaderString
import com.google.gson.reflect.TypeToken
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.Interceptor

class VelsaVioProfileApiClient constructor(
    val context: Context,
    configuration: ProfileClientConfiguration,
    private var eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
    analyticsClient: AnalyticsClient? = null,
    okHttpInterceptor: Interceptor? = null,
    tokenManager: TokenManager? = null,
    private var venuBaseUrl: VenuBaseUrl = VenuBaseUrl.Production()
) : BaseApiClient<ProfileClientConfiguration>(), VelsaVioProfileApiInterface {

    companion object {
        /**
         * With no replay and no buffer, each emitted code reaches only collectors already
         * subscribed. With none, the value is dropped, and emit suspends until every current
         * collector has taken it.
         */
        val codeResponseStream = MutableSharedFlow<Int>()
    }

    // region Variables and Constants
    private lateinit var profileClientConfiguration: ProfileClientConfiguration
    private val sharedPreferences: SharedPreferences
    private val dateFormat: SimpleDateFormat
    private val updateStrategy: UpdateStrategy
    private var pendingStationId: String? = null
    private var pendingDeviceId: String? = null

    // endregion

    // region VelsaVioSignUp Variables
    internal var velsavioRegisterResponseCallback: RegisterWithEmailVerificationResponseCallback? = null
    internal var velsaVioAccountRegCodeResponseCallback: AccountRegCodeResponseCallback? = null
    private var velsaVioAccountRegCodeScheduler: VelsaVioAccountRegCodeStatusScheduler? = null
    private lateinit var accountRegCodeStatusLifecycleObserver: Unit
    private var lifecycle: Lifecycle? = null
    internal var pendingRecurringTaskInSeconds: Int? = null
    // endregion

    private fun handleQrCodeResponse(
        url: URL,
        callback: VelsaVioResponseCallback<QrCodeGeneratorResponse>
    ) {
        try {
            // This opens a network stream and decodes it on the calling thread. decodeStream
            // returns null for data it cannot decode.
            val bitmap = BitmapFactory.decodeStream(url.openStream())
            // A success response with status 200 is synthesized here, because the image is fetched
            // directly rather than through the request executor.
            handleValidHttpResponse(
                ResponseItem.StringResponseItem(
                    HttpStatusCode.fromStatusCode(200), QrCodeGeneratorResponse(bitmap).toJsonString()
                ),
                QrCodeGeneratorResponse.EMPTY,
                callback,
                QrCodeGeneratorResponse::class.java,
                EndpointIdentifier.QR_CODE_GENERATOR.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Every failure reaches the callback with the same message. The underlying exception
            // is only printed.
            handleNonHttpFailure(Exception("Failed to retrieve QR code."), callback)
        }
    }

    // region Centralized login
    private fun centralizedCodePage(
        context: Context,
        clientId: String,
        scope: String,
        codeChallenge: String,
        codeChallengeMethodName: String,
        state: String,
        deeplink: String,
        overrideVenuBaseUrl: VenuBaseUrl?
    ) {
        // These are the OAuth authorization-code parameters with PKCE. The code_challenge must
        // come from the verifier later sent to centralizedToken, and redirect_uri must match the
        // deeplink sent there.
        val queryParameters = mapOf(
            "client_id" to clientId,
            "response_type" to "code",
            "scope" to scope,
            "code_challenge" to codeChallenge,
            "code_challenge_method" to codeChallengeMethodName,
            "state" to state,
            "redirect_uri" to deeplink
        )
        // The override host, when given, replaces the client's base URL for this call only.
        val uri = Uri.parse(
            (overrideVenuBaseUrl ?: venuBaseUrl).url + "/identityhydra/oauth2/auth"
        ).buildUpon().apply {
            // appendQueryParameter percent-encodes each value, so raw values are expected here.
            queryParameters.forEach { (key, value) ->
                appendQueryParameter(key, value)
            }
        }.build()
        Log.d("VelsaVioProfileApiClient", "centralizedLogin: $uri")
        val customTabsIntent = CustomTabsIntent.Builder().build()
        // The Custom Tab returns its result only through the redirect deeplink, not through a
        // callback.
        customTabsIntent.launchUrl(context, uri)
    }

    private fun centralizedToken(
        code: String,
        scope: String,
        codeVerifier: String,
        clientId: String,
        headers: Map<String, String>,
        deepLink: String,
        velsaVioResponseCallback: VelsaVioResponseCallback<CentralizedTokenResponse>,
        overrideVenuBaseUrl: VenuBaseUrl?
    ) {
        // This exchanges the authorization code. code_verifier and redirect_uri must equal the
        // values behind the earlier auth page request, or the token endpoint rejects the exchange.
        val request = HttpRequest(
            url = (overrideVenuBaseUrl ?: venuBaseUrl).url + "/identityhydra/oauth2/token",
            method = HttpMethod.POST,
            headers = getHeaders(headers),
            payload = mapToFormUrlEncodedPayload(
                mapOf(
                    "client_id" to clientId,
                    "grant_type" to "authorization_code",
                    "response_type" to "token",
                    "code" to code,
                    "scope" to scope,
                    "code_verifier" to codeVerifier,
                    "redirect_uri" to deepLink
                )
            )
        )
        okHttpRequestExecutor.execute(
            request,
            getHttpResponseCallback(
                emptyResponse = CentralizedTokenResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                endpointIdentifier = EndpointIdentifier.CENTRALIZED_TOKEN.toString(),
                responseClassType = CentralizedTokenResponse::class.java,
                responseCallback = centralizedTokenResponseCallback()
            ),
            postTokenAvailable = true
        )
    }

    /**
     * Reified T supplies T::class.java to recursiveChainRequests, so callers do not pass the class
     * themselves.
     */
    private inline fun <reified T : EmptyStateInfo> executeChainRequests(
        targetEndpoint: EndpointIdentifier,
        chainRequests: List<ChainRequestsModel>,
        emptyResponse: T,
        velsaVioResponseCallback: VelsaVioResponseCallback<T>? = null,
        v2: Boolean = false,
        systemSuccessResponseHandler: (HttpStatusCode, T) -> Unit = { _, _ -> },
        skipTokenRefresh: Boolean = false,
    ) {
        recursiveChainRequests(
            targetEndpoint = targetEndpoint,
            chainRequests = chainRequests,
            emptyResponse = emptyResponse,
            velsaVioResponseCallback = velsaVioResponseCallback,
            responseClassType = T::class.java,
            v2 = v2,
            systemSuccessResponseHandler = systemSuccessResponseHandler,
            skipTokenRefresh = skipTokenRefresh
        )
    }

    /**
     * This round-trips the object through Gson to get its serialized field map. Gson reads JSON
     * numbers into a Map as Double, so a field holding 5 arrives as 5.0 before form encoding.
     * Fields Gson skips, such as nulls by default, are absent.
     */
    private fun formUrlEncodedPayload(payload: Any?): RequestPayload.StringRequestPayload {
        return mapToFormUrlEncodedPayload(
            gson.fromJson(
                gson.toJson(payload),
                object : TypeToken<Map<String, Any?>>() {}.type
            )
        )
    }
    // endregion

    // region Utils
    private fun generateChainRequestStack(targetEndpoint: EndpointIdentifier): List<ChainRequestsModel> {
        val chainRequests: MutableList<ChainRequestsModel> = mutableListOf<ChainRequestsModel>()
        // Only these two endpoints produce a chain. Any other endpoint yields an empty list.
        if (targetEndpoint == EndpointIdentifier.ACCOUNT_REG_CODE_STATUS) {
            chainRequests.add(getChainRequest(EndpointIdentifier.ACCOUNT_REG_CODE))
        } else if (targetEndpoint == EndpointIdentifier.EMAIL_SEND) {
            chainRequests.add(getChainRequest(EndpointIdentifier.EMAIL_SEND))
        }
        return chainRequests
    }

    private fun getChainRequest(targetEndpoint: EndpointIdentifier): ChainRequestsModel {
        val chainRequestsModel = ChainRequestsModel()
        val httpRequest = when (targetEndpoint) {
            EndpointIdentifier.ACCOUNT_REG_CODE -> {
                // Without a pending device id, the request is built with an empty string.
                val accountRegCodeRequest = AccountRegCodeRequest.Builder().setDeviceId(
                    pendingDeviceId ?: ""
                ).create()
                HttpRequest(
                    url = profileClientConfiguration.accountRegCodeUrl,
                    method = HttpMethod.POST,
                    headers = getHeadersWithXSignature(accountRegCodeRequest.headers),
                    payload = jsonPayload(accountRegCodeRequest.adapt())
                )
            }
            else -> {
                val sendEmailRequest = SendVerificationEmailRequest.Builder().setStationId(
                    pendingStationId ?: ""
                ).create()
                HttpRequest(
                    url = profileClientConfiguration.emailSendUrl,
                    method = HttpMethod.POST,
                    headers = getHeaders(sendEmailRequest.headers),
                    payload = jsonPayload(sendEmailRequest.adapt())
                )
            }
        }

        chainRequestsModel.targetEndpoint = targetEndpoint
        chainRequestsModel.httpRequest = httpRequest
        return chainRequestsModel
    }

    // Returns the stored token only while its stored expiration date is still in the future.
    private fun SharedPreferences.getValueIfValid(tokenKey: String, expirationKey: String): String? {
        val token = getString(tokenKey, null)
        val expirationString = getString(expirationKey, null) ?: return null
        // SimpleDateFormat.parse throws ParseException on text it cannot read. A malformed stored
        // expiry therefore propagates instead of returning null.
        val expirationDate = dateFormat.parse(expirationString)
        // The token is returned only when it exists and its expiry is strictly after the current
        // time. An expiry equal to now counts as expired.
        return if (token != null && expirationDate != null && Date() < expirationDate) token else null
    }

    private fun getConsolidatedQueryRequestParameters(request: GetConsolidatedFavoritesRequest): HashMap<String, String> {
        return hashMapOf<String, String>(
            "domains" to Utils.appendRequestParameters(request.domains)
        ).also {
            // Query parameters are added after "domains", so a "domains" entry in them replaces
            // the built one.
            it.putAll(request.queryParameters)
        }
    }

    private fun getLogoutQueryRequestParameters(request: LogoutRequestV2): HashMap<String, String> {
        return hashMapOf<String, String>(
            "refresh_token_hint" to request.refreshToken
        ).also {
            // A "refresh_token_hint" key in queryParameters overrides the request's refresh token,
            // because it is put afterwards.
            it.putAll(request.queryParameters)
        }
    }

    private fun getWatchTrackerHeaders(additionalHeaders: Map<String, String>): Map<String, String> {
        return getHeaders(emptyMap()).toMutableMap().also {
            // requireNotNull throws IllegalArgumentException when the access token or API key is
            // null. This path therefore needs both to be configured.
            it["x-fox-userauth"] = requireNotNull(profileClientConfiguration.jwtAccessToken)
            it["x-fox-apikey"] = requireNotNull(clientConfiguration.apiKey)
            profileClientConfiguration.velsaVioClientMetadata?.let { velsaVioClientMetadata ->
                it["x-fox-client"] = velsaVioClientMetadata.toMap().toSortedMap().toHeaderString()
            }
            profileClientConfiguration.dma?.let { dma ->
                it["x-fox-dma"] = dma
            }
            profileClientConfiguration.deviceIP?.let { deviceIP ->
                it["x-fox-user-device-ip"] = deviceIP
            }
            profileClientConfiguration.userLocation?.let { userLocation ->
                it["x-fox-user-location"] = userLocation.toHeaderString()
            }
            profileClientConfiguration.cohorts?.let { cohorts ->
                it["x-fox-cohorts"] = cohorts.toSortedMap().toHeaderString()
            }
            profileClientConfiguration.experimentGroup?.let { experimentGroup ->
                it["x-fox-experiment-group"] = experimentGroup.toHeaderString()
            }
        }.also {
            // Added last, so a caller's header replaces any same-named header set above.
            it.putAll(additionalHeaders)
        }
    }

    private fun getRaptorBookmarkUrl(): String {
        // Bookmarks use the base host directly. Xid and favorites use hosts derived from the same
        // base through forHost.
        return venuBaseUrl.url + "/bookmarks/v1/bookmarks"
    }

    private fun getRaptorXidUrl(): String {
        return venuBaseUrl.forHost(VenuHost.Xid).url + "/v2/xid"
    }

    private fun getRaptorFavoritesUrl(): String {
        return venuBaseUrl.forHost(VenuHost.Ent).url + "/favorites/v1/favorites"
    }

    private fun getRaptorFavoritesRequest(request: DeleteRaptorFavoritesRequest): List<DeleteRaptorFavoritesDto> {
        // An empty favorites list makes the request itself one entry. The payload always holds at
        // least one DTO.
        return if (request.favorites.isEmpty()) {
            listOf(request.adapt())
        } else {
            request.favorites.map { favorite -> favorite.adapt() }
        }
    }

    private fun getFavoritesRequest(request: FavoritesRequest): List<FavoritesDto> {
        // Same rule as for deletion: an empty list sends the request as a single favorite.
        return if (request.favorites.isEmpty()) {
            listOf(request.adapt())
        } else {
            request.favorites.map { favorite -> favorite.adapt() }
        }
    }

    private fun isResponseDataStale(
        response: EmptyStateInfo, responseType: ResponseType
    ): Boolean {
        var isStale = false
        when (responseType) {
            ResponseType.GET_BOOKMARKS -> {
                val bookmarkResponse: List<CreateBookmarkResponse> =
                    (response as GetBookmarksResponse).bookmarkDetails ?: listOf()
                val bookmarks: List<BookmarkEntity> = updateStrategy.getBookmarks()
                // The label lets the first stale match end both loops. The scan compares every
                // stored bookmark with every response entry, so it costs stored × response
                // comparisons.
                Loop@ for (i in bookmarks.indices) {
                    for (j in bookmarkResponse.indices) {
                        if (bookmarkResponse[j].uid == bookmarks[i].uid) {
                            val localBookmarkModifiedDate: Calendar = Calendar.getInstance()
                            val serverBookmarkModifiedDate: Calendar = Calendar.getInstance()
                            localBookmarkModifiedDate.timeInMillis =
                                bookmarkResponse[j].modified ?: 0
                            serverBookmarkModifiedDate.timeInMillis = bookmarks[i].modified ?: 0
                            // Stale when the response's modified time is earlier than the stored
                            // bookmark's modified time. A missing time on either side counts as 0
                            // (the epoch), so a response entry without one is stale against any
                            // dated entry.
                            if (localBookmarkModifiedDate.before(serverBookmarkModifiedDate)) {
                                isStale = true
                                break@Loop
                            }
                        }
                    }
                }
            }
            else -> {
                val favorites: List<Favorite> = (response as GetFavoritesResponse).favorites
                val localFavorites: List<FavoriteEntity> = updateStrategy.getFavorites()
                Loop@ for (i in localFavorites.indices) {
                    for (j in favorites.indices) {
                        if (favorites[j].id == localFavorites[i].id) {
                            val localCreatedDate = Calendar.getInstance()
                            val serverCreatedDate = Calendar.getInstance()
                            localCreatedDate.timeInMillis = favorites[j].created ?: 0
                            serverCreatedDate.timeInMillis = localFavorites[i].created ?: 0
                            // Same rule as for bookmarks, but on creation time. The response
                            // favorite's time, defaulting to 0, is checked for being earlier than
                            // the stored favorite's.
                            if (localCreatedDate.before(serverCreatedDate)) {
                                isStale = true
                                break@Loop
                            }
                        }
                    }
                }
            }
        }
        return isStale
    }
    // endregion
}
