/*
 * Observer that applies a policy each time the owner resumes and disposes that enforcement on
 * pause, so it holds only while the owner is resumed.
 */
package com.privoza.delta.common.policies

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable

/**
 * The disposable is lateinit; a pause before any resume throws UninitializedPropertyAccessException.
 */
internal class EnforceOnResume(
    private val policy: Policy
) : LifecycleObserver {
    private lateinit var disposable: Disposable

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        disposable.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Each resume replaces the stored Disposable; the one it replaces was already disposed by
        // the pause that came before this resume.
        disposable = policy.apply()
    }
}
