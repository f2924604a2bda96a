package app.signout

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dimens.toPx
import app.util6.ExceptionMappers
import ext.toMvpdLogoUrl
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.di5.Supplier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logo.MvpdLogo
import app.resources15.DrawableRes
import com.privoza.delta.entity.Data as Result
import states.SignOutAction
import states.SignOutErrorState
import states.SignOutState
import tvstate.TvStateParams
import tvstate.TvStateUseCase
import app.flow.exec.SwitchContextExecutor

/**
 * ViewModel for showing the sign out options page and signing the user out of their account.
 * This ViewModel depends on various providers to fetch relevant data such as the MVPD logo and TV state.
 *
 * @param getMvpdLogoUsecase Supplier for MVPD logo use case.
 * @param mvpdSignOutUsecase Supplier for MVPD sign out use case.
 * @param logoutUseCase Supplier for logout use case.
 * @param tvStateProviderStateUseCase Supplier for TV state use case.
 * @param featureFlagReader Supplier for reading feature flags.
 */
class SignOutViewModel(
    private val getMvpdLogoUsecase: Supplier<SwitchContextExecutor<Int, MvpdLogo>>,
    private val mvpdSignOutUsecase: Supplier<SwitchContextExecutor<Unit, *>>,
    private val logoutUseCase: Supplier<SwitchContextExecutor<Unit, *>>,
    private val tvStateProviderStateUseCase: Supplier<TvStateUseCase>,
    private val featureFlagReader: Supplier<FeatureFlagReader>,
) : ViewModel(){

    /**
     * Read once when the ViewModel is built; a flag change later does not switch the activity
     * name.
     */
    val welcomeActivityName = if (featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.ENABLE_MLP_REDESIGN)) {
        "com.galdetor.welcome.screen.WelcomeScreenActivity"
    } else {
        "com.briveria.foxnation.activity.LaunchActivity"
    }


    /**
     * Private mutable state for tracking the sign-out state.
     */
    private val _signOutState = mutableStateOf<SignOutState>(SignOutState.Idle)


    /**
     * Publicly accessible state for observing the sign-out state.
     */
    val signOutState: State<SignOutState> = _signOutState

    /**
     * Private mutable state for tracking a failed sign-out.
     */
    private val _signOutErrorState = mutableStateOf<SignOutErrorState>(SignOutErrorState.Idle)

    /**
     * Publicly accessible state for observing a failed sign-out.
     */
    val signOutErrorState: State<SignOutErrorState> = _signOutErrorState


    companion object {
        /**
         * Convenience method to cast a [SignOutErrorState] to [SignOutErrorState.Error].
         *
         * @return The same state cast to [SignOutErrorState.Error], or null if it is idle.
         */
        fun SignOutErrorState.asError(): SignOutErrorState.Error? {
            return when (this) {
                is SignOutErrorState.Error -> this
                SignOutErrorState.Idle -> null
            }
        }
    }

    /**
     * Executes the desired sign-out flow asynchronously.
     *
     * @param signOut the action to perform.
     */
    fun signOut(signOut: SignOutAction) {
        viewModelScope.launch {
            try {
                when (signOut) {
                    is SignOutAction.EmailSignOut, is SignOutAction.MVPDProfileSignOut -> logOut()
                    is SignOutAction.MVPDOnlySignOut -> signOutMvpdOnly()
                    else -> Unit
                }
                // Reached only when the chosen flow returned without throwing, including the no-op
                // branch for other actions.
                _signOutErrorState.value = SignOutErrorState.Idle // Success resets state
            } catch (e: Exception) {
                // A cancelled sign-out is not reported as an error
                if (e !is CancellationException) {
                    // The failed action is kept with the error so the screen can tell which flow
                    // to retry.
                    _signOutErrorState.value = SignOutErrorState.Error(e, signOut)
                }
            }
        }
    }

    /**
     * Fetches the MVPD logo URL using configured dependency.
     *
     * @return the logo URL string, or null on error.
     */
    private suspend fun fetchMvpdLogo(): String? {
        return try {
            getMvpdLogoUsecase.get()
                .execute(100.toPx())
                .getOrThrow()
                .token
                .toMvpdLogoUrl()
        } catch (e: Exception) {
            // Any failure, including a missing logo, yields null so the sign-out options still
            // show without the MVPD logo.
            null
        }
    }

    /**
     * Resets the current sign-out action to [SignOutAction.NoSignOut].
     */
    fun resetSignOutAction() {
        // Lets the screen drop the current options after it has handled them.
        _signOutAction.value = SignOutAction.NoSignOut
    }


    /**
     * Tells whether the TV state reports a signed-in user.
     * @return True if signed in, false if not or if the state could not be loaded
     */
    private suspend fun isTvStateSignedIn(): Boolean {
        val tvState = tvStateProviderStateUseCase.get()
            .execute(TvStateParams())
        // Only the first emission is read, so later TV state changes do not alter the chosen
        // action; a failed load counts as signed out.
        return tvState.map {
            when (it) {
                is Result.Failure -> false
                is Result.Success -> it.data.isSignedIn
            }
        }.first()
    }

    /**
     * Declared after the methods that use it, but property initializers still run when the
     * instance is built, so it is set before any method can be called.
     */
    private val _signOutAction = mutableStateOf<SignOutAction>(SignOutAction.NoSignOut)
    val signOutAction: State<SignOutAction> = _signOutAction

    /**
     * Clears the error, then loads the MVPD logo and the TV sign-in state to pick the MVPD sign-out action.
     */
    fun validateSignOut() {
        // The error is cleared at once, before the logo and TV state load, so an old error does
        // not show beside the new options.
        _signOutErrorState.value = SignOutErrorState.Idle
        viewModelScope.launch {
            val logos = fetchMvpdLogo()
            // The logo is fetched before the TV state, so both actions carry the same logo, which
            // may be null.
            when (isTvStateSignedIn()) {
                true -> _signOutAction.value = SignOutAction.MVPDProfileSignOut(logos)
                false -> _signOutAction.value = SignOutAction.MVPDOnlySignOut(logos)
            }
        }
    }

    /**
     * Clears the error and offers the email sign-out with the app logo and the MVPD logo.
     */
    fun loadLogos() {
        _signOutErrorState.value = SignOutErrorState.Idle
        viewModelScope.launch {
            _signOutAction.value = SignOutAction.EmailSignOut(
                listOf(DrawableRes.fox_nation_logo_white, fetchMvpdLogo())
            )
        }
    }

    /**
     * Retries the logout if the last sign-out attempt failed.
     */
    fun retryFailedSignOut() {
        viewModelScope.launch {
            // Only retries while an error is showing; a retry that fails leaves the existing error
            // state and action unchanged.
            if (_signOutErrorState.value is SignOutErrorState.Error) {
                try {
                    // The retry always uses the full logout, even when the failed action was the
                    // MVPD-only sign-out.
                    logOut()
                } catch (e: Exception) {
                    // A failed retry is ignored
                }
            }
        }
    }

    /**
     * Executes logout use case and updates state accordingly.
     */
    private suspend fun logOut() {
        val result = logoutUseCase.get().execute(Unit)
        // Throws on failure, so SignedOut is set only after a successful logout.
        result.getOrThrow()
        _signOutState.value = SignOutState.SignedOut
    }

    /**
     * Attempts MVPD sign out. Fails over to logout if retryable error found.
     */
    private suspend fun signOutMvpd() {
        try {
            mvpdSignOutUsecase.get().execute(Unit).getOrThrow()
        } catch (e: Exception) {
            // A retryable MVPD failure falls back to the full logout, so the user still ends up
            // signed out; any other failure is rethrown for signOut() to record as an error.
            if (ExceptionMappers.isRetryable(e)) {
                logOut()
            } else {
                throw e // Will trigger error state in signOut()
            }
        }
    }

    /**
     * Performs the MVPD-only sign-out.
     */
    private suspend fun signOutMvpdOnly() {
        signOutMvpd()
    }

}
