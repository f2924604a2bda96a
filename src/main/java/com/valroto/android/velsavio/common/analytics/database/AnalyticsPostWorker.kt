/*
 * Uploads stored analytics events in batches as a background WorkManager job. createPostWorkerData
 * copies an AnalyticsConfiguration into the worker's input Data. doWork reads those keys back,
 * applies an on/off switch and a random sampling gate, fetches unsynced events for the SDK name
 * from AnalyticsEventRepository, and posts them through HttpGatewayInterface. Events are deleted
 * only after a response with a successful status, so a skipped or failed run leaves them for a
 * later run.
 */
package com.valroto.android.velsavio.common.analytics.database

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valroto.android.velsavio.common.analytics.client.AnalyticsEventRepository
import com.valroto.android.velsavio.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.velsavio.common.analytics.enums.EventType
import com.valroto.android.velsavio.common.analytics.enums.ExceptionSubType
import com.valroto.android.velsavio.common.analytics.enums.ExceptionType
import com.valroto.android.velsavio.common.analytics.enums.Tracker
import com.valroto.android.velsavio.common.analytics.gateway.HttpGatewayInterface
import com.valroto.android.velsavio.common.http.HttpException
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.common.logger.Logger
import java.util.Random
import kotlinx.coroutines.runBlocking

class AnalyticsPostWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // The default is true, so a missing key still proceeds, while an explicit false fails
        // before any sampling.
        val isEventsLogging = inputData.getBoolean(KEY_EVENTS_LOGGING, true)
        if (!isEventsLogging) {
            return Result.failure()
        }

        val percentageOfAnalyticsEvents =
            inputData.getFloat(KEY_EVENTS_LOGGING_PERCENTAGE, 0.01f)
        val randomNumberBetweenZeroAndOne = Random().nextFloat()

        // nextFloat is in [0,1), so the default 0.01 lets about one run in a hundred continue.
        // With 0.25, a draw of 0.3 fails and a draw of 0.1 proceeds, and a percentage of 1.0 or
        // more never fails here.
        if (randomNumberBetweenZeroAndOne > percentageOfAnalyticsEvents) {
            return Result.failure()
        }

        val url = inputData.getString(KEY_URL)
        val apiKey = inputData.getString(KEY_API_KEY)
        val sdkName = inputData.getString(KEY_SDK_NAME) ?: ""
        val minimumQueueSize = inputData.getInt(KEY_MINIMUM_QUEUE_SIZE, 5)
        val maximumQueueSize = inputData.getInt(KEY_MAXIMUM_QUEUE_SIZE, 20)
        val tracker = inputData.getString(KEY_TRACKER) ?: ""
        val isFlushEvents = inputData.getBoolean(KEY_FLUSH_EVENTS, false)

        // take() returns nothing for a count of zero and throws for a negative count, so this
        // check stops both before the repository is read.
        if (maximumQueueSize <= 0) return Result.failure()
        val unsyncedEventsList =
            AnalyticsEventRepository.get(applicationContext).retrieveUnsyncedEvents(sdkName)
                .take(maximumQueueSize)
        // With the defaults 5 and 20, 3 pending events fail unless a flush was requested, 30
        // events post only the first 20, and an empty list always fails, even on a flush.
        if (unsyncedEventsList.size < minimumQueueSize && (!isFlushEvents || unsyncedEventsList.isEmpty())) {
            return Result.failure()
        }
        var responseItem: ResponseItem? = null
        // runBlocking makes this synchronous Worker wait for the gateway call. responseItem stays
        // null on any exception, which leads to failure below.
        runBlocking {
            try {
                responseItem = HttpGatewayInterface.get().createHttpPostRequest(url ?: "", apiKey ?: "", tracker, unsyncedEventsList)
            } catch (exception: HttpException) {
                // Create error event and send to datadog.
                val errorEvent = unsyncedEventsList.last().let {
                    // The error event copies the last batched event but is marked as an SDK error
                    // carrying the HTTP exception details. The batch itself is not retried in this
                    // run.
                    it.copy(
                        eventType = EventType.SDK_ERROR.name,
                        exceptionType = ExceptionType.HttpException.name,
                        exceptionSubType = ExceptionSubType.getExceptionSubType(ExceptionType.HttpException).name,
                        exceptionMessage = exception.message
                    )
                }
                HttpGatewayInterface.get()
                    .createHttpPostRequest(
                        "https://http-intake.logs.datadoghq.com/api/v2/logs",
                        "YOUR_DATADOG_CLIENT_TOKEN",
                        Tracker.DATADOG.toString(),
                        listOf(errorEvent)
                    )
            } catch (exception: Exception) {
                Logger.e("Analytics WorkManager", "error posting http request", exception)
            }
        }

        responseItem?.let {
            if (it.statusCode?.isSuccessful == true) {
                // Only the ids that were posted are deleted, so events beyond maximumQueueSize
                // stay queued.
                val ids = unsyncedEventsList.map { event -> event.id }
                AnalyticsEventRepository.get(applicationContext).deleteEventsByIds(ids)
                return Result.success()
            }
        }

        return Result.failure()
    }

    companion object {
        const val KEY_URL = "KEY_URL"
        const val KEY_API_KEY = "KEY_API_KEY"
        const val KEY_SDK_NAME = "KEY_SDK_NAME"
        const val KEY_MINIMUM_QUEUE_SIZE = "KEY_MINIMUM_QUEUE_SIZE"
        const val KEY_MAXIMUM_QUEUE_SIZE = "KEY_MAXIMUM_QUEUE_SIZE"
        const val KEY_TRACKER = "KEY_TRACKER"
        const val KEY_EVENTS_LOGGING = "KEY_EVENTS_LOGGING"
        const val KEY_EVENTS_LOGGING_PERCENTAGE = "KEY_EVENTS_LOGGING_PERCENTAGE"
        const val KEY_FLUSH_EVENTS = "KEY_FLUSH_EVENTS"

        internal fun createPostWorkerData(
            analyticsConfiguration: AnalyticsConfiguration,
            isFlushEvent: Boolean = false
        ): Data {

            // Tracker is stored as its toString() text and passed to the gateway as a plain
            // string. isFlushEvent defaults to false, so only callers that ask for a flush bypass
            // the minimum queue size.
            return workDataOf(
                KEY_API_KEY to analyticsConfiguration.apiKey,
                KEY_URL to analyticsConfiguration.url,
                KEY_SDK_NAME to analyticsConfiguration.sdkName,
                KEY_MINIMUM_QUEUE_SIZE to analyticsConfiguration.minimumQueueSize,
                KEY_MAXIMUM_QUEUE_SIZE to analyticsConfiguration.maximumQueueSize,
                KEY_EVENTS_LOGGING to analyticsConfiguration.eventLogging,
                KEY_EVENTS_LOGGING_PERCENTAGE to analyticsConfiguration.eventLoggingPercentage,
                KEY_TRACKER to analyticsConfiguration.tracker.toString(),
                KEY_FLUSH_EVENTS to isFlushEvent
            )
        }
    }
}
