/*
 * AuthManagerImpl is a process-wide singleton that holds MVPD sign-in state: the current token,
 * the active provider, entitlements and user metadata. initialize stores dependencies through
 * initDependencies, which picks a token stream and hands it to subscribeTokenStatus. That pipeline
 * applies each token result, looks up the provider, fetches entitlements and then user metadata.
 * Every outcome is written into stateRelay, which callers watch through stateObservable.
 * authSubject emits once the first token outcome settles. Most members read lateinit fields, so
 * initialize must run first, and logoutOfMvpd resets entitlements and metadata after a successful
 * logout.
 */
package app.resources13

import android.content.Context
import app.analytics6.ConfigSetter
import app.network2.getConfigComponent
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.util.requireValue
import com.privoza.delta.common.util.updateValue
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.MvpdSubscription
import com.jakewharton.rxrelay2.BehaviorRelay
import com.privoza.delta.common.DateProvider
import app.analytics3.AnalyticsTracker
import telemetry.TelemetryProvider
import loglevel.LogLevel
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit
import analytics.core.AnalyticsTarget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import app.analytics.config.ReportConfig
import entitlements.EntitlementManager
import entitlements.PreAuthInfoMapper
import app.component.getTelemetryComponent
import app.di6.getAuthComponent
import io.reactivex.exceptions.Exceptions
import retrofit2.HttpException
import app.auth4.AcdcAuthSession
import app.auth4.AdobeRegCodeStatus
import app.auth4.EntitlementsResult
import app.auth4.LogoutResult
import app.auth4.SessionResult
import app.auth4.TokenResult
import app.auth4.UserDataResult
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import com.privoza.delta.common.jwt.AccessTokenInteractor
import acdc.AdobeUserMetaData
import acdc.EntitledResource
import app.result.Status
import auth.AcdcAuthState
import auth.NoProvider

object AuthManagerImpl {
    /**
     * Callers of initialize and getAuthSubject wait on this subject; completeInitialization emits
     * the manager, and a SingleSubject delivers only its first success, so repeated completion
     * calls have no further effect.
     */
    private val authSubject: SingleSubject<AuthManagerImpl> = SingleSubject.create()
    /**
     * These disposables start out disposed, so the first dispose() call is a no-op and isDisposed
     * checks need no null handling; isReadyForLogin reads logoutDisposable.isDisposed.
     */
    private var manualCheckDisposable: Disposable = Disposables.disposed()
    private var mvpdDisposable: Disposable = Disposables.disposed()
    private var logoutDisposable: Disposable = Disposables.disposed()


    /**
     * When this is false, an empty mvpdId never forces a logout, setCurrentProvider only releases
     * initialization, getAuthSessionKey returns null and initialize wraps the repo in
     * TveFallbackRepository.
     */
    private var authEnabled = true

    @JvmStatic
    var userMetadata = AdobeUserMetaData()
        private set

    /**
     * completeInitialization sets this flag. Together with a non-null repo, it decides whether
     * initialize repeats its setup.
     */
    private var isInitialized: Boolean = false

    private lateinit var accessTokenInteractor: AccessTokenInteractor

    private lateinit var dateProvider: DateProvider

    /**
     * Only initDependencies assigns this field. Each public entry point that needs it does
     * nothing, or returns a fallback value, while it is null.
     */
    private var repo: AcdcAuthSession? = null

    /**
     * When present, fetchProviders returns this collection instead of asking the repo.
     */
    private var whitelistedProviders: ProviderCollection? = null

    private lateinit var authEnvironment: AuthEnvironment

    private lateinit var preAuthHelper: EntitlementManager
    private var entitlementsDisposable: Disposable? = null
    /**
     * This stores the last flag passed to setForceCheck. subscribeTokenStatus passes it to
     * reportError, and it gates the logout on a 410 response.
     */
    private var forceCheck: Boolean = false
    private lateinit var telemetryProvider: TelemetryProvider

    private var mvpdSubscription: MvpdSubscription? = null
    /**
     * This value comes from the tempPreflightDegradation seconds in the config; when it is null,
     * entitlement retries are never scheduled.
     */
    private var retrySeconds: Long? = null

