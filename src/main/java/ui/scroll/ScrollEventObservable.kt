/*
 * Turns RecyclerView scroll callbacks into an observable stream. Each subscription on the main
 * thread creates its own disposable, hands it to the observer, and then registers that
 * disposable's listener. Disposing removes the listener again.
 */
package ui.scroll

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import threading.ensureMainThread

/**
 * An observable of RecyclerView scroll events.
 *
 * @see scrollEvents
 */
internal
class ScrollEventObservable(private val view: RecyclerView) : Observable<RecyclerViewScrollEvent>() {
    override fun subscribeActual(observer: Observer<in RecyclerViewScrollEvent>) {
        // Off the main thread the observer is handled by ensureMainThread and no listener is ever
        // registered.
        if (!ensureMainThread(observer)) return

        val disposable = ScrollEventDisposable(view, observer)
        // The observer receives the disposable before the listener is registered, so it can
        // already dispose by the time the first event arrives.
        observer.onSubscribe(disposable)
        view.addOnScrollListener(disposable.listener)
    }

    class ScrollEventDisposable(
        private val recyclerView: RecyclerView,
        private val observer: Observer<in RecyclerViewScrollEvent>
    ) : MainThreadDisposable() {

        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // Callbacks that arrive after disposal emit nothing.
                if (!isDisposed) {
                    observer.onNext(RecyclerViewScrollEvent(view, dx, dy))
                }
            }
        }

        override fun onDispose() {
            recyclerView.removeOnScrollListener(listener)
        }
    }
}
