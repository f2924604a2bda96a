package com.valroto.android.velsavio.auth.api.client

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.valroto.android.velsavio.TokenManager
import com.valroto.android.velsavio.auth.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.auth.api.configuration.AuthClientConfiguration
import com.valroto.android.velsavio.auth.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.auth.api.requests.AccountRegCodeTorleRioRequest
import com.valroto.android.velsavio.auth.api.requests.AccountRegCodeRequest
import com.valroto.android.velsavio.auth.api.requests.AccountRegCodeRequestV2
import com.valroto.android.velsavio.auth.api.requests.AdobeRegCodeRequest
import com.valroto.android.velsavio.auth.api.requests.CheckAdobeAuthnRequest
import com.valroto.android.velsavio.auth.api.requests.ConcurrencyMonitoringHeartbeatRequest
import com.valroto.android.velsavio.auth.api.requests.GetEntitlementsRequest
import com.valroto.android.velsavio.auth.api.requests.LogoutMvpdRequest
import com.valroto.android.velsavio.auth.api.requests.LogoutMvpdRequestV2
import com.valroto.android.velsavio.auth.api.requests.MvpdsRequest
import com.valroto.android.velsavio.auth.api.requests.TorleRioMvpdRequest
import com.valroto.android.velsavio.auth.api.requests.TorleRioMvpdRequestV2
import com.valroto.android.velsavio.auth.api.requests.UpgradeJwtRequest
import com.valroto.android.velsavio.auth.api.requests.UserMetadataRequest
import com.valroto.android.velsavio.auth.api.responses.AccountRegCodeResponse
import com.valroto.android.velsavio.auth.api.responses.AdobeRegCodeResponse
import com.valroto.android.velsavio.auth.api.responses.AuthResponse
import com.valroto.android.velsavio.auth.api.responses.ConcurrencyMonitoringResponse
import com.valroto.android.velsavio.auth.api.responses.GetEntitlementsResponse
import com.valroto.android.velsavio.auth.api.responses.MvpdsLoginResponse
import com.valroto.android.velsavio.auth.api.responses.MvpdsResponse
import com.valroto.android.velsavio.auth.api.responses.UserMetadataResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback

/**
 * Extends LifecycleObserver so the heartbeat can follow the owner's lifecycle once registered
 * through addLifecycleObserver.
 */
interface VelsaVioAuthApiInterface : LifecycleObserver {

    /**
     * Sets the JWT access token used for the authentication header.
     *
     * @param token  jwtToken
     */
    fun updateJwtAccessToken(token: String?)

    /**
     * Will Be used to specify proxy or direct environment.
     * @param baseUrl base URL of the proxy or direct environment
     */
    fun updateBaseUrl(baseUrl: String?)

