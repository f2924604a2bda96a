/*
 * Holds either a successful response, or a failure with optional error data, exception and
 * message.
 */
package com.privoza.delta.common.model

sealed class AppData<T> {
    data class Success<T>(val response: T): AppData<T>()
    data class Failure<T>(val responseErrorData: T? = null, val exception: Throwable? = null, val errorMessage: String = ""): AppData<T>()
}
