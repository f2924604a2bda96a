/*
 * Models a result that is still loading, has succeeded with a value, or has failed with a
 * Throwable, and lets callers transform it without unwrapping it. The map and flatMapSingle
 * methods run the transform only on Success and pass Loading and Error through unchanged. The
 * combine method merges two statuses into one status holding a pair.
 */
package com.privoza.delta.common.model

import com.privoza.delta.common.error.InvalidResponseException
import io.reactivex.Single
import retrofit2.HttpException

sealed class Status<out T> {
    data class Success<out T>(val model: T): Status<T>() {
        override fun toString() = "Success: $model"
    }

    data class Error(val error: Throwable): Status<Nothing>() {
        /**
         * Reads the HTTP status code from either exception type; any other Throwable reports 0.
         */
        val errorResponseCode: Int get() = when (error) {
            is InvalidResponseException -> error.responseCode
            is HttpException -> error.code()
            else -> 0
        }

        override fun toString() = "Error: errorResponseCode($errorResponseCode), ${error.getErrorMessageOrName()}"

        /**
         * Recurses down the cause chain, so an outer message "a" whose cause has no message gives
         * "a -> Caused by " followed by the cause's class name.
         */
        private tailrec fun Throwable.getErrorMessageOrName(): String {
            val currentThrowableDetails = localizedMessage ?: javaClass.name
            val nextCause = cause
            return if (nextCause != null) "$currentThrowableDetails -> Caused by ${nextCause.getErrorMessageOrName()}" else currentThrowableDetails
        }
    }

    object Loading: Status<Nothing>() {
        override fun toString() = "Loading"
    }

    /**
     * Loading and Error carry no value of T, so they are returned unchanged as a Status<D>.
     */
    fun <D> map(transform: (T) -> D): Status<D> = when (this) {
        is Status.Success -> Status.Success(transform(model))
        is Status.Loading -> this
        is Status.Error -> this
    }

    /**
     * A failing inner Single becomes an Error status, so the failure reaches the caller as a value
     * rather than as an error signal.
     */
    fun <D> flatMapSingle(transform: (T) -> Single<D>): Single<Status<D>> = when (this) {
        is Status.Success -> transform(model).map<Status<D>> { Status.Success(it) }.onErrorReturn { Status.Error(it) }
        is Status.Loading -> Single.just(this)
        is Status.Error -> Single.just(this)
    }

    companion object {
        /**
         * Errors are checked before Loading, so combine(Loading, Error(e)) yields Error(e), and an
         * error in first wins over one in second.
         */
        fun <T1, T2> combine(first: Status<T1>, second: Status<T2>): Status<Pair<T1, T2>> = when { // returns first error or loading
            first is Error -> Error(first.error)
            second is Error -> Error(second.error)
            first is Loading || second is Loading -> Loading
            first is Success && second is Success -> Success(Pair(first.model, second.model))
            else -> throw AssertionError("Impossible branch")
        }
    }
}
