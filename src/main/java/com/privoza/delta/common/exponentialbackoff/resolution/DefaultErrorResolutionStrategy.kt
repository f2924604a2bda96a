/*
 * Fallback strategy that resolves an error by re-emitting it unchanged as a failed Completable, so
 * it keeps propagating.
 */
package com.privoza.delta.common.exponentialbackoff.resolution

import io.reactivex.Completable

class DefaultErrorResolutionStrategy : ErrorResolutionStrategy<Throwable> {

    override fun resolve(error: Throwable): Completable = Completable.error(error)
}
