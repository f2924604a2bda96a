/*
 * Works out whether the user may log in and runs related authentication tasks, using dependencies
 * fetched from suppliers when they are needed. getLoginStatus checks connectivity first, then the
 * onboarding preference, and only then the requested StatusSource to choose a LoginStatus. The
 * offline and CACHE paths go through fetchCanUserLogin, which, when login is allowed, also clears
 * the registration store and, if online, runs the parallel login check. observeAuthState suspends
 * while token results pass through LoginStatusFlow. ensureAnonymousLogin and login forward to the
 * profile layer and wrap the outcome in Result.
 */
package login

import android.content.Context
import android.content.SharedPreferences
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import app.analytics6.AnalyticsTracker
import app.auth4.TokenResult
import app.connectivity.isOffline
import com.privoza.delta.common.DateProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.di5.Supplier
import logging.Logger2
import app.loginapi.Action
import app.loginapi.LoginRepository
import app.loginrequest.LoginStatusRequest
import app.loginrequest.Network2
import app.loginrequest.StatusSource
import app.loginsource.RegCodeLoginSource
import app.loginsource.UserStateSource
import app.loginstatus.LoginStatus
import app.loginstatus.RetryDecision
import app.profile.EmptyProfileAccount
import app.profile.ProfileAccountInteractor
import app.profile.ProfileRepository
import app.resources13.AuthManager
import com.privoza.delta.entity.Data as Result
import app.rx.asFlow
import app.rx.await
import app.session.DeleteSessionResult
import app.tasks.TaskRunnerFactory
import app.token.AccessTokenInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.sync.Mutex
import ui.RegistrationStore

/**
 * Each dependency is read through get() at the point of use rather than held as a resolved
 * instance, so every call sees whatever the supplier returns at that moment.
 */
