/*
 * Backs a discovery login prompt. It reads the dismiss-handle delay from remote config and derives
 * a register-flow flag from the discovery login state. Each start-login click triggers an attempt
 * to sign in automatically with the current reg code, and a navigation event is emitted only when
 * that attempt yields false. Cancelling resets the discovery state to Idle.
 */
package com.privoza.delta.discovery.prompt

import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.discovery.DiscoveryLoginState
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.d2c.auth.UserStateInteractor
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.status.RegCodeLoginStatus
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentScope
class DiscoveryLoginPromptViewModel @Inject constructor(
    private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val userStateInteractor: UserStateInteractor,
    frontDoorPlugin: FrontDoorPlugin,
    dcgConfigRepository: DcgConfigRepository
) {

    private val frontDoorDiscoveryConfiguration = frontDoorPlugin.frontDoorDiscoveryConfiguration

    private val navigateToLoginScreenRelay = PublishRelay.create<Unit>()
    /**
     * Exposed as a plain Observable so callers can only listen. PublishRelay replays nothing, so
     * events fired before a subscriber attaches are lost.
     */
    val navigateToLoginScreenEvent: Observable<Unit> = navigateToLoginScreenRelay

    val dismissHandleAppearanceTimeInSeconds = dcgConfigRepository.config
            .map { it.secondScreenPromptConfig.dismissHandleAppearanceTimeInSeconds }

    /**
     * True only for ProfileCreated and RequestSignUp; any other state, including Idle, maps to
     * false.
     */
    val isRegisterFlow = discoveryLoginStatusInteractor.discoveryLoginState
        .map {
            when (it) {
                is DiscoveryLoginState.ProfileCreated -> true
                is DiscoveryLoginState.RequestSignUp -> true
                else -> false
            }
        }

    fun getCurrentRegCode() = discoveryLoginStatusInteractor.currentRegCode()

    fun startLoginFlowButtonClicked(clicks: Observable<Unit>): Disposable {
        // flatMapSingle merges attempts, so rapid clicks each run their own sign-in, and their
        // results can arrive out of order.
        return clicks.flatMapSingle {
            attemptAutomaticSignIn().onErrorReturnItem(false)
        }.subscribe {
            // Navigation happens only when automatic sign-in fails; an error in an attempt counts
            // as a failed sign-in.
            if (!it) navigateToLoginScreenRelay.accept(Unit)
        }
    }

    // Emits true when the current reg code could be signed in without showing the login screen
    private fun attemptAutomaticSignIn(): Single<Boolean> {
        // With IAP required, eligibility comes from entitlement or subscription; any other user
        // state is ineligible.
        val canAutoSignIn = if (frontDoorDiscoveryConfiguration.discoverySignInRequiresIAP) {
            userStateInteractor.getUserState()
                    .map {
                        when (it) {
                            is UserState.FoxEntitled -> it.isEntitled
                            is UserState.FoxUser -> it.hasSubscription
                            else -> false
                        }
                    }
        } else {
            // Otherwise only the first account state counts, and it must be both logged in and
            // registered. An empty stream errors, which the click handler treats as false.
            profileAccountInteractor.accountState
                    .firstOrError()
                    .map { it.isLoggedIn && it.isRegistered }
        }
        // The reg code is read at the moment of login, after eligibility resolves, not when the
        // click arrives.
        return canAutoSignIn
            .flatMap { isUserAuthenticated ->
                if (isUserAuthenticated) profileAccountInteractor.loginRegCode(regCode = getCurrentRegCode(), isRegistering = false)
                    .map {
                        when (it) {
                            is RegCodeLoginStatus.Success -> true
                            is RegCodeLoginStatus.Error -> false
                        }
                    }
                else
                    Single.just(false)
            }
    }

    /**
     * Publishing Idle makes isRegisterFlow emit false.
     */
    fun onCancel() {
        discoveryLoginStatusInteractor.publishNewState(DiscoveryLoginState.Idle)
    }
}
