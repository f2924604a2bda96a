/*
 * Applies the policy only while the owner is started. onStart opens a new main-dispatcher scope
 * whose coroutine stores the Disposable from policy.apply, and onStop cancels that scope and then
 * disposes the Disposable, so each start and stop cycle gets its own subscription.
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

internal class RxCoroutineEnforceOnStart(
    private val policy: RxCoroutinePolicy
) : DefaultLifecycleObserver {
    private lateinit var job: CompletableJob
    private lateinit var scope: CoroutineScope
    private var subscription: Disposable? = null

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Rebuilt on every start, since the scope from the previous stop is cancelled and cannot
        // launch again.
        job = SupervisorJob()
        scope = CoroutineScope(context = Dispatchers.Main + job)
        // launch only schedules the block on the main dispatcher, so subscription is set after
        // onStart returns.
        scope.launch {
            subscription =
                policy.apply()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        scope.cancel()
        // Nothing to dispose when stop arrives before the launched block has set the subscription.
        subscription?.dispose()
    }
}
