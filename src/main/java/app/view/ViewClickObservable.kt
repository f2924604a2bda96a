/*
 * Turns a view's click listener into an RxJava Observable that emits Unit for each click until the
 * subscription is disposed.
 */
package app.view

import android.view.View
import app.ui.instrumentation.ViewInstrumentation
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import threading.ensureMainThread

internal class ViewClickObservable(
        private val view: View
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // When ensureMainThread returns false, the method returns before any listener is created
        // or attached.
        if (!ensureMainThread(observer)) {
            return
        }

        ClickListener(view, observer).also { listener ->
            observer.onSubscribe(listener)
            // A view holds one click listener, so this replaces any listener set earlier.
            view.setOnClickListener(listener)
        }
    }

    private class ClickListener(
            private val view: View,
            private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onDispose() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            // Instrumentation is told about every click, even after disposal.
            ViewInstrumentation.onViewClick(v)
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}
