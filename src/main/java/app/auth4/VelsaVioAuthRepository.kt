/*
 * Wraps each callback-style auth client call in a deferred RxJava Single subscribed on the io
 * scheduler, so a call runs only when subscribed and its result or error reaches the subscriber
 * through VelsaVioResponseEmitterCallback. Before every request, the emit method re-applies one
 * lazily built client configuration while keeping the token the client holds at that moment. Four
 * calls (reg code, entitlements, user metadata, TorleRio) are routed through
 * AuthRetryService.authenticate. The Adobe authn check, MVPD list and logout calls go straight to
 * the client.
 */
package app.auth4

import android.app.Application
import app.auth3.AuthRetryService
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.config5.ApiKeyResolver
import app.util6.VelsaVioResponseEmitterCallback
import app.velsavio.VelsaVioConfigProperties
import com.valroto.android.velsavio.auth.api.client.VelsaVioAuthApiInterface
import com.valroto.android.velsavio.auth.api.configuration.AuthClientConfiguration
import com.valroto.android.velsavio.auth.api.requests.AdobeRegCodeRequest
import com.valroto.android.velsavio.auth.api.requests.CheckAdobeAuthnRequest
import com.valroto.android.velsavio.auth.api.requests.GetEntitlementsRequest
import com.valroto.android.velsavio.auth.api.requests.LogoutMvpdRequestV2
import com.valroto.android.velsavio.auth.api.requests.MvpdsRequest
import com.valroto.android.velsavio.auth.api.requests.TorleRioMvpdRequestV2
import com.valroto.android.velsavio.auth.api.requests.UserMetadataRequest
import com.valroto.android.velsavio.auth.api.responses.*
import config.mapping.ConfigRepository
import io.reactivex.Single
import io.reactivex.SingleEmitter
import dagger.Lazy

/**
 * Runs VelsaVio auth API calls on the io scheduler, refreshing the client configuration before each call.
 */
