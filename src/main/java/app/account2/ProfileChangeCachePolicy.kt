package app.account2

import app.content2.D2CScreenRepository
import app.di5.Supplier
import app.profile.ProfileAccountInteractor
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable

class ProfileChangeCachePolicy(
    private val profileInteractor: Supplier<ProfileAccountInteractor>,
    private val d2CScreenRepository: Supplier<D2CScreenRepository>
) : Policy {

    /**
     * Clears the cache once per switch into the anonymous type. Repeated anonymous values pass
     * distinctUntilChanged only once.
     */
    override fun apply(): Disposable = profileInteractor.get().config
        .map { it.accountType == "anonymous" }
        .distinctUntilChanged()
        .filter { it }
        .subscribe { d2CScreenRepository.get().clearSubscriptionCache() }
}
