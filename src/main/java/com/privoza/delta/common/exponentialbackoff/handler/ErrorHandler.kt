/*
 * Handlers classify errors, treating all as expected by default, and resolve each into a
 * Completable.
 */
package com.privoza.delta.common.exponentialbackoff.handler

import io.reactivex.Completable

interface ErrorHandler {

    fun isExpectedError(error: Throwable) = true

    fun resolve(error: Throwable): Completable
}
