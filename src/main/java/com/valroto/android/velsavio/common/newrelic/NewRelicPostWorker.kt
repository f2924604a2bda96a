/*
 * Runs as a WorkManager job that reads its settings from input Data and loads up to the maximum
 * number of unsynced events for one SDK name. It posts them through NewRelicGateway and blocks the
 * worker thread until the suspend call finishes. Events are deleted only after a successful status
 * code; every other outcome returns failure and keeps them stored. createPostWorkerData builds the
 * matching input, so its keys must match the reads in doWork.
 */
package com.valroto.android.velsavio.common.newrelic

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.common.newrelic.models.NewRelicConfiguration
import kotlinx.coroutines.runBlocking

internal class NewRelicPostWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        val url = inputData.getString(KEY_URL)
        val apiKey = inputData.getString(KEY_API_KEY)
        val sdkName = inputData.getString(KEY_SDK_NAME).orEmpty()
        // The defaults of 5 and 20 apply only when a key is missing from the input data.
        val minimumQueueSize = inputData.getInt(KEY_MINIMUM_QUEUE_SIZE, 5)
        val maxQueueSize = inputData.getInt(KEY_MAXIMUM_QUEUE_SIZE, 20)
        val flushEvents = inputData.getBoolean(KEY_FLUSH_EVENTS, false)

        // take() throws for a negative count and returns nothing for zero, so a non-positive
        // maximum fails before touching the repository.
        if (maxQueueSize <= 0) {
            return Result.failure()
        }

        val unsyncedEvents = NewRelicEventRepository.get(applicationContext)
            .retrieveUnsyncedEvents(sdkName)
            .take(maxQueueSize)

        // Example: with a minimum of 5 and 3 stored events, this fails unless flushEvents is true.
        // A flush with 0 events still fails, so an empty list is never posted.
        if (unsyncedEvents.size < minimumQueueSize && !(flushEvents && unsyncedEvents.isNotEmpty())) {
            return Result.failure()
        }

        var response: ResponseItem? = null
        // doWork is synchronous, so runBlocking waits for the gateway. Any exception, including
        // one from the gateway's onFailure, is only logged and leaves response null.
        runBlocking {
            try {
                response = NewRelicGateway.get().createHttpPostRequest(
                    url = url.orEmpty(),
                    apiKey = apiKey.orEmpty(),
                    events = unsyncedEvents
                )
            } catch (exception: Exception) {
                Logger.e("New Relic WorkManager", "error posting http request", exception)
            }
        }

        // Only the posted list is deleted, so events stored after it was read stay for a later
        // run.
        return if (response?.statusCode?.isSuccessful == true) {
            NewRelicEventRepository.get(applicationContext).deleteEvents(unsyncedEvents)
            Result.success()
        } else {
            Result.failure()
        }
    }

    companion object {
        @VisibleForTesting
        internal const val KEY_API_KEY = "KEY_API_KEY"

        @VisibleForTesting
        internal const val KEY_URL = "KEY_URL"

        @VisibleForTesting
        internal const val KEY_SDK_NAME = "KEY_SDK_NAME"

        @VisibleForTesting
        internal const val KEY_MINIMUM_QUEUE_SIZE = "KEY_MINIMUM_QUEUE_SIZE"

        @VisibleForTesting
        internal const val KEY_MAXIMUM_QUEUE_SIZE = "KEY_MAXIMUM_QUEUE_SIZE"

        @VisibleForTesting
        internal const val KEY_FLUSH_EVENTS = "KEY_FLUSH_EVENTS"

        /**
         * Constructs a Data object to include all necessary configuration information for the worker class
         */
        fun createPostWorkerData(
            newRelicConfiguration: NewRelicConfiguration,
            isFlushEvent: Boolean = false
        ): Data {
            // isFlushEvent defaults to false, so ordinary runs still wait for the minimum queue
            // size.
            return workDataOf(
                KEY_API_KEY to newRelicConfiguration.key,
                KEY_URL to newRelicConfiguration.url,
                KEY_SDK_NAME to newRelicConfiguration.sdkName,
                KEY_MINIMUM_QUEUE_SIZE to newRelicConfiguration.minimumQueueSize,
                KEY_MAXIMUM_QUEUE_SIZE to newRelicConfiguration.maximumQueueSize,
                KEY_FLUSH_EVENTS to isFlushEvent
            )
        }
    }
}
