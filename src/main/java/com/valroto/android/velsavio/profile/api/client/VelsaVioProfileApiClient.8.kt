package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adapt
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adaptV2
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.velsavio.profile.api.enums.Enum.Environment as ENV
import com.valroto.android.velsavio.profile.api.requests.LinkAccountRequest
import com.valroto.android.velsavio.profile.api.requests.LoginMvpdRequest
import com.valroto.android.velsavio.profile.api.requests.LoginMvpdRequestV2
import com.valroto.android.velsavio.profile.api.requests.LoginRegCodeRequest
import com.valroto.android.velsavio.profile.api.requests.LoginRequest
import com.valroto.android.velsavio.profile.api.requests.LoginRequestV2
import com.valroto.android.velsavio.profile.api.requests.LoginWithMagicLinkRequest
import com.valroto.android.velsavio.profile.api.requests.LogoutRequest
import com.valroto.android.velsavio.profile.api.requests.LogoutRequestV2
import com.valroto.android.velsavio.profile.api.requests.XIDEventRequest
import com.valroto.android.velsavio.profile.api.responses.GetMagicLinkTokensResponse
import com.valroto.android.velsavio.profile.api.responses.LoginRegCodeResponse
import com.valroto.android.velsavio.profile.api.responses.LogoutResponse
import com.valroto.android.velsavio.profile.api.responses.UserResponse
import com.valroto.android.velsavio.profile.api.responses.XIDEventResponse
import com.valroto.android.velsavio.profile.api.room.entity.XidEntity
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * This is the client to communicate with Profile API. Use it to communicate with Profile API.
 */
class VelsaVioProfileApiClient : BaseApiClient<ProfileClientConfiguration>(), VelsaVioProfileApiInterface {

