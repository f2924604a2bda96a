package com.valroto.android.velsavio.profile.api.client

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.profile.api.client.continuation.RegisterWithEmailVerificationResponseCallback
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adapt
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adaptV2
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.velsavio.profile.api.requests.RaptorLogoutRequestV2
import com.valroto.android.velsavio.profile.api.requests.RefreshTokenRequest
import com.valroto.android.velsavio.profile.api.requests.RegisterRequest
import com.valroto.android.velsavio.profile.api.requests.RegisterRequestV2
import com.valroto.android.velsavio.profile.api.requests.ResetRequest
import com.valroto.android.velsavio.profile.api.requests.ResetRequestV2
import com.valroto.android.velsavio.profile.api.requests.SendVerificationEmailRequest
import com.valroto.android.velsavio.profile.api.responses.CentralizedTokenResponse
import com.valroto.android.velsavio.profile.api.responses.LogoutResponse
import com.valroto.android.velsavio.profile.api.responses.RefreshTokenResponse
import com.valroto.android.velsavio.profile.api.responses.RegistrationStatusResponse
import com.valroto.android.velsavio.profile.api.responses.ResetResponse
import com.valroto.android.velsavio.profile.api.responses.SendVerificationEmailResponse
import com.valroto.android.velsavio.profile.api.responses.UserResponse
import com.valroto.android.velsavio.profile.api.room.internal.UpdateStrategy
import com.valroto.android.velsavio.profile.api.scheduler.VelsaVioAccountRegCodeStatusScheduler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Profile endpoints client; it also observes a Lifecycle to pause and resume registration code
 * polling for a pending device.
 */
