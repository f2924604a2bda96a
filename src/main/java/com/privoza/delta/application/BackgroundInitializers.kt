/*
 * Starts every injected background task without blocking the caller. The outer coroutine is a
 * child of a shared supervisor job, and each task gets its own child coroutine on the provider's
 * IO dispatcher, so the tasks run concurrently and execute returns at once.
 */
package com.privoza.delta.application

import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class BackgroundInitializers @Inject constructor(
    private val backgroundExecutes: Set<@JvmSuppressWildcards BackgroundExecute>,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {
    /**
     * Created once per instance and reused by every call to execute; the shown code never cancels
     * or completes it.
     */
    private val supervisor: CompletableJob = SupervisorJob()

    fun execute() {
        CoroutineScope(coroutineDispatcherProvider.io() + supervisor).launch {
            backgroundExecutes.forEach { backgroundExecute ->
                launch(coroutineDispatcherProvider.io()) {
                    backgroundExecute.execute()
                }
            }
        }
    }
}
