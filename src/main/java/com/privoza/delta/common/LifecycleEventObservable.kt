/*
 * Each subscription registers its own LifecycleEventEmitter on the lifecycle, then hands the
 * subscriber a disposable that removes that same emitter again.
 */
package com.privoza.delta.common

import androidx.lifecycle.Lifecycle

import io.reactivex.Observable
import io.reactivex.Observer

internal class LifecycleEventObservable(private val lifecycle: Lifecycle) : Observable<Lifecycle.Event>() {

    override fun subscribeActual(observer: Observer<in Lifecycle.Event>) {
        val emitter = LifecycleEventEmitter(observer)
        lifecycle.addObserver(emitter)
        observer.onSubscribe(LifecycleEventDisposable(lifecycle, emitter))
    }


}
