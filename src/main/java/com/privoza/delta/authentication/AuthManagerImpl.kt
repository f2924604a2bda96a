/*
 * Keeps the app-wide TV-provider sign-in state. It fetches a JWT access token through an
 * AcdcRepository, matches the token's provider against a provider list, then loads entitlements
 * and user metadata, and writes each step into one AcdcAuthState held in a BehaviorRelay.
 * getAuthManager must run first: it wires the dependencies, starts the token pipeline and returns
 * a Single that succeeds the first time the pipeline settles the provider state or records a token
 * error. Logout, pass tokens, token errors and entitlement retries all update the same relay,
 * which authState exposes to observers. Most other methods pass through to the repository and
 * return an error or empty result when no repository is set.
 */
package com.privoza.delta.authentication

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.privoza.delta.acdcauth.authentication.AcdcRepository
import com.privoza.delta.acdcauth.authentication.AddSubStatus
import com.privoza.delta.acdcauth.authentication.AdobeRegCodeStatus
import com.privoza.delta.acdcauth.authentication.EntitledResourcesStatus
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.acdcauth.authentication.JwtAccessTokenStatus
import com.privoza.delta.acdcauth.authentication.LogoutStatus
import com.privoza.delta.acdcauth.authentication.UserMetaDataStatus
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.acdcauth.data.subscription.AddSubData
import com.privoza.delta.acdcauth.state.AcdcAuthState
import com.privoza.delta.acdcauth.state.NoTvProvider
import com.privoza.delta.acdcauth.util.ConcurrencyMonitoringMetadataCallback
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.eventhandler.AuthEventHandler
import com.privoza.delta.authentication.preauth.PreAuthHelper
import com.privoza.delta.authentication.preauth.PreAuthInfoAdapter
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.inject.commonComponent
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.util.BuildUtils
import com.privoza.delta.common.util.requireValue
import com.privoza.delta.common.util.updateValue
import com.privoza.delta.configuration.models.DcgConfig
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.exceptions.Exceptions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.SingleSubject
import io.reactivex.subjects.Subject
import kotlin.jvm.JvmStatic
import retrofit2.HttpException
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * A process-wide singleton, so all fields below live for the whole process; destroy() only cancels
 * subscriptions and leaves the repository and the initialized flag in place.
 */
object AuthManagerImpl {

    const val TAG = "AuthManagerImpl"

    private lateinit var accessTokenInteractor: AccessTokenInteractor
    /**
     * Null until init runs; every repository-backed method checks it and falls back to an error,
     * empty or default result when it is missing.
     */
    private var acdcRepo: AcdcRepository? = null
    private lateinit var authEnvironment: AuthEnvironment
    private var authEventHandler: AuthEventHandler? = null
    private lateinit var dateProvider: DateProvider
    /**
     * Becomes true only through setInitialized, after managerSubject has already emitted.
     */
    private var initialized = false
    /**
     * Remembers which pass kind the last getTorleRioToken call asked for, so token errors can be
     * routed to the daily or the one-time state.
     */
    private var isOneTimePass = false

    lateinit var preAuthHelper: PreAuthHelper
        private set

    /**
     * Pending entitlement retry timer; it is disposed when entitlements succeed, on destroy, and
     * before each new retry is scheduled.
     */
    private var tempPreFlightDegradationDisposable: Disposable? = null
    /**
     * Delay taken from DcgConfig; null means failed entitlement calls are never retried on a
     * timer.
     */
    private var tempPreflightDegradationInSeconds: Long? = null
    private var whitelistedProviders: ProviderCollection? = null

