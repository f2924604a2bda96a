/*
 * Adapts a VelsaVio response callback to an RxJava SingleEmitter: success emits the Success object
 * itself, and failure emits a mapped error.
 */
package app.util6

import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import io.reactivex.SingleEmitter

/**
 * Emits the whole Success object, not its response body. Subscribers that expect the body must use
 * VelsaVioResponseEmitterCallback instead.
 */
class VelsaVioEmitterCallback(private val emitter: SingleEmitter<Any>) : VelsaVioResponseCallback<EmptyStateInfo> {

    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<EmptyStateInfo>) {
        emitter.onSuccess(velsaVioResponse)
    }

    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<EmptyStateInfo>) {
        // HTTP error items are converted by HttpExceptions.toHttpException, and generic items emit
        // their wrapped exception unchanged. This when has no else branch, so any new
        // VelsaVioErrorItem subtype needs a branch here.
        emitter.onError(when (val errorItem = velsaVioFailure.exception) {
            is VelsaVioErrorItem.HttpErrorItem -> HttpExceptions.toHttpException(errorItem)
            is VelsaVioErrorItem.GenericErrorItem -> errorItem.exception
        })
    }
}
