package com.privoza.delta.common.util

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import io.reactivex.SingleEmitter

/**
 * Like [SingleEmitterVelsaVioCallback], but emits the whole [VelsaVioResponse.Success], so the
 * subscriber can read the status code and headers as well as the response body.
 */
class VelsaVioResponseSingleEmitterVelsaVioCallback<T : EmptyStateInfo>(
    private val emitter: SingleEmitter<VelsaVioResponse.Success<T>>
) : VelsaVioResponseCallback<T> {

    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<T>) {
        emitter.onSuccess(velsaVioResponse)
    }

    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<T>) {
        emitter.onError(velsaVioFailure.exception.toThrowable())
    }
}
