/*
 * Turns the callback-based auth client into RxJava Singles and configures that client lazily from
 * the app's remote configuration. Each request method builds a cold Single that, once subscribed
 * on the io scheduler, first runs ensureKitInitialized and then hands the request to the client
 * with a callback built around the Single's emitter. Initialization blocks on the config
 * repository, derives the API key and base URL for the "auth" entry, and replaces the client
 * configuration once per wrapper instance, as tracked by initializedFromConfig. The token,
 * application id and lifecycle methods go straight to the client and do not trigger
 * initialization.
 */
package com.privoza.delta.acdcauth.authentication

import android.app.Application

import androidx.annotation.WorkerThread
import androidx.lifecycle.LifecycleOwner

import com.privoza.delta.acdcauth.util.ConcurrencyMonitoringVelsaVioCallback
import com.privoza.delta.acdcauth.util.ConcurrencyMonitoringMetadataCallback
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.SingleEmitterVelsaVioCallback
import com.privoza.delta.configuration.ApiKeyProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.flavor.BuildFlavor
import com.valroto.android.velsavio.auth.api.client.VelsaVioAuthApiInterface
import com.valroto.android.velsavio.auth.api.configuration.AuthClientConfiguration
import com.valroto.android.velsavio.auth.api.requests.AdobeRegCodeRequest
import com.valroto.android.velsavio.auth.api.requests.CheckAdobeAuthnRequest
import com.valroto.android.velsavio.auth.api.requests.ConcurrencyMonitoringHeartbeatRequest
import com.valroto.android.velsavio.auth.api.requests.GetEntitlementsRequest
import com.valroto.android.velsavio.auth.api.requests.LogoutMvpdRequest
import com.valroto.android.velsavio.auth.api.requests.MvpdsRequest
import com.valroto.android.velsavio.auth.api.requests.TorleRioMvpdRequest
import com.valroto.android.velsavio.auth.api.requests.UserMetadataRequest
import com.valroto.android.velsavio.auth.api.responses.AdobeRegCodeResponse
import com.valroto.android.velsavio.auth.api.responses.AuthResponse
import com.valroto.android.velsavio.auth.api.responses.ConcurrencyMonitoringResponse
import com.valroto.android.velsavio.auth.api.responses.GetEntitlementsResponse
import com.valroto.android.velsavio.auth.api.responses.MvpdsLoginResponse
import com.valroto.android.velsavio.auth.api.responses.MvpdsResponse
import com.valroto.android.velsavio.auth.api.responses.UserMetadataResponse

import dagger.Reusable

import io.reactivex.Single

import javax.inject.Inject