    /**
     * Every request method reads this, so using the client before the configuration is assigned
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var profileClientConfiguration: ProfileClientConfiguration

    override fun getXidEvent(request: XIDEventRequest, velsaVioResponseCallback: VelsaVioResponseCallback<XIDEventResponse>?) {
        // A customUrl on the request overrides the environment choice, and any environment other
        // than UAT or DEV falls back to the production URL.
        val xdEventUrl = request.customUrl ?: when (request.environment) {
            ENV.UAT -> profileClientConfiguration.xidEventUatUrl
            ENV.DEV -> profileClientConfiguration.xidEventDevUrl
            else -> profileClientConfiguration.xidEventProdUrl
        }

        val requestType = HttpRequest(
            url = xdEventUrl,
            httpMethod = HttpMethod.POST,
            payload = jsonPayload(request.adapt())
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            httpResponseCallback = getHttpResponseCallback(
                XIDEventResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.XID_EVENT.toString(),
                XIDEventResponse::class.java
            )
        )
    }

    // Loads the cached XID on a background dispatcher and waits for it
    override fun isXidCached(): Boolean = runBlocking {
        // The launched job writes this var, and join() makes that write visible before it is read
        // below.
        var xidEntityLoaded: XidEntity? = null
        // runBlocking blocks the calling thread until the load finishes, so calling this from the
        // main thread stalls it for the whole lookup.
        val job = launch(Dispatchers.Default) {
            xidEntityLoaded = loadCachedXid()
        }
        job.join()
        // A row whose xid is null or empty counts as not cached, the same as having no row.
        return@runBlocking xidEntityLoaded != null && xidEntityLoaded?.xid?.isNotEmpty() == true
    }

    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override fun linkAccount(
        request: LinkAccountRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        val requestType = HttpRequest(
            url = profileClientConfiguration.linkUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = jsonPayload(request.adapt())
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            httpResponseCallback = getHttpResponseCallback(
                responseModel = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                callName = EndpointIdentifier.LINK.toString(),
                responseClass = UserResponse::class.java,
                handler = linkAccountHandler()
            )
        )
    }

    override fun linkAccountV2(request: LinkAccountRequest, velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?) {
        val requestType = HttpRequest(
            url = profileClientConfiguration.linkUrlV2,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = jsonPayload(request.adapt())
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            httpResponseCallback = getHttpResponseCallback(
                responseModel = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                callName = EndpointIdentifier.LINK_V2.toString(),
                responseClass = UserResponse::class.java,
                handler = linkAccountV2Handler()
            )
        )
    }

    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override fun login(
        request: LoginRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {

        val headers = getHeaders(request.headers)
        // A login with only a device id is sent without the JWT header
        val updatedHeaders = if (request.deviceId.isNotEmpty() && request.email.isEmpty() && request.password.isEmpty()
            && request.facebookToken.isEmpty() && request.googleToken.isEmpty()
        ) removeJwtHeader(headers) else headers
        val requestType = HttpRequest(
            url = profileClientConfiguration.loginUrl,
            httpMethod = HttpMethod.POST,
            headers = updatedHeaders,
            payload = RequestPayload.StringRequestPayload("application/json; charset=utf-8", gson.toJson(request.adapt()))
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            httpResponseCallback = getHttpResponseCallback(
                responseModel = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                callName = EndpointIdentifier.LOGIN.toString(),
                responseClass = UserResponse::class.java,
                handler = loginHandler()
            ),
            addDeviceId = true
        )
    }

    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override fun loginMvpd(
        request: LoginMvpdRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        // The MVPD login posts to the same loginUrl as login, and only the adapted body and the
        // handler set them apart.
        val requestType = HttpRequest(
            url = profileClientConfiguration.loginUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = RequestPayload.StringRequestPayload("application/json; charset=utf-8", gson.toJson(request.adapt()))
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            httpResponseCallback = getHttpResponseCallback(
                responseModel = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                callName = EndpointIdentifier.LOGIN_MVPD.toString(),
                responseClass = UserResponse::class.java,
                handler = loginMvpdHandler()
            ),
            addDeviceId = true
        )
    }

    override fun loginMvpdV2(
        request: LoginMvpdRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        // The V2 login endpoints add the delegated auth flow header, and the request body is built
        // with adaptV2 instead of adapt.
        val requestType = HttpRequest(
            url = profileClientConfiguration.loginUrlV2,
            httpMethod = HttpMethod.POST,
            headers = getHeadersWithXDelegatedAuthFlow(request.headers),
            payload = RequestPayload.StringRequestPayload("application/json; charset=utf-8", gson.toJson(request.adaptV2()))
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            httpResponseCallback = getHttpResponseCallback(
                responseModel = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                callName = EndpointIdentifier.LOGIN_MVPD_V2.toString(),
                responseClass = UserResponse::class.java,
                handler = loginMvpdV2Handler()
            ),
            addDeviceId = true
        )
    }

    override fun loginRegCode(
        request: LoginRegCodeRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<LoginRegCodeResponse>?
    ) {
        val requestType = HttpRequest(
            url = profileClientConfiguration.loginRegCodeUrl.replace("{REG_CODE}", request.regCode),
            httpMethod = HttpMethod.POST,
            headers = getHeadersWithXSignature(request.headers),
            payload = jsonPayload(request.adapt())
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            httpResponseCallback = getHttpResponseCallback(
                responseModel = LoginRegCodeResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                callName = EndpointIdentifier.LOGIN_REG_CODE.toString(),
                responseClass = LoginRegCodeResponse::class.java
            ),
            addDeviceId = true
        )
    }

    override fun loginV2(
        request: LoginRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        val requestType = HttpRequest(
            url = profileClientConfiguration.loginUrlV2,
            httpMethod = HttpMethod.POST,
            headers = getHeadersWithXDelegatedAuthFlow(request.headers),
            payload = RequestPayload.StringRequestPayload("application/json; charset=utf-8", gson.toJson(request.adaptV2()))
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            httpResponseCallback = getHttpResponseCallback(
                responseModel = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                callName = EndpointIdentifier.LOGIN_V2.toString(),
                responseClass = UserResponse::class.java,
                handler = loginV2Handler()
            ),
            addDeviceId = true
        )
    }

    override suspend fun loginWithMagicLink(
        request: LoginWithMagicLinkRequest,
        getMagicLinkTokensErrorHandler: ((Exception) -> Boolean)?
    ): GetMagicLinkTokensResponse {
        val codeVerifier = request.codeVerifier ?: generateRandomString()
        // RFC 7636 PKCE limits a code verifier to 43..128 characters, so a verifier given in the
        // request is checked here as well as a generated one, and a bad one throws before any
        // network call is made.
        if (codeVerifier.length !in 43..128) {
            throw IllegalArgumentException("Code verifier must be between 43 and 128 characters")
        }
        // Only the PKCE unreserved set is allowed, so the challenge derived from the verifier
        // matches what the server computes when the verifier is later sent back during polling.
        if (!codeVerifier.matches("[A-Za-z0-9\\-._~]+".toRegex())) {
            throw IllegalArgumentException("Code verifier must only contain unreserved characters")
        }
        // The challenge goes into the create request while the raw verifier stays local, so the
        // same codeVerifier value must reach pollMagicLinkTokens below.
        val codeChallenge = generateCodeChallengeForMagicLink(codeVerifier)
        val createMagicLinkRequest = request.toCreateMagicLinkRequestBuilder()
            .setCodeChallenge(codeChallenge)
            .create()
        val createMagicLinkResponse = createMagicLinkCode(createMagicLinkRequest)
        // When the server omits an interval, polling falls back to 5, which is passed unchanged to
        // pollMagicLinkTokens.
        val interval = createMagicLinkResponse.interval ?: 5
        // When the server omits expiresIn, 1799 seconds (just under 30 minutes) bounds the
        // polling, and the number is read as seconds.
        val expiry = (createMagicLinkResponse.expiresIn ?: 1799).toDuration(DurationUnit.SECONDS)
        // Poll for the tokens until the magic link code expires
        return withTimeout(expiry) {
            // withTimeout cancels this polling once expiry passes and throws
            // TimeoutCancellationException to the caller, so an unused link never polls forever.
            pollMagicLinkTokens(
                interval,
                this@VelsaVioProfileApiClient,
                codeVerifier,
                createMagicLinkResponse,
                getMagicLinkTokensErrorHandler
            )
        }
    }

    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override fun logout(
        request: LogoutRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<LogoutResponse>?
    ) {
        val requestType = HttpRequest(
            url = profileClientConfiguration.logoutUrl,
            httpMethod = HttpMethod.GET,
            headers = getHeaders(request.headers),
            payload = RequestPayload.EmptyRequestPayload
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            httpResponseCallback = getHttpResponseCallback(
                responseModel = LogoutResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                callName = EndpointIdentifier.LOGOUT.toString(),
                responseClass = LogoutResponse::class.java,
                handler = { _, _ -> tokenManager?.clearTokens() }
            ),
            addDeviceId = true
        )
    }

    override fun logoutV2(
        request: LogoutRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<LogoutResponse>?
    ) {
        val requestType = HttpRequest(
            url = profileClientConfiguration.logoutUrlV2,
            httpMethod = HttpMethod.GET,
            headers = getHeaders(request.headers),
            payload = RequestPayload.UrlQueryParameters(getLogoutQueryRequestParameters(request))
        )

        okHttpRequestExecutor.execute(
            httpRequest = requestType,
            httpResponseCallback = getHttpResponseCallback(
                responseModel = LogoutResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                callName = EndpointIdentifier.LOGOUT_V2.toString(),
                responseClass = LogoutResponse::class.java,
                handler = { _, _ -> tokenManager?.clearTokens() }
            ),
            addDeviceId = true
        )
    }

}
