package com.valroto.android.velsavio.profile.api.client

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.profile.api.client.continuation.AccountRegCodeResponseCallback
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adapt
import com.valroto.android.velsavio.profile.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.velsavio.profile.api.enums.Enum.Environment
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodePollRequest
import com.valroto.android.velsavio.profile.api.requests.ProfileFlagRequest
import com.valroto.android.velsavio.profile.api.requests.SetAccountRegCodeStatusRequest
import com.valroto.android.velsavio.profile.api.requests.SetPreferencesRequest
import com.valroto.android.velsavio.profile.api.requests.SetRaptorUserPreferencesRequest
import com.valroto.android.velsavio.profile.api.requests.UnlinkAccountRequest
import com.valroto.android.velsavio.profile.api.requests.UpdateRequest
import com.valroto.android.velsavio.profile.api.responses.AccountRegCodeStatusResponse
import com.valroto.android.velsavio.profile.api.responses.PreferencesResponse
import com.valroto.android.velsavio.profile.api.responses.ProfileFlagResponse
import com.valroto.android.velsavio.profile.api.responses.RaptorPreferencesResponse
import com.valroto.android.velsavio.profile.api.responses.SetAccountRegCodeStatusResponse
import com.valroto.android.velsavio.profile.api.responses.UnlinkAccountResponse
import com.valroto.android.velsavio.profile.api.responses.UserResponse
import com.valroto.android.velsavio.profile.api.room.internal.UpdateStrategy
import com.valroto.android.velsavio.profile.api.scheduler.VelsaVioAccountRegCodeStatusScheduler

/**
 * Suppressed because the public setters and API methods are called from outside this module.
 */
@Suppress("unused")
class VelsaVioProfileApiClient : BaseApiClient<ProfileClientConfiguration>(), VelsaVioProfileApiInterface {

    /**
     * Kept alongside the base class copy; updateClientConfiguration replaces both together so they
     * do not drift.
     */
    internal var profileClientConfiguration: ProfileClientConfiguration
    internal var eventTrackingConfiguration: EventTrackingConfiguration

    private lateinit var velsaVioAccountRegCodeScheduler: VelsaVioAccountRegCodeStatusScheduler

    /**
     * Used only as a registered/not-registered flag for starting the reg code poll.
     */
    private var accountRegCodeStatusLifecycleObserver: Unit? = null
    /**
     * Non-null while a reg code poll is considered active; stopAccountRegCodePoll uses it as the
     * scheduler key.
     */
    private var pendingDeviceId: String? = null
    private var pendingRecurringTaskInSeconds: Int? = null
    private var lifecycle: Lifecycle? = null
    var venuBaseUrl: VenuBaseUrl

    private var velsaVioAccountRegCodeResponseCallback: AccountRegCodeResponseCallback? = null