@Reusable
class VelsaVioAuthApiRxWrapper @Inject constructor(
        private val configRepository: DcgConfigRepository,
        private val authApiClient: VelsaVioAuthApiInterface,
        private val context: Application,
        private val schedulerProvider: SchedulerProvider,
        private val buildFlavor: BuildFlavor
) {

    /**
     * Set only after the whole configuration step succeeds, so if any step throws it stays false
     * and the next subscription tries again.
     */
    private var initializedFromConfig = false

    /**
     * Calls blockingGet on the config, so it must not run on the main thread; every caller invokes
     * it inside Single.create after subscribeOn(io()), which places it on an io thread.
     */
    @WorkerThread
    private fun ensureKitInitialized() {
        if (!initializedFromConfig) {
            val config = configRepository.config.blockingGet()
            // A missing "auth" entry makes !! throw; because this runs inside Single.create,
            // RxJava delivers that exception to the subscriber as onError.
            val authApi = config.getApi("auth")!!
            val apiKey = ApiKeyProvider(config, context).getApiKey(authApi)
            // Keeps whatever token the client already reports, so one set earlier through
            // updateJwtAccessToken carries into the rebuilt configuration; the fixed fallback
            // string is used only when it is null.
            val jwtAccessToken = authApiClient.getClientConfiguration().jwtAccessToken
                    ?: "YOUR_DEFAULT_JWT_ACCESS_TOKEN"

            authApiClient.updateClientConfiguration(
                    AuthClientConfiguration.Builder()
                            .setJwtAccessToken(jwtAccessToken)
                            .setApiKey(apiKey)
                            .setBaseUrl(authApi.sdkBaseUrl)
                            .setDebugMode(buildFlavor != BuildFlavor.PROD)
                            .create()
            )
            initializedFromConfig = true
        }
    }

    fun updateJwtAccessToken(token: String) {
        // Blank input such as "" or "   " turns into null through ifBlank and then into the fixed
        // fallback string, so the client is never given a blank token.
        authApiClient.updateJwtAccessToken(token.ifBlank { null } ?: "YOUR_DEFAULT_JWT_ACCESS_TOKEN")
    }

    fun updateApplicationId(appId: String) {
        authApiClient.updateApplicationId(appId)
    }

    fun addLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        authApiClient.addLifecycleObserver(lifecycleOwner)
    }

    fun removeLifecycleObserver() {
        authApiClient.removeLifecycleObserver()
    }

    fun adobeRegCode(request: AdobeRegCodeRequest): Single<AdobeRegCodeResponse> {
        // Nothing runs until subscription, and each new subscription sends a fresh request; the
        // Single's outcome comes from the client invoking the callback that wraps this emitter.
        return Single.create<AdobeRegCodeResponse> { emitter ->
            ensureKitInitialized()
            authApiClient.adobeRegCode(
                    request,
                    SingleEmitterVelsaVioCallback(emitter)
            )
        }.subscribeOn(schedulerProvider.io())
    }

    /**
     * Same pattern as adobeRegCode: initialization, then the client call, both on the io
     * scheduler.
     */
    fun checkAdobeAuthn(request: CheckAdobeAuthnRequest): Single<MvpdsLoginResponse> {
        return Single.create<MvpdsLoginResponse> { emitter ->
            ensureKitInitialized()
            authApiClient.checkAdobeAuthn(
                    request,
                    SingleEmitterVelsaVioCallback(emitter)
            )
        }.subscribeOn(schedulerProvider.io())
    }

    fun getEntitlements(request: GetEntitlementsRequest): Single<GetEntitlementsResponse> {
        return Single.create<GetEntitlementsResponse> { emitter ->
            ensureKitInitialized()
            authApiClient.getEntitlements(
                    request,
                    SingleEmitterVelsaVioCallback(emitter)
            )
        }.subscribeOn(schedulerProvider.io())
    }

    fun getUserMetadata(request: UserMetadataRequest): Single<UserMetadataResponse> {
        return Single.create<UserMetadataResponse> { emitter ->
            ensureKitInitialized()
            authApiClient.userMetadata(
                    request,
                    SingleEmitterVelsaVioCallback(emitter)
            )
        }.subscribeOn(schedulerProvider.io())
    }

    /**
     * Goes through the same lazy initialization as the other requests, so a logout issued before
     * any other call still triggers the blocking config load first.
     */
    fun logout(request: LogoutMvpdRequest): Single<AuthResponse> {
        return Single.create<AuthResponse> { emitter ->
            ensureKitInitialized()
            authApiClient.logoutMvpd(
                    request,
                    SingleEmitterVelsaVioCallback(emitter)
            )
        }.subscribeOn(schedulerProvider.io())
    }

    fun fetchMvpds(request: MvpdsRequest): Single<MvpdsResponse> {
        return Single.create<MvpdsResponse> { emitter ->
            ensureKitInitialized()
            authApiClient.mvpds(
                    request,
                    SingleEmitterVelsaVioCallback(emitter)
            )
        }.subscribeOn(schedulerProvider.io())
    }

    /**
     * Yields the same response type as checkAdobeAuthn, with the request handed to the client's
     * torleRioMvpd method.
     */
    fun torleRioMvpd(request: TorleRioMvpdRequest): Single<MvpdsLoginResponse> {
        return Single.create<MvpdsLoginResponse> { emitter ->
            ensureKitInitialized()
            authApiClient.torleRioMvpd(request, SingleEmitterVelsaVioCallback(emitter))
        }.subscribeOn(schedulerProvider.io())
    }

    /**
     * Unlike the other requests, the client receives a combined callback rather than the emitter
     * wrapper alone.
     */
    fun startHeartbeat(request: ConcurrencyMonitoringHeartbeatRequest, metadataCallback: ConcurrencyMonitoringMetadataCallback): Single<ConcurrencyMonitoringResponse> {
        return Single.create<ConcurrencyMonitoringResponse> { emitter ->
            ensureKitInitialized()
            val callback = SingleEmitterVelsaVioCallback(emitter)
            // The emitter-backed callback and the caller's metadataCallback are both passed into
            // one ConcurrencyMonitoringVelsaVioCallback, and that single object is what the client
            // receives.
            val monitoringCallback = ConcurrencyMonitoringVelsaVioCallback(callback, metadataCallback)
            authApiClient.startHeartbeat(request, monitoringCallback)
        }.subscribeOn(schedulerProvider.io())
    }

    /**
     * Takes no request, yet still runs ensureKitInitialized first, so calling it before any other
     * request triggers the blocking config load.
     */
    fun stopHeartbeat(): Single<ConcurrencyMonitoringResponse> {
        return Single.create<ConcurrencyMonitoringResponse> { emitter ->
            ensureKitInitialized()
            authApiClient.stopHeartbeat(SingleEmitterVelsaVioCallback(emitter))
        }.subscribeOn(schedulerProvider.io())
    }
}
