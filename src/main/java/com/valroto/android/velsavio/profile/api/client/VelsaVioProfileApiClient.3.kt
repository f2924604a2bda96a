package com.valroto.android.velsavio.profile.api.client

import android.content.Context
import android.net.Uri

import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.http.listeners.HttpResponseCallback
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.profile.api.client.internal.CentralizedRefresher
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adapt
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adaptV2
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.velsavio.profile.api.requests.CheckUserSessionRequest
import com.valroto.android.velsavio.profile.api.requests.CreateBookmarkRequest
import com.valroto.android.velsavio.profile.api.requests.CreateConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.responses.CentralizedTokenResponse
import com.valroto.android.velsavio.profile.api.responses.ConsolidatedFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.velsavio.profile.api.responses.UserResponse
import com.valroto.android.velsavio.profile.api.room.enums.Enum.ResponseType.CREATE_BOOKMARK
import com.valroto.android.velsavio.profile.api.utils.Utils
import com.google.gson.JsonSyntaxException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

class VelsaVioProfileApiClient : VelsaVioProfileApiInterface, BaseApiClient<ProfileClientConfiguration>() {

    companion object {
        /**
         * Shared by all client instances; whatever receives the redirect emits the code or error
         * here, tagged with the state sent to the login page.
         */
        val codeResponseStream: MutableSharedFlow<CentralizedCode> = MutableSharedFlow()
    }

    private var profileClientConfiguration: ProfileClientConfiguration

    override suspend fun centralizedLogin(
        context: Context,
        clientId: String,
        deeplinkSchema: String,
        deeplinkHost: String,
        scope: String,
        codeVerifier: String?,
        codeChallengeMethodName: String,
        codeChallengeMethod: ((String) -> String)?,
        headers: Map<String, String>,
        state: String?,
        overrideVenuBaseUrl: VenuBaseUrl?,
        onCodeReceived: suspend (code: String) -> Unit
    ): CentralizedTokenResponse {
        // The state ties the redirect back to this call; when none is given a random one is used,
        // so each login waits on its own value.
        val returnState = state ?: generateRandomString()

        val redirectUri = Uri.Builder().scheme(deeplinkSchema).authority(deeplinkHost).build().toString()

        val codeVerifierToUse = codeVerifier ?: generateRandomString()

        // Enforcing the code verifier rules
        require(codeVerifierToUse.length in 43..128) { "Code verifier must be between 43 and 128 characters" }
        // Only unreserved URI characters are accepted, so the verifier can go into a form or query
        // without escaping.
        require(codeVerifierToUse.matches("[A-Za-z0-9\\-._~]+".toRegex())) {
            "Code verifier must only contain unreserved characters"
        }

        // The browser page must be opened before waiting on the stream, and the challenge is
        // derived from the same verifier later sent to the token call; a custom
        // codeChallengeMethod must match codeChallengeMethodName or the token exchange will not
        // verify.
        centralizedCodePage(context, clientId, scope, (codeChallengeMethod ?: ::makeCodeChallenge)(codeVerifierToUse), codeChallengeMethodName, returnState, redirectUri, overrideVenuBaseUrl)

        // Wait for the code response that belongs to this login's state
        val codeOrError = codeResponseStream.filter { it.state == returnState }.first()
        if (codeOrError is CentralizedCode.Error) {
            throw Exception("Login error: ${codeOrError.error} ${codeOrError.errorDescription}")
        }
        // Anything that is not an Error is taken to be a Success here, so a new CentralizedCode
        // subtype would fail this cast.
        val code = (codeOrError as CentralizedCode.Success).code
        // This runs before the token exchange, so the caller sees the code even if the exchange
        // later fails.
        onCodeReceived(code)
        // Bridges the callback API into this suspend function; a failure is turned into an
        // exception holding the error item's text.
        val tokenResponse = suspendCancellableCoroutine<CentralizedTokenResponse> { continuation ->
            centralizedToken(code, scope, codeVerifierToUse, clientId, headers, redirectUri, object : VelsaVioResponseCallback<CentralizedTokenResponse> {
                override fun onSuccess(response: CentralizedTokenResponse) {
                    continuation.resume(response)
                }

                override fun onFailure(velsaVioErrorItem: VelsaVioErrorItem) {
                    continuation.resumeWithException(Exception(velsaVioErrorItem.toString()))
                }
            }, overrideVenuBaseUrl)
        }
        // The refresher keeps the same client id, headers and base URL override as the login, so
        // later refreshes go to the same place. It is only set after a successful token exchange.
        val refresher = CentralizedRefresher().apply {
            this.clientId = clientId
            this.headers = headers
            this.overrideVenuBaseUrl = overrideVenuBaseUrl
        }
        // With no token manager the refresher is dropped and the token response is still returned.
        tokenManager?.refresher = refresher
        return tokenResponse
    }

    override fun checkUserSession(
        request: CheckUserSessionRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        // The profile id is put into the URL path as given, with no encoding.
        val url = profileClientConfiguration.updateUrl.replace("{PROFILE_ID}", request.profileId)
        val httpRequest = HttpRequest(url, HttpMethod.GET, getHeaders(request.headers), RequestPayload.EmptyRequestPayload)
        val responseCallback =
            getHttpResponseCallback(UserResponse.EMPTY, velsaVioResponseCallback, EndpointIdentifier.CHECK_USER_SESSION.toString(), UserResponse::class.java)
        okHttpRequestExecutor.execute(httpRequest, responseCallback)
    }

