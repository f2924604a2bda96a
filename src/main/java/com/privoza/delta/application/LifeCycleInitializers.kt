/*
 * Hooks the app's policies, lifecycle observers and activity callbacks into the process lifecycle
 * at startup. invoke stores the application and its component, then runs four registration steps
 * in order. Each step fetches its objects from the component on the IO dispatcher and registers
 * them back on the calling coroutine's context. Every step wraps its launch in its own
 * coroutineScope, so the steps finish one after another rather than running at the same time.
 */
package com.privoza.delta.application

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.policies.enforceWhileCreated
import com.privoza.delta.common.policies.coroutine.CoroutinePolicy
import com.privoza.delta.common.policies.coroutine.enforceWhileCreated
import com.privoza.delta.inject.ApplicationComponent
import com.privoza.delta.inject.appComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LifeCycleInitializers {

    /**
     * Resolved on first use, which is the first registration step; all four steps share this one
     * process-wide lifecycle.
     */
    val lifecycle: Lifecycle by lazy {
        ProcessLifecycleOwner.get().lifecycle
    }

    lateinit var application: Application
    lateinit var applicationComponent: ApplicationComponent

    suspend operator fun invoke(application: Application) {
        // Both fields must be set before the steps below run, because the steps read them; reading
        // either lateinit field earlier throws.
        this.application = application
        applicationComponent = application.appComponent
        coroutineScope {
            addCompositePoliciesToLifeCycle()
            addCoroutineCompositePoliciesToLifeCycle()
            addLifecycleObserversToLifeCycle()
            addActivityLifecycleCallbacksToLifeCycle()
        }
    }

    private suspend fun addCompositePoliciesToLifeCycle() {
        // The inner scope waits for its launched child, so this call returns only after the
        // observer has been added.
        coroutineScope {
            launch {
                lifecycle.addObserver(getCompositePolicy().enforceWhileCreated())
            }
        }
    }

    private suspend fun addCoroutineCompositePoliciesToLifeCycle() {
        coroutineScope {
            launch {
                lifecycle.addObserver(getCoroutineCompositePolicy().enforceWhileCreated())
            }
        }
    }

    private suspend fun addLifecycleObserversToLifeCycle() {
        coroutineScope {
            launch {
                // An empty set registers nothing.
                getLifeCycleObservers().forEach { lifecycle.addObserver(it) }
            }
        }
    }

    private suspend fun addActivityLifecycleCallbacksToLifeCycle() {
        coroutineScope {
            launch {
                getActivityLifeCycleCallbacks().forEach { application.registerActivityLifecycleCallbacks(it) }
            }
        }
    }

    private suspend fun getCompositePolicy(): Policy =
        withContext(Dispatchers.IO) {
            applicationComponent.compositePolicy
        }

    private suspend fun getCoroutineCompositePolicy(): CoroutinePolicy =
        withContext(Dispatchers.IO) {
            applicationComponent.compositeCoroutinePolicy
        }

    private suspend fun getLifeCycleObservers(): Set<LifecycleObserver> =
        withContext(Dispatchers.IO) {
            applicationComponent.lifecycleObservers
        }

    private suspend fun getActivityLifeCycleCallbacks(): Set<Application.ActivityLifecycleCallbacks> =
        withContext(Dispatchers.IO) {
            applicationComponent.appActivityLifecycleCallbacks
        }
}