    override fun setAccountRegCodeStatus(
        request: SetAccountRegCodeStatusRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<SetAccountRegCodeStatusResponse>?
    ) {
        // "{REG_CODE}" is replaced by plain string substitution, so the code goes into the path as
        // given, without URL encoding here.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.setAccountRegCodeStatusUrl.replace(
                "{REG_CODE}",
                request.regCode
            ),
            httpMethod = HttpMethod.POST,
            headerMap = getHeaders(request.headers),
            requestPayload = jsonPayload(request.adapt())
        )

        getOkHttpRequestExecutor().execute(
            httpRequest,
            getHttpResponseCallback(
                SetAccountRegCodeStatusResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.SET_ACCOUNT_REG_CODE_STATUS.toString(),
                SetAccountRegCodeStatusResponse::class.java
            ),
            compression = true
        )
    }

    override fun setPreferences(
        request: SetPreferencesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<PreferencesResponse>?
    ) {
        // The preferences URL takes its base from each request through "{BASE_URL}", not from the
        // client configuration.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.preferencesUrl.replace(
                "{BASE_URL}",
                request.baseUrl
            ),
            httpMethod = HttpMethod.POST,
            headerMap = getHeaders(request.headers),
            requestPayload = jsonPayload(request.adapt())
        )

        getOkHttpRequestExecutor().execute(
            httpRequest,
            getHttpResponseCallback(
                PreferencesResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.PREFERENCES.toString(),
                PreferencesResponse::class.java
            )
        )
    }

    override fun setProfileFlag(request: ProfileFlagRequest, velsaVioResponseCallback: VelsaVioResponseCallback<ProfileFlagResponse>) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.profileFlagsUrl,
            httpMethod = HttpMethod.POST,
            headerMap = getHeaders(request.headers),
            requestPayload = jsonPayload(request.adapt())
        )

        getOkHttpRequestExecutor().execute(
            httpRequest,
            getHttpResponseCallback(
                ProfileFlagResponse.EMPTY,
                velsaVioResponseCallback,
                EndpointIdentifier.LOGIN_MAGIC_LINK_CODE.toString(),
                ProfileFlagResponse::class.java
            )
        )
    }

    override fun setRaptorUserPreferences(
        request: SetRaptorUserPreferencesRequest,
        onSuccess: ((VelsaVioResponse.Success<RaptorPreferencesResponse>) -> Unit)?,
        onFailure: ((VelsaVioResponse.Failure<RaptorPreferencesResponse>) -> Unit)?
    ) {
        // Each environment rewrites the same template differently: staging and the fallback fill
        // "{ENV}" with "stage-id" or "dev-id", production swaps the whole Raptor base for the Venu
        // base with "{ENV}" set to "id", and testing swaps it for the configured base URL.
        val baseUrl =  when (request.environment) {
            Environment.STAGING -> getClientConfiguration().raptorUserPreferencesUrl.replace("{ENV}", "stage-id")
            Environment.PRODUCTION -> getClientConfiguration().raptorUserPreferencesUrl.replace(
                getClientConfiguration().raptorBaseUrl,
                getClientConfiguration().venuBaseUrl.replace("{ENV}", "id")
            )
            Environment.TESTING -> {
                // baseUrl is nullable in the configuration; requireNotNull throws
                // IllegalArgumentException here if TESTING is chosen without one set.
                getClientConfiguration().raptorUserPreferencesUrl.replace(getClientConfiguration().raptorBaseUrl, requireNotNull(getClientConfiguration().baseUrl))
            }
            else -> getClientConfiguration().raptorUserPreferencesUrl.replace("{ENV}", "dev-id")
        }

        // These two headers come from the request itself rather than from request.headers, then
        // pass through getHeaders like every other call.
        val header = mapOf(
            "x-api-key" to request.apiKey,
            "x-access-token" to request.accessToken
        )

        val httpRequest = HttpRequest(
            url = baseUrl,
            httpMethod = HttpMethod.POST,
            headerMap = getHeaders(header),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                contentInString = getGson().toJson(request.adapt())
            )
        )

        getOkHttpRequestExecutor().execute(
            httpRequest,
            getHttpResponseCallback(
                RaptorPreferencesResponse.EMPTY,
                VelsaVioRaptorResponseCallback<RaptorPreferencesResponse>(
                    onSuccess = { onSuccess?.invoke(it) },
                    onFailure = { onFailure?.invoke(it) }
                ),
                EndpointIdentifier.SET_RAPTOR_USER_PREFERENCES.toString(),
                RaptorPreferencesResponse::class.java
            )
        )
    }

    private val sharedPreferences: SharedPreferences
    private val updateStrategy: UpdateStrategy

    /**
     * The LiveRamp and Trade Desk setters write one preference key each with apply(), so the write
     * is asynchronous and a null value removes the key.
     */
    fun setLiveRampEnvelope(envelope: String?) {
        sharedPreferences.edit().putString("lrEnvelope", envelope).apply()
    }

    fun setLiveRampExpiration(expiration: String?) {
        sharedPreferences.edit().putString("lrExpiration", expiration).apply()
    }

    fun setTradeDeskToken(token: String?) {
        sharedPreferences.edit().putString("tdToken", token).apply()
    }

    fun setTradeDeskExpiration(expiration: String?) {
        sharedPreferences.edit().putString("tdExpiration", expiration).apply()
    }

    override fun startAccountRegCodePoll(
        request: AccountRegCodePollRequest,
        accountRegCodeResponseCallback: AccountRegCodeResponseCallback?, backgroundThreadResponse: Boolean
    ) {
        // The callback is stored before any check, so even a rejected start replaces the previous
        // poll's callback and receives the failure.
        velsaVioAccountRegCodeResponseCallback = accountRegCodeResponseCallback

        // The observer field is set only by the lifecycle registration path, so null here means no
        // owner was registered and polling could not be stopped with it.
        if (accountRegCodeStatusLifecycleObserver == null) {
            Logger.e(
                "VelsaVioProfileApiClient",
                "Failed to start accountregcode/poll. You are required to add a lifecycle observer in onCreate() and remove this observer in onDestroy()/onDetach(). For example, 'velsaVioAuthApiClient.addLifecycleObserver(this)' and 'velsaVioAuthApiClient.removeLifecycleObserver(this)'",
                RuntimeException("Failed to start accountregcode/poll. You are required to add a lifecycle observer in onCreate() and remove this observer in onDestroy()/onDetach(). For example, 'velsaVioAuthApiClient.addLifecycleObserver(this)' and 'velsaVioAuthApiClient.removeLifecycleObserver(this)'")
            )
            handleNonHttpFailure(
                RuntimeException("Failed to start accountregcode/poll. You are required to add a lifecycle observer in onCreate() and remove this observer in onDestroy()/onDetach(). For example, 'velsaVioAuthApiClient.addLifecycleObserver(this)' and 'velsaVioAuthApiClient.removeLifecycleObserver(this)'"),
                velsaVioAccountRegCodeResponseCallback
            )
            return
        }

        // A missing lifecycle or one below CREATED/RESUMED counts as being in the background
        if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) != true &&
            lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true) {
            Logger.e(
                "VelsaVioProfileApiClient",
                "Failed to start /accountregcode/poll. Start /accountregcode/poll request should not be called when associated lifecycle is in background.",
                RuntimeException("Failed to start /accountregcode/poll. Start /accountregcode/poll request should not be called when associated lifecycle is in background.")
            )
            handleNonHttpFailure(
                RuntimeException("Failed to start /accountregcode/poll. Start /accountregcode/poll request should not be called when associated lifecycle is in background."),
                velsaVioAccountRegCodeResponseCallback
            )
            return
        }

        // The device id and interval are kept only after both checks pass, so a rejected start
        // leaves any earlier pending id in place for stopAccountRegCodePoll.
        pendingDeviceId = request.deviceId
        pendingRecurringTaskInSeconds = request.recurringTaskInSeconds

        val endPointIdentifier = EndpointIdentifier.ACCOUNT_REG_CODE_STATUS

        // A non-empty reg code goes straight to the status scheduler; an empty one first runs the
        // chained requests that obtain a code, then resumes from the pending device id.
        if (request.regCode.isNotEmpty()) {
            startAccountRegCodeStatusScheduler(
                request.regCode,
                request.recurringTaskInSeconds,
                AccountRegCodeStatusResponse.EMPTY,
                velsaVioAccountRegCodeResponseCallback,
                AccountRegCodeStatusResponse::class.java,
                EndpointIdentifier.ACCOUNT_REG_CODE.toString(), backgroundThreadResponse
            )
        } else {
            recursiveChainRequests(
                endPointIdentifier,
                generateChainRequestStack(endPointIdentifier),
                AccountRegCodeStatusResponse.EMPTY,
                velsaVioAccountRegCodeResponseCallback,
                AccountRegCodeStatusResponse::class.java,
                 backgroundThreadResponse,
                {},
                startOnPendingDeviceId = true
            )
        }
    }

    override fun stopAccountRegCodePoll() {
        // Failing here reports through the stored callback and leaves the device id and callback
        // untouched.
        if (pendingDeviceId == null || velsaVioAccountRegCodeScheduler.isRunning(pendingDeviceId)) {
            Logger.e(
                "VelsaVioProfileApiClient",
                "Failed to stop /accountregcode/poll. This service is currently not active.",
                RuntimeException("Failed to stop /accountregcode/poll. This service is currently not active.")
            )
            handleNonHttpFailure(
                RuntimeException("Failed to stop /accountregcode/poll. This service is currently not active."),
                velsaVioAccountRegCodeResponseCallback
            )
            return
        }

        // The scheduler is keyed by device id; clearing the id and callback afterwards makes a
        // second stop call hit the failure branch above.
        velsaVioAccountRegCodeScheduler.stop(pendingDeviceId ?: "")
        pendingDeviceId = null
        velsaVioAccountRegCodeResponseCallback = null
    }

    /**
     * Kept for existing callers; unlinkAccountV2 posts the same request to unlinkUrlV2.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    override fun unlinkAccount(
        request: UnlinkAccountRequest,
        velsaVioAccountResponseCallback: VelsaVioResponseCallback<UnlinkAccountResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.unlinkUrl,
            httpMethod = HttpMethod.POST,
            headerMap = getHeaders(request.headers),
            requestPayload = jsonPayload(request.adapt())
        )

        getOkHttpRequestExecutor().execute(
            httpRequest,
            getHttpResponseCallback(
                UnlinkAccountResponse.EMPTY,
                velsaVioAccountResponseCallback,
                EndpointIdentifier.UNLINK.toString(),
                UnlinkAccountResponse::class.java
            )
        )
    }

    override fun unlinkAccountV2(
        request: UnlinkAccountRequest,
        velsaVioAccountResponseCallback: VelsaVioResponseCallback<UnlinkAccountResponse>?
    ) {
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.unlinkUrlV2,
            httpMethod = HttpMethod.POST,
            headerMap = getHeaders(request.headers),
            requestPayload = jsonPayload(request.adapt())
        )

        getOkHttpRequestExecutor().execute(
            httpRequest,
            getHttpResponseCallback(
                UnlinkAccountResponse.EMPTY,
                velsaVioAccountResponseCallback,
                EndpointIdentifier.UNLINK_V2.toString(),
                UnlinkAccountResponse::class.java
            )
        )
    }

    /**
     * Clearing the observer stops bookmark cache updates from being delivered; the cache itself is
     * left as is.
     */
    override fun unregisterBookmarkCacheObserver() {
        updateStrategy.bookmarkObserver = null
    }

    override fun update(
        request: UpdateRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserResponse>?
    ) {
        // Only the first path placeholder is filled; the profile id is inserted verbatim.
        val httpRequest = HttpRequest(
            url = profileClientConfiguration.updateUrl.replace("{PROFILE_ID}", request.profileId),
            httpMethod = HttpMethod.PUT,
            headerMap = getHeaders(request.headers),
            requestPayload = RequestPayload.StringRequestPayload(
                contentType = "application/json; charset=utf-8",
                contentInString = getGson().toJson(request.adapt())
            )
        )

        getOkHttpRequestExecutor().execute(
            httpRequest,
            getHttpResponseCallback(
                defaultModel = UserResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                endPointIdentifier = EndpointIdentifier.UPDATE.toString(),
                responseModel = UserResponse::class.java
            )
        )
    }

    /**
     * These setters mutate the current configuration object in place, so requests built afterwards
     * use the new values.
     */
    override fun updateApiKey(apiKey: String?) {
        profileClientConfiguration.apiKey = apiKey
    }

    override fun updateApplicationId(applicationId: String) {
        eventTrackingConfiguration.applicationId = applicationId
        // The analytics client may be absent, in which case only the stored configuration changes.
        getAnalyticsClient()?.updateApplicationId(applicationId)
    }

    override fun updateBaseUrl(baseUrl: String?) {
        profileClientConfiguration.baseUrl = baseUrl
    }

    override fun updateClientConfiguration(clientConfiguration: ProfileClientConfiguration) {
        // Replaced here first so members reading profileClientConfiguration see the same object
        // the base class holds.
        this.profileClientConfiguration = clientConfiguration
        super.setClientConfiguration(clientConfiguration)
    }
}
