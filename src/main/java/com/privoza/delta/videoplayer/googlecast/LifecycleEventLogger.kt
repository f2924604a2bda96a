/*
 * Watches a fragment activity's lifecycle and logs its current state on every event. Once that
 * state reaches at least STARTED, the observer unregisters itself and pops the activity's fragment
 * back stack.
 */
package com.privoza.delta.videoplayer.googlecast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import timber.log.Timber

class LifecycleEventLogger(private val activity: FragmentActivity) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun logLifecycleEvents() {
        val state = activity.lifecycle.currentState
        Timber.tag(EXPANDED_CONTROLLERS_TAG)
            .d("Current state of ExpandedControlsLaunchFragment.Activity is %s", state.name)
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
            // Unregistering before popping stops later lifecycle events from popping the back
            // stack a second time.
            activity.lifecycle.removeObserver(this)
            activity.supportFragmentManager.popBackStack()
            Timber.tag(EXPANDED_CONTROLLERS_TAG)
                .d("ExpandedControlsLaunchFragment has removed itself from the fragment manager.")
        }
    }
}

const val EXPANDED_CONTROLLERS_TAG = "CastCtrlsLaunch"
