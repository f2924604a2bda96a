/*
 * Clears the D2C screen repository's subscription cache whenever the account changes to the
 * anonymous type.
 */
package app.account2

import com.privoza.delta.datamanager.D2CScreenRepository
import app.di5.Supplier
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable

class ProfileChangeCachePolicy(
    private val profileInteractor: Supplier<ProfileAccountInteractor>,
    private val d2CScreenRepository: Supplier<D2CScreenRepository>
) : Policy {

    override fun apply(): Disposable = profileInteractor.get().accountState
        .map { it.accountType == "anonymous" }
        .distinctUntilChanged()
        .filter { it }
        .subscribe { d2CScreenRepository.get().clearSubscriptionCache() }
}
