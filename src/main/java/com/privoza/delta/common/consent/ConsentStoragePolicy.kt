/*
 * Saves every consent state the interactor emits, starting with its current one, for as long as
 * the returned subscription is not disposed.
 */
package com.privoza.delta.common.consent

import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ConsentStoragePolicy @Inject constructor(
    private val interactor: ConsentInteractor,
    private val storage: ConsentPersistence,
) : Policy {

    override fun apply(): Disposable = interactor.state.subscribe(storage::saveConsent)
}
