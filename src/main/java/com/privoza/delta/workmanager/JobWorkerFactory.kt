package com.privoza.delta.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.privoza.delta.common.scheduledjobs.JobWorkerCreator
import javax.inject.Provider

/** Creates workers from the factories held by [LazyWorkManagerFactoryProvider], so the injected
 *  JobWorkerCreator instances are only resolved when a worker is actually requested.
 *  Returns null when no factory matches the worker class or creation fails.
 */
class JobWorkerFactory : WorkerFactory() {

    /**
     * Read on every call, so replacing the map later takes effect without recreating this factory.
     */
    private val workerFactories
        get() = LazyWorkManagerFactoryProvider.workerFactories

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        return try {
            // Picks the first entry whose class is a subtype of the requested name; map order
            // decides ties.
            val factory = workerFactories.entries.find {
                Class.forName(workerClassName).isAssignableFrom(it.key)
            }
            factory?.value?.get()
                ?.create(
                    appContext,
                    workerParameters
                )
        } catch (e: Exception) {
            // Returning null lets WorkManager fall back to its default worker creation, including
            // for unknown class names.
            null
        }
    }
}