    /**
     * Emits this object once; a SingleSubject ignores later onSuccess calls, so repeated
     * setInitialized calls have no further effect.
     */
    private val managerSubject: SingleSubject<AuthManagerImpl> = SingleSubject.create<AuthManagerImpl>()
    /**
     * The three pipelines below start as already-disposed placeholders, so they can be disposed
     * unconditionally before each reassignment.
     */
    private var jwtTokenDisposable: Disposable = Disposables.disposed()
    private var whitelistedProvidersDisposable: Disposable = Disposables.disposed()
    /**
     * Also read by isUserAuthenticated: the subscription counts as disposed both when no logout
     * has run and once a logout stream has terminated.
     */
    private var logoutDisposable: Disposable = Disposables.disposed()
    private var isTveEnabled = true
    /**
     * Starts with a default state, so requireValue() in the getters never finds the relay empty.
     */
    private val stateRelay: BehaviorRelay<AcdcAuthState> = BehaviorRelay.createDefault(AcdcAuthState())

    /**
     * The provider logo URL that the decorators publish; a new subscriber gets the latest one.
     */
    val logoUrlSubject: Subject<String> = BehaviorSubject.create()

    /**
     * Both conditions are needed because init sets acdcRepo right away, while initialized waits
     * for the first settled token result.
     */
    private val ready: Boolean
        get() = initialized && acdcRepo != null

    @JvmStatic
    fun getAuthManager(
        context: Context,
        dcgConfig: DcgConfig,
        repo: AcdcRepository,
        isTveEnabled: Boolean = true
    ): Single<AuthManagerImpl> {
        // Updated on every call, even when setup is skipped, so a later call can switch TVE
        // handling on an existing instance.
        this.isTveEnabled = isTveEnabled
        // Until setup has finished, each call repeats it, which replaces the repository and
        // restarts the token fetch.
        if (!ready) {
            val appContext = context.applicationContext
            authEnvironment = AuthEnvironment(AuthEnvironment.isDebugLoggingEnabled(), dcgConfig)
            tempPreflightDegradationInSeconds = dcgConfig.auth?.tempPreflightDegradation?.seconds
            // With TVE disabled, the given repository is wrapped in TveDisabledRepo before
            // anything uses it.
            init(appContext, if (!isTveEnabled) TveDisabledRepo(repo) else repo)
            preAuthHelper = PreAuthHelper(PreAuthInfoAdapter().adapt(context, authEnvironment))
        }
        return managerSubject
    }

    @JvmStatic
    fun getAuthManagerWhenReady(): Single<AuthManagerImpl> = managerSubject

    private fun setInitialized() {
        // Emits before the flag is set, so subscribers that run synchronously still see
        // initialized as false.
        managerSubject.onSuccess(this)
        initialized = true
    }

@SuppressLint("CheckResult")
    fun init(appContext: Context, repo: AcdcRepository) {

        acdcRepo = repo
        accessTokenInteractor = appContext.commonComponent.accessTokenInteractor
        dateProvider = appContext.commonComponent.dateProvider
        authEventHandler = AuthEventHandler(BuildUtils.isD2cBuild(appContext))

        //cache-miss, fetch from server
        if (accessTokenInteractor.currentState.accessToken.isEmpty()) {
            getAccessToken(repo.retrieveAcdcAuthAccessToken())
        } else {
            // A cached token of the TorleRio kind that is no longer authenticated is logged out
            // first; the logout result is then treated as the token result.
            if (isExpiredTorleRio(repo)) {
                val logoutObservable = logoutForExpiredTorleRio(repo)
                // isAlreadyLoggedOut stops the pipeline from starting a second logout when the
                // token it receives has an empty mvpd.
                getAccessToken(logoutObservable, isAlreadyLoggedOut = true)
            } else {
                //get entitlements even when cache-hit
                getAccessToken(repo.retrieveAcdcAuthAccessToken())
            }
            //get preview pass (if any)
            stateRelay.updateValue {
                copy(
                    dailyTorleRioId = repo.retrieveDailyPassId(),
                    oneTimeTorleRioId = repo.retrieveOneTimePassId()
                )
            }
        }
    }

    private fun isExpiredTorleRio(repo: AcdcRepository): Boolean {
        val token = repo.token
        // Any token that is not of the TorleRio kind counts as not expired here, whatever its
        // dates.
        return if (repo.isTorleRio(token)) {
            (!token.isAuthenticated(dateProvider))
        } else {
            false
        }
    }

