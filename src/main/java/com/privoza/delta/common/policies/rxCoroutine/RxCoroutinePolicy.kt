/*
 * Declares a policy whose suspending apply returns a Disposable or null.
 */
package com.privoza.delta.common.policies.rxCoroutine

import io.reactivex.disposables.Disposable

interface RxCoroutinePolicy {
    suspend fun apply(): Disposable?
}