class VelsaVioProfileApiClient(config: VelsaVioConfig, clientConfiguration: ProfileClientConfiguration) :
    BaseApiClient<ProfileClientConfiguration>(
        config,
        clientConfiguration
    ),
    VelsaVioProfileApiInterface {

    /**
     * Kept separately from the base class copy so the endpoint URLs can be read without a cast.
     */
    private var profileClientConfiguration: ProfileClientConfiguration
    private var lifecycle: Lifecycle? = null

    /**
     * Set while an email verification registration waits for a device; empty or null means no
     * polling is active.
     */
    private var pendingDeviceId: String? = null
    private var pendingStationId: String? = null
    private val updateStrategy = UpdateStrategy()

    private lateinit var velsaVioAccountRegCodeScheduler: VelsaVioAccountRegCodeStatusScheduler
    private var velsavioRegisterResponseCallback: RegisterWithEmailVerificationResponseCallback? = null

    companion object {
        /**
         * Replays the latest registration status to each new collector, since the buffer holds one
         * value; it is shared by every client instance.
         */
        @JvmStatic
        val codeResponseStream = MutableSharedFlow<RegistrationStatusResponse>(1)
    }

    init {
        profileClientConfiguration = clientConfiguration
    }

    /**
     * Stops the pending device's reg code status scheduler while it is running.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // The scheduler is keyed by device id, so nothing is stopped when no registration is
        // pending; velsaVioAccountRegCodeScheduler is lateinit and would throw if touched before it
        // is set.
        if (!pendingDeviceId.isNullOrEmpty()) {
            if (velsaVioAccountRegCodeScheduler.isRunning(pendingDeviceId)) {
                // The null check above guarantees a non-empty id here; the elvis fallback only
                // satisfies the compiler.
                velsaVioAccountRegCodeScheduler.stop(pendingDeviceId ?: "")
            }
        }
    }

    /**
     * Starts the pending device's reg code status scheduler again unless it is already running.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Mirrors onPause: polling resumes only for a pending device and is never started twice
        // for the same id.
        if (!pendingDeviceId.isNullOrEmpty()) {
            if (!velsaVioAccountRegCodeScheduler.isRunning(pendingDeviceId)) {
                velsaVioAccountRegCodeScheduler.start(pendingDeviceId ?: "")
            }
        }
    }

    /**
     * Logs the user out through the Raptor logout endpoint.
     *
     * @param request which encapsulates type and parameters.
     * @param onFailure invoked when the logout fails.
     * @param onSuccess invoked when the logout succeeds.
     */
    override fun raptorLogoutV2(
        request: RaptorLogoutRequestV2,
        onFailure: ((VelsaVioResponse.Failure<LogoutResponse>) -> Unit)?,
        onSuccess: ((VelsaVioResponse.Success<LogoutResponse>) -> Unit)?
    ) {
        // The configured logout URL is a format string whose first placeholder takes the request's
        // base URL.
        val url = String.format(profileClientConfiguration.raptorLogoutUrlV2, request.baseUrl)
        val method = HttpMethod.GET
        val payload = getLogoutQueryRequestParameters(request)
        val requestPayload = RequestPayload.UrlQueryParameters(payload)
        val httpRequest = HttpRequest(url = url, method = method, payload = requestPayload)
        val velsaVioResponseCallback = VelsaVioRaptorResponseCallback(
            onSuccess = RaptorLogoutV2SuccessCallback(onSuccess),
            onFailure = RaptorLogoutV2FailureCallback(onFailure)
        )
        // Tokens are cleared in the delegate, which receives the status code and response and runs
        // for every response, so local logout does not depend on server success.
        getOkHttpRequestExecutor().execute(
            request = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = LogoutResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.RAPTOR_LOGOUT_V2.toString(),
                rawType = LogoutResponse::class.java,
                delegate = { _, _ ->
                    getTokenManager()?.clearTokens()
                }
            ),
            includeEmptyResponse = true
        )
    }

    /**
     * Refresh user OAuth access token.
     *
     * @param request which encapsulates type and parameters.
     */
    override fun refreshToken(
        request: RefreshTokenRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<RefreshTokenResponse>?
    ) {
        // A blank request token falls back to the configured refresh token, and to "" when that is
        // null too, so the URL placeholder is always replaced even with nothing.
        val refreshToken = request.refreshToken.ifEmpty {
            getProfileClientConfiguration().refreshToken ?: ""
        }
        // The refresh token travels inside the URL path via the {REFRESH_TOKEN} placeholder, not
        // in the body, which is why the payload below is empty.
        val url = profileClientConfiguration.refreshTokenUrl.replace(
            "{REFRESH_TOKEN}",
            refreshToken
        )
        val method = HttpMethod.POST
        val headers = getHeadersWithXDelegatedAuthFlow(request.headers)
        val payload = RequestPayload.EmptyRequestPayload
        val httpRequest = HttpRequest(url = url, method = method, headers = headers, payload = payload)
        getOkHttpRequestExecutor().execute(
            request = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = RefreshTokenResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.REFRESH_TOKEN.toString(),
                rawType = RefreshTokenResponse::class.java,
                delegate = { httpStatusCode, response ->
                    // Only an OK response updates the stored tokens
                    getTokenManager()?.let { tokenManager ->
                        if (httpStatusCode == HttpStatusCode.OK) {
                            tokenManager.accessToken = response.accessToken
                            tokenManager.refreshToken = response.refreshToken
                            // A missing expiration is stored as 0 rather than kept from the
                            // previous token.
                            tokenManager.tokenExpiration = response.tokenExpiration ?: 0
                            tokenManager.idToken = response.idToken
                        }
                    }
                }
            ),
            includeEmptyResponse = true
        )
    }

    /**
     * Refresh user VENU OAuth access token.
     */
    override suspend fun refreshVenuToken(
        clientId: String,
        refreshToken: String,
        grantType: String,
        scope: String,
        codeVerifier: String,
        headers: Map<String, String>,
        overrideVenuBaseUrl: VenuBaseUrl?
    ): CentralizedTokenResponse {
        // The coroutine resumes only through RefreshVenuTokenSuccessCallback; if the caller's
        // scope is cancelled, the request still runs but its result is dropped.
        return suspendCancellableCoroutine { continuation ->
            val httpRequest = HttpRequest(
                url = "${(overrideVenuBaseUrl ?: getVenuBaseUrl()).url}/identityhydra/oauth2/token",
                method = HttpMethod.POST,
                headers = getHeaders(headers),
                payload = mapToFormUrlEncodedPayload(
                    mapOf(
                        "client_id" to clientId,
                        "grant_type" to grantType,
                        "scope" to scope,
                        "code_verifier" to codeVerifier,
                        "refresh_token" to refreshToken
                    )
                )
            )
            getOkHttpRequestExecutor().execute(
                request = httpRequest,
                callback = getHttpResponseCallback(
                    emptyResponse = CentralizedTokenResponse.EMPTY,
                    velsaVioResponseCallback = RefreshVenuTokenSuccessCallback(
                        continuation
                    ),
                    identifier = EndpointIdentifier.CENTRALIZED_TOKEN.toString(),
                    rawType = CentralizedTokenResponse::class.java,
                    delegate = RefreshVenuTokenFailureCallback(this)
                ),
                includeEmptyResponse = true
            )
        }
    }

    /**
     * Creates a new user account.
     *
     * @param request which encapsulates type and parameters.
     */
    @DeprecatedInfo(
        since = "2.10.0",
        forRemoval = true
    )
    override fun register(
        request: RegisterRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        // The body is the adapted request serialised with Gson as UTF-8 JSON.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.registerUrl,
            method = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                data = getGson().toJson(request.adapt())
            )
        )
        getOkHttpRequestExecutor().execute(
            request = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.REGISTER.toString(),
                rawType = UserResponse::class.java,
                delegate = RegisterCallback(this)
            ),
            includeEmptyResponse = true
        )
    }

    /**
     * Replaces any previously registered bookmark observer; only one is held at a time.
     */
    override fun registerBookmarkCacheObserver(bookmarkCacheObserver: BookmarkCacheObserver) {
        updateStrategy.bookmarkObserver = bookmarkCacheObserver
    }

    /**
     * Creates a new user account through the V2 register endpoint.
     *
     * @param request which encapsulates type and parameters.
     */
    override fun registerV2(
        request: RegisterRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        // V2 endpoints add the delegated auth flow header that the older ones lack.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.registerUrlV2,
            method = HttpMethod.POST,
            headers = getHeadersWithXDelegatedAuthFlow(request.headers),
            payload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                data = getGson().toJson(request.adaptV2())
            )
        )
        getOkHttpRequestExecutor().execute(
            request = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.REGISTER_V2.toString(),
                rawType = UserResponse::class.java,
                delegate = RegisterV2Callback(this)
            ),
            includeEmptyResponse = true
        )
    }

    /**
     * Creates a new user account and sends verification email.
     *
     * @param request which encapsulates type and parameters.
     * @param registerResponseCallback to be invoked after Register call.
     */
    @DeprecatedInfo(
        since = "2.10.0",
        forRemoval = true
    )
    override fun registerWithEmailVerification(
        request: RegisterRequest,
        registerResponseCallback: RegisterWithEmailVerificationResponseCallback?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.registerUrl,
            method = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                data = getGson().toJson(request.adapt())
            )
        )
        // Station id and callback are stored on the client, so a second concurrent registration
        // overwrites the first one's pending state.
        pendingStationId = request.stationId
        this.velsavioRegisterResponseCallback = registerResponseCallback
        // The register request is queued behind the EMAIL_SEND step; askDevice asks for a device
        // before the chain completes.
        recursiveChainRequests(
            endpoint = EndpointIdentifier.EMAIL_SEND,
            requests = arrayListOf(
                ChainRequestsModel().apply {
                    targetEndpoint = EndpointIdentifier.REGISTER
                    this.httpRequest = httpRequest
                }
            ),
            emptyResponse = UserResponse.EMPTY,
            velsaVioResponseCallback = velsavioRegisterResponseCallback,
            rawType = UserResponse::class.java,
            includeEmptyResponse = false,
            handler = RegisterWithEmailVerificationCallback(this),
            askDevice = true
        )
    }

    override fun registerWithEmailVerificationV2(
        request: RegisterRequestV2,
        registerResponseCallback: RegisterWithEmailVerificationResponseCallback?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.registerUrlV2,
            method = HttpMethod.POST,
            headers = getHeadersWithXDelegatedAuthFlow(request.headers),
            payload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                data = getGson().toJson(request.adaptV2())
            )
        )
        pendingStationId = request.stationId
        this.velsavioRegisterResponseCallback = registerResponseCallback
        // Same chain as registerWithEmailVerification but aimed at the V2 register endpoint and V2
        // handler.
        recursiveChainRequests(
            endpoint = EndpointIdentifier.EMAIL_SEND,
            requests = arrayListOf(
                ChainRequestsModel().apply {
                    targetEndpoint = EndpointIdentifier.REGISTER_V2
                    this.httpRequest = httpRequest
                }
            ),
            emptyResponse = UserResponse.EMPTY,
            velsaVioResponseCallback = velsavioRegisterResponseCallback,
            rawType = UserResponse::class.java,
            includeEmptyResponse = false,
            handler = RegisterWithEmailVerificationV2Callback(this),
            askDevice = true
        )
    }

    /**
     * Returns a copy without the Authorization header; the caller's map is left unchanged, and a
     * map without that key comes back with equal contents.
     */
    internal fun removeJwtHeader(headers: Map<String, String>): Map<String, String> {
        return headers.toMutableMap().apply {
            remove("Authorization")
        }.toMap()
    }

    /**
     * The lifecycle reference is dropped first, then the observer is detached so no pause or
     * resume can restart polling while schedulers and observers are stopped.
     */
    override fun removeLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        this.lifecycle = null
        lifecycleOwner.lifecycle.removeObserver(this)
        stopSchedulerAndObservers()
    }

    /**
     * Reset the user's password.
     *
     * @param request which encapsulates type and parameters.
     */
    @DeprecatedInfo(
        since = "2.18.0",
        forRemoval = true
    )
    override fun reset(
        request: ResetRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ResetResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.resetUrl,
            method = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                data = getGson().toJson(request.adapt())
            )
        )
        // Unlike register, no includeEmptyResponse or delegate is passed, so the base class
        // defaults apply.
        getOkHttpRequestExecutor().execute(
            request = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = ResetResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.RESET.toString(),
                rawType = ResetResponse::class.java
            )
        )
    }

    override fun resetV2(
        request: ResetRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<ResetResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.resetUrlV2,
            method = HttpMethod.POST,
            headers = getHeadersWithXDelegatedAuthFlow(request.headers),
            payload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                data = getGson().toJson(request.adaptV2())
            )
        )
        getOkHttpRequestExecutor().execute(
            request = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = ResetResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.RESET_V2.toString(),
                rawType = ResetResponse::class.java
            )
        )
    }

    /**
     * Sends a verification email.
     *
     * @param request which encapsulates type and parameters.
     */
    override fun sendVerificationEmail(
        request: SendVerificationEmailRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<SendVerificationEmailResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.emailSendUrl,
            method = HttpMethod.POST,
            headers = getHeaders(request.headers),
            payload = jsonPayload(request.adapt())
        )
        // Plain request with no token side effects; the result goes straight to the caller's
        // callback.
        getOkHttpRequestExecutor().execute(
            request = httpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = SendVerificationEmailResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.EMAIL_SEND.toString(),
                rawType = SendVerificationEmailResponse::class.java
            )
        )
    }
}
