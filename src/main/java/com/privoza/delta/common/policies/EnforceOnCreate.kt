/*
 * Observer that applies a policy on the create event and disposes the enforcement it returned on
 * the destroy event.
 */
package com.privoza.delta.common.policies

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Added to lifecycle to remove an enforcement on [LifecycleOwner.onDestroy]
 */
internal class EnforceOnCreate(
    private val policy: Policy
) : LifecycleObserver {
    /**
     * Starts as an already-disposed Disposable, so a destroy event with no prior create disposes
     * nothing and does not fail.
     */
    private var disposable: Disposable = Disposables.disposed()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        disposable = policy.apply()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposable.dispose()
    }
}