class VelsaVioAuthRepository(
    private val configRepository: ConfigRepository,
    private val authApiClient: VelsaVioAuthApiInterface,
    private val context: Application,
    private val schedulerProvider: SchedulerProvider,
    private val velsaVioConfigProperties: Lazy<VelsaVioConfigProperties>,
    private val sdkAuthenticator: Lazy<AuthRetryService>
) {
    /**
     * Kotlin lazy is synchronized by default, so the configuration is built once, on first use.
     * Every access comes from a refresh inside a Single running on io. If building throws, nothing
     * is cached and the next request tries again.
     */
    private val clientConfiguration by lazy { buildClientConfiguration() }

    private fun buildClientConfiguration(): AuthClientConfiguration {
        // blockingGet blocks the calling thread until the config arrives; because the first access
        // happens inside an io-subscribed Single, that wait stays off the main thread.
        val config = configRepository.getConfigSingle().blockingGet()
        // The !! throws when the config has no "auth" api; thrown inside Single.create, RxJava
        // delivers it to the subscriber as an error rather than crashing the caller.
        val api = config.getApi("auth")!!

        val apiKey =
            ApiKeyResolver(config, context).getApiKey(api)
        val accessToken = "YOUR_FALLBACK_JWT_ACCESS_TOKEN"
        // The token is read from the client at build time. When it is null, the literal fallback
        // string is used, so the built configuration always carries a non-null token.
        val jwtAccessToken = authApiClient.getClientConfiguration().jwtAccessToken

        return AuthClientConfiguration.Builder()
            .setJwtAccessToken(jwtAccessToken ?: accessToken)
            .setApiKey(apiKey)
            .setBaseUrl(api.sdkBaseUrl)
            .setDebugMode(velsaVioConfigProperties.get().isDebugMode())
            .create()
    }

    private fun refreshClientConfiguration() {
        // Every call re-applies the same cached configuration before the request is sent, keeping
        // the client's current token.
        val currentToken = authApiClient.getClientConfiguration().jwtAccessToken
        // Reading the token before this update and re-applying it afterwards leaves the pre-call
        // token in place, not the build-time one. Only when the client held a null token does the
        // configuration's token stay set.
        authApiClient.updateClientConfiguration(clientConfiguration)
        currentToken?.let { authApiClient.updateJwtAccessToken(it) }
    }

    fun setJwtAccessToken2(token: String) {
        // Blank input maps to null and then to the fallback. For example, "" or "   " installs the
        // fallback string, while "abc" installs "abc" unchanged.
        authApiClient.updateJwtAccessToken(token.ifBlank { null } ?: "YOUR_FALLBACK_JWT_ACCESS_TOKEN")
    }

    fun setSessionId(sessionId: String) {
        authApiClient.updateSessionId(sessionId)
    }

    /**
     * Single.create defers the work, so no request is sent until subscription, and each new
     * subscriber triggers its own refresh and request.
     */
    fun fetchAdobeRegCode(request: AdobeRegCodeRequest): Single<AdobeRegCodeResponse> =
        Single.create<AdobeRegCodeResponse> {
            emitAdobeRegCode(request, it)
        }.subscribeOn(schedulerProvider.io())

    private fun emitAdobeRegCode(
        request: AdobeRegCodeRequest,
        emitter: SingleEmitter<AdobeRegCodeResponse>
    ) {
        refreshClientConfiguration()
        // The emitter callback is handed to authenticate, and the request itself is issued from
        // the lambda using the callback that authenticate passes in. This lets AuthRetryService
        // sit between the client's response and the emitter.
        sdkAuthenticator.get().authenticate(
            callback = VelsaVioResponseEmitterCallback(emitter)
        ) { callback ->
            authApiClient.adobeRegCode(request, callback)
        }
    }

    fun checkAdobeAuthn(request: CheckAdobeAuthnRequest): Single<MvpdsLoginResponse> =
        request.createCheckAdobeAuthn()

    /**
     * Follows the same deferred io pattern as the other calls, written as an extension on the
     * request.
     */
    private fun CheckAdobeAuthnRequest.createCheckAdobeAuthn(): Single<MvpdsLoginResponse> =
        Single.create<MvpdsLoginResponse> { emitter ->
            emitCheckAdobeAuthn(this, emitter)
        }.subscribeOn(schedulerProvider.io())

    private fun emitCheckAdobeAuthn(
        request: CheckAdobeAuthnRequest,
        emitter: SingleEmitter<MvpdsLoginResponse>
    ) {
        refreshClientConfiguration()
        // Unlike the reg code call, the response goes straight to the emitter-backed callback with
        // no AuthRetryService in between.
        authApiClient.checkAdobeAuthnV2(
            request,
            VelsaVioResponseEmitterCallback(emitter)
        )
    }

    fun fetchMvpds(request: MvpdsRequest): Single<MvpdsResponse> =
        Single.create<MvpdsResponse> { emitter ->
            emitMvpds(request, emitter)
        }.subscribeOn(schedulerProvider.io())

    private fun emitMvpds(
        request: MvpdsRequest,
        emitter: SingleEmitter<MvpdsResponse>
    ) {
        refreshClientConfiguration()
        // The MVPD list is also fetched directly, without authenticate.
        authApiClient.mvpds(
            request,
            VelsaVioResponseEmitterCallback(emitter)
        )
    }

    fun fetchEntitlements(request: GetEntitlementsRequest): Single<GetEntitlementsResponse> =
        Single.create<GetEntitlementsResponse> {
            emitEntitlements(request, it)
        }.subscribeOn(schedulerProvider.io())

    private fun emitEntitlements(
        request: GetEntitlementsRequest,
        emitter: SingleEmitter<GetEntitlementsResponse>
    ) {
        refreshClientConfiguration()
        // Entitlements go through authenticate, following the same callback hand-off as the reg
        // code call.
        sdkAuthenticator.get().authenticate(
            callback = VelsaVioResponseEmitterCallback(emitter)
        ) { callback ->
            authApiClient.getEntitlements(request, callback)
        }
    }

    fun fetchUserMetadata(request: UserMetadataRequest): Single<UserMetadataResponse> =
        Single.create<UserMetadataResponse> {
            emitUserMetadata(request, it)
        }.subscribeOn(schedulerProvider.io())

    private fun emitUserMetadata(
        request: UserMetadataRequest,
        emitter: SingleEmitter<UserMetadataResponse>
    ) {
        refreshClientConfiguration()
        // User metadata uses the same authenticate hand-off.
        sdkAuthenticator.get().authenticate(
            callback = VelsaVioResponseEmitterCallback(emitter)
        ) { callback ->
            authApiClient.userMetadata(request, callback)
        }
    }

    fun logoutMvpd(request: LogoutMvpdRequestV2): Single<AuthResponse> =
        Single.create<AuthResponse> {
            emitLogoutMvpd(request, it)
        }.subscribeOn(schedulerProvider.io())

    private fun emitLogoutMvpd(
        request: LogoutMvpdRequestV2,
        emitter: SingleEmitter<AuthResponse>
    ) {
        refreshClientConfiguration()
        // Logout is sent directly; its AuthResponse reaches the emitter unchanged.
        authApiClient.logoutMvpdV2(
            request,
            VelsaVioResponseEmitterCallback(emitter)
        )
    }

    fun torleRioMvpd(request: TorleRioMvpdRequestV2): Single<MvpdsLoginResponse> =
        Single.create<MvpdsLoginResponse> {
            emitTorleRioMvpd(request, it)
        }.subscribeOn(schedulerProvider.io())

    private fun emitTorleRioMvpd(
        request: TorleRioMvpdRequestV2,
        emitter: SingleEmitter<MvpdsLoginResponse>
    ) {
        refreshClientConfiguration()
        // TorleRio login goes through authenticate and emits the same MvpdsLoginResponse type as
        // checkAdobeAuthn.
        sdkAuthenticator.get().authenticate(
            callback = VelsaVioResponseEmitterCallback(emitter)
        ) { callback ->
            authApiClient.torleRioMvpdV2(
                request,
                callback
            )
        }
    }
}
