/*
 * Applies Status transforms to every status an Observable emits.
 */
@file:JvmName("StatusKt")

package com.privoza.delta.common.model

import io.reactivex.Observable
import io.reactivex.Single

fun <T, D> Observable<Status<T>>.mapStatus(transform: (T) -> D): Observable<Status<D>> {
    return this.map{ it.map(transform) }
}

fun <T, D> Observable<Status<T>>.flatMapSingleStatus(transform: (T) -> Single<D>): Observable<Status<D>> {
    // flatMapSingle may emit results out of source order.
    return this.flatMapSingle{ it.flatMapSingle(transform) }
}

fun <T> T.toSuccess(): Status.Success<T> = Status.Success(this)
