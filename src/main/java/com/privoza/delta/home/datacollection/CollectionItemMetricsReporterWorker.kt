/*
 * Runs as a background coroutine worker that reads a flattened collections string and three
 * page-recommendation identifiers from its input data and passes them to the rendered-items
 * metrics reporter. An empty collections string fails the work without reporting. Missing
 * identifiers become empty strings instead. The nested Factory lets the job-scheduling code build
 * the worker with its reporter supplied.
 */
package com.privoza.delta.home.datacollection

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import logging.Logger2
import com.privoza.delta.analytics.reporter.home.personalised.CollectionItemsRenderedMetricsReporter
import com.privoza.delta.analytics.reporter.home.personalised.HomeMetadata
import com.privoza.delta.common.scheduledjobs.JobWorkerCreator

class CollectionItemMetricsReporterWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val collectionItemsMetricsReporter: CollectionItemsRenderedMetricsReporter
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork() = coroutineScope {
        val collectionsListString = inputData.getString("input_data_collections_list_flat").orEmpty()
        // A missing key and an empty value both land here, because orEmpty turns null into an
        // empty string.
        if (collectionsListString.isEmpty()) {
            Logger2.tag("CollectionItemMetricsReporterWorker").i("Data is empty, work will not be scheduled $collectionsListString")
            return@coroutineScope Result.failure()
        }

        val setId = inputData.getString("input_page_recs_set_id").orEmpty()
        val configId = inputData.getString("input_page_recs_config_id").orEmpty()
        val sourceId = inputData.getString("input_page_recs_source_id").orEmpty()

        // The constructor takes source, config, set, which is the reverse of the order the ids are
        // read above.
        val pageRecs = HomeMetadata(sourceId, configId, setId)
        Logger2.tag("CollectionItemMetricsReporterWorker").log("Scheduling work with data: $collectionsListString")

        collectionItemsMetricsReporter.onTrackCollectionItems(collectionsListString, pageRecs)
        Result.success()
    }

    /**
     * Holds one reporter and hands it to every worker it creates.
     */
    class Factory(private val collectionItemsMetricsReporter: CollectionItemsRenderedMetricsReporter) : JobWorkerCreator {
        override fun create(appContext: Context, params: WorkerParameters) =
            CollectionItemMetricsReporterWorker(appContext, params, collectionItemsMetricsReporter)
    }
}
