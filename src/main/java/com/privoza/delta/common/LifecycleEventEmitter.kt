/*
 * Relays a lifecycle owner's create, start, resume, pause, stop and destroy events into an RxJava
 * Observer, one onNext per event as each occurs. The observer accepts Lifecycle.Event or any
 * supertype, and this class never completes or errors it, so the stream stays open after
 * ON_DESTROY.
 */
package com.privoza.delta.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observer

internal class LifecycleEventEmitter(
    private val subject: Observer<in Lifecycle.Event>):
    LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        subject.onNext(Lifecycle.Event.ON_CREATE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        subject.onNext(Lifecycle.Event.ON_DESTROY)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(){
        subject.onNext(Lifecycle.Event.ON_PAUSE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        subject.onNext(Lifecycle.Event.ON_RESUME)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        subject.onNext(Lifecycle.Event.ON_START)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(){
        subject.onNext(Lifecycle.Event.ON_STOP)
    }

}