    /**
     * updates the client configuration
     * @param clientConfiguration for example example AuthClientConfiguration
     */
    fun updateClientConfiguration(clientConfiguration: AuthClientConfiguration)
    /**
     * updates the event tracking configuration
     * @param eventTrackingConfiguration for example example EventTrackingConfiguration
     */
    fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration)
    /**
     * get access the client configuration
     */
    fun getClientConfiguration(): AuthClientConfiguration
    /**
     * get access the event tracking configuration
     */
    fun getEventTrackingConfiguration(): EventTrackingConfiguration
    /**
     * Updates the API key to be used in requests
     * @param apiKey The API key used by the proxy server
     */
    fun updateApiKey(apiKey: String?)

    /**
     * Updates the logging flag
     * @param eventLogging sets if the events will be logged
     */
    fun updateEventLogging(eventLogging: Boolean)

    /**
     * Updates the logging percentage
     * @param percent sets the percentage of which the logs will be send
     */
    fun updateEventLoggingPercentage(percent: Float)

    /**
     * For setting a sessionId manually
     *
     * @param sessionId sessionId used in logging analytics
     */
    fun updateSessionId(sessionId: String)

    /**
     * For setting application id
     *
     * @param applicationId applicationId
     */
    fun updateApplicationId(applicationId: String)

    /**
     * Updates the ConcurrencyMonitoring APP ID to be used in requests
     * @param concurrencyMonitoringApplicationId The ConcurrencyMonitoring APP ID used by the proxy server
     */
    fun updateConcurrencyMonitoringApplicationId(concurrencyMonitoringApplicationId: String?)

    /**
     * get access to TokenManager
     */
    val tokenManager: TokenManager?

    /**For generating an AccountReg code for user
     * Can be abbreviated as Device Activation v1
     * can be used as mvpd or adobepass auto auth.
     *
     * @param request - AccountRegCodeRequest
     * @param velsaVioResponseCallback - responseCallback for AccountRegCode.
     */
    fun accountRegCode(
        request: AccountRegCodeRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeResponse>?
    )

    /**For generating an AccountReg code for user
     * Can be abbreviated as Device Activation v2
     * can be used as mvpd or adobepass auto auth.
     *
     * @param request - AccountRegCodeRequestV2
     * @param velsaVioResponseCallback - responseCallback for AccountRegCode.
     */
    fun accountRegCodeV2(
        request: AccountRegCodeRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeResponse>?
    )

    /**For generating an AccountReg code preview pass for user
     * Can be abbreviated as Device Activation v1
     * can be used as mvpd or adobepass auto auth.
     *
     * @param request - AccountRegCodeTorleRioRequest
     * @param velsaVioResponseCallback - responseCallback for AccountRegCodeTorleRio.
     */
    fun accountRegCodeTorleRio(
        request: AccountRegCodeTorleRioRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AccountRegCodeResponse>?
    )

    /**For generating an AccountReg code for user
     * Used for Obligation flow.
     *
     * @param request - AdobeRegCodeRequest
     * @param velsaVioResponseCallback - responseCallback for AdobeRegCode.
     */
    fun adobeRegCode(
        request: AdobeRegCodeRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AdobeRegCodeResponse>?
    )

    /**For checking if user is logged In
     *  Can be abbreviated as Device Activation Status v1
     *
     * @param request - CheckAdobeAuthnRequest
     * @param velsaVioResponseCallback - responseCallback for CheckAdobeAuthn.
     */
    @DeprecatedInfo(forRemoval = true, since = "1.10.0")
    fun checkAdobeAuthn(
        request: CheckAdobeAuthnRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<MvpdsLoginResponse>?
    )

    /**For checking if user is logged In
     *Can be abbreviated as Device Activation Status v2
     * @param request - CheckAdobeAuthnRequest
     * @param velsaVioResponseCallback - responseCallback for CheckAdobeAuthnV2.
     */
    fun checkAdobeAuthnV2(
        request: CheckAdobeAuthnRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<MvpdsLoginResponse>?
    )

    /**For generating a FxAuth Token or UserMetaData
     *
     * @param request - UserMetadataRequest
     * @param velsaVioResponseCallback - responseCallback for UserMetadata.
     */
    fun userMetadata(
        request: UserMetadataRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<UserMetadataResponse>?
    )

    /**
     * Logout User
     *
     * @param request - LogoutMvpdRequest
     * @param velsaVioResponseCallback - responseCallback for LogoutMvpd.
     */
    @DeprecatedInfo(
        forRemoval = true,
        since = "1.13.0"
    )
    /**
     * Kept only until removal; new callers should use logoutMvpdV2, which takes the same callback
     * type.
     */
    fun logoutMvpd(
        request: LogoutMvpdRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AuthResponse>?
    )
    /**
     * Logout User
     *
     * @param request - LogoutMvpdRequestV2
     * @param velsaVioResponseCallback - responseCallback for LogoutMvpdV2.
     */
    fun logoutMvpdV2(
        request: LogoutMvpdRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<AuthResponse>?
    )

    /**
     * For logging in with delegated auth.
     *
     * @param request - TorleRioMvpdRequest
     * @param velsaVioResponseCallback - responseCallback for TorleRioMvpd.
     */
    @DeprecatedInfo(
        forRemoval = true,
        since = "1.11.0"
    )
    /**
     * Kept only until removal; torleRioMvpdV2 takes the newer request type and returns the same
     * response type.
     */
    fun torleRioMvpd(
        request: TorleRioMvpdRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<MvpdsLoginResponse>?
    )

    /**
     * Delegated auth login using the V2 request; the callback receives an MvpdsLoginResponse on
     * completion. The callback may be null, in which case the result is not delivered to the
     * caller.
     */
    fun torleRioMvpdV2(
        request: TorleRioMvpdRequestV2,
        velsaVioResponseCallback: VelsaVioResponseCallback<MvpdsLoginResponse>?
    )

    /**
     * Get entitlements
     *
     * @param request - GetEntitlementsRequest
     * @param velsaVioResponseCallback - responseCallback for GetEntitlementsRequest.
     */
    fun getEntitlements(
        request: GetEntitlementsRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetEntitlementsResponse>?
    )

    /**
     * Get Mvpd list
     *
     * @param request - MvpdsRequest
     * @param velsaVioResponseCallback - responseCallback for mvpds.
     */
    fun mvpds(
        request: MvpdsRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<MvpdsResponse>?
    )

    /**
     * Start an invocation of Concurrency Monitoring Heartbeat service.
     *
     * Note: Heartbeat must be started and stopped in the same lifecycle state. You must be starting heartbeat in lifecycle onResume or onStart
     * and you must be stopping heartbeat in onPause or onStop.
     *
     * NOTE: Ensure lifecycle observer is added in AppCompatActivity OR Fragment, similar to: velsaVioAuthApiClient.addLifecycleObserver(this) within onCreate() and removed in onDestroy() using
     * velsaVioAuthApiClient.removeLifecycleObserver()
     * @See [addLifecycleObserver]
     * @See [removeLifecycleObserver]
     *
     * @param request - ConcurrencyMonitoringHeartbeatRequest
     * @param concurrencyMonitoringResponseCallback - responseCallback for Concurrency Monitoring Heartbeat.
     */
    fun startHeartbeat(
        request: ConcurrencyMonitoringHeartbeatRequest,
        concurrencyMonitoringResponseCallback: ConcurrencyMonitoringResponseCallback?
    )

    /**
     * Stop Heartbeat listener
     *
     * Note: Heartbeat must be started and stopped in the same lifecycle state. You must be starting heartbeat in lifecycle onResume or onStart
     * and you must be stopping heartbeat in onPause or onStop.
     *
     * @param velsaVioResponseCallback - responseCallback for Concurrency Monitoring Heartbeat with response.
     */
    fun stopHeartbeat(
        velsaVioResponseCallback: VelsaVioResponseCallback<ConcurrencyMonitoringResponse>?
    )

    /**
     * Exchanges the current JWT for an upgraded one described by the request; the result comes
     * back as an AuthResponse. The callback may be null.
     */
    fun upgradeJwt(
        request: UpgradeJwtRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AuthResponse>?
    )

    /**
     * Add Lifecycle observer for heartbeat to function standalone.
     * This must be called within onCreate() of either the associated AppCompatActivity or Fragment, i.e; addLifeCycleObserver(this)
     */
    fun addLifecycleObserver(lifecycleOwner: LifecycleOwner)

    /**
     * Remove Lifecycle [LifecycleObserver] for heartbeat.
     * This must be called within onDestroy()/onDetach() of either the associated AppCompatActivity or Fragment, to remove heartbeat lifecycle observer
     */
    fun removeLifecycleObserver()
}