    private var analyticsTracker: ConfigSetter? = null

    /**
     * The relay is seeded with a default AcdcAuthState, so requireValue always finds a value.
     * Every change goes through updateValue, which builds the next state from the current one.
     */
    private val stateRelay: BehaviorRelay<AcdcAuthState> = BehaviorRelay.createDefault(AcdcAuthState())
    /**
     * Consecutive states that compare equal are suppressed, so observers see only real changes.
     */
    val stateObservable: Observable<AcdcAuthState> =
        stateRelay.distinctUntilChanged()

    @JvmStatic
    fun isTokenExpired(): Boolean {
        // This returns true when no usable token exists, including before initDependencies has
        // run; dateProvider is read only when a token is present.
        return getAccessToken()?.isExpired(dateProvider) ?: true
    }

    @JvmStatic
    fun hasValidRepoToken(): Boolean {
        // This checks the repo's own token, not the one stored in accessTokenInteractor that
        // getAccessToken reads.
        return isTokenUsable(repo?.token)
    }

    private fun needsRefresh(repo: AcdcAuthSession): Boolean {
        val jwt = repo.token
        // The token needs a refresh only when both conditions hold; a refreshable token that has
        // not expired returns false.
        return repo.isTokenRefreshable(jwt) && jwt.isExpired(dateProvider)
    }

    @JvmStatic
    fun hasRefreshableToken(): Boolean {
        return repo?.let { it.isTokenRefreshable(it.token) } ?: false
    }

    private fun isTokenUsable(jwt: JwtAccessToken?): Boolean {
        return jwt?.isComplete() ?: false
    }

    @JvmStatic
    fun isReadyForLogin(): Boolean {
        // Every condition must hold. For example, a complete repo token that is not refreshable,
        // with an MvpdProvider set but a logout subscription still live, gives false.
        return hasValidRepoToken() && !hasRefreshableToken() && getActiveProviderDecorator() != null && logoutDisposable.isDisposed
    }

    private fun buildLogoutOfMvpdStream(repo: AcdcAuthSession): Observable<TokenResult> {
        // This maps each SessionResult to the matching TokenResult so a logout can feed
        // subscribeTokenStatus like any token fetch; the logout's new token then flows through the
        // same provider and entitlement steps.
        return repo.logoutOfMvpd().map { logoutStatus ->
            when (logoutStatus) {
                is SessionResult.Idle -> TokenResult.Idle
                is SessionResult.Success -> TokenResult.Success(logoutStatus.jwtAccessToken)
                is SessionResult.Error -> TokenResult.Error(
                    logoutStatus.throwable,
                    logoutStatus.responseCode
                )
            }
        }
    }

    private fun isReadyForUse(): Boolean {
        return isInitialized && repo != null
    }

    /**
     * preAuthHelper is lateinit; calling this before initialize throws
     * UninitializedPropertyAccessException.
     */
    fun getPreAuthHelper(): EntitlementManager {
        return preAuthHelper
    }

    fun sendTelemetry(eventType: String, eventName: String, body: String) {
        // This logs at VERBOSE with the category fixed to iap_purchase; eventType is sent both as
        // the event type and inside the attribute map, and body goes under the product details
        // key.
        telemetryProvider.track(
            LogLevel.VERBOSE, eventType, eventName, mapOf(
                "category" to "iap_purchase",
                "event_type" to eventType,
                "product details" to body
            )
        )
    }

    fun fetchProviders(): Observable<ProviderCollection> {
        // The lookup order is the cached collection, then the repo, then an empty collection. With
        // an empty collection findProvider yields nothing, so setCurrentProvider clears the
        // provider and logs out.
        return whitelistedProviders?.let { Observable.just(it) }
            ?: repo?.getProviderCollection()
            ?: Observable.just(ProviderCollection())
    }

    @JvmStatic
    fun authenticateWithProvider(forceLogout: Boolean, providerId: String) {
        // This does nothing without a repo. With checkNow false, errors from this stream are
        // recorded in adobeAuthNState.
        repo?.let { subscribeTokenStatus(it.authenticate(providerId), forceLogout, false, false) }
    }

