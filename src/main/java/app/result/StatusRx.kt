/*
 * Rx helpers lifting Status transforms over emitted statuses.
 */
package app.result

import io.reactivex.Observable
import io.reactivex.Single

fun <T, D> Observable<Status<T>>.flatMapStatus(transform: (T) -> Single<D>): Observable<Status<D>> {
    // Observable.flatMapSingle does not keep upstream order when inner Singles complete out of
    // order.
    return this.flatMapSingle { it.flatMapSingle(transform) }
}

fun <T, D> Observable<Status<T>>.mapStatus(transform: (T) -> D): Observable<Status<D>> {
    return this.map { it.map(transform) }
}

fun <T> success(e: T) = Status.SuccessStatus(e)
