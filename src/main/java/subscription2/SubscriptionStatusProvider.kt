/*
 * Turns a stored account state into a UserState that carries subscription information. The two
 * public observe methods feed either the cancel or the refresh state from AuthService into
 * mapToSubscriptionStatus. When offline, that method replaces the input with a logged-in state
 * whose source is read from the profile. Social logins then go to observeInternetAvailable, and
 * other logins go to fetchSubscriptionStatus, which uses SubscriptionResolver. The repository
 * calls receive the negated online flag, and that same value is stored in the resulting state.
 */
package subscription2

import account.state.LoginSource
import account.state.PaymentStatus
import account.state.UserState
import app.account.AuthService
import app.auth4.ThrowableResult
import app.auth4.UserSubscriptionResult
import app.content2.D2CScreenRepository
import app.profile.ProfileAccountInteractor
import config.mapping.ConfigSource
import io.reactivex.Single
import dagger.Lazy
import kotlinx.coroutines.rx2.rxSingle

class SubscriptionStatusProvider(
    private val profileRepositoryLazy: Lazy<AuthService>,
    private val screenRepositoryLazy: Lazy<D2CScreenRepository>,
    private val profileAccountInteractor: Lazy<ProfileAccountInteractor>,
    private val dalvoLioRepository: Lazy<ConfigSource>
) {

    companion object

    private val subscriptionResolver = SubscriptionResolver()

    private fun mapToSubscriptionStatus(v: Single<UserState>, online: Boolean): Single<UserState> {
        // When offline the filter completes empty, so the profile's first emission decides the
        // login source instead of the value from v.
        return v.filter { online }
            .switchIfEmpty(profileAccountInteractor.get().observeProfile().firstOrError()
                .map {
                    if (it.isSocialLogin()) UserState.LoggedInUser(LoginSource.Social)
                    else UserState.LoggedInUser(LoginSource.Email)
                })
            .flatMap {
                if (it is UserState.LoggedInUser) {
                    // Email logins go through the suspending subscription fetch
                    if (it.loginSource is LoginSource.Social) observeInternetAvailable(online)
                    else rxSingle {
                        fetchSubscriptionStatus(online)
                    }
                } else {
                    // States other than LoggedInUser pass through unchanged.
                    Single.just(it)
                }
            }
    }

    fun observeInternetAvailable(online: Boolean): Single<UserState> {
        return screenRepositoryLazy.get().observeUserSubscription(!online)
            .singleOrError()
            .map {
                when (it) {
                    is ThrowableResult.Loading -> {
                        // The first argument is true and the second is true only when offline.
                        UserState.Entitlement2(true, !online)
                    }
                    is ThrowableResult.Error -> {
                        // Online errors propagate; offline they become a not-entitled state.
                        if (online) throw it.throwable
                        else UserState.Entitlement2(false, !online)
                    }
                    else -> {
                        // Any result other than Loading or Error ends the Single with this error.
                        throw Throwable("Error checking user's subscription status")
                    }
                }
            }
    }

    suspend fun fetchSubscriptionStatus(online: Boolean = true): UserState {
        return when (val user = screenRepositoryLazy.get().fetchUserSubscription(!online)) {
            is UserSubscriptionResult.Success -> {
                val dalvoLio = dalvoLioRepository.get().dalvoLioStatus
                val paymentStatus = subscriptionResolver.resolve(user.userSubscription, dalvoLio)
                // The second argument is true when the fetch was made offline.
                UserState.SubscribedUser(user.userSubscription.isUserSubscribed, !online, paymentStatus)
            }
            is UserSubscriptionResult.Error -> {
                if (online) throw user.throwable
                else UserState.SubscribedUser(false, true, PaymentStatus.Inactive)
            }
            else -> {
                throw Throwable("Error checking user's subscription status")
            }
        }
    }

    fun observeActiveStatus(online: Boolean): Single<UserState> {
        // Starts from cancelState; observeStatus below does the same from refreshState.
        return mapToSubscriptionStatus(profileRepositoryLazy.get().cancelState, online)
    }

    fun observeStatus(online: Boolean = true): Single<UserState> {
        return mapToSubscriptionStatus(profileRepositoryLazy.get().refreshState, online)
    }
}