    @DeprecatedInfo(forRemoval = true, since = "2.5.0")
    override fun createBookmark(
        request: CreateBookmarkRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<CreateBookmarkResponse>?
    ) {
        val httpRequest = HttpRequest(
            profileClientConfiguration.createBookmarksUrl,
            HttpMethod.POST,
            getHeaders(request.headers),
            RequestPayload.StringRequestPayload("application/json; charset=utf-8", gson.toJson(adapt(request)))
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(CreateBookmarkResponse.EMPTY, velsaVioResponseCallback, EndpointIdentifier.CREATE_BOOKMARK.toString(), CreateBookmarkResponse::class.java)
        )
    }

    override fun createBookmarkV2(
        request: CreateBookmarkRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<CreateBookmarkResponse>?
    ) {
        val httpRequest = HttpRequest(
            profileClientConfiguration.createBookmarksUrlV2.replace("{PROFILE_ID}", request.profileId),
            HttpMethod.POST,
            getHeaders(request.headers),
            RequestPayload.StringRequestPayload("application/json; charset=utf-8", gson.toJson(adaptV2(request)))
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    handleHttpResponseFailure(
                        httpErrorItem,
                        velsaVioResponseCallback,
                        EndpointIdentifier.CREATE_BOOKMARK.toString()
                    )
                }

                override fun onSuccess(response: ResponseItem) {
                    when (response) {
                        is ResponseItem.StringResponseItem -> {
                            // The body is parsed once here only to save bookmarks locally;
                            // handleValidHttpResponse parses it again for the caller. A JSON error
                            // reports failure and skips both the save and the success path.
                            val rawResponse: CreateBookmarkResponse = try {
                                gson.fromJson(response.response, CreateBookmarkResponse::class.java)
                            } catch (jse: JsonSyntaxException) {
                                handleNonHttpFailure(jse, velsaVioResponseCallback, EndpointIdentifier.CREATE_BOOKMARK.toString())
                                return
                            }
                            // Bookmarks are saved before the caller is told of success, so the
                            // local copy is already updated when the callback runs.
                            updateStrategy.insertBookmarks(rawResponse, CREATE_BOOKMARK)
                            handleValidHttpResponse(
                                response,
                                CreateBookmarkResponse.EMPTY,
                                velsaVioResponseCallback,
                                CreateBookmarkResponse::class.java,
                                EndpointIdentifier.CREATE_BOOKMARK.toString()
                            )
                        }
                        is ResponseItem.EmptyResponseItem -> handleValidHttpResponse(
                            response,
                            CreateBookmarkResponse.EMPTY,
                            velsaVioResponseCallback,
                            CreateBookmarkResponse::class.java,
                            EndpointIdentifier.CREATE_BOOKMARK.toString()
                        )
                    }
                }

                // A cancelled request never calls back, so a caller waiting for a result gets
                // neither success nor failure.
                override fun onCancelled() {
                    // DO NOTHING
                }
            }
        )
    }

    override fun createConsolidatedFavorite(
        request: CreateConsolidatedFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ConsolidatedFavoritesResponse>?
    ) {
        val httpRequest = HttpRequest(
            profileClientConfiguration.consolidatedFavoritesUrl,
            HttpMethod.PUT,
            getHeaders(request.headers),
            RequestPayload.StringRequestPayload("application/json; charset=utf-8", gson.toJson(adapt(request)))
        )

        okHttpRequestExecutor.execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    handleHttpResponseFailure(
                        httpErrorItem,
                        velsaVioResponseCallback,
                        EndpointIdentifier.CREATE_CONSOLIDATED_FAVORITE.toString()
                    )
                }

                override fun onSuccess(response: ResponseItem) {
                    when (response) {
                        is ResponseItem.StringResponseItem -> {
                            val consolidatedFavoritesResponse = try {
                                gson.fromJson(response.response, ConsolidatedFavoritesResponse::class.java)
                            } catch (jse: JsonSyntaxException) {
                                handleNonHttpFailure(jse, velsaVioResponseCallback, EndpointIdentifier.CREATE_CONSOLIDATED_FAVORITE.toString())
                                return
                            }

                            // With a content id, only favorites matching it are kept. If none
                            // match, the full list is kept, so the caller never gets an empty list
                            // just because the filter matched nothing. Example: ids a, b, c with
                            // contentId b gives [b]; with contentId z gives [a, b, c].
                            if (request.contentId.isNotEmpty()) {
                                consolidatedFavoritesResponse.consolidatedFavorites = consolidatedFavoritesResponse.consolidatedFavorites.filter {
                                    Utils.isEqual(request.contentId, it.favoriteId)
                                }.ifEmpty { consolidatedFavoritesResponse.consolidatedFavorites }
                            }

                            // The filtered response is turned back into JSON and wrapped with the
                            // original status code, so the shared handler parses the trimmed
                            // result rather than the raw body.
                            handleValidHttpResponse(
                                ResponseItem.StringResponseItem(response.statusCode, gson.toJson(Utils.construct(consolidatedFavoritesResponse))),
                                ConsolidatedFavoritesResponse.EMPTY,
                                velsaVioResponseCallback,
                                ConsolidatedFavoritesResponse::class.java,
                                EndpointIdentifier.CREATE_CONSOLIDATED_FAVORITE.toString()
                            )
                        }
                        is ResponseItem.EmptyResponseItem -> handleValidHttpResponse(
                            response,
                            ConsolidatedFavoritesResponse.EMPTY,
                            velsaVioResponseCallback,
                            ConsolidatedFavoritesResponse::class.java,
                            EndpointIdentifier.CREATE_CONSOLIDATED_FAVORITE.toString()
                        )
                    }
                }

                override fun onCancelled() {
                    // DO NOTHING
                }
            }
        )
    }
}
