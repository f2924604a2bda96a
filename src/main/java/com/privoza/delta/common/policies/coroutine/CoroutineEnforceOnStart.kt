package com.privoza.delta.common.policies.coroutine

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Enforces a [CoroutinePolicy] while the lifecycle is in the started state. The policy is applied
 * in a new main-thread scope when the lifecycle is started, and that scope is cancelled when it is
 * stopped. Instances are created through the corresponding extension method:
 *
 * @sample com.privoza.delta.common.policies.coroutine.enforceWhileStarted
 */
internal class CoroutineEnforceOnStart(
    private val policy: CoroutinePolicy
) : DefaultLifecycleObserver {

    private lateinit var scope: CoroutineScope
    private lateinit var job: CompletableJob

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // A fresh job on every start is required because onStop cancels the previous scope, and a
        // stop/start cycle would otherwise launch into a dead scope.
        job = SupervisorJob()
        scope = CoroutineScope(Dispatchers.Main + job)

        scope.launch { policy.apply() }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        // Cancels only the coroutine from the latest onStart; it throws if onStop arrives before
        // any onStart.
        scope.cancel()
    }
}
