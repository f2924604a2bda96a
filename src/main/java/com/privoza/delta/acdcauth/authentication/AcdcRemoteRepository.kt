/*
 * Fetches, caches and publishes authentication state: access tokens, entitlements, user metadata,
 * logout, registration codes, provider lists and subscriptions. Calls go out through the auth API
 * wrapper and the endpoint service. Each long-running flow (token, entitlements, metadata, logout)
 * follows the same pattern: a private loader emits Loading, starts one request guarded by its own
 * Disposable, and turns the outcome into a status pushed into a BehaviorRelay, which the public
 * method returns. Tokens that pass the checks are saved through accessTokenInteractor before
 * Success is published. The entitlement flow and the auth-token flow first wait until the
 * interactor holds a non-blank token. Auth config and endpoint URLs are read from acdcApi on each
 * call, never cached.
 */
package com.privoza.delta.acdcauth.authentication

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner

import com.privoza.delta.acdcauth.authentication.network.AcdcApiService
import com.privoza.delta.acdcauth.authentication.network.model.Logo
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import com.privoza.delta.acdcauth.data.AcdcApi
import com.privoza.delta.acdcauth.data.AdobeRegCode
import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.acdcauth.data.AuthNetwork
import com.privoza.delta.acdcauth.data.EntitledResource
import com.privoza.delta.acdcauth.data.MediaType
import com.privoza.delta.acdcauth.data.subscription.AddSubData
import com.privoza.delta.acdcauth.data.subscription.UserSubscription
import com.privoza.delta.acdcauth.util.ConcurrencyMonitoringMetadataCallback
import com.privoza.delta.acdcauth.util.evaluateError
import com.privoza.delta.acdcauth.util.evaluateResponse
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.error.EndpointMissingException
import com.privoza.delta.common.error.InvalidResponseException
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.configuration.models.MvpdSubscription
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.inject.ApplicationScope
import com.valroto.android.velsavio.auth.api.requests.AdobeRegCodeRequest
import com.valroto.android.velsavio.auth.api.requests.CheckAdobeAuthnRequest
import com.valroto.android.velsavio.auth.api.requests.ConcurrencyMonitoringHeartbeatRequest
import com.valroto.android.velsavio.auth.api.requests.GetEntitlementsRequest
import com.valroto.android.velsavio.auth.api.requests.LogoutMvpdRequest
import com.valroto.android.velsavio.auth.api.requests.MvpdsRequest
import com.valroto.android.velsavio.auth.api.requests.TorleRioMvpdRequest
import com.valroto.android.velsavio.auth.api.requests.UserMetadataRequest
import com.valroto.android.velsavio.auth.api.responses.EntitlementsItem
import com.valroto.android.velsavio.auth.api.responses.MvpdsLoginResponse
import com.google.gson.JsonSyntaxException
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.HttpException
import retrofit2.Response

import timber.log.Timber

private const val REQUIRED_TOKEN_IS_EMPTY = "Required JWT Access Token is empty"
private const val MVPD_ITEMS_PER_PAGE = 700
private const val UPGRADE_JWT_MAX_RETRIES = 1
private const val RETRY_DELAY = 700L

/**
 * The relays and in-flight disposables below are instance state, so every caller that shares this
 * instance sees the same statuses and the same in-progress guards.
 */
