/*
 * Watches the auth state stream and reacts to the signed-in provider and to the user's metadata.
 * apply opens two subscriptions to getAuthState. One tracks whether the current provider is an
 * MvpdProvider and refreshes the activity's options menu on each change. The other forwards
 * successful user metadata to the listener. Both are returned in one CompositeDisposable, so the
 * caller must keep and dispose it to stop both.
 */
package onboarding2

import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import android.app.Activity
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.acdcauth.authentication.UserMetaDataStatus as UserDataResult
import com.privoza.delta.acdcauth.state.AcdcAuthState as AuthState
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.policies.Policy
import entitlements.PreAuthManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.function.Consumer

class ProviderAuthObserver(
    private val activity: Activity,
    private val adobeUserMetaDataListener: Consumer<AdobeUserMetaData>
) : Policy {

    private val authManager: AuthManager = ApplicationComponentAccess.getAppComponent(activity).authManager
    private val schedulers: SchedulerProvider = ApplicationComponentAccess.getAppComponent(activity).schedulerProvider

    override fun apply(): Disposable {
        // distinctUntilChanged lets through only the first value and later flips, so the menu is
        // not refreshed on every auth state emission.
        val hasProviderSubscription = authManager.getAuthState()
            .map(ProviderFilter)
            .distinctUntilChanged()
            .observeOn(schedulers.ui())
            .subscribe { hasProvider ->
                if (hasProvider) onProviderAvailable()
                else onProviderUnavailable()
            }

        // This chain has no observeOn, so the listener is called on whatever thread the auth state
        // stream emits on.
        val metaDataSubscription =
            authManager.getAuthState()
                .map(AuthStateMapper)
                .distinctUntilChanged()
                .filter(AuthStateFilter)
                .cast(UserDataResult.Success::class.java)
                .map(UserEventMapper)
                .subscribe {
                    adobeUserMetaDataListener.accept(it)
                }

        return CompositeDisposable(hasProviderSubscription, metaDataSubscription)
    }

    private fun onProviderAvailable() {
        invalidateMenu()
        // Only gaining a provider marks PreAuthManager for a pending refresh; losing one just
        // refreshes the menu.
        PreAuthManager.setPendingRefresh(true)
    }

    private fun onProviderUnavailable() {
        invalidateMenu()
    }

    private fun invalidateMenu() {
        this.activity.invalidateOptionsMenu()
    }

    companion object {
        /**
         * Takes Any because it runs after the mapping to UserDataResult; it lets only Success
         * through, so the following cast sees nothing else.
         */
        object AuthStateFilter : Predicate<Any> {
            override fun test(authState: Any) =
                authState is UserDataResult.Success
        }

        object ProviderFilter : Function<AuthState, Boolean> {
            override fun apply(authState: AuthState): Boolean =
                authState.currentProvider is MvpdProvider
        }

        object AuthStateMapper : Function<AuthState, UserDataResult> {
            override fun apply(authState: AuthState): UserDataResult =
                authState.userMetaData
        }

        object UserEventMapper : Function<UserDataResult.Success, AdobeUserMetaData> {
            override fun apply(userData: UserDataResult.Success): AdobeUserMetaData =
                userData.userMetaData
        }
    }
}
