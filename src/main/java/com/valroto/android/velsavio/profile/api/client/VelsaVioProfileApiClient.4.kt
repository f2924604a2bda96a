package com.valroto.android.velsavio.profile.api.client

import android.net.Uri
import android.util.Base64
import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.deserializer.ListContainerDeserializer
import com.valroto.android.velsavio.common.http.listeners.HttpResponseCallback
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adapt
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.velsavio.profile.api.enums.Enum.Environment
import com.valroto.android.velsavio.profile.api.requests.CreateMagicLinkRequest
import com.valroto.android.velsavio.profile.api.requests.CreateRaptorBookmarkRequest
import com.valroto.android.velsavio.profile.api.requests.DeleteConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.DeleteRaptorFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.DeleteRaptorUserPreferencesRequest
import com.valroto.android.velsavio.profile.api.requests.DeleteSessionRequest
import com.valroto.android.velsavio.profile.api.requests.ExchangeTokenRequest
import com.valroto.android.velsavio.profile.api.requests.FavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.QrCodeGeneratorRequest
import com.valroto.android.velsavio.profile.api.responses.ConsolidatedFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.velsavio.profile.api.responses.CreateFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.CreateMagicLinkResponse
import com.valroto.android.velsavio.profile.api.responses.DeleteFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.DeleteRaptorFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.DeleteSessionResponse
import com.valroto.android.velsavio.profile.api.responses.FavoriteDetails
import com.valroto.android.velsavio.profile.api.responses.QrCodeGeneratorResponse
import com.valroto.android.velsavio.profile.api.responses.RaptorPreferencesResponse
import com.valroto.android.velsavio.profile.api.responses.UserResponse
import com.valroto.android.velsavio.profile.api.room.enums.Enum.ResponseType
import com.google.gson.GsonBuilder
import com.google.gson.q_2
import java.net.MalformedURLException
import java.net.URL
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableStateFlow
import tz0.x_2

