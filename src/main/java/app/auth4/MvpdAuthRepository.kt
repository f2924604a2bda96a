/*
 * Runs the MVPD (TV provider) sign-in flows against the ACDC/VelsaVio auth API and reports each
 * flow's progress as status values. Each observe method starts its request and then returns a
 * BehaviorRelay. A caller that subscribes after the request has finished still gets the latest
 * status. Token, entitlement, metadata and logout loads each keep their own Disposable, which
 * stops a second request from starting while one is running. The preview-pass and JWT token loads
 * share one Disposable and one relay, so only one of them can run at a time. Every new token is
 * written through accessTokenInteractor, and later requests read their access and refresh tokens
 * from there.
 */
package app.auth4

import acdc.AcdcApi
import acdc.AdobeRegCode
import acdc.AdobeUserMetaData
import acdc.AuthNetwork2
import acdc.EntitledResource
import app.epg.items.Clock2
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import app.profile.ProfileRepository
import app.provider4.Provider2
import app.provider4.ProviderCollection
import app.provider4.ProviderLogo
import com.privoza.delta.acdcauth.authentication.ErrorBody
import com.privoza.delta.acdcauth.authentication.network.AcdcApiService
import com.privoza.delta.acdcauth.data.subscription.UserSubscription
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.configuration.models.MvpdSubscription
import com.valroto.android.velsavio.auth.api.requests.AdobeRegCodeRequest
import com.valroto.android.velsavio.auth.api.requests.CheckAdobeAuthnRequest
import com.valroto.android.velsavio.auth.api.requests.GetEntitlementsRequest
import com.valroto.android.velsavio.auth.api.requests.LogoutMvpdRequestV2
import com.valroto.android.velsavio.auth.api.requests.MvpdsRequest
import com.valroto.android.velsavio.auth.api.requests.TorleRioMvpdRequestV2
import com.valroto.android.velsavio.auth.api.requests.UserMetadataRequest
import com.valroto.android.velsavio.auth.api.responses.MvpdsLoginResponse
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import logging.AppLogger
import retrofit2.HttpException
import com.privoza.delta.common.jwt.AccessTokenInteractor

/**
 * Rx implementation of the ACDC Authorization interface
 *
 * Single vs Observables
 * Single used for operations that only return a single result or failure/error
 * Observables used for operations that may return multiple updates respectively.
 */

