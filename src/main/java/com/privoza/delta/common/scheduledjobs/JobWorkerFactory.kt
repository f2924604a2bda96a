/*
 * Creates WorkManager workers by first looking for an injected creator registered for the
 * requested worker class, and constructing the class reflectively only when none matches. The map
 * is keyed by worker class, and each creator is fetched from its provider on every request.
 */
package com.privoza.delta.common.scheduledjobs

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider

/**
 * Worker factory which creates a worker through the injected [JobWorkerCreator] for a
 * matching worker class, falling back to reflective construction otherwise.
 */
class JobWorkerFactory @Inject constructor(private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<JobWorkerCreator>>) : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // Picks the first key that is the named class or a subclass of it; Class.forName throws if
        // the name cannot be resolved.
        val entry = workerFactories.entries.firstOrNull { (className) ->
            Class.forName(workerClassName).isAssignableFrom(className)
        } ?: return Class.forName(workerClassName)
            .asSubclass(ListenableWorker::class.java).getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
            .newInstance(appContext, workerParameters)

        return entry.value.get().create(appContext, workerParameters)
    }
}
