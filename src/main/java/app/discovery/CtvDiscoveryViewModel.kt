/*
 * Drives a connected-TV discovery screen by exposing the registration code to show, whether the
 * login state counts as done, and a configured delay for the dismiss handle. Each click passed to
 * startLoginFlowButton runs an eligibility check and, if it passes, signs in with the shown code;
 * a false outcome emits on loginTriggerStream.
 */
package app.discovery

import account.state.UserState
import com.privoza.delta.common.EnvironmentSettings
import config.mapping.ConfigRepository
import login2.DiscoveryLoginViewModel
import login2.LoginState
import io.reactivex.Observable
import io.reactivex.Single
import profile.ProfileAccountInteractor
import io.reactivex.disposables.Disposable
import com.jakewharton.rxrelay2.PublishRelay
import signin.RegCodeSignInResult
import subscription2.SubscriptionStatusProvider

class CtvDiscoveryViewModel(
    private val discoveryLoginStatusInteractor: DiscoveryLoginViewModel,
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val userStateInteractor: SubscriptionStatusProvider,
    frontDoorPlugin: EnvironmentSettings,
    dcgConfigRepository: ConfigRepository
) {
    /**
     * Read once at construction; its IAP flag picks which eligibility check attemptAutomaticLogin
     * runs.
     */
    private val frontDoorDiscoveryConfig = frontDoorPlugin.getDiscoveryConfiguration()
    private val loginTrigger = PublishRelay.create<Unit>()

    val loginTriggerStream: Observable<Unit> = loginTrigger
    private val dismissDelaySeconds =
        dcgConfigRepository.getConfigSingle().map { it.secondScreenPromptConfig.dismissHandleAppearanceTimeInSeconds }
    /**
     * Only ProfileCreated and RequestSignUp map to true; every other state emits false.
     */
    val loginStateStream = discoveryLoginStatusInteractor.getLoginState()
        .map { it is LoginState.ProfileCreated || it is LoginState.RequestSignUp }

    val discoveryLabel: String
        get() = discoveryLoginStatusInteractor.getRegCode()

    val dismissHandleAppearanceTime: Single<Int>
        get() = dismissDelaySeconds

    private fun attemptAutomaticLogin(): Single<Boolean> {
        val loginCheck = if (frontDoorDiscoveryConfig.isDiscoverySignInRequiresIAP()) {
            // Entitlement uses isEntitled, SubscribedUser uses hasSubscription, and any other
            // state is ineligible.
            userStateInteractor.observeActiveStatus().map {
                when (it) {
                    is UserState.Entitlement -> it.isEntitled
                    is UserState.SubscribedUser -> it.hasSubscription
                    else -> false
                }
            }
        } else {
            // Only the first profile emission counts, and it must be both logged in and
            // registered.
            profileAccountInteractor.observeProfileAccount().firstOrError().map { sessionDataModel ->
                sessionDataModel.isLoggedIn && sessionDataModel.isRegistered
            }
        }
        return loginCheck.flatMap {
            if (it) {
                // Signs in with the same code the screen displays; Success maps to true and
                // Failure to false.
                profileAccountInteractor.signInWithRegCode(discoveryLabel, false)
                    .map {
                        when (it) {
                            is RegCodeSignInResult.Success -> true
                            is RegCodeSignInResult.Failure -> false
                        }
                    }
            } else {
                Single.just(false)
            }
        }
    }

    fun requestLogin() {
        // Idle maps to false in loginStateStream.
        discoveryLoginStatusInteractor.setLoginState(LoginState.Idle)
    }

    fun startLoginFlowButton(clicks: Observable<Unit>): Disposable {
        // flatMapSingle runs attempts from rapid clicks concurrently, and mapping errors to false
        // keeps the click stream subscribed.
        val autoLogin = clicks.flatMapSingle { attemptAutomaticLogin().onErrorReturnItem(false) }
        // Hands over to the front door flow when automatic login does not succeed
        return autoLogin.subscribe({
            // Only a false result fires the trigger; an error in an attempt counts as a false
            // result.
            if (!it) {
                loginTrigger.accept(Unit)
            }
        }, { })
    }
}
