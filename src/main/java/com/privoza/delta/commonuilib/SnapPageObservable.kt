package com.privoza.delta.commonuilib

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class SnapPageObservable(
    private val recyclerView: RecyclerView,
    private val snapHelper: SnapHelper,
    private val behavior: SnapOnScrollListener.Behavior
) : Observable<Int>() {

    override fun subscribeActual(observer: Observer<in Int>) {
        // Attaching happens on every subscription, so each subscriber re-attaches the same snap
        // helper to this RecyclerView.
        snapHelper.attachToRecyclerView(recyclerView)

        val listener = SnapOnScrollListener(snapHelper, behavior) { position ->
            observer.onNext(position)
        }
        // The disposable is handed to the observer before the listener is added, and the listener
        // is added only while it is not disposed, so an observer that disposes inside onSubscribe
        // is never left with a listener attached.
        val disposable = ListenerDisposable(listener)
        observer.onSubscribe(disposable)
        if (!disposable.isDisposed) {
            recyclerView.addOnScrollListener(listener)
        }
    }


    private inner class ListenerDisposable(private val listener: SnapOnScrollListener) : MainThreadDisposable() {
        override fun onDispose() {
            // MainThreadDisposable runs this on the main thread, where RecyclerView listener lists
            // may be changed.
            recyclerView.removeOnScrollListener(listener)
        }
    }
}
