/*
 * Saves every account state emission through the persistence delegate for as long as the
 * disposable returned by apply is not disposed.
 */
package com.privoza.delta.profile.policy

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.ProfilePersistenceDelegate
import dagger.Lazy
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ProfileAccountPersistencePolicy @Inject constructor(private val interactor: Lazy<ProfileAccountInteractor>,
                                                          private val delegate: Lazy<ProfilePersistenceDelegate>
) : Policy {

    override fun apply(): Disposable {
        // Both Lazy dependencies are resolved only when apply runs, not when the policy is
        // injected.
        return interactor.get()
            .accountState
            .subscribe(delegate.get()::saveProfileAccount)
    }
}
