/*
 * Builds a UserStateResult by clearing the D2C screen repository, then fetching the subscription
 * status inside a performance span named "getUserState". It then derives whether that state allows
 * login.
 */
package app.login

import account.state.PaymentStatus
import account.state.UserState
import app.di5.Supplier
import app.content2.D2CScreenRepository
import kotlinx.coroutines.rx3.await
import loginsource.UserStateSource
import subscription2.SubscriptionStatusProvider
import taskrunner.TaskRunnerFactory
import userstate.UserStateResult

class UserStateProviderImpl(
    private val userStateInteract: Supplier<SubscriptionStatusProvider>,
    private val d2CScreenRepository: Supplier<D2CScreenRepository>,
) : UserStateSource {
    override suspend fun loadUserState(): UserStateResult {
        d2CScreenRepository.get().clear()
        val userState =
            TaskRunnerFactory.createPerformanceTracker().measureSuspend("getUserState") {
                // Suspends until the Rx source from observeStatus(true) yields its value.
                userStateInteract.get().observeStatus(true).await()
            }
        // Whether the current user state allows logging in
        val canLogin =
            when (userState) {
                is UserState.SubscribedUser -> userState.hasSubscription && userState.paymentStatus is PaymentStatus.Active
                is UserState.Entitlement2 -> userState.isOffline || userState.isEntitled
                UserState.LoggedOut -> false
            }
        return UserStateResult(
            userState = userState,
            canLogin = canLogin,
        )
    }

    override suspend fun refreshUserState(): UserStateResult {
        // Refreshing is identical to loading, including clearing the D2C screen repository.
        return loadUserState()
    }
}
