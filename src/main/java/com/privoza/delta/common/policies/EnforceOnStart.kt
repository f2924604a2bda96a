/*
 * Observer that applies a policy on each start event and disposes the returned enforcement on
 * stop, repeating for every start and stop pair.
 */
package com.privoza.delta.common.policies

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Added to lifecycle to remove an enforcement on [LifecycleOwner.onStop]
 */
internal class EnforceOnStart(
    private val policy: Policy
) : LifecycleObserver {
    /**
     * Already disposed at first, so a stop arriving before any start disposes nothing instead of
     * failing.
     */
    private var disposable: Disposable = Disposables.disposed()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        disposable = policy.apply()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposable.dispose()
    }
}
