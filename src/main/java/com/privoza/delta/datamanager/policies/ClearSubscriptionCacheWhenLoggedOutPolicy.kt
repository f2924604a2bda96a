/*
 * Watches the account state and clears the D2C screen repository's subscription cache each time
 * the account switches to the anonymous type. Callers keep the returned disposable to stop
 * watching.
 */
package com.privoza.delta.datamanager.policies

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.disposables.Disposable
import javax.inject.Inject

internal class ClearSubscriptionCacheWhenLoggedOutPolicy @Inject constructor(
    private val profileInteractor: ProfileAccountInteractor,
    private val d2CScreenRepository: D2CScreenRepository
) : Policy {

    override fun apply(): Disposable {

        return profileInteractor.accountState
            .map { accountStateModel ->
                accountStateModel.accountType == "anonymous"
            }
            .distinctUntilChanged()
            .filter { accountTypeAnonymous ->
                accountTypeAnonymous
            }
            .subscribe {
                d2CScreenRepository.clearSubscriptionCache()
            }
    }
}
