package com.privoza.delta.common

import androidx.lifecycle.Lifecycle

import io.reactivex.Observable
import io.reactivex.Observer

internal class LifecycleEventObservable(private val lifecycle: Lifecycle) : Observable<Lifecycle.Event>() {

    override fun subscribeActual(observer: Observer<in Lifecycle.Event>) {
        // onSubscribe comes before the emitter is registered, because an already advanced
        // lifecycle replays its current state to the new observer at once.
        val emitter = LifecycleEventEmitter(observer)
        observer.onSubscribe(LifecycleEventDisposable(lifecycle, emitter))
        lifecycle.addObserver(emitter)
    }


}