class MvpdAuthRepository(
        private val acdcApiService: AcdcApiService,
        private val acdcApi: AcdcApi,
        private val authApi: VelsaVioAuthRepository,
        private val mvpdSubscription: MvpdSubscription,
        private val accessTokenInteractor: AccessTokenInteractor,
        private val dispatcherProvider: CoroutineDispatchers,
        private val profileApiRxWrapper: ProfileRepository,
        private val jsonParser: JsonConverter,
        private val dateProvider: Clock2,
        private val featureFlagReader: FeatureFlagReader
): AcdcAuthSession {

    /***
     * Accepts a stream of state results for each operation
     */
    private val tokenStatusSubject: BehaviorRelay<JwtAccessTokenStatus> = BehaviorRelay.create()
    /**
     * Like the token relay, these relays hold only the latest status. A relay never terminates, so
     * failures reach subscribers as Error status values rather than as stream errors.
     */
    private val entitlementsSubject: BehaviorRelay<EntitledResourcesStatus> = BehaviorRelay.create()
    private val userMetaDataSubject: BehaviorRelay<UserMetaDataStatus> = BehaviorRelay.create()
    private val logoutSubject: BehaviorRelay<LogoutStatus> = BehaviorRelay.create()

    private val defaultSubscription = UserSubscription()
    private val errorBody = ErrorBody()
    private val defaultToken = JwtAccessToken()

    /**
     * Disposables to use for each update stream
     */
    private var tokenDisposable: Disposable = Disposables.disposed()
    /**
     * Each Disposable starts out disposed so that the first load passes its guard. A later load
     * can start only after the previous subscription has ended or been disposed.
     */
    private var entitlementsDisposable: Disposable = Disposables.disposed()
    private var userMetaDataDisposable: Disposable = Disposables.disposed()
    private var logoutDisposable: Disposable = Disposables.disposed()

    /**
     * Get current access token
     *
     * @return [JwtAccessToken] Current access token
     */
    override fun getToken(): JwtAccessToken {
        // Reads the interactor's current token directly. It does not use the status relays, so it
        // reflects the last token saved by any flow in this class.
        return accessTokenInteractor.currentState
    }

    /**
     * Perform Preview Pass Token call
     *
     * @param isOneTime True if One Time Preview Pass
     */
    private fun loadTorleRioToken(isOneTime: Boolean) {
        // This guard uses tokenDisposable, which loadJwtToken also uses. A running JWT load
        // therefore blocks a preview-pass load too, and the other way round.
        if (!tokenDisposable.isDisposed) {
            AppLogger.debug("retrieveAcdcAuthAccessToken: Currently retrieve token, so we will not start another one")
            return
        }
        // Subscribers see Idle first, then Success or Error once the request finishes.
        tokenStatusSubject.accept(JwtAccessTokenStatus.Idle)

        val torleRioRequest = getTorleRioRequest(isOneTime)

        tokenDisposable = torleRioRequest.subscribe({
            // A token is saved only if isAuthenticated returns false, its mvpd matches a
            // configured preview-pass ID, and its access token is non-empty. The fallback token
            // returned by getTorleRioRequest, when no ID is configured, goes through this same
            // check.
            when (!it.isAuthenticated(dateProvider) && isTorleRioToken(it) && !it.accessToken.isEmpty()) {
                true -> {
                    accessTokenInteractor.saveAccessToken(it)
                    tokenStatusSubject.accept(JwtAccessTokenStatus.Success(it))
                }
                else -> {
                    tokenStatusSubject.accept(JwtAccessTokenStatus.Error(Throwable("Preview Pass token expired!")))
                }
            }
        }, {
            AppLogger.warn(it, "error retrieving preview pass token")
            // Non-HTTP failures are reported with status code 0, as computed by httpStatusCode.
            tokenStatusSubject.accept(JwtAccessTokenStatus.Error(it, httpStatusCode(it)))
        })
    }

    /**
     * Perform MVPD logout
     */
    private fun logout() {
        // Logout starts only if no logout is running and the current token has a refresh token.
        // The else branch logs the same message for both reasons.
        if (logoutDisposable.isDisposed && !getToken().refreshToken.isEmpty()) {
            logoutSubject.accept(LogoutStatus.Idle)
            // The guard checks the interactor's refresh token, but the request itself sends the
            // refresh token held by the profile repository, or an empty string when that is null.
            logoutDisposable = authApi.logoutMvpd(LogoutMvpdRequestV2.Builder().setHeaders(commonHeaders())
                .setRefreshToken(profileApiRxWrapper.getRefreshToken() ?: "")
                .create()).map {
                JwtAccessToken(
                    accessToken = it.accessToken ?: "",
                    refreshToken = it.refreshToken ?: "",
                    accessTokenExpiration = it.tokenExpiration ?: 0
                )
            }.subscribe({
                // A logout reply with an empty access token is treated as an error, and nothing is
                // saved.
                when (it.accessToken.isNotEmpty()) {
                    true -> {
                        // The user metadata relay is set to Cancelled before the replacement token
                        // is saved, so metadata subscribers drop the old user's data.
                        userMetaDataSubject.accept(UserMetaDataStatus.Cancelled)
                        accessTokenInteractor.saveAccessToken(it)
                        logoutSubject.accept(LogoutStatus.Success(it))
                    }
                    else -> {
                        logoutSubject.accept(LogoutStatus.Error(Throwable("Required JWT Access Token is empty")))
                    }
                }
            }, {
                AppLogger.warn("error retrieving logout token $it")
                logoutSubject.accept(LogoutStatus.Error(it, httpStatusCode(it)))
            })
        } else {
            AppLogger.debug("logoutOfMvpd: Currently already trying to logout, so we will not start another one")
        }
    }

    /**
     * Build checkAdobe authorization request
     * @param mockMvpdId Mock MVPD ID, if any
     * @param token Current access token
     * @return CheckAdobeAuthorization  request
     */
    private fun buildCheckAdobeAuthnRequest(mockMvpdId: String?, token: JwtAccessToken): CheckAdobeAuthnRequest {
        // For example, a mockMvpdId of "123" produces the device ID "MOCK_MVPD_PROVIDER_123". When
        // mockMvpdId is null, the real device ID from acdcApi is used.
        val deviceId = "MOCK_MVPD_PROVIDER_"
        val useDeviceId = mockMvpdId != null
        // Adobe authentication is requested when the token has no mvpd yet, or when it is a
        // preview-pass token.
        return CheckAdobeAuthnRequest.Builder()
                .setDeviceId(if (useDeviceId) deviceId + mockMvpdId else acdcApi.deviceId)
                .setRefreshToken(profileApiRxWrapper.getRefreshToken() ?: "")
                .setHeaders(commonHeaders())
                .setAdobeAuth(token.mvpd.isEmpty() || isTorleRioToken(token)).create()
    }

    /**
     * Convert [MvpdsLoginResponse] to [JwtAccessToken]
     * @param response Current [MvpdsLoginResponse]
     * @return JwtAccessToken
     */
    private fun toJwtAccessToken(response: MvpdsLoginResponse): JwtAccessToken {
        // Null response fields become an empty string or 0, so callers can test with isEmpty and
        // never see null.
        return JwtAccessToken(
                accessToken = response.accessToken ?: "",
                accessTokenExpiration = response.tokenExpiration ?: 0,
                mvpd = response.mvpd ?: "",
                authnExpiration = response.authnExpiration ?: 0,
                refreshToken = response.refreshToken ?: "")
    }

    /**
     * Perform reg code call
     *
     * @param mvpdId MVPD to get reg code for
     * @return Single [AdobeRegCode]
     */
    private fun fetchAdobeRegCode(mvpdId: String): Single<AdobeRegCode> {
        // Every reg-code request is flagged as first screen. Missing device model, OS name or
        // redirect URL are sent as empty strings.
        return authApi.adobeRegCode(AdobeRegCodeRequest.Builder().apply {
            setDeviceId(acdcApi.deviceId)
            setHeaders(commonHeaders())
            setMvpdId(mvpdId)
            setDeviceModel(acdcApi.deviceModel ?: "")
            setOsName(acdcApi.deviceOsName ?: "")
            setRedirectUrl(acdcApi.auth?.mvpdSignInSuccessUrl ?: "")
            setFirstScreen(true)
        }.create()).map {
            AdobeRegCode(it)
        }
    }

    /**
     * Build the common headers required for most VelsaVio ACDC requests
     */
    private fun commonHeaders(): HashMap<String, String> {
        // Builds a new map on each call, holding "true" or "false" from the extend-TTL flag.
        // Callers may therefore add their own headers, as loadAdobeEntitlements does, without
        // affecting other requests.
        return hashMapOf("x-signature-enabled" to featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EXTEND_MVPD_TTL).toString())
    }

    /**
     * Convert response from authorization data call into EntitledResource for app use.
     *
     * @param entitlements Authorization Data.
     * @return List of [EntitledResource] for each required resource.
     */
    private fun buildEntitlements(entitlements: Map<String, Any>) = mutableListOf<EntitledResource>().apply {
        // Regular networks are added first, then premium networks. Each configured network adds
        // one entry, whether or not it is entitled. The list is not de-duplicated, so a resource
        // ID listed in both maps appears twice.
        acdcApi.auth?.networks?.let { addEntitlements(entitlements, this, it) }
        acdcApi.auth?.premiumNetwork?.let { addEntitlements(entitlements, this, it) }
        // Required entitlements from the app sign-in configuration are added only when the
        // response contains them. Missing ones add no entry.
        mvpdSubscription.appSignIn?.requiredEntitlements?.map { requiredEntitlement ->
            if (entitlements.containsKey(requiredEntitlement)) {
                this.add(EntitledResource(requiredEntitlement, true))
            }
        }
    }

    /**
     * Add all required resource entitlements to entitlement list.
     * @param entitlements Entitlements.
     * @param acdcEntitlements List of [acdc.EntitledResource] for required resource.
     * @param authNetworks Required networks to check entitlements against.
     */
    private fun addEntitlements(entitlements: Map<String, Any>, acdcEntitlements: MutableList<EntitledResource>, authNetworks: Map<String, AuthNetwork2>) {
        // For example, with entitlements containing "r1" and networks whose resource IDs are "r1"
        // and "r2", the list gets EntitledResource("r1", true) and EntitledResource("r2") with its
        // default flag.
        for ((_, value) in authNetworks) {
            if (entitlements.containsKey(value.resourceId)) {
                acdcEntitlements.add(EntitledResource(value.resourceId, true))
            } else {
                acdcEntitlements.add(EntitledResource(value.resourceId))
            }
        }
    }

    /**
     * Get HTTP status code based on error
     *
     * @param error Error to get code for
     * @return HTTP status code
     */
    private fun httpStatusCode(error: Throwable) = if (error is HttpException) {
        // Only Retrofit HttpException carries a status code. Any other error, such as a timeout,
        // maps to 0.
        error.code()
    } else {
        0
    }

    /**
     * Builds the preview pass token request
     * @param isOneTime: Daily vs One Time
     * @return Single of the preview pass [JwtAccessToken]
     */
    private fun getTorleRioRequest(isOneTime: Boolean): Single<JwtAccessToken> {
        // isOneTime selects the one-time preview-pass configuration; otherwise the daily one is
        // used. Either may be missing, which leaves mvpdId null.
        val mvpdId: String? = if (isOneTime) {
            acdcApi.auth?.torleRio?.oneTime?.mvpdId
        } else {
            acdcApi.auth?.torleRio?.daily?.mvpdId
        }
        return if (null != mvpdId) {
            requestTorleRio(mvpdId)
        } else {
            // No preview pass MVPD configured: emit an empty token.
            Single.just(JwtAccessToken())
        }
    }

    private fun requestTorleRio(mvpdId: String): Single<JwtAccessToken> {
        // Copies the common headers into a fresh map and adds the current token's refresh token as
        // X-Refresh-Token.
        val mutableHeaders = hashMapOf<String, String>().also {
            it.putAll(commonHeaders())
            it["X-Refresh-Token"] = getToken().refreshToken
        }

        return authApi.torleRioMvpd(
            TorleRioMvpdRequestV2.Builder()
                .setDeviceId(acdcApi.deviceId)
                .setHeaders(mutableHeaders)
                .setMvpdId(mvpdId)
                .create()
        ).map {
            // As in toJwtAccessToken, null fields default to an empty string or 0.
            JwtAccessToken(
                    accessToken = it.accessToken ?: "",
                    refreshToken = it.refreshToken ?: "",
                    mvpd = it.mvpd ?: "",
                    accessTokenExpiration = it.tokenExpiration ?: 0,
                    authnExpiration = it.authnExpiration ?: 0
            )
        }
    }

    /**
     * Get list of degraded networks (Adobe down etc.)
     * @return List of [EntitledResource] associated with degraded network
     */
    private fun getDegradedEntitlements(): List<EntitledResource> {
        // Used as the fallback list when the entitlements request fails. It stays empty unless
        // temporary preflight degradation is enabled.
        val entitlementList: MutableList<EntitledResource> = mutableListOf()
        acdcApi.auth?.let { auth ->
            if (auth.tempPreflightDegradation?.enabled == true) {
                // In degraded mode, every regular network's resource is marked entitled. Premium
                // networks and required entitlements are not included.
                for ((_, value) in auth.networks) {
                    entitlementList.add(EntitledResource(value.resourceId, true))
                }
            }
        }
        return entitlementList
    }

    /**
     * Perform entitlements call
     * @param includeCb Flag to determine if CB is included
     */
    private fun loadAdobeEntitlements(includeCb: Boolean) {
        // Only one entitlements request runs at a time. A repeated call just gets the relay with
        // its latest status.
        if (!entitlementsDisposable.isDisposed) {
            AppLogger.debug("retrieveAdobeEntitlements: Currently retrieving adobe entitlements, so we will not start another one")
            return
        }
        entitlementsSubject.accept(EntitledResourcesStatus.Loading)

        // The request waits for the first non-blank access token from the interactor's state
        // stream. If that stream ends without one, firstOrError produces an error, and the error
        // branch below reports it.
        entitlementsDisposable = accessTokenInteractor.state.filter {
            it.accessToken.isNotBlank()
        }.firstOrError().map {
            GetEntitlementsRequest.Builder()
                    .setDeviceId(acdcApi.deviceId)
                    .setQueryParameters(hashMapOf<String, String>().apply {
                        // When includeCb is set, the query carries cb=true; otherwise no query
                        // parameters are sent.
                        if (includeCb) {
                            this["cb"] = "true"
                        }
                    })
                    .setHeaders(commonHeaders().apply {
                        val country = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.USER_COUNTRY_CODE)
                        // The country header is added only when the country feature flag is
                        // non-blank.
                        if (country.isNotBlank()) {
                            this["X-User-Country-Code"] = country
                        }
                    })
                    .create()
        }.flatMap {
            authApi.fetchEntitlements(it)
        }.subscribe({
            entitlementsSubject.accept(EntitledResourcesStatus.Success(buildEntitlements(it.entitlements)))
        }, {
            AppLogger.info("error retrieving resources $it")
            // Besides the error and its status code, the Error status carries the degraded
            // entitlement list, so callers can grant access while degradation is enabled.
            entitlementsSubject.accept(EntitledResourcesStatus.Error(it, httpStatusCode(it), degradedEntitlements = getDegradedEntitlements()))
        })
    }

    /**
     * Perform meta data call
     */
    private fun loadAdobeUserMetadata() {
        if (!userMetaDataDisposable.isDisposed) {
            AppLogger.debug("retrieveAdobeUserMetadata: Currently retrieving user meta data, so we will not start another one")
            return
        }
        // Idle is emitted before the requestor check, so a missing requestorId leaves the relay at
        // Idle and sends no request.
        userMetaDataSubject.accept(UserMetaDataStatus.Idle)
        val requestorId = acdcApi.auth?.requestorId ?: return
        userMetaDataDisposable = authApi.fetchUserMetadata(UserMetadataRequest.Builder().apply {
            setHeaders(commonHeaders())
        }.create()).map {
            AdobeUserMetaData(it)
        }.subscribe({
            userMetaDataSubject.accept(UserMetaDataStatus.Success(it))
        }, {
            AppLogger.info("error retrieving userMetaData $it")
            userMetaDataSubject.accept(UserMetaDataStatus.Error(it))
        })
    }

    /**
     * Get JWT Access Token from ACDC API
     *
     * @param mvpdId MVPD ID for Test mode
     */
    private fun loadJwtToken(mvpdId: String?) {
        // This guard and the relay are shared with the preview-pass load, so only one token load
        // of either kind can run at a time.
        if (!tokenDisposable.isDisposed) {
            AppLogger.debug("retrieveAcdcAuthAccessToken: Currently retrieve token, so we will not start another one")
            return
        }
        tokenStatusSubject.accept(JwtAccessTokenStatus.Idle)

        // The chain waits for a usable stored token and hands it to the auth API. It then builds
        // and sends the Adobe authentication check and maps the reply into a JwtAccessToken.
        tokenDisposable = accessTokenInteractor.state.filter {
            // Ignore blank tokens and the placeholder default token
            it.accessToken.isNotBlank() && it.accessToken != "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U"
        }.firstOrError().map { jwtAccessToken ->
            authApi.setJwtAccessToken2(jwtAccessToken.accessToken)
            jwtAccessToken
        }.map {
            buildCheckAdobeAuthnRequest(mvpdId, it)
        }.flatMap {
            authApi.checkAdobeAuthn(it)
        }.map {
            toJwtAccessToken(it)
        }.subscribe({
            // A new token is saved and reported only if its access token is non-empty. Otherwise
            // an error status is emitted, and the stored token stays as it was.
            when (it.accessToken.isNotEmpty()) {
                true -> {
                    accessTokenInteractor.saveAccessToken(it)
                    tokenStatusSubject.accept(JwtAccessTokenStatus.Success(it))
                }
                else -> {
                    tokenStatusSubject.accept(JwtAccessTokenStatus.Error(Throwable("Required JWT Access Token is empty")))
                }
            }
        }, {
            // Unlike the other loads, this error branch writes nothing to the log.
            tokenStatusSubject.accept(JwtAccessTokenStatus.Error(it, httpStatusCode(it)))
        })
    }

    override fun isTorleRioToken(jwtAccessToken: JwtAccessToken): Boolean {
        // Returns false when no preview-pass configuration exists. Otherwise it compares the
        // token's mvpd with both the daily and the one-time IDs.
        val torleRio = acdcApi.auth?.torleRio
        return torleRio != null && (jwtAccessToken.mvpd == torleRio.daily.mvpdId ||
                jwtAccessToken.mvpd == torleRio.oneTime.mvpdId)
    }

    override fun getDailyMvpdId(): String? {
        return acdcApi.auth?.torleRio?.daily?.mvpdId
    }

    override fun observeTorleRioToken(isOneTime: Boolean): Observable<JwtAccessTokenStatus> {
        // The load starts before the relay is returned. Because the relay replays its latest
        // value, the caller still sees the result even if the request finishes before it
        // subscribes.
        loadTorleRioToken(isOneTime)
        return tokenStatusSubject
    }

    override fun observeLogout(): Observable<LogoutStatus> {
        // If a logout is already running, or there is no refresh token, no request is made, and
        // the caller gets only the relay's latest status.
        logout()
        return logoutSubject
    }

    override fun fetchMvpds(): Observable<ProviderCollection> {
        // Requests up to 700 providers in one page. This call has no in-flight guard, so repeated
        // calls each return their own stream.
        val request = MvpdsRequest.Builder().setItemsPerPage(700).setDeviceId(acdcApi.deviceId).setHeaders(commonHeaders()).create()
        return authApi.fetchMvpds(request).toObservable().map { response ->
            ProviderCollection(
                    refContext = response.context,
                    refId = response.id,
                    refType = response.type,
                    providers = (response.mvpdItems ?: emptyList()).map {
                        // Null lists become empty lists, and a null subscriber count becomes 0L,
                        // so the provider fields never hold null for those values.
                        Provider2(refId = it.id,
                                refType = it.type,
                                adobePassId = it.adobePassId,
                                deviceNames = it.deviceNames ?: emptyList(),
                                kaleidoscopeId = it.kaleidoscopeId,
                                logos = (it.logos ?: emptyList()).map { logo ->
                                    ProviderLogo(type = logo.type, logoType = logo.logoType, url = logo.url)
                                },
                                name = it.name,
                                numSubscribers = it.numSubscribers?.toLong() ?: 0L,
                                slateId = it.slateId,
                                isFeatured = it.isFeatured,
                                code = it.code,
                                hash = it.hash,
                                googlePlayUrl = it.googlePlayUrl,
                                providerLoginView = it.providerLoginView)
                    }
            )
        }
    }

    fun getSignInSuccessUri(): String {
        // Returns an empty string and logs a warning when the URI is not configured.
        return acdcApi.auth?.ctSignInSuccessUri ?: run {
            AppLogger.warn("ctSignInSuccessUri missing")
            ""
        }
    }

    override fun observeJwtToken(mvpdId: String?): Observable<JwtAccessTokenStatus> {
        // Starts loadJwtToken and then returns the token relay shared with the preview-pass flow.
        // That relay's statuses may therefore come from either kind of token load.
        loadJwtToken(mvpdId)
        return tokenStatusSubject
    }

    override fun observeUserMetaData(): Observable<UserMetaDataStatus> {
        loadAdobeUserMetadata()
        return userMetaDataSubject
    }

    override fun retrieveAdobeRegCode(mvpdId: String): Observable<RegCodeResult> {
        // Each call gives its own stream: Loading, then one Success carrying the reg code and both
        // sign-in success addresses. A failure becomes an Error item after Loading, and the stream
        // then completes normally.
        return Observable.just<RegCodeResult>(RegCodeResult.Loading)
                .concatWith(
                        fetchAdobeRegCode(mvpdId).map {
                            RegCodeResult.Success(it, getSignInSuccessUrl(), getSignInSuccessUri())
                        }
                )
                .onErrorReturn {
                    AppLogger.error(it, "error retrieving adobeRegCode")
                    RegCodeResult.Error(it, httpStatusCode(it))
                }
    }

    override fun getOneTimeMvpdId(): String? {
        // Returns null when no preview-pass or one-time configuration exists.
        return acdcApi.auth?.torleRio?.oneTime?.mvpdId
    }

    override fun observeEntitlements(includeCb: Boolean): Observable<EntitledResourcesStatus> {
        // The includeCb value of a call that is skipped because a load is already running is
        // ignored. The running request keeps its own value.
        loadAdobeEntitlements(includeCb)
        return entitlementsSubject
    }

    fun getSignInSuccessUrl(): String {
        // Like getSignInSuccessUri, this returns an empty string and logs a warning when the value
        // is missing.
        return acdcApi.auth?.mvpdSignInSuccessUrl ?: run {
            AppLogger.warn("mvpdSignInSuccessUrl missing")
            ""
        }
    }
}
