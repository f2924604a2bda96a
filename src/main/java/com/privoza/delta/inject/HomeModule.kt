/*
 * Exposes the personalised home-screen delegate as the PersonalisedCollectionScreenDataCollector,
 * reused where Dagger allows. It also adds the collection metrics reporter worker's factory to the
 * JobWorkerCreator map, keyed by that worker's class, so it can be looked up when the worker is
 * created.
 */
package com.privoza.delta.inject

import com.privoza.delta.common.scheduledjobs.JobWorkerCreator
import com.privoza.delta.home.datacollection.CollectionItemMetricsReporterWorker
import com.privoza.delta.home.datacollection.PersonalisedCollectionScreenDataCollector
import com.privoza.delta.home.datacollection.PersonalisedHomeScreenDataCollectorDelegate
import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoMap

@Module
abstract class HomeModule {

    @Binds
    @Reusable
    abstract fun bindsHomeScreenDataCollector(delegate: PersonalisedHomeScreenDataCollectorDelegate): PersonalisedCollectionScreenDataCollector

    @Binds
    @WorkerKey(CollectionItemMetricsReporterWorker::class)
    @IntoMap
    abstract fun bindsCollectionReporterFactory(factory: CollectionItemMetricsReporterWorker.Factory): JobWorkerCreator
}