    @JvmStatic
    fun refreshProvider(forceLogout: Boolean, providerId: String): Observable<TokenResult>? {
        // This returns the same stream it hands to subscribeTokenStatus, or null when the repo is
        // absent.
        return repo?.authenticate(providerId)?.also { subscribeTokenStatus(it, forceLogout, false, false) }
    }

    private fun triggerLogout() {
        triggerLogoutNow()
    }

    private fun scheduleRetry(retrySeconds: Long) {
        // Disposing first keeps at most one pending retry, even when the method is about to return
        // early.
        entitlementsDisposable?.dispose()
        // A zero or negative delay turns retries off.
        if (retrySeconds <= 0) {
            return
        }
        // A retry is scheduled only while a usable stored token with a non-empty access token
        // exists.
        getAccessToken()?.accessToken?.let {
            if (it.isEmpty()) {
                return
            }
            // Each retry fetches entitlements after the delay. If that fetch reports an error,
            // fetchEntitlements calls scheduleRetry again, which disposes this chain and starts a
            // fresh timer. With retrySeconds 30, the attempts run every 30 seconds until one
            // succeeds.
            Observable.timer(retrySeconds, TimeUnit.SECONDS)
                .doOnNext {
                    Timber.tag("AuthManagerImpl").v(
                        "scheduleEntitlementsRetrial: retry for entitlements"
                    )
                }
                .flatMap { fetchEntitlements(true) }
                .onErrorReturn { EntitlementsResult.Error(it) }
                .subscribe({
                    // fetchEntitlements already disposes entitlementsDisposable on success; this
                    // dispose ends the chain as well.
                    if (it is EntitlementsResult.Success) {
                        entitlementsDisposable?.dispose()
                    }
                }, {
                    Timber.tag("AuthManagerImpl").i(
                        "error scheduling entitlements call, " +
                                "trying again in ${this.retrySeconds} seconds " +
                                "$it"
                    )
                    this.retrySeconds?.let { seconds -> scheduleRetry(seconds) }
                }).also { entitlementsDisposable = it }
        }
    }