class VelsaVioProfileApiClient private constructor(
    private var profileClientConfiguration: ProfileClientConfiguration,
    private var venuBaseUrl: VenuBaseUrl
) : BaseApiClient<ProfileClientConfiguration>(), VelsaVioProfileApiInterface {

    // ==================== Bookmarks ==================== //

    /**
     * Creates a bookmark using Raptor API
     *
     * @param request The request event to create bookmark
     * @param velsaVioResponseCallback A [VelsaVioResponseCallback] notified with the result
     */
    override fun createRaptorBookmark(
        request: CreateRaptorBookmarkRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<CreateBookmarkResponse>?,
    ) {
        val httpRequest = HttpRequest(
            url = getRaptorBookmarkUrl(),
            httpMethod = HttpMethod.POST,
            headers = request.headers.getHeaders(),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                jsonString = gson.toJson(adapt(request)),
            )
        )
        // The final true argument is passed to the executor, and only some endpoints pass it. Keep
        // it consistent with the endpoint's needs when copying this pattern.
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyStateInfo = CreateBookmarkResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                apiName = EndpointIdentifier.CREATE_RAPTOR_BOOKMARK.toString(),
                responseType = CreateBookmarkResponse::class.java
            ),
            true
        )
    }

    override fun createMagicLinkCode(
        request: CreateMagicLinkRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<CreateMagicLinkResponse>?,
    ) {
        val httpRequest = HttpRequest(
                url = profileClientConfiguration.magicLinkUrl,
                httpMethod = HttpMethod.POST,
                headers = request.headers.getHeaders(),
                requestPayload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
                httpRequest,
                getHttpResponseCallback(
                        emptyStateInfo = CreateMagicLinkResponse.EMPTY,
                        velsaVioResponseCallback = velsaVioResponseCallback,
                        apiName = EndpointIdentifier.LOGIN_MAGIC_LINK_CODE.toString(),
                        responseType = CreateMagicLinkResponse::class.java
                ),
                true
        )
    }

    override fun deleteSession(
        request: DeleteSessionRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<DeleteSessionResponse>?,
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.activeSessionUrl,
            httpMethod = HttpMethod.DELETE,
            headers = request.headers.getHeaders(),
            requestPayload = jsonPayload(adapt(request))
        )
        okHttpRequestExecutor.execute(
            request = httpRequest,
            responseCallback = getHttpResponseCallback(
                emptyStateInfo = DeleteSessionResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                apiName = EndpointIdentifier.DELETE_SESSION.toString(),
                responseType = DeleteSessionResponse::class.java
            )
        )
    }

    override fun exchangeToken(
        request: ExchangeTokenRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?,
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.exchangeTokenUrl,
            httpMethod = HttpMethod.POST,
            headers = request.headers.getHeaders(),
            requestPayload = RequestPayload.EmptyRequestPayload
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyStateInfo = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                apiName = EndpointIdentifier.EXCHANGE_TOKEN.toString(),
                responseType = UserResponse::class.java,
                performPostUpdate = exchangeTokenCallback(this)
            )
        )
    }

    /**
     * Produces a verifier from 64 secure random bytes, encoded URL-safe with no padding or line
     * breaks, so the result is always 86 characters from A-Z, a-z, 0-9, '-' and '_' and can go
     * into a URL unescaped.
     */
    override fun generateRandomString(): String {
        val secureRandom = SecureRandom()
        val bytes = ByteArray(64)
        secureRandom.nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    /**
     * Hashes the verifier's UTF-8 bytes with SHA-256 and encodes the 32-byte digest as URL-safe
     * Base64 without padding or wrapping, giving a 43-character challenge. The same verifier
     * string always yields the same challenge, so the caller must keep the verifier to send later.
     */
    override fun generateCodeChallengeForMagicLink(codeVerifier: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(codeVerifier.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(hash, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    /**
     * Builds the URL by text substitution only, with no request made. regCode is inserted
     * unencoded, so characters that are special in URLs pass through as they are.
     */
    override fun generateQrCodeUrl(request: QrCodeGeneratorRequest): String {
        // Clamp the QR image size to 100..1000
        val qrSize = when {
            request.size < 100 -> 100
            request.size > 1000 -> 1000
            else -> request.size
        }
        // Each placeholder is replaced at every place it occurs. A placeholder missing from the
        // template is left out without any error.
        return profileClientConfiguration.generateQrCodeUrl
            .replace("{QR_SITE_ID}", request.siteId.toString())
            .replace("{QR_CODE}", request.regCode)
            .replace("{QR_SIZE}", qrSize.toString())
    }

    @Throws(MalformedURLException::class)
    override fun createQrCode(
        request: QrCodeGeneratorRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<QrCodeGeneratorResponse>?,
    ) {
        // Clamp the QR image size to 100..1000
        val qrSize = when {
            request.size < 100 -> 100
            request.size > 1000 -> 1000
            else -> request.size
        }
        // URL(...) throws MalformedURLException here, on the calling thread, before any work is
        // queued. That is why the method declares @Throws.
        val url = URL(
            profileClientConfiguration.generateQrCodeUrl
                .replace("{QR_SITE_ID}", request.siteId.toString())
                .replace("{QR_CODE}", request.regCode)
                .replace("{QR_SIZE}", "$qrSize")
        )
        val apiClient = this
        // Each call creates a new single-thread executor and never shuts it down. The result goes
        // to the shared codeResponseStream, while the callback is called only on failure.
        Executors.newSingleThreadExecutor().submit {
            try {
                val response = createQrCodeResponse(url)
                val gson = gson
                val qrCodeResponse = gson.fromJson(response, QrCodeGeneratorResponse::class.java)
                // The stream is a state flow that starts at null and is shared through the
                // companion object. Every client instance and every caller sees the latest emitted
                // value.
                codeResponseStream.emit(qrCodeResponse)
            } catch (exception: Exception) {
                this.printThrowable(tag = "QR_CODE_GENERATOR_ERROR", throwable = exception)
                var code = CUSTOM_ERROR_CODE
                var status = VelsaVioResponseStatus.FAILED

                // An unknown-host failure is reported as OFFLINE with its own error code. Any
                // other exception stays FAILED with CUSTOM_ERROR_CODE.
                if (exception is VelsaVioUnknownHostException) {
                    code = CUSTOM_OFFLINE_ERROR_CODE
                    status = VelsaVioResponseStatus.OFFLINE
                }
                val errorType = VelsaVioErrorType(
                    exception = exception,
                    code = code,
                    message = exception.localizedMessage,
                    status = status
                )
                logRequestFailure(
                    error = errorType,
                    endpoint = EndpointIdentifier.CREATE_QR_CODE,
                    apiClient = apiClient
                )
                velsaVioResponseCallback?.onFailure(QrCodeGeneratorResponse.EMPTY, errorType)
            }
        }
    }

    @DeprecatedInfo(forRemoval = true, since = "2.8.0")
    override fun createFavorite(
        request: FavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<CreateFavoritesResponse>?,
    ) {
        val gson = GsonBuilder()
            .registerTypeAdapter(
                CreateFavoritesResponse::class.java,
                ListContainerDeserializer(FavoriteDetails::class.java) { favorites ->
                    CreateFavoritesResponse(favorites)
                }
            ).create()
        // Replaces the shared gson field with one that registers a list deserializer. After this,
        // every later call on this client serializes and parses with this instance, not only this
        // endpoint.
        this.gson = gson
        val httpRequest = HttpRequest(
                url = profileClientConfiguration.favoritesUrl,
                httpMethod = HttpMethod.POST,
                headers = request.headers.getHeaders(),
                requestPayload = jsonPayload(getFavoritesRequest(request))
        )
        okHttpRequestExecutor.execute(
                httpRequest,
                object : HttpResponseCallback {
                    override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                        handleHttpResponseFailure(
                                httpErrorItem,
                                velsaVioResponseCallback,
                                EndpointIdentifier.CREATE_FAVORITE.toString()
                        )
                    }

                    override fun onSuccess(response: ResponseItem) {
                        if (response is ResponseItem.StringResponseItem) {
                            val result = try {
                                val gson = this@VelsaVioProfileApiClient.gson
                                gson.fromJson(response.response, CreateFavoritesResponse::class.java)
                            } catch (gsonException: q_2) {
                                handleNonHttpFailure(
                                        gsonException,
                                        velsaVioResponseCallback,
                                        EndpointIdentifier.CREATE_FAVORITE.toString()
                                )
                                return
                            }
                            // Favorites are stored only after parsing succeeds. If parsing fails,
                            // the handler returns early and nothing is inserted or passed to the
                            // success path.
                            updateStrategy.insertFavorites(result, ResponseType.CREATE_FAVORITE)
                            // The raw response is handed on so the callback receives its own
                            // parsed result, separate from the copy stored above.
                            handleValidHttpResponse(
                                    response,
                                    CreateFavoritesResponse.EMPTY,
                                    velsaVioResponseCallback,
                                    CreateFavoritesResponse::class.java,
                                    EndpointIdentifier.CREATE_FAVORITE.toString()
                            )
                        } else if (response is ResponseItem.EmptyResponseItem) {
                            handleValidHttpResponse(
                                    response,
                                    CreateFavoritesResponse.EMPTY,
                                    velsaVioResponseCallback,
                                    CreateFavoritesResponse::class.java,
                                    EndpointIdentifier.CREATE_FAVORITE.toString()
                            )
                        }
                    }

                    // Cancellation is not reported to velsaVioResponseCallback, so a cancelled
                    // request calls neither onSuccess nor onFailure.
                    override fun onCancelled() {
                    }
                }
        )
    }

    @DeprecatedInfo(forRemoval = true, since = "2.8.0")
    override fun deleteFavorite(
        request: FavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<DeleteFavoritesResponse>?,
    ) {
        val httpRequest = HttpRequest(
                url = profileClientConfiguration.favoritesUrl,
                httpMethod = HttpMethod.DELETE,
                headers = request.headers.getHeaders(),
                requestPayload = jsonPayload(getFavoritesRequest(request))
        )
        okHttpRequestExecutor.execute(
                httpRequest,
                getHttpResponseCallback(
                        emptyStateInfo = DeleteFavoritesResponse.EMPTY,
                        velsaVioResponseCallback = velsaVioResponseCallback,
                        apiName = EndpointIdentifier.DELETE_FAVORITE.toString(),
                        responseType = DeleteFavoritesResponse::class.java
                )
        )
    }

    override fun createVenuQRCodeURL(
        siteId: String,
        regCode: String,
        imgSize: Int,
        overrideVenuBaseUrl: VenuBaseUrl?
    ): String {
        // Clamps the image size to 100..1000, for example 50 becomes 100 and 5000 becomes 1000.
        // coerceAtMost runs first, so the lower bound wins for any input.
        val size = imgSize.coerceAtMost(1000).coerceAtLeast(100)
        // The override base URL, when given, replaces the instance one for this call only. The
        // path is appended as plain text, so a trailing '/' on the base URL gives a double slash.
        val path = (overrideVenuBaseUrl ?: venuBaseUrl).url + "/accountregcode/v1/qr/regcode"
        // Each segment goes through appendPath, so siteId and regCode are percent-encoded. A '/'
        // inside regCode stays part of one segment and does not start a new one.
        return Uri.parse(path).buildUpon()
            .appendPath(siteId)
            .appendPath(regCode)
            .appendPath(size.toString())
            .build().toString()
    }

    companion object {
        val codeResponseStream: x_2 = MutableStateFlow<QrCodeGeneratorResponse?>(null)
    }

    override fun deleteConsolidatedFavorite(
        request: DeleteConsolidatedFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ConsolidatedFavoritesResponse>?,
    ) {
        val httpRequest = HttpRequest(
                url = profileClientConfiguration.consolidatedFavoritesUrl,
                httpMethod = HttpMethod.DELETE,
                headers = request.headers.getHeaders(),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                jsonString = gson.toJson(adapt(request)),
            )
        )
        okHttpRequestExecutor.execute(
                httpRequest,
            getHttpResponseCallback(
                emptyStateInfo = ConsolidatedFavoritesResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                apiName = EndpointIdentifier.DELETE_CONSOLIDATED_FAVORITE.toString(),
                responseType = ConsolidatedFavoritesResponse::class.java,
            )
        )
    }

    override fun deleteRaptorFavorites(
        request: DeleteRaptorFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<DeleteRaptorFavoritesResponse>?,
    ) {
        val httpRequest = HttpRequest(
            url = getRaptorFavoritesUrl(),
            httpMethod = HttpMethod.DELETE,
            headers = request.headers.getHeaders(),
            requestPayload = jsonPayload(getRaptorFavoritesRequest(request))
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyStateInfo = DeleteRaptorFavoritesResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                apiName = EndpointIdentifier.DELETE_RAPTOR_FAVORITE.toString(),
                responseType = DeleteRaptorFavoritesResponse::class.java
            )
        )
    }

    override fun deleteRaptorUserPreferences(
        request: DeleteRaptorUserPreferencesRequest,
        onSuccess: ((VelsaVioResponse.Success<RaptorPreferencesResponse>) -> Unit)?,
        onFailure: ((VelsaVioResponse.Failure<RaptorPreferencesResponse>) -> Unit)?
    ) {
        // TESTING and PRODUCTION replace the whole raptor base URL. STAGING and any other
        // environment only fill the {ENV} placeholder. requireNotNull throws
        // IllegalArgumentException in TESTING when baseUrl is null.
        val url = when(request.environment) {
            Environment.TESTING -> clientConfiguration.raptorUserPreferencesUrl.replace(clientConfiguration.raptorBaseUrl, requireNotNull(clientConfiguration.baseUrl))
            Environment.PRODUCTION -> clientConfiguration.raptorUserPreferencesUrl.replace(clientConfiguration.raptorBaseUrl, clientConfiguration.venuBaseUrl.replace("{ENV}", "id"))
            Environment.STAGING -> clientConfiguration.raptorUserPreferencesUrl.replace("{ENV}", "stage-id")
            else -> clientConfiguration.raptorUserPreferencesUrl.replace("{ENV}", "dev-id")
        }

        val httpRequest = HttpRequest(
            url = url,
            httpMethod = HttpMethod.DELETE,
            headers = mapOf(
                "x-api-key" to request.apiKey,
                "x-access-token" to request.accessToken
            ).getHeaders(),
            requestPayload = RequestPayload.UrlQueryParameters(
                queryParams = mapOf("key" to request.preferenceKey),
            )
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyStateInfo = RaptorPreferencesResponse.EMPTY,
                velsaVioResponseCallback = VelsaVioRaptorResponseCallback<RaptorPreferencesResponse>(
                    velsaVioRaptorSuccessCallback = { onSuccess?.invoke(it) },
                    velsaVioRaptorFailureCallback = { onFailure?.invoke(it) }
                ),
                apiName = EndpointIdentifier.DELETE_RAPTOR_USER_PREFERENCES.toString(),
                responseType = RaptorPreferencesResponse::class.java
            ),
        )
    }
}