    private fun logoutForExpiredTorleRio(repo: AcdcRepository): Observable<JwtAccessTokenStatus> {
        // Maps each logout status one to one onto a token status, so the result can feed
        // getAccessToken like a normal token fetch.
        return repo.logoutOfMvpd().map {
            when (it) {
                is LogoutStatus.Loading -> JwtAccessTokenStatus.Loading
                is LogoutStatus.Error -> JwtAccessTokenStatus.Error(it.throwable, it.responseCode)
                is LogoutStatus.Success -> JwtAccessTokenStatus.Success(it.jwtAccessToken)
            }
        }
    }

    private fun getAccessToken(
        getAccessTokenFromServer: Observable<JwtAccessTokenStatus>,
        isManualCheck: Boolean = false,
        isTorleRioAttempt: Boolean = false,
        isAlreadyLoggedOut: Boolean = false
    ) {
        // Cancels any earlier token pipeline and pending logout, so only the newest request can
        // write into the state.
        jwtTokenDisposable.dispose()
        logoutDisposable.dispose()

        acdcRepo?.let { repo ->
            jwtTokenDisposable = getAccessTokenFromServer
                .flatMap {
                    if (it is JwtAccessTokenStatus.Success) {
                        onTokenErrorHandled()
                        // A successful token without a provider id is treated as signed out and
                        // logged out, unless TVE is off or a logout has just produced this token.
                        if (it.jwtAccessToken.mvpd.isEmpty() && isTveEnabled && !isAlreadyLoggedOut) {
                            logoutOfCurrentProvider()
                        } else {
                            setCurrentToken(it.jwtAccessToken)
                        }
                    } else if (it is JwtAccessTokenStatus.Loading) {
                        /* no further actions are needed */
                    } else if (it is JwtAccessTokenStatus.Error) {
                        val throwable = it.throwable
                        val responseCode = it.responseCode
                        when {
                            // For 401, 404 or any 5xx, the error is recorded only on manual checks
                            // or pass attempts, and the repository's cached token is kept; e.g. a
                            // 503 on startup leaves the current provider in place.
                            throwable is HttpException &&
                                    (throwable.code() == 401 || throwable.code() == 404 || throwable.code() >= 500) -> {
                                Timber.d(throwable.response()?.errorBody()?.string())
                                if (isManualCheck || isTorleRioAttempt) {
                                    handleTokenError(
                                        error = throwable,
                                        isTorleRioAttempt = isTorleRioAttempt,
                                        isOneTimePass = isOneTimePass,
                                        responseCode = throwable.code()
                                    )
                                }
                                setCurrentToken(acdcRepo?.token)
                            }
                            // 410 clears the provider and, except for a failed one-time pass
                            // attempt, also logs out of the current provider.
                            throwable is HttpException && throwable.code() == 410 -> {
                                throwable.response()?.errorBody()?.string()?.let { Timber.tag(TAG).e(it) }
                                if (isManualCheck || isTorleRioAttempt) {
                                    handleTokenError(
                                        error = throwable,
                                        isTorleRioAttempt = isTorleRioAttempt,
                                        isOneTimePass = isOneTimePass,
                                        responseCode = throwable.code()
                                    )
                                }
                                if (!(isTorleRioAttempt && isOneTimePass)) {
                                    logoutOfCurrentProvider()
                                }
                                setCurrentToken(null)
                            }
                            else -> {
                                // Any other failure, including non-HTTP errors, is always recorded
                                // with the status's own response code.
                                handleTokenError(
                                    throwable,
                                    isTorleRioAttempt = isTorleRioAttempt,
                                    isOneTimePass = isOneTimePass,
                                    responseCode = responseCode
                                )
                            }
                        }
                        // An error result still completes initialization, so callers waiting on
                        // getAuthManager are not left hanging.
                        if (!initialized) {
                            setInitialized()
                        }
                    } else {
                        // Any other status type is treated as having no token.
                        setCurrentToken(null)
                    }
                    Observable.just(it)
                }
                .filter { it is JwtAccessTokenStatus.Success || it is JwtAccessTokenStatus.Error }
                .flatMap {
                    getEntitlements()
                }
                .filter {
                    (it is EntitledResourcesStatus.Success || it is EntitledResourcesStatus.Error) &&
                            repo.token.isComplete()
                }
                .concatMapDelayError {
                    repo.retrieveAdobeUserMetaData()
                }
                .subscribe(
                    { status ->
                        stateRelay.updateValue {
                            copy(userMetaData = status)
                        }
                        when (status) {
                            is UserMetaDataStatus.Success -> {
                                adobeUserMetaData = status.userMetaData
                                // A Success or Error metadata status ends the whole pipeline,
                                // which also stops any further token statuses.
                                jwtTokenDisposable.dispose()
                            }
                            is UserMetaDataStatus.Loading -> {
                                /* no further actions are needed*/
                            }
                            is UserMetaDataStatus.LoggedOut -> {
                                /* no further actions are needed*/
                            }
                            is UserMetaDataStatus.Error -> {
                                Timber.tag(TAG).d("error getting metadata")
                                // On failure the metadata falls back to an empty object rather
                                // than keeping stale values.
                                adobeUserMetaData = AdobeUserMetaData()
                                jwtTokenDisposable.dispose()
                            }
                            else -> {
                            }
                        }
                    },
                    { throwable ->
                        Timber.e("error authenticating user $throwable")
                        // A stream error is stored as a metadata error so observers of authState
                        // still see the pipeline end.
                        stateRelay.updateValue {
                            copy(
                                userMetaData = UserMetaDataStatus.Error(throwable)
                            )
                        }
                        jwtTokenDisposable.dispose()
                    }
                )
        }
    }

