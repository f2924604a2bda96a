/*
 * Ties the Disposable returned by policy.apply to the owner's span from create to destroy.
 * onCreate opens a new scope on the main dispatcher and launches a coroutine that stores the
 * Disposable, and onDestroy cancels that scope and then disposes the Disposable.
 */
package com.privoza.delta.common.policies.rxCoroutine

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Added to lifecycle to remove an enforcement on [LifecycleOwner.onDestroy]
 */
internal class RxCoroutineEnforceOnCreate(
    private val policy: RxCoroutinePolicy
) : DefaultLifecycleObserver {
    private lateinit var job: CompletableJob
    private lateinit var scope: CoroutineScope
    private var subscription: Disposable? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A new SupervisorJob on each create, because a scope cancelled by an earlier destroy
        // cannot launch again.
        job = SupervisorJob()
        scope = CoroutineScope(context = Dispatchers.Main + job)
        scope.launch {
            subscription = policy.apply()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancelling first keeps a launch that has not started yet from setting subscription after
        // destroy.
        scope.cancel()
        // Skipped if the launched block never ran and left subscription null.
        subscription?.dispose()
    }
}
