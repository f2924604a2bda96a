/*
 * Exposes settings, sign-in, sign-out and account data as flows built from the auth manager, the
 * profile interactor, the shared sign-in status holder and feature flags. Every dependency is read
 * through its Supplier with get() at the point of use, never cached in a field. observeProfile and
 * observeAccountState apply the same rule for showing the sign-in/sign-out button. signOut fires
 * an analytics event, then turns auth results into sign-out states, logging the profile out on
 * success.
 */
package app.settings2

import androidx.lifecycle.asFlow
import app.analytics6.AnalyticsTracker
import app.auth4.AuthResult
import app.di5.Supplier
import app.error2.ErrorMessageProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import logging.Logger2
import app.profile.ProfileAccountInteractor
import app.repository.SettingsRepository
import app.requests.AccountStateRequest
import app.requests.ChannelItemMapper
import app.requests.MpfFragment
import app.requests.Network2
import app.resources13.AuthManager
import com.privoza.delta.entity.Data as Result
import app.session.SignInStatusHolder
import app.state.ErrorInfo
import app.state.ProfileState
import app.state.SettingsState
import app.state.SignOutState
import app.state.SignedInState
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import com.privoza.delta.application.coroutine.CoroutineDispatcherProvider
import com.privoza.delta.application.coroutine.launchWithProvider
import coroutine.bridge.asFlow
import coroutine.bridge.await
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class SettingsRepositoryImpl(
    private val profileInteractor: Supplier<ProfileAccountInteractor>,
    private val featureFlagReader: Supplier<FeatureFlagReader>,
    private val authManager: Supplier<AuthManager>,
    private val dalreRoHelper: Supplier<ErrorMessageProvider>,
    private val foxEventTracker: Supplier<AnalyticsTracker>,
    private val dispatcher: Supplier<CoroutineDispatcherProvider>
) : SettingsRepository {
    override fun observeProfile(request: MpfFragment): Flow<Result<SettingsState>> {
        // The flow re-runs only when the provider name changes, because distinctUntilChanged drops
        // repeats. flatMapLatest then cancels the previous config collection and starts a new one.
        val signInSignOutVisibilityFlow = authManager.get().authResult
            .asFlow()
            .map { it.providerName }
            .distinctUntilChanged()
            .flatMapLatest {
                val configFlow = profileInteractor.get().config.asFlow()
                // The button is visible only when the profile is unregistered or anonymous and the
                // auth manager is initialized. For example, a registered, non-anonymous profile
                // yields false whatever the initialization state.
                configFlow.map { profileAccount ->
                    (!profileAccount.isRegistered || profileAccount.isAnonymous) && authManager.get().isInitialized
                }
            }
        // requestorId, userId and the signed-in status are read once per visibility emission, so
        // they refresh only when visibility emits. A null userId becomes an empty string.
        return signInSignOutVisibilityFlow.map { isSignInSignOutEnabled ->
            Result.Success(
                SettingsState(
                    requestorId = authManager.get().requestorId,
                    isSignInSignOutButtonAvailable = isSignInSignOutEnabled,
                    userId = authManager.get().userId ?: "",
                    isUserSignedIn = isUserSignedIn()
                )
            )
        }
    }

    override fun observeSignedIn(request: ChannelItemMapper): Flow<Result<SignedInState>> {
        // Each value of the shared holder is wrapped as Success, so this flow never emits an error
        // result.
        return SignInStatusHolder.getInstance()
            .signedIn
            .asFlow()
            .map {
                Result.Success(
                    SignedInState(it)
                )
            }
    }

    override fun signOut(request: Network2): Flow<Result<SignOutState>> {
        Logger2.appLogger.debug("SettingsRepositoryImpl -> ::signOutFromProfile -> executing")
        // The analytics event is launched as soon as signOut is called, before the returned flow
        // is collected and whether or not it ever is.
        launchWithProvider(dispatcher) {
            foxEventTracker.get().trackEvent(
                TrackEventRequest.Builder()
                    .apply { setEventName("auth_logged_out") }
                    .build(),
                AnalyticsProvider.APPSFLYER
            )
        }
        // Each branch wraps its state in Success, so a failure reaches callers as
        // SignOutState.Error rather than as an error result.
        return authManager.get()
            .authResource
            .map { result ->
                val state = when (result) {
                    AuthResult.Idle -> {
                        Logger2.appLogger.debug("SettingsRepositoryImpl -> ::signOutFromProfile -> Logout Mvpd is Loading")
                        SignOutState.Loading
                    }
                    is AuthResult.Success -> {
                        Logger2.appLogger.debug("SettingsRepositoryImpl -> ::signOutFromProfile -> Now logging in Anonymously")
                        // await suspends the mapping until the profile logout completes, so Idle
                        // is emitted only after it finishes.
                        profileInteractor.get().logout().await()
                        SignOutState.Idle()
                    }
                    is AuthResult.Error -> {
                        val shouldDisplayError = result.authState.logoutState.shouldDisplayError()
                        Logger2.appLogger.info("SettingsRepositoryImpl -> ::signOutFromProfile -> shouldDisplayError = $shouldDisplayError")
                        if (shouldDisplayError) {
                            // The error title and message come from the provider, keyed by this
                            // code and the response code.
                            val ebsError = dalreRoHelper.get().error("A005", result.responseCode, "")
                            // The auth state is reset before the Error state is emitted.
                            authManager.get().resetAuthState()
                            SignOutState.Error(ErrorInfo(ebsError.title, ebsError.message))
                        } else {
                            Logger2.appLogger.error(
                                result.throwable,
                                "SettingsRepositoryImpl -> ::signOutFromProfile -> We received error but config says we shouldn't show the error. ResponseCode is ${result.responseCode}"
                            )
                            // When errors are configured as hidden, the throwable is still logged,
                            // and callers receive Dismissed.
                            SignOutState.Dismissed
                        }
                    }
                }
                Result.Success(state)
            }
    }

    override fun observeAccountState(request: AccountStateRequest): Flow<Result<ProfileState>> {
        return profileInteractor.get().config.asFlow().map {
            val isSignInSignOutEnabled =
                (!it.isRegistered || it.isAnonymous) && authManager.get().isInitialized
            // The flag is re-read on every config emission, so a flag change shows up at the next
            // profile update.
            val isSubscribed =
                featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.DISPLAY_MY_ACCOUNT_PROFILE_SIGN_IN_SIGN_UP)
            val profileEmail = it.email
            Result.Success(
                ProfileState(
                    isSignInSignOutEnabled,
                    profileEmail,
                    isSubscribed
                )
            )
        }
    }

    /**
     * Both conditions must hold. For example, an authenticated but preauthorized session counts as
     * not signed in.
     */
    private fun isUserSignedIn(): Boolean {
        return authManager.get().isAuthenticated() && !authManager.get().isPreauthorized
    }
}
