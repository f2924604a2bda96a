package com.valroto.android.velsavio.profile.api.client

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adapt
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adaptV2
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeJwtRequest
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeJwtRequestV2
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeRequest
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeRequestV2
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeStatusRequest
import com.valroto.android.velsavio.profile.api.responses.AccountRegCodeResponse
import com.valroto.android.velsavio.profile.api.responses.AccountRegCodeStatusResponse
import com.valroto.android.velsavio.profile.api.responses.CentralizedTokenResponse
import com.valroto.android.velsavio.profile.api.responses.UserResponse
import com.valroto.android.velsavio.profile.api.scheduler.AccountRegCodeStatusSchedulerInterface
import com.valroto.android.velsavio.profile.api.scheduler.VelsaVioAccountRegCodeStatusScheduler
import java.net.URLEncoder

class VelsaVioProfileApiClient : BaseApiClient<ProfileClientConfiguration>(), VelsaVioProfileApiInterface {

    private lateinit var profileClientConfiguration: ProfileClientConfiguration
    private var pendingDeviceId: String? = null
    private var accountRegCodeStatusLifecycleObserver: Unit? = null
    private lateinit var velsaVioAccountRegCodeScheduler: VelsaVioAccountRegCodeStatusScheduler
    private var lifecycle: Lifecycle? = null

    /**
     * The body is the Gson serialization of the payload and is sent as JSON in UTF-8.
     */
    private fun <T> jsonPayload(payload: T) =
        RequestPayload.StringRequestPayload(
            "application/json; charset=utf-8",
            gson.toJson(payload)
        )

    private fun mapToFormUrlEncodedPayload(map: Map<String, Any>): RequestPayload.StringRequestPayload {
        // Both the name and the value are URL-encoded as UTF-8 and then joined with '&'. For
        // example, {"a b": 1} gives "a+b=1". Values are converted with toString(), and an empty
        // map gives an empty body.
        val payload = map.map { (name, value) ->
            "${URLEncoder.encode(name, "UTF-8")}=${URLEncoder.encode(value.toString(), "UTF-8")}"
        }.joinToString("&")

        return RequestPayload.StringRequestPayload(
            "application/x-www-form-urlencoded",
            payload
        )
    }

    /**
     * Handle chain requests recursively.
     *
     * @param T: Type of data model class expected in response
     * @param targetEndpoint: type of endpoint for returned model class
     * @param chainRequests : list of chain requests
     * @param emptyResponse : instance of empty response model object of type T
     * @param velsaVioResponseCallback : callback for success or failure response of type T
     * @param tClass : class representing response object of type e.g. UserResponse::class.java
     * @param systemSuccessResponseHandler : [optional] system success response handler
     */
    private fun <T : EmptyStateInfo> recursiveChainRequests(
        targetEndpoint: EndpointIdentifier,
        chainRequests: List<ChainRequestsModel>,
        emptyResponse: T,
        velsaVioResponseCallback: VelsaVioResponseCallback<T>? = null,
        tClass: Class<T>,
        v2: Boolean,
        systemSuccessResponseHandler: (HttpStatusCode, T) -> Unit = { _, _ -> },
        skipTokenRefresh: Boolean = false
    ) {
        //extract target endpoint from first chain
        val lastChainRequestEndpoint = chainRequests[0].targetEndpoint

        // Each request runs only after the previous one has answered, so the chain is strictly
        // sequential. Only the response of the last request handled reaches
        // velsaVioResponseCallback; earlier responses are dropped whatever their status.
        okHttpRequestExecutor.execute(
            httpRequest = chainRequests[0].httpRequest,
            responseCallback = { responseItem ->
                val remainingChainRequests = chainRequests.drop(1)
                if (lastChainRequestEndpoint == targetEndpoint || remainingChainRequests.isEmpty()) {
                    // the last request of the chain delivers its response to the caller
                    getHttpResponseCallback(
                        emptyResponse = emptyResponse,
                        velsaVioResponseCallback = velsaVioResponseCallback,
                        identifier = targetEndpoint.toString(),
                        tClass = tClass,
                        systemSuccessResponseHandler = systemSuccessResponseHandler
                    ).invoke(responseItem)
                } else {
                    // The same emptyResponse, callback, handler and skipTokenRefresh flag are
                    // carried into every level, so all requests in a chain share one auth mode.
                    recursiveChainRequests(
                        targetEndpoint,
                        remainingChainRequests,
                        emptyResponse,
                        velsaVioResponseCallback,
                        tClass,
                        v2,
                        systemSuccessResponseHandler,
                        skipTokenRefresh
                    )
                }
            },
            skipAuth = skipTokenRefresh
        )
    }

