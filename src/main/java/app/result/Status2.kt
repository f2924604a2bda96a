package app.result

import io.reactivex.Single
import retrofit2.HttpException
import com.google.android.gms.common.api.ApiException

sealed class Status<out T> {

    /**
     * Only a success is transformed. Error and LoadingStatus are Status<Nothing>, so they are
     * returned as they are under the new type.
     */
    fun <D> map(transform: (T) -> D): Status<D> {
        return when (this) {
            is SuccessStatus -> SuccessStatus(transform(model))
            is Error -> this
            is LoadingStatus -> this
        }
    }

    /**
     * An error from the Single returned by transform becomes an Error status instead of failing
     * the stream. A throw from transform itself is not caught.
     */
    fun <D> flatMapSingle(transform: (T) -> Single<D>): Single<Status<D>> =
        if (this is SuccessStatus) {
            transform(this.model)
                .map { SuccessStatus(it) as Status<D> }
                .onErrorReturn { Error(it) }
        } else {
            // Only Error or LoadingStatus reach this branch, and both are Status<Nothing>, so the
            // cast holds.
            Single.just(this as Status<D>)
        }

    class SuccessStatus<out T>(val model: T) : Status<T>() {

        /**
         * Equality compares only the model, so two successes with equal models are equal whatever
         * their type parameters.
         */
        override fun equals(other: Any?): Boolean {
            return other is SuccessStatus<*> && other.model == this.model
        }

        override fun hashCode(): Int {
            return model?.hashCode() ?: 0
        }

        override fun toString() = "Success: $model"
    }

    class Error(val error: Throwable) : Status<Nothing>() {

        override fun equals(other: Any?): Boolean {
            return (other as? Error)?.error == this.error
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        /**
         * A value of 0 means the error carries neither an API nor an HTTP code.
         */
        fun getErrorResponseCode(): Int = when (error) {
            is ApiException -> error.statusCode
            is HttpException -> error.code()
            else -> 0
        }

        override fun toString() =
                "Error: errorResponseCode(${getErrorResponseCode()}), ${buildErrorMessage(error)}"

        /**
         * Recurses through the cause chain, giving for example "timeout -> Caused by
         * java.net.SocketException".
         */
        private fun buildErrorMessage(e: Throwable): String {
            val errorName = e.localizedMessage ?: e.javaClass.name

            return e.cause?.let {
                val causedErrorName = buildErrorMessage(it)
                "$errorName -> Caused by $causedErrorName"
            } ?: errorName
        }
    }

    object LoadingStatus : Status<Nothing>() {
        override fun toString() = "Loading"
    }

    companion object {

        /**
         * Takes two upstream [Status]es and glues them into one.
         * An error status has preference over a loading and a success status,
         * a loading status has preference over a success status.
         * If both are successes, the returned success value is a [Pair] of
         * the upstream success values.
         *
         * @throws AssertionError if the upstream statuses are not both [Status.SuccessStatus].
         */
        fun merge(first: Status<*>, second: Status<*>): Status<*> {
            // Errors are checked first, with first before second, so when both fail only the first
            // error is kept.
            if (first is Error) return Error(first.error)
            if (second is Error) return Error(second.error)
            if (first is LoadingStatus || second is LoadingStatus) return LoadingStatus

            if (first is SuccessStatus<*> && second is SuccessStatus<*>) {
                return SuccessStatus(first.model to second.model)
            } else {
                // Reached only by a Status subclass other than the three shown.
                throw AssertionError("Impossible branch")
            }
        }
    }
}

/**
 * The untyped counterpart of [Status]: a success carries its value, an error its throwable, and
 * loading carries nothing.
 */
sealed class Status2 {

    class SuccessStatus<out T>(val value: T) : Status2() {

        /**
         * Equality compares only the value, so two successes with equal values are equal whatever
         * their type parameters.
         */
        override fun equals(other: Any?): Boolean {
            return other is SuccessStatus<*> && other.value == this.value
        }

        override fun hashCode(): Int {
            return value?.hashCode() ?: 0
        }

        override fun toString() = "Success: $value"
    }

    class ErrorStatus(val error: Throwable) : Status2() {

        override fun equals(other: Any?): Boolean {
            return (other as? ErrorStatus)?.error == this.error
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        /**
         * A value of 0 means the error carries neither an API nor an HTTP code.
         */
        fun getErrorResponseCode(): Int = when (error) {
            is ApiException -> error.statusCode
            is HttpException -> error.code()
            else -> 0
        }

        override fun toString() = "Error: errorResponseCode(${getErrorResponseCode()}), ${error.localizedMessage ?: error.javaClass.name}"
    }

    object LoadingStatus : Status2() {
        override fun toString() = "Loading"
    }

    companion object {

        /**
         * Glues two statuses into one: an error wins over loading and success, with the first
         * argument's error winning over the second's; loading wins over success. Two successes give
         * a success whose value is the [Pair] of both values.
         */
        fun merge(first: Status2, second: Status2): Status2 = when {
            first is ErrorStatus -> ErrorStatus(first.error)
            second is ErrorStatus -> ErrorStatus(second.error)
            first is LoadingStatus || second is LoadingStatus -> LoadingStatus
            first is SuccessStatus<*> && second is SuccessStatus<*> -> SuccessStatus(first.value to second.value)
            else -> throw AssertionError("Impossible branch")
        }
    }
}
