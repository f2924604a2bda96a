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
 * Enforces a [CoroutinePolicy] while the lifecycle is in the created state. The policy is applied
 * in a new main-thread scope when the lifecycle is created, and that scope is cancelled when it is
 * destroyed. Instances are created through the corresponding extension method:
 *
 * @sample com.privoza.delta.common.policies.coroutine.enforceWhileCreated
 */
internal class CoroutineEnforceOnCreate(
    private val policy: CoroutinePolicy
) : DefaultLifecycleObserver {

    private lateinit var scope: CoroutineScope
    private lateinit var job: CompletableJob

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // A new job on every create, since a cancelled scope cannot launch again if this observer
        // is reused.
        job = SupervisorJob()
        scope = CoroutineScope(Dispatchers.Main + job)
        // SupervisorJob keeps a failure here from cancelling the scope itself.
        scope.launch { policy.apply() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        // Cancelling the scope cancels the job, stopping the policy; onDestroy before onCreate
        // would throw because scope is still uninitialised.
        scope.cancel()
    }
}