internal class LoginRepositoryImpl(
    private val dateProvider: Supplier<DateProvider>,
    private val logoutRepository: Supplier<LogoutRepository>,
    private val context: Supplier<Context>,
    private val featureFlagReader: Supplier<FeatureFlagReader>,
    private val loginSource: Supplier<UserStateSource>,
    private val remoteLoginSource: Supplier<UserStateSource>,
    private val regCodeLoginSource: Supplier<RegCodeLoginSource>,
    private val parallelLoginChecker: Supplier<Action>,
    private val foxEventTracker: Supplier<AnalyticsTracker>,
    private val accessTokenInteract: Supplier<AccessTokenInteractor>,
    private val sharedPreferences: Supplier<SharedPreferences>,
    private val velsaVioProfileApiRxWrapper: Supplier<ProfileRepository>,
    private val deepLinkExternalPartyHandler: Supplier<RegistrationStore>,
    private val profileInteractorLazy: Supplier<ProfileAccountInteractor>,
    private val authManager: Supplier<AuthManager>,
) : LoginRepository {

    /**
     * Task names passed to start and stop; a start and its matching stop must use the same name so
     * the span they mark is paired.
     */
    companion object {
        private const val COMMAND_CAN_USER_LOGIN = "canUserLogin"
        private const val COMMAND_GET_LOGIN_STATUS_START_TO_END = "getLoginStatusStartToEnd"
    }

    /**
     * Sends one telemetry event under the "Authentication" category, with the given message as the
     * event name.
     */
    private fun trackAuthenticationEvent(tracker: AnalyticsTracker, message: String) {
        val builder = TrackEventRequest.Builder()
        builder.name(message).category("Authentication")
        tracker.trackEvent(builder.build(), AnalyticsProvider.TELEMETRY)
    }

    /**
     * Times the user-state fetch under COMMAND_CAN_USER_LOGIN. When offline it reads the cached
     * user state instead of fetching. The apply block runs on the returned Boolean, so the side
     * effects happen only when login is allowed.
     */
    private suspend fun fetchCanUserLogin(isNetworkAvailable: Boolean): Boolean =
        TaskRunnerFactory.create().run {
            start(COMMAND_CAN_USER_LOGIN)
            val userState = if (isNetworkAvailable) loginSource.get().fetchUserState() else loginSource.get().fetchCachedUserState()
            stop(COMMAND_CAN_USER_LOGIN)
            userState.isLoginAllowed()
        }.apply {
            if (this) {
                deepLinkExternalPartyHandler.get().clear()
                // The parallel login check is skipped offline, even when cached state allows
                // login.
                if (isNetworkAvailable) {
                    parallelLoginChecker.get().invoke()
                }
            }
        }

    /**
     * A missing preference reads as false, so onboarding counts as pending until the flag is
     * stored as true.
     */
    private fun isOnboardingPending(): Boolean =
        !sharedPreferences.get().getBoolean("PREF_ONBOARDING_DONE", false)

    private val mutex: Mutex = Mutex()

    /**
     * collect() with no collector suspends until the upstream auth flow completes. A token error
     * is thrown out of this method, so Success is returned only after normal completion.
     */
    override suspend fun observeAuthState(): Result<Unit> {
        LoginStatusFlow(authManager.get().observeAuth(false).asFlow()).collect()

        return Result.Success(Unit)
    }

    override fun loginStatusRegCodeFlow(): Flow<RegCodeLoginContinueAttempt> {
        Logger2.debug("LoginRepositoryImpl ::loginStatusRegCodeFlow")
        return regCodeLoginSource.get().observe()
    }

    /**
     * The order matters because offline beats everything. For example, offline with cached state
     * allowing login gives CanLoginOffline whatever the StatusSource is. Online with onboarding
     * pending gives OnboardingNotFinished before any source is consulted.
     */
    override suspend fun getLoginStatus(statusSource: LoginStatusRequest): Result<LoginStatus> {

        // Start and stop each build their own runner from the factory and are linked only by the
        // shared task name.
        TaskRunnerFactory.create().start(COMMAND_GET_LOGIN_STATUS_START_TO_END)

        val status: LoginStatus =
            if (context.get().isOffline()) {
                if (fetchCanUserLogin(false)) {
                    Logger2.debug("LoginRepositoryImpl ::getLoginStatus NetworkUnAvailable User can login")
                    LoginStatus.CanLoginOffline
                } else {
                    Logger2.debug("LoginRepositoryImpl ::getLoginStatus NetworkUnAvailable User cannot login")
                    LoginStatus.CannotLoginOffline
                }
            } else {
                if (isOnboardingPending()) {
                    Logger2.debug("LoginRepositoryImpl ::getLoginStatus OnBoardingNotFinished")
                    LoginStatus.OnboardingNotFinished
                } else {
                    // Used as an expression, this when must cover every StatusSource value.
                    statusSource.source.run {
                        when (this) {
                            // Despite the CACHE name, being online means fetchCanUserLogin(true)
                            // fetches fresh state from loginSource, not from remoteLoginSource.
                            StatusSource.CACHE -> {

                                if (fetchCanUserLogin(true)) {
                                    Logger2.debug("LoginRepositoryImpl ::getLoginStatus CACHE NetworkAvailable User can login")
                                    LoginStatus.CanLogin
                                } else {
                                    Logger2.debug("LoginRepositoryImpl ::getLoginStatus CACHE NetworkAvailable User cannot login")
                                    LoginStatus.CannotLogin
                                }

                            }
                            // This path skips fetchCanUserLogin, so the registration store is not
                            // cleared and the parallel login check does not run here.
                            StatusSource.REMOTE -> {
                                val userState = remoteLoginSource.get().fetchUserState()
                                Logger2.debug("LoginRepositoryImpl ::getLoginStatus REMOTE NetworkAvailable canUserLogin=${userState.isLoginAllowed()}")
                                if (userState.isLoginAllowed()) {
                                    LoginStatus.CanLogin
                                } else {
                                    LoginStatus.CannotLogin
                                }
                            }
                        }
                    }
                }
            }
        TaskRunnerFactory.create().stop(COMMAND_GET_LOGIN_STATUS_START_TO_END)
        return Result.Success(status)
    }

    /**
     * Refreshes the account if any one of three conditions holds. For example, an existing
     * profile, a non-empty token and no earlier error lead to no refresh. Success is returned
     * whether or not a refresh ran.
     */
    override suspend fun ensureAnonymousLogin(isErrorOnPreviousResponse: Boolean): Result<Unit> {
        val previousAccessToken = accessTokenInteract.get().accessToken
        val profileInteractor = profileInteractorLazy.get()
        // blockingFirst blocks the calling thread until the profile stream emits. The flag is true
        // when that first profile is an EmptyProfileAccount.
        val profileAccess = profileInteractor.observeProfile().blockingFirst() is EmptyProfileAccount

        if (profileAccess || previousAccessToken.tokenString.isEmpty() || isErrorOnPreviousResponse) {
            if (profileAccess) {
                trackAuthenticationEvent(foxEventTracker.get(), "anonymous login due to profile object not existing")
            }
            profileInteractor.refreshAccount().await()

        }

        return Result.Success(Unit)
    }

    /**
     * Always succeeds with RetryDecision.Default and does no work.
     */
    override suspend fun getDefaultLoginStatus(): Result<RetryDecision> {
        return Result.Success(RetryDecision.Default)
    }

    /**
     * Passes the network parameters to deleteSession on the profile repository. An Error result
     * becomes a Failure whose exception message is the error code.
     */
    override suspend fun login(parameters: Network2): Result<Unit> {
        val response = velsaVioProfileApiRxWrapper.get().deleteSession(
            profileId = parameters.getProfileIds(),
            sessionId = parameters.getSessionId(),
            refreshToken = parameters.getRefreshToken(),
            origin = parameters.getOrigin()
        )

        return when (response) {
            is DeleteSessionResult.Error -> Result.Failure(Exception(response.error.code))
            is DeleteSessionResult.Success -> Result.Success(Unit)
        }
    }

    /**
     * Emits [Unit] for every successful token result, skips idle results and rethrows errors.
     */
    private class LoginStatusFlow(val upstream: Flow<TokenResult>) : Flow<Unit> {

        /**
         * Wraps the downstream collector so that each upstream TokenResult is filtered before
         * anything reaches it.
         */
        override suspend fun collect(collector: FlowCollector<Unit>) = upstream.collect(LoginStatusCollector(collector))

        private class LoginStatusCollector(
            val collector: FlowCollector<Unit>
        ) : FlowCollector<TokenResult> {

            // Idle values are dropped. An Error throws its throwable, which ends the upstream
            // collection and reaches the caller of collect. Each Success emits one Unit.
            override suspend fun emit(value: TokenResult) {
                when (value) {
                    TokenResult.Idle -> Unit
                    is TokenResult.Error -> throw value.throwable
                    is TokenResult.Success -> collector.emit(Unit)
                }
            }
        }
    }
}
