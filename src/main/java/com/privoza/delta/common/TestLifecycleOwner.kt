/*
 * Lets tests drive a lifecycle by hand: each method passes one event to its own registry, so
 * observers see states change in the order the calls are made.
 */
package com.privoza.delta.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class TestLifecycleOwner : LifecycleOwner {

    /**
     * Passing this makes this object the registry's owner, so observers added to it get events
     * only from the methods below.
     */
    override val lifecycle = LifecycleRegistry(this)

    fun onCreate() = lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

    fun onStart() = lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)

    fun onResume() = lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

    fun onPause() = lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)

    fun onStop() = lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

    fun onDestroy() = lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
}
