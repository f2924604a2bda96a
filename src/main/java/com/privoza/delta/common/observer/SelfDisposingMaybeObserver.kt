/*
 * Adapts RxJava's MaybeCallbackObserver so that every terminal event is first passed to the
 * matching callback and then followed by dispose(). Subscription and isDisposed are delegated to
 * the wrapped observer, and dispose() skips the call once that observer already reports itself
 * disposed.
 */
package com.privoza.delta.common.observer

import androidx.annotation.NonNull
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver

open class SelfDisposingMaybeObserver<S : Any>(onSuccess: Consumer<S>, onError: Consumer<Throwable>, onComplete: Action)
    : MaybeObserver<S>, Disposable {

    private val observer = MaybeCallbackObserver<S>(onSuccess, onError, onComplete)

    /**
     * With this constructor, a Maybe that completes empty runs a no-op action, so only success and
     * error have visible effects.
     */
    constructor(onSuccess: Consumer<S>, onError: Consumer<Throwable>): this(onSuccess, onError, Functions.EMPTY_ACTION)

    override fun onSubscribe(@NonNull d: Disposable) {
        observer.onSubscribe(d)
    }

    override fun onComplete() {
        observer.onComplete()
        dispose()
    }

    override fun onSuccess(s: S) {
        observer.onSuccess(s)
        dispose()
    }

    override fun onError(t: Throwable) {
        observer.onError(t)
        dispose()
    }

    override fun isDisposed(): Boolean {
        return observer.isDisposed
    }

    override fun dispose() {
        if (!observer.isDisposed) observer.dispose()
    }
}
