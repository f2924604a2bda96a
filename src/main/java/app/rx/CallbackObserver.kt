/*
 * Adapts success, error and complete callbacks into a one-shot Maybe observer. Every terminal
 * event is forwarded to the wrapped observer and then disposes it, so the callbacks run at most
 * once.
 */
package app.rx

import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

open class CallbackObserver<T : Any> @JvmOverloads constructor(onSuccess: Consumer<T>, onError: Consumer<Throwable>, onComplete: Action = io.reactivex.internal.functions.Functions.EMPTY_ACTION) : MaybeObserver<T>, Disposable {

    /**
     * Delegates to RxJava's internal callback observer, which holds the upstream Disposable.
     */
    private val observer = io.reactivex.internal.operators.maybe.MaybeCallbackObserver(onSuccess, onError, onComplete)

    override fun dispose() {
        // Checks isDisposed first so repeated dispose calls do nothing.
        if (!observer.isDisposed) observer.dispose()
    }

    override fun isDisposed() = observer.isDisposed

    override fun onComplete() {
        observer.onComplete()
        // Disposing after each terminal event releases the upstream subscription right away.
        dispose()
    }

    override fun onError(e: Throwable) {
        observer.onError(e)
        dispose()
    }

    override fun onSubscribe(d: Disposable) {
        observer.onSubscribe(d)
    }

    override fun onSuccess(t: T) {
        observer.onSuccess(t)
        dispose()
    }

}
