package com.privoza.delta.common.util

import app.util6.HttpExceptions
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import io.reactivex.SingleEmitter

/**
 * Hands a VelsaVio result to a [SingleEmitter]: the response body on success, the error on
 * failure. HTTP failures arrive as a retrofit [retrofit2.HttpException] carrying the status code
 * and the error body.
 */
class SingleEmitterVelsaVioCallback<T : EmptyStateInfo>(
    private val emitter: SingleEmitter<T>
) : VelsaVioResponseCallback<T> {

    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<T>) {
        emitter.onSuccess(velsaVioResponse.response)
    }

    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<T>) {
        emitter.onError(velsaVioFailure.exception.toThrowable())
    }
}

internal fun VelsaVioErrorItem.toThrowable(): Throwable = when (this) {
    is VelsaVioErrorItem.HttpErrorItem -> HttpExceptions.toHttpException(this)
    is VelsaVioErrorItem.GenericErrorItem -> exception
}
