/*
 * Handler that accepts every error and resolves it by completing at once, so the failure is
 * swallowed.
 */
package com.privoza.delta.common.exponentialbackoff.handler

import io.reactivex.Completable

class ExhaustExponentialBackoffRetriesErrorHandler : ErrorHandler {

    override fun resolve(error: Throwable): Completable = Completable.complete()
}
