/*
 * Applies a scope configurer to a new coroutine scope on each onCreate and cancels that scope on
 * onDestroy. The scope runs on Dispatchers.Default with a SupervisorJob, so the failure of one
 * child does not cancel its siblings. It also carries the handler from CoroutineHandlers.
 */
package com.privoza.delta.application.coroutine

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.debug.CoroutineHandlers
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal class CoroutineEnforceOnCreate(private val policy: ScopeConfigurer) : DefaultLifecycleObserver {

    private lateinit var job: CompletableJob
    private lateinit var scope: CoroutineScope

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        job = SupervisorJob()
        scope = CoroutineScope(Dispatchers.Default + job + CoroutineHandlers.getHandler())
        with(policy) { scope.apply() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // This needs an earlier onCreate, because otherwise the lateinit scope has not been set.
        scope.cancel()
    }
}
