package com.privoza.delta.home.datacollection

import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import com.privoza.delta.analytics.reporter.home.personalised.HomeMetadata
import com.privoza.delta.common.scheduledjobs.JobRequest
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Input keys for CollectionItemMetricsReporterWorker. The worker must read its data under these
 * same strings.
 */
private const val INPUT_WORK_DATA_COLLECTIONS = "input_data_collections_list_flat"
private const val INPUT_WORK_DATA_PAGE_RECS_CONFIG_ID = "input_page_recs_config_id"
private const val INPUT_WORK_DATA_PAGE_RECS_SET_ID = "input_page_recs_set_id"
private const val INPUT_WORK_DATA_PAGE_RECS_SOURCE_ID = "input_page_recs_source_id"

private val TAG = PersonalisedHomeScreenDataCollectorDelegate::class.java.name

/**
 * Base interface for adhoc data collection for personalised screens
 * The data handler implementing this interface will send data to
 * [CollectionItemMetricsReporterWorker].
 *
 * @property requiredScreenId personalised screen name that correlates with data handler - ie home
 */
interface PersonalisedCollectionScreenDataCollector {
    val requiredScreenId: String
    fun sendHomeCollectionData(screenId: String)
    fun initialiseData(collection: List<Pair<String, List<String>>>, homeMetadata: HomeMetadata)
}

/**
 * Personalised data adhoc collector  implementation for the home screen.
 */
class PersonalisedHomeScreenDataCollectorDelegate @Inject constructor(
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val scheduledJobManager: ScheduledJobManager
) : PersonalisedCollectionScreenDataCollector {

    override val requiredScreenId: String = "home"
    /**
     * Empty until the initialiseData coroutine runs. Empty means no data to send.
     */
    private var flattenedCollectionData: String = ""
    private var homeMetadata: HomeMetadata = HomeMetadata()

    fun getCurrentCollectionData(): String {
        return flattenedCollectionData
    }

    /**
     * Send home collection data into Analytics using worker [CollectionItemMetricsReporterWorker]
     * 'flattenedCollectionData' variable needs to be perviously set.
     *
     * @param screenId the screen that has been previously selected
     */
    override fun sendHomeCollectionData(screenId: String) {
        // Both conditions are required: any screen other than "home", or no prior initialiseData
        // result, only logs a warning and schedules nothing.
        if (screenId == requiredScreenId && flattenedCollectionData.isNotEmpty()) {
            val inputData = workDataOf(
                INPUT_WORK_DATA_COLLECTIONS to getCurrentCollectionData(),
                INPUT_WORK_DATA_PAGE_RECS_CONFIG_ID to homeMetadata.pageRecsConfigurationId,
                INPUT_WORK_DATA_PAGE_RECS_SET_ID to homeMetadata.pageRecsResultSetId,
                INPUT_WORK_DATA_PAGE_RECS_SOURCE_ID to homeMetadata.pageRecsSourceId
            )
            val workRequest = OneTimeWorkRequest.Builder(CollectionItemMetricsReporterWorker::class.java)
                .setInputData(inputData)
                .addTag(getCurrentCollectionData())
                .build()
            scheduledJobManager.addToJobSchedule(JobRequest.OneTimeJob(workRequest))
        } else {
            Timber.tag(TAG).w("Not sending data due to the following possible values: ScreenId: $screenId and collection data: $flattenedCollectionData")
        }
    }

    /**
     * Initialise data (collection ids of personalised data) for sending data into Analytics.
     *
     * @param collection collection title to ID's
     */
    override fun initialiseData(collection: List<Pair<String, List<String>>>, homeMetadata: HomeMetadata) {
        // The assignment runs later on a default-dispatcher coroutine, so a sendHomeCollectionData
        // call made right after this may still see the previous or empty data. Each call starts a
        // new unscoped coroutine that is never cancelled.
        CoroutineScope(dispatcherProvider.default()).launch {
            this@PersonalisedHomeScreenDataCollectorDelegate.flattenedCollectionData = flattenListForSubmission(collection)
            this@PersonalisedHomeScreenDataCollectorDelegate.homeMetadata = homeMetadata
            Timber.tag(TAG).d("Saving collection data ${this@PersonalisedHomeScreenDataCollectorDelegate.flattenedCollectionData}")
        }
    }

    /**
     * Return a string of each title and all its item ids as follows
     * Title1:id1:id2:id3,Title2:id1:id2:id3
     */
    private fun flattenListForSubmission(list: List<Pair<String, List<String>>>): String {
        // Example: [("Top", ["a","b"]), ("New", ["c"])] gives "Top:a:b,New:c". An empty list gives
        // "", which sendHomeCollectionData treats as nothing to send. A title with no ids gives
        // "Title:". Titles or ids that contain ',' or ':' are not escaped.
        val result = list.joinToString(",") { (first, second) ->
            val collectionItemIds = second.joinToString(":")
            "$first:$collectionItemIds"
        }
        Timber.tag(TAG).d("Flattened list $result")
        return result
    }
}
