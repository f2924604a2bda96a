package app.util6

import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import io.reactivex.SingleEmitter

/**
 * Unlike VelsaVioEmitterCallback, this emits only velsaVioResponse.response. The same emitter type can
 * carry either shape, so callers must know which callback they used.
 */
class VelsaVioResponseEmitterCallback(private val emitter: SingleEmitter<Any>) : VelsaVioResponseCallback<EmptyStateInfo> {

    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<EmptyStateInfo>) {
        emitter.onSuccess(velsaVioResponse.response)
    }

    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<EmptyStateInfo>) {
        // Error mapping is the same as in VelsaVioEmitterCallback. Keep the two in step when
        // changing it.
        emitter.onError(when (val errorItem = velsaVioFailure.exception) {
            is VelsaVioErrorItem.HttpErrorItem -> HttpExceptions.toHttpException(errorItem)
            is VelsaVioErrorItem.GenericErrorItem -> errorItem.exception
        })
    }
}