    /**
     * Observers get the latest state on subscribe and then only states that differ from the
     * previous one.
     */
    val authState: Observable<AcdcAuthState> = stateRelay.distinctUntilChanged()

    @JvmStatic
    fun isAuthenticated(): Boolean = isTokenValid(acdcRepo?.token)

    @JvmStatic
    fun isUserAuthenticated(): Boolean = isAuthenticated() &&
            !isLoggedInTorleRio() &&
            getCurrentProvider() != null &&
            logoutDisposable.isDisposed

    /**
     * Re-fetches the access token and updates the auth state
     */
    @JvmStatic
    fun checkAuthenticated(isManualCheck: Boolean = true, mockMvpdProvider: String? = null) {
        // Defaults to a manual check, so 401, 404, 410 and 5xx errors are recorded for the UI,
        // unlike the startup fetch.
        acdcRepo?.let { getAccessToken(it.retrieveAcdcAuthAccessToken(mockMvpdProvider), isManualCheck) }
    }

    /**
     * A null token counts as invalid.
     */
    private fun isTokenValid(accessToken: JwtAccessToken?) = accessToken?.isComplete() ?: false

    @JvmStatic
    fun getCurrentToken(): JwtAccessToken? {
        // Before init, the interactor is still unset and reading it would throw, so null is
        // returned.
        if (!::accessTokenInteractor.isInitialized) {
            return null
        }
        val accessToken = accessTokenInteractor.currentState
        return if (isTokenValid(accessToken)) accessToken else null
    }

    private fun setCurrentToken(accessToken: JwtAccessToken?) {
        // A valid token only starts the provider lookup; initialization is marked later, once the
        // lookup decides.
        if (accessToken != null && isTokenValid(accessToken)) {
            Timber.tag(TAG).d("setCurrentToken to %s ", accessToken.mvpd)
            setCurrentProvider(accessToken.mvpd)
        } else {
            Timber.tag(TAG).d("accessToken invalid: %s", accessToken?.mvpd)
            stateRelay.updateValue {
                withNoProvider()
            }
            // An invalid or missing token settles the state at once as having no provider.
            if (!initialized) {
                setInitialized()
            }
        }
    }

    @JvmStatic
    fun getCurrentProvider(): MvpdProvider? {
        val stateValue = stateRelay.requireValue()
        // Returns null when the current provider is not an MvpdProvider.
        return stateValue.currentProvider as? MvpdProvider
    }

