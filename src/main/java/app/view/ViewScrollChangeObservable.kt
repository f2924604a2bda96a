/*
 * Turns a view's scroll-change callback into an RxJava Observable that emits one
 * ViewScrollChangeEvent per callback, in the same way ViewClickObservable handles clicks. The
 * listener is both the disposable handed to the observer and the callback on the view.
 */
package app.view

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import threading.ensureMainThread

internal class ViewScrollChangeObservable(
        private val view: View
) : Observable<ViewScrollChangeEvent>() {

    override fun subscribeActual(observer: Observer<in ViewScrollChangeEvent>) {
        if (!ensureMainThread(observer)) {
            return
        }

        ScrollChangeListener(view, observer).also { listener ->
            observer.onSubscribe(listener)
            // setOnScrollChangeListener exists only from API 23, and a view holds one such
            // listener, so this replaces any listener set earlier.
            view.setOnScrollChangeListener(listener)
        }
    }

    private class ScrollChangeListener(
            private val view: View,
            private val observer: Observer<in ViewScrollChangeEvent>
    ) : MainThreadDisposable(), View.OnScrollChangeListener {

        override fun onDispose() {
            // MainThreadDisposable runs this on the main thread, which detaches the listener from
            // the view.
            view.setOnScrollChangeListener(null)
        }

        override fun onScrollChange(
                v: View,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
        ) {
            // Callbacks that arrive after disposal are dropped, so the observer never gets an
            // event once it has disposed.
            if (!isDisposed) {
                observer.onNext(ViewScrollChangeEvent(
                        view = v,
                        scrollX = scrollX,
                        scrollY = scrollY,
                        oldScrollX = oldScrollX,
                        oldScrollY = oldScrollY
                ))
            }
        }
    }
}
