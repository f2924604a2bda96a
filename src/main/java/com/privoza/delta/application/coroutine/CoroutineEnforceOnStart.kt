/*
 * Applies a scope configurer to a new coroutine scope on every onStart and cancels that scope on
 * onStop. Work launched during one start is therefore cancelled at stop, and a later start begins
 * again with a new job.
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

internal class CoroutineEnforceOnStart(private val policy: ScopeConfigurer) : DefaultLifecycleObserver {

    private lateinit var job: CompletableJob
    private lateinit var scope: CoroutineScope

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        job = SupervisorJob()
        scope = CoroutineScope(Dispatchers.Default + job + CoroutineHandlers.getHandler())
        with(policy) { scope.apply() }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // This needs an earlier onStart, because otherwise the lateinit scope has not been set.
        scope.cancel()
    }
}