    /**
     * Starts polling the server for the status of a registration code.
     *
     * @param regCode: the registration code to check the status of
     * @param recurringTaskInSeconds: the interval in seconds to check the status of the registration code
     * @param velsaVioResponseCallback: the callback to return the response to
     * @param emptyResponse: the empty response object to use if there is an error
     * @param tClass: the class of the response object
     * @param identifier: the identifier of the request
     * @param v2: whether to use v2 of the registration code status endpoint
     */
    private fun <T : EmptyStateInfo> startAccountRegCodeStatusScheduler(
        regCode: String,
        recurringTaskInSeconds: Int? = null,
        emptyResponse: T,
        velsaVioResponseCallback: VelsaVioResponseCallback<T>?,
        tClass: Class<T>,
        identifier: String? = null,
        v2: Boolean
    ) {
        // An unset pendingDeviceId becomes an empty string, so the scheduler is keyed and started
        // under "" in that case.
        val accountRegCodeStatusRequest = AccountRegCodeStatusRequest.Builder()
            .setDeviceId(pendingDeviceId ?: "")
            .setRegCode(regCode)
            .setRecurringTaskInSeconds(recurringTaskInSeconds)
            .create()

        velsaVioAccountRegCodeScheduler.createAccountRegCodeStatusScheduler(
            accountRegCodeStatusRequest,
            object : AccountRegCodeStatusSchedulerInterface<AccountRegCodeStatusResponse> {
                override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<AccountRegCodeStatusResponse>) {
                    // Responses are handled when no device id is pending, or while the scheduler
                    // for that id is still running. This drops callbacks that arrive after the
                    // poll for the current device was stopped.
                    if (pendingDeviceId.isNullOrEmpty() || velsaVioAccountRegCodeScheduler.isRunning(
                            pendingDeviceId
                        )
                    ) {
                        // Only the three DONE statuses stop the poll; any other status keeps it
                        // running, but every response in this branch is still passed on to the
                        // caller.
                        if (velsaVioResponse.response.status == VelsaVioAccountRegCodeStatusScheduler.AccountRegCodeStatus.DONE_CHECKAUTHN.toString()
                            || velsaVioResponse.response.status == VelsaVioAccountRegCodeStatusScheduler.AccountRegCodeStatus.DONE_NO_MVPD.toString()
                            || velsaVioResponse.response.status == VelsaVioAccountRegCodeStatusScheduler.AccountRegCodeStatus.DONE.toString()
                        ) {
                            // The scheduler is stopped before the response is delivered, so a
                            // caller that starts a new poll from its callback does not find the
                            // old one still running.
                            velsaVioAccountRegCodeScheduler.stop(pendingDeviceId ?: "")
                        }
                        val responseItem = ResponseItem.StringResponseItem(
                            httpStatusCode = velsaVioResponse.httpStatusCode,
                            response = velsaVioResponse.response.toJsonString()
                        )
                        handleValidHttpResponse(
                            httpResponseItem = responseItem,
                            emptyResponse = emptyResponse,
                            velsaVioResponseCallback = velsaVioResponseCallback,
                            tClass = tClass,
                            identifier = velsaVioResponse.identifier
                        )
                    }
                }

                // Failures are passed to the caller without stopping the scheduler.
                // identifier.toString() yields "null" when no identifier was given.
                override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<AccountRegCodeStatusResponse>) {
                    handleHttpResponseFailure(
                        velsaVioFailure.exception,
                        velsaVioResponseCallback,
                        identifier.toString()
                    )
                }
            },
            v2
        )

        // start must come after createAccountRegCodeStatusScheduler, and it must use the same
        // device id key as the create call.
        velsaVioAccountRegCodeScheduler.start(pendingDeviceId ?: "")
    }

    /**
     * Stops the account registration code status scheduler and lifecycle observers.
     */
    private fun stopSchedulerAndObservers() {
        // The observer field is cleared on every call. The poll is stopped only for a non-empty
        // pending device id whose scheduler is still running.
        accountRegCodeStatusLifecycleObserver = null
        pendingDeviceId?.let {
            if (it.isNotEmpty() && velsaVioAccountRegCodeScheduler.isRunning(pendingDeviceId)) {
                stopAccountRegCodePoll()
            }
        }
    }

    private fun systemSuccessResponseHandler(
        httpStatusCode: HttpStatusCode?,
        response: UserResponse
    ) {
        Log.d(
            "VelsaVioProfileApiClient",
            "systemSuccessResponseHandler: $httpStatusCode"
        )
        // Without a token manager the response still reaches the caller, but no tokens are stored.
        val tokenManager = tokenManager ?: return
        // Tokens are replaced only on 200 OK; other success codes leave the stored tokens as they
        // were.
        if (httpStatusCode == HttpStatusCode.OK) {
            tokenManager.accessToken = response.accessToken
            tokenManager.refreshToken = response.refreshToken
            // Here tokenExpiration is copied as given, unlike the centralized handler, which
            // computes it from a relative expiresIn. A missing value becomes 0.
            tokenManager.tokenExpiration = response.tokenExpiration ?: 0
            tokenManager.idToken = response.idToken
        }
    }

    private fun systemSuccessCentralizedTokenResponseHandler(
        httpStatusCode: HttpStatusCode?,
        response: CentralizedTokenResponse
    ) {
        val tokenManager = tokenManager ?: return
        if (httpStatusCode == HttpStatusCode.OK) {
            tokenManager.accessToken = response.accessToken
            tokenManager.refreshToken = response.refreshToken
            // expiresIn is taken as seconds and turned into an absolute epoch time in
            // milliseconds. For example, expiresIn = 3600 gives now + 3,600,000 ms. A missing
            // expiresIn gives the current time, so the token counts as already expired.
            tokenManager.tokenExpiration =
                (response.expiresIn ?: 0L) * 1000 + System.currentTimeMillis()
            tokenManager.idToken = response.idToken
        }
    }

    /**
     * Initiates a subscriber account registration code.
     *
     * @param request: request to initiate account reg code.
     * @param velsaVioResponseCallback: callback returning [AccountRegCodeResponse] if success.
     */
    @DeprecatedInfo(
        since = "2.21.0",
        forRemoval = true
    )
    override fun accountRegCode(
        request: AccountRegCodeRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeResponse>?
    ) {
        // The X-Signature headers are added to the headers the request already carries.
        val httpRequest = HttpRequest(
            profileClientConfiguration.accountRegCodeUrl,
            HttpMethod.POST,
            headers = getHeadersWithXSignature(request.headers),
            payload = jsonPayload(request.adapt())
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = AccountRegCodeResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.ACCOUNT_REG_CODE.toString(),
                tClass = AccountRegCodeResponse::class.java
            )
        )
    }

    /**
     * Poll for account registration code corresponding to current [regCode].
     * If found return device/account registration status.
     *
     * @param request [AccountRegCodeStatusRequest].
     * @param velsaVioResponseCallback callback returning [AccountRegCodeStatusResponse] if success.
     */
    override fun accountRegCodeStatus(
        request: AccountRegCodeStatusRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeStatusResponse>?
    ) {
        val httpRequest = HttpRequest(
            profileClientConfiguration.accountRegCodeStatusUrl,
            HttpMethod.POST,
            headers = getHeadersWithXSignature(request.headers),
            payload = jsonPayload(request.adapt())
        )
        // Status polling skips auth, so it can run before any tokens exist. The V2 status call
        // below does not pass skipAuth.
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = AccountRegCodeStatusResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.ACCOUNT_REG_CODE_STATUS.toString(),
                tClass = AccountRegCodeStatusResponse::class.java
            ),
            skipAuth = true
        )
    }

    override fun accountRegCodeStatusV2(
        request: AccountRegCodeStatusRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeStatusResponse>?
    ) {
        val httpRequest = HttpRequest(
            profileClientConfiguration.accountRegCodeStatusUrlV2,
            HttpMethod.POST,
            headers = getHeadersWithXSignature(request.headers),
            payload = jsonPayload(request.adapt())
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = AccountRegCodeStatusResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.ACCOUNT_REG_CODE_STATUS.toString(),
                tClass = AccountRegCodeStatusResponse::class.java
            )
        )
    }

    /**
     * Update jwt device tokens.
     *
     * @param request [AccountRegCodeJwtRequest].
     * @param velsaVioResponseCallback callback returning [UserResponse] if success.
     */
    @DeprecatedInfo(
        since = "2.10.0",
        forRemoval = true
    )
    override fun accountRegCodeUpdateJwt(
        request: AccountRegCodeJwtRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        val httpRequest = HttpRequest(
            profileClientConfiguration.updateJwtUrl,
            HttpMethod.POST,
            headers = getHeadersWithXSignature(request.headers),
            payload = jsonPayload(request.adapt())
        )
        // The JWT update skips auth because it is the call that supplies the tokens; on 200 OK,
        // systemSuccessResponseHandler stores them.
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.UPDATED_JWT.toString(),
                tClass = UserResponse::class.java,
                systemSuccessResponseHandler = ::systemSuccessResponseHandler
            ),
            skipAuth = true
        )
    }

    override fun accountRegCodeUpdateJwtV2(
        request: AccountRegCodeJwtRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        val httpRequest = HttpRequest(
            profileClientConfiguration.updateJwtUrlV2,
            HttpMethod.POST,
            headers = getHeadersWithXDelegatedAuthFlow(request.headers),
            payload = jsonPayload(request.adaptV2())
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.UPDATED_JWT_V2.toString(),
                tClass = UserResponse::class.java,
                systemSuccessResponseHandler = ::systemSuccessResponseHandler
            ),
            skipAuth = true
        )
    }

    /**
     * Initiates a subscriber account registration code.
     *
     * @param request: request to initiate account reg code.
     * @param velsaVioResponseCallback: callback returning [AccountRegCodeResponse] if success.
     */
    override fun accountRegCodeV2(
        request: AccountRegCodeRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeResponse>?
    ) {
        val httpRequest = HttpRequest(
            profileClientConfiguration.accountRegCodeUrlV2,
            HttpMethod.POST,
            headers = getHeadersWithXSignature(request.headers),
            payload = jsonPayload(request.adapt())
        )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                emptyResponse = AccountRegCodeResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.ACCOUNT_REG_CODE_V2.toString(),
                tClass = AccountRegCodeResponse::class.java
            ),
            skipAuth = true
        )
    }

    /**
     * Adds a lifecycle observer to the [LifecycleOwner]
     *
     * @param lifecycleOwner: the [LifecycleOwner] to add the observer to
     */
    override fun addLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        lifecycle = lifecycleOwner.lifecycle
        // addObserver returns Unit, so this field records only whether an observer was added, not
        // the observer itself.
        accountRegCodeStatusLifecycleObserver = lifecycle?.addObserver(this)
        // The scheduler is created here, so any call that uses velsaVioAccountRegCodeScheduler
        // before this method has run throws UninitializedPropertyAccessException. Calling this
        // again replaces the scheduler, and any poll still on the old one is no longer reachable
        // from here.
        velsaVioAccountRegCodeScheduler = VelsaVioAccountRegCodeStatusScheduler(this, lifecycle as Lifecycle)
    }

}
