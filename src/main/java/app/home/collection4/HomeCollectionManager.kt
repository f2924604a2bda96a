/*
 * Stores the latest home-screen collection as one flattened string, along with its page metadata,
 * and later turns it into a one-time background job for CollectionItemMetricsReporterWorker.
 * saveCollectionData must run first. Until it stores a non-empty string, enqueueMetricsReport only
 * logs a warning. All reads and writes of the two mutable fields are @Synchronized on the
 * instance, so a report never pairs one save's string with another save's metadata.
 */
package app.home.collection4

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.home.datacollection.CollectionItemMetricsReporterWorker
import com.privoza.delta.common.scheduledjobs.JobRequest
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager
import logging.Logger2
import ne.HomeMetadata

class HomeCollectionManager(private val dispatcherProvider: CoroutineDispatchers,
                            private val scheduledJobManager: ScheduledJobManager) : CollectionManager {

    private val screenId = "home"
    /**
     * Starts empty, and stays empty after a save of an empty list, so the empty check in
     * enqueueMetricsReport covers both cases.
     */
    private var collectionData: String = ""
    private var homeMetadata: HomeMetadata = HomeMetadata()

    override fun getScreenId(): String = screenId

    @Synchronized
    override fun saveCollectionData(collection: List<Pair<String, List<String>>>, homeMetadata: HomeMetadata) {
        // State is written synchronously under the instance lock, so a call to
        // enqueueMetricsReport made right after this returns sees the new data.
        collectionData = flattenList(collection)
        this@HomeCollectionManager.homeMetadata = homeMetadata
        Logger2.tag(TAG).debug("Saving collection data $collectionData")
    }

    @Synchronized
    override fun enqueueMetricsReport(screenId: String) {

        // Only the id "home" passes. For example, "search" or any non-empty id from another screen
        // is rejected even when data exists.
        if (screenId != getScreenId() || collectionData.isEmpty()) {
            Logger2.tag(TAG).warn("Not sending data due to the following possible values: ScreenId: $screenId and collection data: $collectionData")
        } else {
            // The same flattened string goes into the worker input and is also used as the
            // request's tag.
            val workRequest = OneTimeWorkRequest.Builder(CollectionItemMetricsReporterWorker::class.java)
                    .setInputData(Data.Builder().putAll(mapOf("input_data_collections_list_flat" to getCollectionData(),
                            "input_page_recs_config_id" to homeMetadata.configId,
                            "input_page_recs_set_id" to homeMetadata.setId,
                            "input_page_recs_source_id" to homeMetadata.sourceId)).build())
                    .addTag(getCollectionData())
                    .build()
            // Scheduling is handed to ScheduledJobManager wrapped as a OneTimeJob, instead of
            // calling WorkManager directly.
            scheduledJobManager.addToJobSchedule(JobRequest.OneTimeJob(workRequest))
        }
    }

    @Synchronized
    fun getCollectionData() = collectionData

    /**
     * An empty list gives "" and a key with no values gives "key:". For example, [("a",
     * ["1","2"]), ("b", [])] becomes "a:1:2,b:".
     */
    private fun flattenList(list: List<Pair<String, List<String>>>): String {
        // Outputs string in the following format:
        // key1:value1:value2,key2:value3
        return list.joinToString(",") { item ->
            "${item.first}:${item.second.joinToString(":")}"
        }.also {
            Logger2.tag(TAG).debug("Flattened list $it")
        }
    }
}
