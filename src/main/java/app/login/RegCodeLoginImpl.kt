/*
 * Turns the registration store's state stream into a stream of registration-code login states.
 * Each successful registration emits Loading, then either an immediate Success when the user was
 * already logged in, or the result of provideUserLoginState. That helper loads the user state and
 * validates the code only for a logged-out user. It then logs in with the returned deep link and
 * reloads the user state to read canLogin. Failures at each step are logged and returned as
 * RegCodeState.Error values rather than thrown.
 */
package app.login

import account.state.UserState
import app.di5.Supplier
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.rx3.await
import logging.Logger2
import loginsource.RegCodeLoginSource
import loginsource.UserStateSource
import profile.ProfileAccountInteractor
import regcode.RegCodeState
import ui.RegistrationResult
import ui.RegistrationStore
import validation.RegCodeValidationStatus

class RegCodeLoginImpl(
    private val remoteLoginSource: Supplier<UserStateSource>,
    private val profileAccountInteractor: Supplier<ProfileAccountInteractor>,
    private val deepLinkExternalPartyHandler: Supplier<RegistrationStore>,
) : RegCodeLoginSource {
    private val TAG = RegCodeLoginImpl::class.java.simpleName

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun canUserLoginBasedOnRegCode(): Flow<RegCodeState> {
        Logger2.appLogger.debug("$TAG ::canUserLoginBasedOnRegCode Init")
        // transformLatest cancels the previous inner flow when a new state arrives, so a slow
        // check for an older result never emits after a newer one.
        return deepLinkExternalPartyHandler.get().state.transformLatest { state ->
            Logger2.appLogger.debug("$TAG ::canUserLoginBasedOnRegCode state=$state")
            emitAll(
                when (state) {
                    // Pending emits nothing, but it still cancels any check started for an earlier
                    // Success.
                    RegistrationResult.Pending -> emptyFlow()
                    is RegistrationResult.Success -> flow {
                        emit(RegCodeState.Loading)
                        if (state.alreadyLogged) {
                            emit(RegCodeState.Success(state.deeplink))
                        } else {
                            // Loading has already been emitted, so collectors see it while
                            // validation and login run.
                            emit(provideUserLoginState(state.regCode, state.deeplink))
                        }
                    }
                },
            )
        }
    }

    private suspend fun provideUserLoginState(regCode: String, deeplink: String): RegCodeState {
        Logger2.appLogger.debug("$TAG ::provideUserLoginState Init")
        // A failed load or a missing user state is reported as RegCodeState.Error.
        val userState = try {
            // The !! turns a null userState into an exception that the catch below reports.
            remoteLoginSource.get().loadUserState().userState!!
        } catch (e: Exception) {
            Logger2.appLogger.error(
                e,
                "$TAG ::provideUserLoginState Failed to load user state with error as ${e.message}",
            )
            return RegCodeState.Error("Error while loading user state with ${e.message}")
        }
        // Any state other than LoggedOut ends here with Idle, and neither validation nor login is
        // called.
        if (userState !is UserState.LoggedOut) {
            Logger2.appLogger.debug("$TAG UserState is Anonymous")
            return RegCodeState.Idle
        }
        return try {
            // Trigger the api to check the registration code's validity
            when (val result = profileAccountInteractor.get().validateRegCode(regCode, "").await()) {
                is RegCodeValidationStatus.Success -> {
                    // A null deep link from validation is passed on as an empty string, but the
                    // caller's deeplink is the one reported on success.
                    profileAccountInteractor.get().loginWithDeeplink(result.deepLink ?: "", regCode).await()
                    // The user state is loaded a second time, after login, so canLogin reflects
                    // the login that just completed.
                    val canLogin = remoteLoginSource.get().loadUserState().canLogin
                    Logger2.appLogger.debug("$TAG Can use login now $canLogin")
                    when (canLogin) {
                        false -> RegCodeState.Error("Remote server cannot login after validateRegCode success")
                        true -> RegCodeState.Success(deeplink)
                    }
                }

                is RegCodeValidationStatus.Error -> {
                    Logger2.appLogger.error(
                        result.error,
                        "$TAG RegCodeValidationStatus.Error " +
                            "Failed to login user with deeplink with error as ${result.error.message}",
                    )
                    RegCodeState.Error("validateRegCode API is returning an error")
                }
            }
        } catch (e: Exception) {
            Logger2.appLogger.error(
                e,
                "$TAG " +
                    "RegCodeLoginSourceImpl ::provideUserLoginState " +
                    "Failed to login user with deeplink with error as ${e.message}",
            )
            RegCodeState.Error("Error while trying validate registration with  ${e.message}")
        }
    }
}
