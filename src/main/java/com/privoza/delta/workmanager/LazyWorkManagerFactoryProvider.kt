package com.privoza.delta.workmanager

import androidx.work.ListenableWorker
import com.privoza.delta.common.scheduledjobs.JobWorkerCreator
import javax.inject.Provider

/** Holds a factory injection to be lazy used. The objective is allow the injection of the IoC classes to be made when really needed.
 *  In the current implementation, that means in a custom implementation of WorkerFactory.
 */
object LazyWorkManagerFactoryProvider {
    /**
     * Starts empty, so until injection assigns it every worker request yields null from
     * JobWorkerFactory.
     */
    var workerFactories = emptyMap<Class<out ListenableWorker>, Provider<JobWorkerCreator>>()
}
