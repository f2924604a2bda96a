/*
 * Wraps a throwable in a Completable that emits it as its error.
 */
package app.error

import io.reactivex.Completable

class ErrorMapper {
    fun toSingleError(error: Throwable) : Completable {
        return Completable.error(error)
    }
}
