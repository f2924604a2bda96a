/*
 * Hooks an observed lifecycle into process-wide foreground and background notifications: when the
 * lifecycle is created, the handler registers itself with ProcessLifecycleManager, and it
 * unregisters on destroy. Subclasses override any hook as needed.
 */
package com.privoza.delta.commonuilib.eventhandler

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.privoza.foregroundmanager.ProcessLifecycleManager

abstract class BaseEventHandler : ProcessLifecycleManager.ForegroundListener, LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreated() {
        ProcessLifecycleManager.register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStarted() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResumed() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPaused() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStopped() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroyed() {
        // Overrides of onCreated or onDestroyed must call super, or registration stays unpaired
        // and the handler stays registered.
        ProcessLifecycleManager.unregister(this)
    }


    /**
     * Called when app comes to the foreground.
     */
    override fun onForeground() {

    }

    /**
     * Called when app goes to the background.
     */
    override fun onBackground() {

    }
}