@ApplicationScope
class AcdcRemoteRepository @Inject constructor(
    private val acdcApiService: AcdcApiService,
    private val acdcApi: AcdcApi,
    private val authApi: VelsaVioAuthApiRxWrapper,
    private val mvpdSubscription: MvpdSubscription,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val jsonParser: JsonParser,
    private val dateProvider: DateProvider,
    private val featureFlagReader: FeatureFlagReader
) : AcdcRepository {

    /**
     * Both the auth-token flow and the TorleRio flow push into this one relay. A BehaviorRelay
     * replays its latest value, so a late subscriber still gets the last Loading, Success or
     * Error. The relay never terminates, so callers should take what they need and then dispose.
     */
    private val jwtTokenRelay = BehaviorRelay.create<JwtAccessTokenStatus>()
    private val entitledResourcesRelay = BehaviorRelay.create<EntitledResourcesStatus>()
    /**
     * Besides its own loader, logout() also pushes LoggedOut here, so metadata subscribers learn
     * of a logout.
     */
    private val userMetaDataRelay = BehaviorRelay.create<UserMetaDataStatus>()
    private val logoutRelay = BehaviorRelay.create<LogoutStatus>()

    /**
     * Fallbacks used when the JSON parser returns null for a body.
     */
    private val emptyUserSubscription = UserSubscription()
    private val emptyErrorBody = ErrorBody()
    private val emptyAccessToken = JwtAccessToken()

    /**
     * Each disposable starts out disposed so the first load passes its guard. RxJava marks a
     * lambda subscriber disposed after success or error, so the guard reopens once a request
     * finishes. Until then, repeated calls only return the relay.
     */
    private var jwtTokenDisposable: Disposable = Disposables.disposed()
    private var entitledResourcesDisposable: Disposable = Disposables.disposed()
    private var userMetaDataDisposable: Disposable = Disposables.disposed()
    private var logoutMvpdDisposable: Disposable = Disposables.disposed()

    /**
     * A new map is built on each call, so callers such as the entitlement loader can add headers
     * without touching other requests. The value is the flag's Boolean as text, "true" or "false".
     */
    private fun getDefaultHeaders(): HashMap<String, String> {
        return hashMapOf("x-signature-enabled" to featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EXTEND_MVPD_TTL).toString())
    }

    /**
     * Reads the interactor's current state on every access, so it reflects the latest token saved
     * by any flow here.
     */
    override val token: JwtAccessToken
        get() = accessTokenInteractor.currentState

    /**
     * Not guarded and not relay-backed: it emits Loading, then exactly one Success or Error.
     * Because getAdobeRegCode is called right here, the request is built at this call, not at
     * subscription. onErrorReturn turns any failure into an Error carrying the HTTP code, or 0, so
     * the stream itself never errors. The two sign-in URLs are read when the reg code arrives.
     */
    override fun retrieveAdobeRegCode(mvpdId: String): Observable<AdobeRegCodeStatus> {
        return Observable.just<AdobeRegCodeStatus>(AdobeRegCodeStatus.Loading)
            .concatWith(getAdobeRegCode(mvpdId).map {
                AdobeRegCodeStatus.Success(it, mvpdSignInSuccessUrl, ctSignInSuccessUri)
            })
            .onErrorReturn {
                Timber.e(it, "error retrieving adobeRegCode")
                AdobeRegCodeStatus.Error(it, getErrorResponseCode(it))
            }
    }

    /**
     * The application id and lifecycle observer are set before the heartbeat starts. The
     * heartbeat's emitted value is dropped, so callers see only completion or error.
     */
    override fun startConcurrencyMonitoringHeartbeat(
        lifecycleOwner: LifecycleOwner,
        mvpdId: String,
        appId: String,
        upstreamUserId: String,
        metadataCallback: ConcurrencyMonitoringMetadataCallback
    ): Completable {
        authApi.updateApplicationId(appId)
        authApi.addLifecycleObserver(lifecycleOwner)
        return authApi.startHeartbeat(
            ConcurrencyMonitoringHeartbeatRequest.Builder().apply {
                setMvpdId(mvpdId)
                setUpstreamUserId(upstreamUserId)
            }.create(), metadataCallback
        ).ignoreElement()
    }

    /**
     * If a token load is already running, only the relay is returned and this mockMvpdProvider is
     * not used.
     */
    override fun retrieveAcdcAuthAccessToken(mockMvpdProvider: String?): Observable<JwtAccessTokenStatus> {
        loadJwtToken(mockMvpdProvider)
        return jwtTokenRelay
    }

    /**
     * Flow: wait for the first interactor state with a non-blank token, build the authn request,
     * call checkAdobeAuthn, map to a JwtAccessToken, then publish. If the state never holds a
     * non-blank token, the relay stays at Loading. If the state stream completes first,
     * firstOrError fails and an Error with code 0 is published.
     */
    private fun loadJwtToken(mockMvpdProvider: String?) {
        if (!jwtTokenDisposable.isDisposed) {
            Timber.d("retrieveAcdcAuthAccessToken: Currently retrieve token, so we will not start another one")
            return
        }
        jwtTokenRelay.accept(JwtAccessTokenStatus.Loading)
        jwtTokenDisposable = accessTokenInteractor.state
            .filter { it.accessToken.isNotBlank() }
            .firstOrError()
            .map { buildAuthnRequest(mockMvpdProvider) }
            .flatMap { authApi.checkAdobeAuthn(it) }
            .map { buildAuthnResponseToken(it) }
            .subscribe({ token ->
                if (token.accessToken.isNotEmpty()) {
                    // The token is saved before Success is published, so subscribers reading token
                    // see the new value.
                    accessTokenInteractor.saveAccessToken(token)
                    jwtTokenRelay.accept(JwtAccessTokenStatus.Success(token))
                } else {
                    // Published without a response code, so Error gets its default code.
                    jwtTokenRelay.accept(JwtAccessTokenStatus.Error(Throwable("Required JWT Access Token is empty")))
                }
            }, {
                jwtTokenRelay.accept(JwtAccessTokenStatus.Error(it, getErrorResponseCode(it)))
            })
    }

    /**
     * A mock provider replaces the device id: "xyz" becomes "MOCK_MVPD_PROVIDER_xyz". With null,
     * the real device id from acdcApi is used.
     */
    private fun buildAuthnRequest(mockMvpdProvider: String?): CheckAdobeAuthnRequest {
        return CheckAdobeAuthnRequest.Builder()
            .setDeviceId(mockMvpdProvider?.let { "MOCK_MVPD_PROVIDER_$it" } ?: acdcApi.getDeviceId())
            .setHeaders(getDefaultHeaders())
            .create()
    }

    /**
     * Null fields become "" or 0. An empty accessToken is rejected later by the caller's emptiness
     * check, not here.
     */
    private fun buildAuthnResponseToken(response: MvpdsLoginResponse): JwtAccessToken {
        return JwtAccessToken(
            accessToken = response.accessToken.orEmpty(),
            mvpd = response.mvpd.orEmpty(),
            accessTokenExpiration = response.tokenExpiration ?: 0,
            authnExpiration = response.authnExpiration ?: 0
        )
    }

    /**
     * Uses the same relay and the same jwtTokenDisposable guard as retrieveAcdcAuthAccessToken, so
     * either flow is skipped while the other is still running.
     */
    override fun retrieveTorleRioAccessToken(isOneTimePass: Boolean): Observable<JwtAccessTokenStatus> {
        loadTorleRioJwtToken(isOneTimePass)
        return jwtTokenRelay
    }

    /**
     * Unlike loadJwtToken, this does not wait for an existing token. When no pass id is
     * configured, getTorleRio yields an empty JwtAccessToken without any request. That token fails
     * the checks and lands in the same Error branch as an expired pass.
     */
    private fun loadTorleRioJwtToken(isOneTimePass: Boolean) {
        if (!jwtTokenDisposable.isDisposed) {
            Timber.d("retrieveAcdcAuthAccessToken: Currently retrieve token, so we will not start another one")
            return
        }
        jwtTokenRelay.accept(JwtAccessTokenStatus.Loading)
        jwtTokenDisposable = getTorleRio(isOneTimePass).subscribe({ token ->
            if (token.isAuthenticated(dateProvider) && isTorleRio(token) && token.accessToken.isNotEmpty()) {
                accessTokenInteractor.saveAccessToken(token)
                jwtTokenRelay.accept(JwtAccessTokenStatus.Success(token))
            } else {
                jwtTokenRelay.accept(JwtAccessTokenStatus.Error(Throwable("Preview Pass token expired!")))
            }
        }, {
            Timber.w(it, "error retrieving preview pass token")
            jwtTokenRelay.accept(JwtAccessTokenStatus.Error(it, getErrorResponseCode(it)))
        })
    }

    override fun isTorleRio(jwtAccessToken: JwtAccessToken): Boolean {
        // Returns false when no auth config or torleRio is present. It is true when the token's
        // mvpd matches either the daily or the one-time pass id.
        return acdcApi.getAuth()?.torleRio?.let { torleRio ->
            jwtAccessToken.mvpd == torleRio.daily.mvpdId || jwtAccessToken.mvpd == torleRio.oneTime.mvpdId
        } ?: false
    }

    override fun logoutOfMvpd(): Observable<LogoutStatus> {
        logout()
        return logoutRelay
    }

    /**
     * On success, three steps run in order: metadata subscribers get LoggedOut, the returned token
     * is saved, and logout Success is published. The mapped token carries only the access token
     * and its expiration; mvpd and authnExpiration keep JwtAccessToken's defaults.
     */
    private fun logout() {
        if (!logoutMvpdDisposable.isDisposed) {
            Timber.d("logoutOfMvpd: Currently already trying to logout, so we will not start another one")
            return
        }
        logoutRelay.accept(LogoutStatus.Loading)
        logoutMvpdDisposable = authApi.logout(
            LogoutMvpdRequest.Builder()
                .setHeaders(getDefaultHeaders())
                .create()
        ).map { JwtAccessToken(accessToken = it.accessToken.orEmpty(), accessTokenExpiration = it.tokenExpiration ?: 0) }
            .subscribe({ token ->
                if (token.accessToken.isNotEmpty()) {
                    userMetaDataRelay.accept(UserMetaDataStatus.LoggedOut)
                    accessTokenInteractor.saveAccessToken(token)
                    logoutRelay.accept(LogoutStatus.Success(token))
                } else {
                    logoutRelay.accept(LogoutStatus.Error(Throwable("Required JWT Access Token is empty")))
                }
            }, {
                Timber.w("error retrieving logout token $it")
                logoutRelay.accept(LogoutStatus.Error(it, getErrorResponseCode(it)))
            })
    }

    /**
     * When force is true, the request carries the query parameter cb=true; otherwise the query map
     * is empty.
     */
    override fun retrieveAdobeEntitlements(force: Boolean): Observable<EntitledResourcesStatus> {
        loadAdobeEntitlements(force)
        return entitledResourcesRelay
    }

    /**
     * Waits for a non-blank token in the interactor before building the request. Success maps the
     * returned entitlement map against the configured networks. On failure, the Error carries the
     * HTTP code, or 0, plus the degradation fallback list from getTemporaryEntitledResources.
     */
    private fun loadAdobeEntitlements(force: Boolean) {
        if (!entitledResourcesDisposable.isDisposed) {
            Timber.d("retrieveAdobeEntitlements: Currently retrieving adobe entitlements, so we will not start another one")
            return
        }
        entitledResourcesRelay.accept(EntitledResourcesStatus.Loading)
        entitledResourcesDisposable = accessTokenInteractor.state
            .filter { it.accessToken.isNotBlank() }
            .firstOrError()
            .map {
                GetEntitlementsRequest.Builder()
                    .setDeviceId(acdcApi.getDeviceId())
                    .setQueryParameters(HashMap<String, String>().apply {
                        if (force) put("cb", "true")
                    })
                    .setHeaders(getDefaultHeaders().apply {
                        featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.USER_COUNTRY_CODE)
                            .takeIf { userCountryCode -> userCountryCode.isNotBlank() }?.let { userCountryCode ->
                                put("X-User-Country-Code", userCountryCode)
                            }
                    })
                    .create()
            }
            .flatMap { authApi.getEntitlements(it) }
            .subscribe({ response ->
                entitledResourcesRelay.accept(EntitledResourcesStatus.Success(getEntitledResources(response.entitlements)))
            }, {
                Timber.e("error retrieving resources $it")
                entitledResourcesRelay.accept(
                    EntitledResourcesStatus.Error(it, getErrorResponseCode(it), getTemporaryEntitledResources())
                )
            })
    }

    /**
     * Missing device model, OS name or redirect URL are sent as empty strings. setFirstScreen is
     * always true here.
     */
    private fun getAdobeRegCode(mvpdId: String): Single<AdobeRegCode> {
        return authApi.adobeRegCode(
            AdobeRegCodeRequest.Builder().apply {
                setDeviceId(acdcApi.getDeviceId())
                setHeaders(getDefaultHeaders())
                setMvpdId(mvpdId)
                setDeviceModel(acdcApi.getDeviceModel().orEmpty())
                setOsName(acdcApi.getDeviceOsName().orEmpty())
                setRedirectUrl(acdcApi.getAuth()?.mvpdSignInSuccessUrl.orEmpty())
                setFirstScreen(true)
            }.create()
        ).map { AdobeRegCode(it) }
    }

    /**
     * Entries are appended in order: networks, then premiumNetwork, then required entitlements.
     * The list can hold duplicates. For example, with networks mapping to resource ids r1 and r2,
     * entitlements containing only r1, and requiredEntitlements [r1, r3], the result is r1 (true),
     * r2 (one-argument constructor), r1 (true); r3 is skipped.
     */
    private fun getEntitledResources(entitlementsMap: Map<String, EntitlementsItem>): List<EntitledResource> {
        return mutableListOf<EntitledResource>().apply {
            acdcApi.getAuth()?.networks?.let { addResources(entitlementsMap, this, it) }
            acdcApi.getAuth()?.premiumNetwork?.let { addResources(entitlementsMap, this, it) }
            mvpdSubscription.appSignIn?.requiredEntitlements?.forEach { requiredResourceId ->
                if (entitlementsMap.containsKey(requiredResourceId)) add(EntitledResource(requiredResourceId, true))
            }
        }
    }

    /**
     * Map keys are ignored. Every network adds exactly one entry, marked true only when its
     * resourceId is a key of entitlementsMap.
     */
    private fun addResources(
        entitlementsMap: Map<String, EntitlementsItem>,
        entitledResources: MutableList<EntitledResource>,
        networks: Map<String, AuthNetwork>
    ) {
        networks.forEach { (_, network) ->
            if (entitlementsMap.containsKey(network.resourceId)) {
                entitledResources.add(EntitledResource(network.resourceId, true))
            } else {
                entitledResources.add(EntitledResource(network.resourceId))
            }
        }
    }

    /**
     * Used only as the fallback on an entitlement error. Every regular network (not
     * premiumNetwork) is marked entitled, but only when tempPreflightDegradation.enabled is true.
     * A missing auth config, a missing block or false all give an empty list.
     */
    private fun getTemporaryEntitledResources(): List<EntitledResource> {
        val entitledResources = mutableListOf<EntitledResource>()
        val tempDegradationEnabled = acdcApi.getAuth()?.tempPreflightDegradation?.enabled == true
        if (tempDegradationEnabled) {
            acdcApi.getAuth()?.networks?.forEach { (_, network) ->
                entitledResources.add(EntitledResource(network.resourceId, true))
            }
        }
        return entitledResources
    }

    override fun retrieveAdobeUserMetaData(): Observable<UserMetaDataStatus> {
        loadAdobeUserMetaData()
        return userMetaDataRelay
    }

    /**
     * The request is sent only when the auth config has a requestorId; the id itself is not passed
     * on. Without one, the Loading pushed above is the only status from this call, and the
     * disposable stays disposed, so the next call tries again. Errors here carry no response code.
     */
    private fun loadAdobeUserMetaData() {
        if (!userMetaDataDisposable.isDisposed) {
            Timber.d("retrieveAdobeUserMetadata: Currently retrieving user meta data, so we will not start another one")
            return
        }
        userMetaDataRelay.accept(UserMetaDataStatus.Loading)
        acdcApi.getAuth()?.requestorId?.let {
            userMetaDataDisposable = authApi.getUserMetadata(
                UserMetadataRequest.Builder().setHeaders(getDefaultHeaders()).create()
            ).map { AdobeUserMetaData(it) }
                .subscribe({ data ->
                    userMetaDataRelay.accept(UserMetaDataStatus.Success(data))
                }, {
                    Timber.e("error retrieving userMetaData $it")
                    userMetaDataRelay.accept(UserMetaDataStatus.Error(it))
                })
        }
    }

    /**
     * Maps the response the same way as buildAuthnResponseToken: null strings become "" and null
     * expirations become 0.
     */
    private fun getTorleRioAuthToken(mvpdId: String): Single<JwtAccessToken> {
        return authApi.torleRioMvpd(
            TorleRioMvpdRequest.Builder()
                .setDeviceId(acdcApi.getDeviceId())
                .setHeaders(getDefaultHeaders())
                .setMvpdId(mvpdId)
                .create()
        ).map { response ->
            JwtAccessToken(
                accessToken = response.accessToken.orEmpty(),
                mvpd = response.mvpd.orEmpty(),
                accessTokenExpiration = response.tokenExpiration ?: 0,
                authnExpiration = response.authnExpiration ?: 0
            )
        }
    }

    /**
     * isOneTimePass picks the one-time pass id; otherwise the daily id is used. If the chosen id
     * is missing, an empty token is returned without a request.
     */
    private fun getTorleRio(isOneTimePass: Boolean): Single<JwtAccessToken> {
        val mvpdId = if (isOneTimePass) {
            acdcApi.getAuth()?.torleRio?.oneTime?.mvpdId
        } else {
            acdcApi.getAuth()?.torleRio?.daily?.mvpdId
        }
        return mvpdId?.let {
            getTorleRioAuthToken(it)
        } ?: Single.just(JwtAccessToken())
    }

    /**
     * Not relay-backed or guarded: every subscription sends a new request, and the result is never
     * published to jwtTokenRelay. A missing upgradejwt endpoint gives a single Error with no
     * Loading.
     */
    override fun upgradeJWT(): Observable<JwtAccessTokenStatus> {
        return acdcApi.getEndpoints()?.upgradejwt?.let { upgradeJWTUrl ->
            var retries = 0
            return Observable.just<JwtAccessTokenStatus>(JwtAccessTokenStatus.Loading)
                .concatWith(
                    acdcApiService.upgradeJWT(upgradeJWTUrl).subscribeOn(Schedulers.io())
                        .doOnSuccess { response ->
                            if (!response.isSuccessful) {
                                // Throwing turns a non-2xx response into an error, so retryWhen
                                // can see it and getErrorResponseCode can read its code.
                                throw HttpException(response) // checking network result
                            }
                        }
                        .retryWhen {
                            // Each failure waits 700 ms, then either resubscribes or rethrows. For
                            // example, a 500 waits, sets retries to 1 and tries again; a second
                            // 500 waits, sets retries to 2 (more than 1) and ends as Error with
                            // code 500. A 401 also waits 700 ms, then rethrows at once, so at most
                            // two attempts are made.
                            it.delay(
                                700, TimeUnit.MILLISECONDS
                            ) // only retry once with a delay of 700ms && do not retry if responseCode is 401
                                .map { throwable ->
                                    if (++retries > 1 || throwable is HttpException && throwable.code() == 401) {
                                        throw throwable
                                    }
                                    throwable
                                }
                        }
                        .map { response ->
                            if (response.isSuccessful) {
                                // A 204 has no body, so the current token is reused and nothing is
                                // saved.
                                val token = if (response.code() == 204) {
                                    accessTokenInteractor.currentState
                                } else {
                                    (jsonParser.fromJson(
                                        response.body()?.string(),
                                        JwtAccessToken::class.java
                                    ) ?: emptyAccessToken).apply {
                                        // The parsed token, or the empty fallback when parsing
                                        // gives null, is saved before the emptiness check below. A
                                        // JsonSyntaxException thrown here happens after retryWhen,
                                        // so it is not retried and ends as Error with code 0.
                                        accessTokenInteractor.saveAccessToken(this)
                                    }
                                }
                                if (token.accessToken.isNotEmpty()) {
                                    JwtAccessTokenStatus.Success(token)
                                } else {
                                    JwtAccessTokenStatus.Error(Throwable("Required JWT Access Token is empty"))
                                }
                            } else {
                                JwtAccessTokenStatus.Error(Throwable("Required JWT Access Token is empty"))
                            }
                        }
                        .onErrorReturn {
                            Timber.w("error retrieving token $it")
                            JwtAccessTokenStatus.Error(it, getErrorResponseCode(it))
                        })
        } ?: Observable.just(JwtAccessTokenStatus.Error(Throwable("upgrade endpoint not found")))
    }

    override val mvpdSignInSuccessUrl: String
        get() {
            // acdcApi.getAuth() is called again for the value. With no auth config, a warning is
            // logged and "" is returned.
            if (acdcApi.getAuth() != null) {
                return acdcApi.getAuth()?.mvpdSignInSuccessUrl.orEmpty()
            }
            Timber.w("mvpdSignInSuccessUrl missing")
            return ""
        }

    override val ctSignInSuccessUri: String
        get() {
            if (acdcApi.getAuth() != null) {
                return acdcApi.getAuth()?.ctSignInSuccessUri.orEmpty()
            }
            Timber.w("ctSignInSuccessUri missing")
            return ""
        }

    /**
     * A 2xx goes to resolveUserSubscription and any other HTTP code to
     * resolveUserSubscriptionError. Transport failures become Error with the HTTP code or 0. A
     * missing endpoint gives a single Error wrapping EndpointMissingException.
     */
    override fun getUserSubscriptions(): Observable<HasSubscriptionStatus> {
        val hasSubscriptionEndpoint = acdcApi.getEndpoints()?.hasSubscription
        hasSubscriptionEndpoint?.let { endpoint ->
            return acdcApiService
                .getUserSubscriptions(endpoint)
                .subscribeOn(Schedulers.io())
                .map { responseBody: Response<ResponseBody> ->
                    if (responseBody.isSuccessful) {
                        resolveUserSubscription(responseBody)
                    } else {
                        resolveUserSubscriptionError(responseBody)
                    }
                }
                .onErrorReturn {
                    HasSubscriptionStatus.Error(it, getErrorResponseCode(it))
                }
                .toObservable()
        } ?: return Observable.just(
            HasSubscriptionStatus.Error(EndpointMissingException("hasSubscription"))
        )
    }

    /**
     * The first lambda reads the body with string() on its ResponseBody receiver. A null parse
     * result becomes the empty UserSubscription, and malformed JSON becomes an Error holding the
     * JsonSyntaxException. The second lambda builds an empty-body error with the response code.
     */
    @VisibleForTesting
    fun resolveUserSubscription(responseBody: Response<ResponseBody>): HasSubscriptionStatus =
        evaluateResponse(
            responseBody,
            {
                try {
                    val errorBody =
                        jsonParser.fromJson(string(), UserSubscription::class.java) ?: emptyUserSubscription
                    HasSubscriptionStatus.Success(errorBody)
                } catch (e: JsonSyntaxException) {
                    HasSubscriptionStatus.Error(e)
                }
            },
            {
                HasSubscriptionStatus.Error(InvalidResponseException.getEmptyResponseBodyError(responseBody.code()))
            }
        )

    /**
     * Codes 401, 400 and 424 become an HttpException rebuilt from the error body's message. Any
     * other code becomes an unhandled-code error whose message falls back to the HTTP reason
     * phrase. For example, a 503 whose body has no errorMessage uses response.message().
     */
    @VisibleForTesting
    fun resolveUserSubscriptionError(responseBody: Response<ResponseBody>) =
        evaluateError(
            responseBody,
            {
                try {
                    val errorBody = jsonParser.fromJson(string(), ErrorBody::class.java) ?: emptyErrorBody
                    if (responseBody.code() == HttpURLConnection.HTTP_UNAUTHORIZED
                        || responseBody.code() == HttpURLConnection.HTTP_BAD_REQUEST
                        || responseBody.code() == 424
                    ) {
                        HasSubscriptionStatus.Error(getHttpExceptionFromErrorBody(responseBody, errorBody))
                    } else {
                        HasSubscriptionStatus.Error(
                            InvalidResponseException.getUnhandledResponseCodeError(
                                responseBody.code(), errorBody.errorMessage ?: responseBody.message()
                            )
                        )
                    }
                } catch (e: JsonSyntaxException) {
                    HasSubscriptionStatus.Error(e)
                }
            },
            {
                HasSubscriptionStatus.Error(InvalidResponseException.getEmptyResponseBodyError(responseBody.code()))
            }
        )

    /**
     * Builds a new error Response with the same status code and a text body holding errorMessage,
     * or "" when it is null. getErrorResponseCode on the result still returns the original code,
     * but headers from the original response are not carried over.
     */
    private fun getHttpExceptionFromErrorBody(
        responseBody: Response<ResponseBody>,
        errorBody: ErrorBody
    ): HttpException {
        return HttpException(
            Response.error<ResponseBody>(
                responseBody.code(),
                errorBody.errorMessage.orEmpty().toResponseBody(MediaType.MEDIA_TEXT)
            )
        )
    }

    /**
     * Only HttpException yields a real code. Timeouts, I/O failures and parse errors all map to 0.
     */
    private fun getErrorResponseCode(error: Throwable): Int {
        return when (error) {
            is HttpException -> error.code()
            else -> 0
        }
    }

    /**
     * Only 204 counts as success. Any other 2xx, such as 200, becomes an Error carrying that code.
     * Transport failures become an Error without a response code. A missing endpoint gives a
     * single Error with no request.
     */
    override fun addSubscription(subscriptionData: AddSubData): Observable<AddSubStatus> {
        val addSubEndpoint = acdcApi.getEndpoints()?.addSubscription
        addSubEndpoint?.let { endpoint ->
            return acdcApiService.addSubscription(endpoint, subscriptionData)
                .subscribeOn(Schedulers.io())
                .map { response ->
                    if (response.isSuccessful) {
                        if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                            AddSubStatus.Success
                        } else {
                            Timber.e("unexpected HTTP success code")
                            AddSubStatus.Error(
                                RuntimeException("unexpected HTTP success code"),
                                responseCode = response.code()
                            )
                        }
                    } else {
                        // Only 400, 401 and 424 have their error body parsed. The body is consumed
                        // by string(), and malformed JSON leaves errorBody null instead of failing
                        // the stream.
                        if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST
                            || response.code() == HttpURLConnection.HTTP_UNAUTHORIZED
                            || response.code() == 424
                        ) {
                            val errorBody = try {
                                jsonParser.fromJson(response.errorBody()?.string(), ErrorBody::class.java)
                            } catch (e: JsonSyntaxException) {
                                Timber.e(e)
                                null
                            }
                            val e = HttpException(response)
                            Timber.e(e)
                            AddSubStatus.Error(e, responseCode = response.code(), errorBody = errorBody)
                        } else {
                            val e = HttpException(response)
                            Timber.e(e, "unexpected HTTP error")
                            AddSubStatus.Error(e, responseCode = response.code())
                        }
                    }
                }
                .onErrorReturn {
                    Timber.e(it, "error adding subscription")
                    AddSubStatus.Error(it)
                }
                .toObservable()
        } ?: return Observable.just(AddSubStatus.Error(Throwable("addSubscription endpoint not found")))
    }

    /**
     * Requests up to 700 providers in one page. There is no onErrorReturn here, so request and
     * mapping failures reach the subscriber as stream errors rather than statuses.
     */
    override fun fetchMvpds(): Observable<ProviderCollection> {
        val request = MvpdsRequest.Builder()
            .setItemsPerPage(700)
            .setDeviceId(acdcApi.getDeviceId())
            .setHeaders(getDefaultHeaders())
            .create()

        // Null lists become empty lists and a null subscriber count becomes 0L. All other fields
        // are copied as given.
        return authApi.fetchMvpds(request).toObservable()
            .map { response ->
                ProviderCollection(
                    refContext = response.context,
                    refId = response.id,
                    refType = response.type,
                    providers = response.mvpdItems.orEmpty().map { item ->
                        Provider(
                            refId = item.id,
                            refType = item.type,
                            adobePassId = item.adobePassId,
                            deviceNames = item.deviceNames.orEmpty(),
                            kaleidoscopeId = item.kaleidoscopeId,
                            logos = item.logos.orEmpty().map {
                                Logo(it.type, it.logoType, it.url)
                            },
                            name = item.name,
                            numSubscribers = item.numSubscribers?.toLong() ?: 0L,
                            slateId = item.slateId,
                            isFeatured = item.isFeatured,
                            code = item.code,
                            hash = item.hash,
                            googlePlayUrl = item.googlePlayUrl,
                            providerLoginView = item.providerLoginView
                        )
                    }
                )
            }
    }

    /**
     * Returns null when the auth config, its torleRio block or the one-time entry is missing; the
     * daily getter below works the same way.
     */
    override fun retrieveOneTimePassId() = acdcApi.getAuth()?.torleRio?.oneTime?.mvpdId

    override fun retrieveDailyPassId() = acdcApi.getAuth()?.torleRio?.daily?.mvpdId

    /**
     * removeLifecycleObserver and stopHeartbeat are both invoked when this method is called, not
     * on subscription. The result of removeLifecycleObserver is only the receiver of run and is
     * not used.
     */
    override fun stopConcurrencyMonitoringHeartbeat(): Completable =
        authApi.removeLifecycleObserver().run { authApi.stopHeartbeat().ignoreElement() }
}
