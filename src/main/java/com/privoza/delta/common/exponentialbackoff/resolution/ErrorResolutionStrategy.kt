/*
 * Strategy contract that maps an error of a bounded Throwable type to a Completable.
 */
package com.privoza.delta.common.exponentialbackoff.resolution

import io.reactivex.Completable

interface ErrorResolutionStrategy<T : Throwable> {

    fun resolve(error: T): Completable
}
