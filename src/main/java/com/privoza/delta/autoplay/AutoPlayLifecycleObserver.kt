/*
 * Forwards host lifecycle events to an AutoPlayRecyclerView: start and resume resume autoplay, and
 * pause and stop pause it. The view is fetched through the lambda on each event rather than held.
 */
package com.privoza.delta.autoplay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AutoPlayLifecycleObserver(
    private val recyclerView: () -> AutoPlayRecyclerView
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        recyclerView().pauseAutoPlay()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        recyclerView().resumeAutoPlay()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        recyclerView().resumeAutoPlay()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        recyclerView().pauseAutoPlay()
    }
}
