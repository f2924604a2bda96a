/*
 * Turns each result emitted by LoginRegCodeFlowUseCase into a SubscriptionAction and keeps the
 * latest one in a StateFlow that the UI collects.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di5.Supplier
import cz.LoginRegCodeResult
import logging.Logger2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import r00.LoginRegCodeFlowUseCase
import subscription.SubscriptionAction

@OptIn(ExperimentalCoroutinesApi::class)
class LoginRegCodeViewModel constructor(
    loginRegCodeFlowUseCase: Supplier<LoginRegCodeFlowUseCase>
) : ViewModel() {
    /**
     * The use case is taken from the supplier once, at construction, and upstream stays active
     * only while collected, plus five seconds after the last collector leaves; until the first
     * result arrives, state reads Subscribe.
     */
    val state: StateFlow<SubscriptionAction> = loginRegCodeFlowUseCase.get().execute(Unit)
        .mapLatest { result ->
            Logger2.log("WelcomeLoginViewModel loginRegCodeFlowUseCase result=$result")
            when (result) {
                LoginRegCodeResult.Registered -> SubscriptionAction.Subscribe
                LoginRegCodeResult.Skipped -> SubscriptionAction.Continue
                is LoginRegCodeResult.Closed -> SubscriptionAction.Dismiss
                is LoginRegCodeResult.Link -> result.deepLink?.let {
                    SubscriptionAction.LaunchDeepLink(it)
                } ?: SubscriptionAction.Restore
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = SubscriptionAction.Subscribe
        )
}