    /**
     * Only one token pipeline runs at a time. Token results update the token and provider, Success
     * and Error results trigger an entitlement fetch, and a successful fetch with a complete repo
     * token leads to a user-metadata request. checkNow and the forceCheck field route errors into
     * different parts of the state; isManualCheck stops an empty mvpdId from forcing a logout.
     */
    private fun subscribeTokenStatus(
        tokenStatus: Observable<TokenResult>,
        forceLogout: Boolean,
        checkNow: Boolean,
        isManualCheck: Boolean
    ) {
        // Disposing the earlier token pipeline and any running logout keeps an older stream from
        // applying stale results over the new one.
        manualCheckDisposable.dispose()
        logoutDisposable.dispose()
        repo?.let { repo ->
            tokenStatus
                .flatMap<TokenResult> { jwtAccessTokenStatus ->
                    when (jwtAccessTokenStatus) {
                        is TokenResult.Success -> {
                            // Any successful token clears an earlier authentication error before
                            // the token is examined.
                            clearAuthError()
                            // A token without an mvpdId means nobody is signed in to a provider.
                            // With auth enabled and no manual check, that starts a logout;
                            // otherwise the token goes to setCurrentToken, which looks up the
                            // provider.
                            if (jwtAccessTokenStatus.jwtAccessToken.mvpdId
                                    .isEmpty() && authEnabled && !isManualCheck
                            ) {
                                triggerLogoutNow()
                            } else {
                                setCurrentToken(jwtAccessTokenStatus.jwtAccessToken)
                            }
                            Observable.just(jwtAccessTokenStatus)
                        }
                        is TokenResult.Idle -> Observable.just(jwtAccessTokenStatus)
                        is TokenResult.Error -> {
                            val throwable = jwtAccessTokenStatus.throwable
                            // For 401, 404 and 5xx responses the current repo token is kept. The
                            // error is recorded only for forced or immediate checks, so background
                            // failures leave the state unchanged.
                            if (throwable is HttpException && (throwable.code() == 401 || throwable.code() == 404 || throwable.code() >= 500)) {
                                Timber.v(throwable.response()?.errorBody()?.string())
                                if (forceLogout || checkNow) {
                                    reportError(
                                        throwable,
                                        checkNow,
                                        forceCheck,
                                        throwable.code()
                                    )
                                }
                                setCurrentToken(this.repo?.token)
                            } else if (throwable is HttpException && throwable.code() == 410) {
                                throwable.response()?.errorBody()?.string()?.let {
                                    Timber.tag("AuthManagerImpl").d(it)
                                }
                                if (forceLogout || checkNow) {
                                    reportError(
                                        throwable,
                                        checkNow,
                                        forceCheck,
                                        throwable.code()
                                    )
                                }
                                // The logout is skipped only when checkNow and forceCheck are both
                                // true. For example, an ordinary start-up check with checkNow
                                // false always logs out here.
                                if (!checkNow || !forceCheck) {
                                    triggerLogoutNow()
                                }
                                setCurrentToken(null)
                            } else {
                                // Errors other than these HTTP codes are always recorded, using
                                // the response code carried by the result.
                                reportError(
                                    throwable,
                                    checkNow,
                                    forceCheck,
                                    jwtAccessTokenStatus.responseCode
                                )
                            }
                            // Any error still releases the callers waiting on authSubject, so a
                            // failed first check cannot leave them blocked.
                            if (!isInitialized) {
                                completeInitialization()
                            }
                            Observable.just(jwtAccessTokenStatus)
                        }
                        else -> {
                            setCurrentToken(null)
                            Observable.just(jwtAccessTokenStatus)
                        }
                    }
                }
                .filter { it is TokenResult.Success || it is TokenResult.Error }
                .flatMap { fetchEntitlements() }
                .onErrorReturn { EntitlementsResult.Error(it) }
                .filter { entitledResourcedStatus ->
                    when (entitledResourcedStatus) {
                        is EntitlementsResult.Success -> {
                            repo.token.isComplete()
                        }
                        is EntitlementsResult.Error -> {
                            throw entitledResourcedStatus.throwable
                        }
                        else -> {
                            false
                        }
                    }
                }
                .concatMapDelayError { repo.getUserMetaData() }
                .subscribe({
                    // The raw metadata result is stored in the state whether it succeeded or
                    // failed.
                    stateRelay.updateValue {
                        copy(userMetaData = it)
                    }
                    if (it is UserDataResult.Success) {
                        userMetadata = it.userMetaData
                        // A final metadata result, success or error, disposes the pipeline, so
                        // each token check ends after one metadata answer.
                        manualCheckDisposable.dispose()
                    } else if (it is UserDataResult.Error) {
                        Timber.tag("AuthManagerImpl").v("error getting metadata")
                        userMetadata = AdobeUserMetaData()
                        manualCheckDisposable.dispose()
                    }
                }, {
                    Timber.d("error authenticating user $it")
                    // A pipeline failure, including a rethrown entitlement error, is stored as a
                    // metadata error so observers see why authentication stopped.
                    stateRelay.updateValue {
                        copy(userMetaData = UserDataResult.Error(it))
                    }
                    manualCheckDisposable.dispose()
                }).also {
                    manualCheckDisposable = it
                }
        }
    }

    /**
     * The third argument carries the forceCheck field from subscribeTokenStatus. With checkNow
     * false, the error goes to adobeAuthNState. With checkNow and that flag both true, it goes to
     * forceCheckState. With checkNow true and the flag false, it goes to manualCheckState.
     */
    private fun reportError(throwable: Throwable, checkNow: Boolean, forceLogout: Boolean, code: Int) {
        Timber.tag("AuthManagerImpl").e(throwable, "Error getting JWT token")
        stateRelay.updateValue {
            when {
                !checkNow -> copy(
                    adobeAuthNState = adobeAuthNState.withError(
                        throwable,
                        code
                    )
                )
                forceLogout -> copy(forceCheckState = forceCheckState.withError(throwable, code))
                else -> copy(
                    manualCheckState =
                    manualCheckState.withError(throwable, code)
                )
            }
        }
    }