    @JvmStatic
    fun getCurrentMvpdProviderId(): String {
        val stateValue = stateRelay.requireValue()
        return stateValue.currentMvpdProviderId
    }

    @JvmStatic
    fun getCurrentMvpdProviderDisplayName(): String {
        val stateValue = stateRelay.requireValue()
        return stateValue.currentMvpdProviderDisplayName
    }

    private fun setCurrentProvider(mvpdId: String) {
        // With TVE disabled no provider is ever resolved; the token only completes initialization.
        if (!isTveEnabled) {
            if (!initialized) {
                setInitialized()
            }
            return
        }
        if (mvpdId.isNotEmpty()) {
            // Replaces any earlier lookup so a slower response cannot overwrite a newer provider.
            whitelistedProvidersDisposable.dispose()
            whitelistedProvidersDisposable = fetchWhitelistProviders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { providers ->
                        val provider = providers.getProvider(mvpdId)
                        // The handler is told about every lookup, with a null id when the provider
                        // is not in the list.
                        authEventHandler?.onMvpdAuthenticated(provider?.adobePassId)
                        if (provider != null) {
                            Timber.tag(TAG).d("setCurrentProvider to %s", provider)
                            stateRelay.updateValue {
                                withNewProvider(provider = MvpdProvider(provider))
                            }
                            if (!initialized) {
                                setInitialized()
                            }
                        } else {
                            // A provider missing from the list clears the state and logs out, and
                            // initialization then waits for the logout outcome.
                            Timber.tag(TAG).w("Provider not found for %s", mvpdId)
                            stateRelay.updateValue {
                                withNoProvider()
                            }
                            onWhitelistingFailure()
                        }
                    },
                    { throwable ->
                        Timber.e(throwable, "Error Fetching Provider Whitelist")
                        onWhitelistingFailure()
                    }
                )
        } else {
            Timber.tag(TAG).w("MVPD ID null or empty")
            // An empty mvpd id is handled the same way as a provider that cannot be resolved.
            onWhitelistingFailure()
        }
    }

    /**
     * Shared by every path where the provider cannot be resolved: missing id, id not in the list,
     * or the list fetch failing.
     */
    private fun onWhitelistingFailure() {
        // The user is logged out of the current provider
        logoutOfCurrentProvider()
    }

    @JvmStatic
    fun destroy() {
        // Cancels the four pipelines but keeps the state, repository and initialized flag, so a
        // later getAuthManager call skips setup.
        jwtTokenDisposable.dispose()
        whitelistedProvidersDisposable.dispose()
        logoutDisposable.dispose()
        tempPreFlightDegradationDisposable?.dispose()
    }

    @JvmStatic
    fun getTorleRioToken(isOneTimePass: Boolean) {
        // Runs as a pass attempt, so any token error is recorded in the daily or one-time pass
        // state chosen by isOneTimePass.
        acdcRepo?.let {
            getAccessToken(it.retrieveTorleRioAccessToken(isOneTimePass), isTorleRioAttempt = true)
            this.isOneTimePass = isOneTimePass
        }
    }

    @JvmStatic
    fun isLoggedInTorleRio(): Boolean {
        acdcRepo?.let {
            // False when no repository is set.
            return it.isTorleRio(it.token)
        }
        return false
    }

    /**
     * Replaced by successful metadata and reset to an empty object on metadata errors and on
     * logout.
     */
    @JvmStatic
    var adobeUserMetaData: AdobeUserMetaData = AdobeUserMetaData()
        private set

    /**
     * The returned stream runs on the IO scheduler and updates the pre-auth helper and the state
     * as a side effect of each status; without a repository it fails at once.
     */
    fun getEntitlements(force: Boolean = false): Observable<EntitledResourcesStatus> {
        return acdcRepo?.retrieveAdobeEntitlements(force)
            ?.subscribeOn(Schedulers.io())
            ?.doOnNext {
                if (it is EntitledResourcesStatus.Success) {
                    // Only resources flagged authorized count; e.g. three resources with two
                    // authorized give a list of those two ids.
                    val resourceIds = it.entitledResources
                        .filter { resource ->
                            resource.authorized
                        }
                        .mapTo(ArrayList()) { id ->
                            id.id
                        }
                    preAuthHelper.setUserPreauthorizedResourceIds(resourceIds)

                    // upsell packages use the same ids as the preauthorized resources
                    preAuthHelper.setUserPreauthorizedUpSellPackages(resourceIds)

                    preAuthHelper.updateNetworkEntitlementAnalytics(true)
                    // A success cancels any pending retry timer.
                    tempPreFlightDegradationDisposable?.dispose()
                    stateRelay.updateValue {
                        copy(
                            entitledResourcesStatus = Status.Success(preAuthHelper.userEntitlements)
                        )
                    }

                } else if (it is EntitledResourcesStatus.Loading) {
                    stateRelay.updateValue {
                        copy(
                            entitledResourcesStatus = Status.Loading
                        )
                    }
                } else if (it is EntitledResourcesStatus.Error) {
                    // On error the authorized ids that came with the error are still applied, but
                    // upsell packages are cleared.
                    preAuthHelper.setUserPreauthorizedResourceIds(it.entitledResources
                        .filter { resource ->
                            resource.authorized
                        }
                        .mapTo(ArrayList()) { id ->
                            id.id
                        })
                    preAuthHelper.setUserPreauthorizedUpSellPackages(ArrayList())
                    // Schedules a forced retry when the config gives a delay; the retried call
                    // comes back through this same doOnNext.
                    tempPreflightDegradationInSeconds?.let { seconds -> scheduleEntitlementsRetrial(seconds) }
                    stateRelay.updateValue {
                        copy(
                            entitledResourcesStatus = Status.Error(it.throwable)
                        )
                    }
                }
            } ?: Observable.error(Throwable("error initializing auth manager"))
    }

    /**
     * Each call replaces the pending timer, so only one retry is waiting at a time.
     */
    private fun scheduleEntitlementsRetrial(secsFromNow: Long) {
        tempPreFlightDegradationDisposable?.dispose()

        // A zero or negative delay disables retries; so does a missing access token below.
        if (secsFromNow <= 0L) {
            return
        }

        if (getCurrentToken()?.accessToken.isNullOrEmpty()) {
            return
        }

        // With a 30-second delay the entitlements are refetched 30 seconds later; an Error status
        // schedules another 30 seconds through getEntitlements, repeating until one succeeds.
        tempPreFlightDegradationDisposable = Observable.timer(secsFromNow, TimeUnit.SECONDS)
            .doOnNext {
                Timber.tag(TAG).d("scheduleEntitlementsRetrial: retry for entitlements")
            }
            .flatMap {
                getEntitlements(true)
            }
            .subscribe(
                {
                    if (it is EntitledResourcesStatus.Success) {
                        tempPreFlightDegradationDisposable?.dispose()
                    }
                },
                {
                    Timber.tag(TAG).w("error scheduling entitlements call, trying again in $tempPreflightDegradationInSeconds seconds $it")
                    // A stream error also restarts the timer with the configured delay.
                    tempPreflightDegradationInSeconds?.let { seconds -> scheduleEntitlementsRetrial(seconds) }
                }
            )
    }

    /**
     * @param entitlementIds List of resource ids to match the min requirement
     */
    fun hasRequiredEntitlements(entitlementIds: List<String> = emptyList()): Single<Boolean> {
        // Runs the helper's check right away and wraps the answer; an empty list is the default
        // requirement.
        return Single.just(preAuthHelper.hasRequiredEntitlements(entitlementIds)).onErrorReturn { false }
    }

    /**
     * This is used to get whitelisted list of mvpd providers
     */
    fun fetchWhitelistProviders(): Observable<ProviderCollection> {
        // Uses the held collection when present, otherwise fetches from the repository, and gives
        // an empty collection when neither exists.
        return whitelistedProviders?.let { providerCollection ->
            Observable.just(providerCollection)
        } ?: acdcRepo?.fetchMvpds() ?: Observable.just(ProviderCollection())
    }

    /**
     * Stores the error in the state of the auth attempt that failed
     */
    private fun handleTokenError(
        error: Throwable,
        isTorleRioAttempt: Boolean = false,
        isOneTimePass: Boolean = false,
        responseCode: Int = 0
    ) {
        Timber.tag(TAG).e(error, "Error getting JWT token")
        // Normal token fetches write into the main sign-in state; pass attempts write into the
        // one-time or the daily pass state.
        stateRelay.updateValue {
            if (!isTorleRioAttempt) {
                copy(
                    adobeAuthNState = adobeAuthNState.withNewError(error, responseCode)
                )
            } else if (isOneTimePass) {
                copy(
                    oneTimeTorleRioState = oneTimeTorleRioState.withNewError(error, responseCode)
                )
            } else {
                copy(
                    dailyTorleRioState = dailyTorleRioState.withNewError(error, responseCode)
                )
            }
        }
    }

    /**
     * Returns null when TVE is disabled
     */
    @JvmStatic
    fun getCurrentProviderLogo(): String? {
        // Skips the state entirely when TVE is off.
        if (!isTveEnabled) {
            return null
        }
        val stateValue = stateRelay.requireValue()
        return stateValue.currentMvpdProviderLogo
    }

    @JvmStatic
    fun getNoProviderUrl(): String? {
        // Throws if called before getAuthManager has set the environment.
        return authEnvironment.getNoProviderUrl()
    }

    /**
     * Checks if the AuthN token is expired
     */
    @JvmStatic
    fun isAuthNTokenExpired(): Boolean {
        val accessToken = getCurrentToken()
        // Having no valid token counts as expired.
        return accessToken?.isAuthenticated(dateProvider)?.not() ?: true
    }

    /**
     * Checks if the AuthZ token is expired
     */
    @JvmStatic
    fun isCurrentTokenExpired(): Boolean {
        val accessToken = getCurrentToken()
        // Same rule as above, but checks the access token's own expiry rather than authentication.
        return accessToken?.isAccessTokenExpired(dateProvider) ?: true
    }

    fun getMvpdProviderForm(mvpdId: String): Observable<AdobeRegCodeStatus> {
        return acdcRepo?.run {
            // With no provider set, the registration code is requested right away.
            if (stateRelay.requireValue().currentProvider == NoTvProvider) {
                retrieveAdobeRegCode(mvpdId)
            } else {
                // The qualified call reaches this object's logoutOfMvpd, which updates the state,
                // rather than the repository method that run would otherwise resolve to.
                this@AuthManagerImpl.logoutOfMvpd()
                    .filter { it is LogoutStatus.Error || it is LogoutStatus.Success }
                    .firstOrError()
                    .flatMapObservable {
                        retrieveAdobeRegCode(mvpdId)
                    }
            }
        } ?: Observable.just(AdobeRegCodeStatus.Error(RuntimeException("AuthManager not initialized")))
    }

    fun logoutOfCurrentProvider() {
        // Fire-and-forget: the previous logout is cancelled, and results reach the state through
        // logoutOfMvpd's side effects.
        logoutDisposable.dispose()
        logoutDisposable = logoutOfMvpd().subscribe(
            {},
            { error ->
                Timber.tag(TAG).e("Unable to logout user", error)
            }
        )
    }

    private fun logoutOfMvpd(): Observable<LogoutStatus> {
        // Side effects run on the main thread; without a repository the stream completes with no
        // items.
        return acdcRepo?.logoutOfMvpd()?.observeOn(AndroidSchedulers.mainThread())?.doOnNext {
            when (it) {
                is LogoutStatus.Success -> {
                    try {
                        Timber.tag(TAG).d("Logout Succeeded")
                        // Setting the post-logout token clears or resolves the provider, and may
                        // complete initialization.
                        setCurrentToken(it.jwtAccessToken)
                        preAuthHelper.setUserPreauthorizedResourceIds(ArrayList())
                        preAuthHelper.setUserPreauthorizedUpSellPackages(ArrayList())
                        preAuthHelper.updateNetworkEntitlementAnalytics(false)
                        adobeUserMetaData = AdobeUserMetaData()
                        stateRelay.updateValue {
                            copy(
                                entitledResourcesStatus = Status.Success(preAuthHelper.userEntitlements)
                            )
                        }
                        AnalyticsHelper.trackTVProviderLogout()
                    } catch (e: Exception) {
                        // Rethrows the exception, wrapped if checked, so it reaches subscribers as
                        // a stream error.
                        Exceptions.propagate(e)
                    }
                }
                is LogoutStatus.Loading -> {
                    Timber.tag(TAG).d("Logout is in progress")
                }
                is LogoutStatus.Error -> {
                    Timber.tag(TAG).e("Unable to logout user")
                    // Logout failures are stored for the UI and remain until onLogoutErrorHandled
                    // clears them.
                    stateRelay.updateValue {
                        copy(
                            logoutState = logoutState.withNewError(it.throwable, it.responseCode)
                        )
                    }
                }
            }
        } ?: Observable.empty()
    }

    fun upgradeJwtToken(): Observable<JwtAccessTokenStatus> {
        return acdcRepo?.run {
            upgradeJWT().subscribeOn(Schedulers.io())
                .map {
                    when (it) {
                        is JwtAccessTokenStatus.Error -> Timber.tag(TAG).e("error upgrading jwt ${it.responseCode} ${it.throwable}")
                        else -> Unit /* do nothing*/
                    }
                    return@map it
                }
        } ?: Observable.just(JwtAccessTokenStatus.Error(RuntimeException("AuthManager not initialized")))
    }

    fun getSubscriptionStatus(): Observable<HasSubscriptionStatus> {
        return acdcRepo?.run {
            // Inside run this resolves to the repository's own method, so it does not call back
            // into this object.
            getUserSubscriptions()
        } ?: Observable.just(HasSubscriptionStatus.Error(RuntimeException("AuthManager not initialized")))
    }

    fun addSubscription(subscriptionData: AddSubData): Observable<AddSubStatus> {
        return acdcRepo?.run {
            // The repository's method is the innermost receiver, so this is a delegation, not
            // recursion.
            addSubscription(subscriptionData)
        } ?: Observable.just(AddSubStatus.Error(RuntimeException("AuthManager not initialized")))
    }

    fun startConcurrencyMonitoringHeartbeat(
        lifecycleOwner: LifecycleOwner,
        mvpdId: String,
        appId: String,
        upstreamUserId: String,
        metadataCallback: ConcurrencyMonitoringMetadataCallback
    ): Completable {
        return acdcRepo?.run {
            // Without a repository the Completable fails with IllegalStateException, while
            // stopping below simply completes.
            startConcurrencyMonitoringHeartbeat(lifecycleOwner, mvpdId, appId, upstreamUserId, metadataCallback)
        } ?: Completable.error(IllegalStateException())
    }

    fun stopConcurrencyMonitoringHeartbeat(): Completable {
        return acdcRepo?.run {
            stopConcurrencyMonitoringHeartbeat()
        } ?: Completable.complete()
    }

    /**
     * Call after error has been handled
     */
    fun onTokenErrorHandled() {
        // Also called on every successful token, so a stale sign-in error is cleared once a token
        // arrives.
        stateRelay.updateValue {
            copy(
                adobeAuthNState = adobeAuthNState.onErrorHandled()
            )
        }
    }

    /**
     * Call after error has been handled
     */
    fun onLogoutErrorHandled() {
        stateRelay.updateValue {
            copy(
                logoutState = logoutState.onErrorHandled()
            )
        }
    }

    /**
     * Call after error has been handled
     */
    fun onTorleRioErrorHandled(isOneTime: Boolean) {
        // Clears only the pass state that matches the given kind, mirroring how handleTokenError
        // stored it.
        stateRelay.updateValue {
            if (isOneTime) {
                copy(
                    oneTimeTorleRioState = oneTimeTorleRioState.onErrorHandled()
                )
            } else {
                copy(
                    dailyTorleRioState = dailyTorleRioState.onErrorHandled()
                )
            }
        }
    }

}
