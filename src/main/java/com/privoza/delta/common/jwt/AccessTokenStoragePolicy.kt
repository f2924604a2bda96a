/*
 * Persists each distinct token state emits, starting with the current one replayed on subscribe,
 * until the returned disposable is disposed.
 */
package com.privoza.delta.common.jwt

import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AccessTokenStoragePolicy @Inject constructor(
    private val interactor: AccessTokenInteractor,
    private val storage: TokenStorage
) : Policy {

    override fun apply(): Disposable =
        interactor.state.subscribe { storage.saveToken(it) }
}