    private fun setCurrentProvider(mvpdId: String) {
        // With auth disabled, no provider lookup runs; the call only releases initialization.
        if (!authEnabled) {
            if (!isInitialized) {
                completeInitialization()
            }
            return
        }
        when {
            mvpdId.isEmpty() -> {
                Timber.tag("AuthManagerImpl").i("MVPD ID null or empty")
                // An empty id means there is no provider to show, so the session is logged out.
                triggerLogout()
            }
            else -> {
                // Disposing the previous lookup means only the latest mvpdId can set the provider.
                mvpdDisposable.dispose()
                // The provider list is loaded on the IO scheduler, and the result is applied on
                // the main thread.
                fetchProviders()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        it.findProvider(mvpdId).also {
                            // The analytics provider name is set even when no provider matches; in
                            // that case an empty string is sent.
                            analyticsTracker?.setReportConfig(ReportConfig.ProviderName(it?.name.orEmpty()), AnalyticsTarget.SEGMENT)
                            if (it != null) {
                                Timber.tag("AuthManagerImpl").v(
                                    "setCurrentProvider to %s", it
                                )
                                // Initialization completes only after a matching provider has been
                                // stored, so waiters see a populated provider.
                                stateRelay.updateValue {
                                    withProvider(MvpdProvider(it))
                                }
                                if (!isInitialized) {
                                    completeInitialization()
                                }
                            } else {
                                Timber.tag("AuthManagerImpl").i(
                                    "Provider not found for %s", mvpdId
                                )
                                // An unknown mvpdId clears the provider and logs the session out.
                                stateRelay.updateValue {
                                    clearProvider()
                                }
                                triggerLogout()
                            }
                        }
                    }, {
                        Timber.e(it, "Error Fetching Provider Whitelist")
                        // Failing to load the provider list also logs out, and leaves the state as
                        // it was.
                        triggerLogout()
                    }).also { mvpdDisposable = it }
            }
        }
    }

    /**
     * A usable token leads to a provider lookup by its mvpdId. A missing or incomplete token
     * clears the provider at once and releases initialization.
     */
    private fun setCurrentToken(accessToken: JwtAccessToken?) {
        when {
            accessToken != null && isTokenUsable(accessToken) -> {
                Timber.tag("AuthManagerImpl").v(
                    "setCurrentToken to %s ", accessToken
                )
                setCurrentProvider(accessToken.mvpdId)
            }
            else -> {
                Timber.tag("AuthManagerImpl").v(
                    "accessToken invalid: %s", accessToken
                )
                stateRelay.updateValue {
                    clearProvider()
                }
                if (!isInitialized) {
                    completeInitialization()
                }
            }
        }
    }

    private fun completeInitialization() {
        // Waiters are notified before the flag is set.
        authSubject.onSuccess(this)
        isInitialized = true
    }

    /**
     * The enabled flag is updated on every call, but setup runs only while the manager is not
     * ready for use. A second call after a successful start keeps the earlier repo and config and
     * returns the same subject. A call made before the first token outcome settles runs the setup
     * again.
     */
    @JvmStatic
    fun initialize(
        context: Context,
        dcgConfig: DcgConfig,
        repo: AcdcAuthSession,
        enabled: Boolean
    ): Single<AuthManagerImpl> {
        authEnabled = enabled
        if (!isReadyForUse()) {
            val appContext = context.applicationContext
            // This environment supplies the name returned by getAuthEnvironmentName and is passed
            // to PreAuthInfoMapper.
            this.authEnvironment = AuthEnvironment(AuthEnvironment.generate(), dcgConfig, appContext)
            retrySeconds = dcgConfig.auth?.tempPreflightDegradation?.seconds
            // When auth is disabled, the supplied repo is wrapped in TveFallbackRepository before
            // initDependencies stores it.
            initDependencies(appContext, if (authEnabled) repo else TveFallbackRepository(repo))
            preAuthHelper = EntitlementManager(PreAuthInfoMapper().map(context, authEnvironment))
        }
        return authSubject
    }

    @JvmStatic
    val sessionId: String
        get() {
            // This reads providerId from the current state; it is the value initDependencies
            // copies from the repo.
            return stateRelay.requireValue().providerId
        }

    @JvmStatic
    val profileId: String
        get() {
            // This reads providerName from the current state.
            return stateRelay.requireValue().providerName
        }

    @JvmStatic
    fun getActiveProviderDecorator(): MvpdProvider? {
        // The result is null when the current provider is not an MvpdProvider, for example
        // NoProvider.
        return stateRelay.requireValue().currentProvider as? MvpdProvider
    }

    @JvmStatic
    fun getAuthSessionKey(): String? {
        // When auth is disabled this is null; otherwise it is the current state's providerLabel.
        return when {
            !authEnabled -> null
            else -> stateRelay.requireValue().providerLabel
        }
    }

    @JvmStatic
    fun getAccessToken(): JwtAccessToken? {
        // Before initDependencies has run there is no interactor, so null is returned instead of
        // throwing.
        if (!::accessTokenInteractor.isInitialized) {
            return null
        }
        return accessTokenInteractor.getToken().let {
            // A stored token that is not complete is reported as no token.
            if (isTokenUsable(it)) {
                it
            } else {
                null
            }
        }
    }

    @JvmStatic
    fun getAuthEnvironmentName(): String {
        // This throws UninitializedPropertyAccessException before initialize has run.
        return authEnvironment.environmentName
    }

    @JvmStatic
    fun setForceCheck(forceLogout: Boolean) {
        // A forced check runs with checkNow true and forceLogout false. The flag is stored after
        // the pipeline has been subscribed, so results delivered during that call still see the
        // previous value.
        repo?.let {
            subscribeTokenStatus(it.refreshAuthentication(forceLogout), false, true, false)
            forceCheck = forceLogout
        }
    }

    @JvmStatic
    fun getAuthSubject(): Single<AuthManagerImpl> {
        return authSubject
    }

    /**
     * Every result is mirrored into preAuthHelper and stateRelay as a side effect before it
     * reaches the subscriber. Upstream errors become EntitlementsResult.Error items, so the stream
     * itself does not fail. Without a repo, an error observable is returned, and callers turn it
     * into an Error item.
     */
    fun fetchEntitlements(retry: Boolean = false): Observable<EntitlementsResult> {
        return repo?.getEntitlements(retry)
            ?.onErrorReturn { EntitlementsResult.Error(it) }
            ?.subscribeOn(Schedulers.io())
            ?.doOnNext {
                when (it) {
                    is EntitlementsResult.Success -> {
                        // Only authorized resources count. For example, resources A (authorized)
                        // and B (not authorized) give the id list ["A"].
                        val entitledResources: List<EntitledResource> =
                            it.entitledResources.filter { resource: EntitledResource ->
                                resource.authorized
                            }
                        val entitledResourceIds: ArrayList<String> =
                            ArrayList(entitledResources.map { resource: EntitledResource ->
                                resource.resourceId
                            })

                        preAuthHelper.applyChannelSubscriptions(entitledResourceIds)
                        preAuthHelper.addNetworkLogos(entitledResourceIds)
                        preAuthHelper.syncChannels(true)
                        val entitledChannels = preAuthHelper.getChannels(true)
                        // A success cancels any pending retry started by scheduleRetry.
                        entitlementsDisposable?.dispose()

                        stateRelay.updateValue {
                            copy(
                                entitledResourcesStatus = Status.Success(preAuthHelper.getPreAuthNetworks()),
                                entitledChannels = entitledChannels
                            )
                        }

                        // Telemetry is sent only once it is set up and the result holds at least
                        // one resource, including resources that are not authorized.
                        if (::telemetryProvider.isInitialized && it.entitledResources.isNotEmpty()) {
                            sendTelemetry("Entitlement", "get entitlements", it.entitledResources.toString())
                        }
                    }

                    is EntitlementsResult.Loading -> {
                        stateRelay.updateValue {
                            copy(entitledResourcesStatus = Status.Loading)
                        }
                    }

                    is EntitlementsResult.Error -> {
                        // An error result may still carry resources; the authorized ones are
                        // applied as subscriptions.
                        val entitledResources: List<EntitledResource> =
                            it.entitledResources.filter { resource: EntitledResource ->
                                resource.authorized
                            }
                        val entitledResourcesIds: ArrayList<String> =
                            ArrayList(entitledResources.map { resource: EntitledResource ->
                                resource.resourceId
                            })

                        preAuthHelper.applyChannelSubscriptions(entitledResourcesIds)
                        // Network logos are cleared on error, even though subscriptions were set
                        // from the partial list.
                        preAuthHelper.addNetworkLogos(ArrayList<String>())

                        retrySeconds?.let { seconds -> scheduleRetry(seconds) }

                        // The state update runs after the retry is scheduled, so observers see the
                        // error while the next attempt is already pending.
                        stateRelay.updateValue {
                            copy(entitledResourcesStatus = Status.Error(it.throwable))
                        }
                    }
                }
            } ?: Observable.error(Throwable("error initializing auth manager"))
    }

    /**
     * Without a current provider, a registration code is requested directly. Otherwise the MVPD
     * logout runs first, and its first Success or Error unblocks the request; a failed logout
     * still leads to a code. Without a repo, a single Error item is emitted.
     */
    fun getRegCodeStatus(mvpdId: String): Observable<AdobeRegCodeStatus> {
        return repo?.let { repo ->
            when (stateRelay.requireValue().currentProvider) {
                NoProvider -> repo.getRegCode(mvpdId)
                else -> {
                    // Wait for the MVPD logout to finish before requesting a new code
                    logoutOfMvpd()
                        .filter { it is SessionResult.Success || it is SessionResult.Error }
                        .firstOrError()
                        .flatMapObservable {
                            repo.getRegCode(mvpdId)
                        }
                }
            }
        } ?: Observable.just<AdobeRegCodeStatus>(AdobeRegCodeStatus.Error(RuntimeException("AuthManager not initialized")))
    }

    fun checkEntitlements(
        entitlementIds: List<String>
    ): Single<List<String>> {
        // The filter runs when this method is called, not when the Single is subscribed.
        return Single.just(getPreAuthHelper().filterEntitlements(entitlementIds))
    }

    fun clearLoadingState(isForceCheck: Boolean) {
        // Only one check state is cleared: the force-check state when the flag is true, the
        // manual-check state otherwise.
        stateRelay.updateValue {
            if (isForceCheck) {
                copy(forceCheckState = forceCheckState.cleared())
            } else {
                copy(manualCheckState = manualCheckState.cleared())
            }
        }
    }

    fun clearAuthError() {
        stateRelay.updateValue {
            copy(adobeAuthNState = adobeAuthNState.cleared())
        }
    }

    @JvmStatic
    fun disposeAll() {
        manualCheckDisposable.dispose()
        mvpdDisposable.dispose()
        logoutDisposable.dispose()
        entitlementsDisposable?.dispose()
    }

    fun triggerLogoutNow() {
        // Any earlier logout is cancelled, so only one logout runs at a time. Subscribing drives
        // the side effects in logoutOfMvpd.
        logoutDisposable.dispose()
        logoutDisposable = logoutOfMvpd()
            .subscribe({
                // State changes are applied in logoutOfMvpd()
            }, { error ->
                Timber.tag("AuthManagerImpl").d("Unable to logout user", error)
            })
    }

    /**
     * Results are handled on the main thread. Without a repo, the stream completes without
     * emitting, so getRegCodeStatus would find no Success or Error to wait for.
     */
    fun logoutOfMvpd(): Observable<SessionResult> {
        return repo?.let { acdcRepo ->
            acdcRepo.logoutOfMvpd()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    when (it) {
                        is SessionResult.Success -> {
                            try {
                                Timber.tag("AuthManagerImpl").v("Logout Succeeded")
                                // The token returned by the logout goes through setCurrentToken
                                // and is saved as the stored token, replacing the provider-linked
                                // one.
                                setCurrentToken(it.jwtAccessToken)
                                accessTokenInteractor.saveToken(
                                    it.jwtAccessToken.accessToken,
                                    it.jwtAccessToken.refreshToken,
                                    it.jwtAccessToken.userId
                                )

                                // Entitlements are emptied and channels are synced with false, so
                                // the published networks and channels reflect a signed-out user.
                                preAuthHelper.applyChannelSubscriptions(ArrayList())
                                preAuthHelper.addNetworkLogos(ArrayList())
                                preAuthHelper.syncChannels(false)
                                userMetadata = AdobeUserMetaData()

                                stateRelay.updateValue {
                                    copy(
                                        entitledResourcesStatus = Status.Success(preAuthHelper.getPreAuthNetworks()),
                                        entitledChannels = preAuthHelper.getChannels(false)
                                    )
                                }
                                AnalyticsTracker.clearUserTraits()
                            } catch (e: Exception) {
                                // Non-fatal exceptions from these side effects are swallowed so
                                // the logout stream keeps running; fatal errors are rethrown.
                                Exceptions.throwIfFatal(e)
                            }
                        }
                        is SessionResult.Idle -> {
                            Timber.tag("AuthManagerImpl").v("Logout is in progress")
                        }
                        is SessionResult.Error -> {
                            Timber.tag("AuthManagerImpl").d("Unable to logout user")
                            // A failed logout is recorded in logoutState; the token and
                            // entitlements are left unchanged.
                            stateRelay.updateValue {
                                copy(logoutState = logoutState.withError(it.throwable, it.responseCode))
                            }
                        }
                    }
                }
        } ?: Observable.empty()
    }

    fun logoutOfMvpdFlow(): Flow<LogoutResult> {
        // Each item is read after its logoutOfMvpd side effects have run, so the attached state
        // snapshot already includes those updates.
        return logoutOfMvpd().asFlow().map {
            when (it) {
                is SessionResult.Error -> LogoutResult.Error(it.throwable, it.responseCode, stateRelay.requireValue())
                SessionResult.Idle -> LogoutResult.Idle
                is SessionResult.Success -> LogoutResult.Success(it.jwtAccessToken, stateRelay.requireValue())
            }
        }
    }

    fun clearAuthErrorState() {
        // This clears only the logout error; clearAuthError handles the authentication error.
        stateRelay.updateValue {
            copy(logoutState = logoutState.cleared())
        }
    }

    /**
     * This stores the repo and the DI-provided services, then starts the first token check.
     * Without a stored access token, a fresh token is fetched and the method returns early. An
     * expired but refreshable token goes through the logout stream with isManualCheck true. Any
     * other token is fetched normally.
     */
    fun initDependencies(appContext: Context, repo: AcdcAuthSession) {
        this.repo = repo
        analyticsTracker = getAuthComponent(appContext).analyticsConfigSetter()
        accessTokenInteractor = getAuthComponent(appContext).accessTokenInteractor()
        dateProvider = getAuthComponent(appContext).dateProvider()
        telemetryProvider = getTelemetryComponent(appContext).telemetryProvider()
        mvpdSubscription = getConfigComponent(appContext).configRepository().currentConfig().mvpdSubscription


        if (accessTokenInteractor.getToken().accessToken.isEmpty()) {
            subscribeTokenStatus(repo.fetchAccessToken(), false, false, false)
            return
        }
        // An expired token that can still be refreshed goes through the MVPD logout first
        if (needsRefresh(repo)) {
            subscribeTokenStatus(buildLogoutOfMvpdStream(repo), false, false, true)
        } else {
            subscribeTokenStatus(repo.fetchAccessToken(), false, false, false)
        }

        // This copy is reached only when a stored token existed; the early return above skips it.
        stateRelay.updateValue {
            copy(
                providerId = repo.providerId,
                networkEntitlements = repo.networkEntitlements
            )
        }
    }

}
