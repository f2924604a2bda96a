/*
 * Runs in the background to decode a single event from its input Data and hand it to the
 * repository singleton for storage. createEventData serializes the event with Gson under
 * KEY_EVENT_JSON, the same key doWork reads, so producers must build the input through it.
 */
package com.valroto.android.velsavio.common.newrelic

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.common.newrelic.models.NewRelicEventRequest
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.Instrumented

private const val TAG = "New Relic WorkManager"

/**
 * Worker class to perform the event persisting operation in the background.
 * Module: Common
 */
@Instrumented
class NewRelicEventWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // A missing key becomes an empty string, so both cases end in failure, which WorkManager
        // does not retry.
        val eventAsJsonString = inputData.getString(KEY_EVENT_JSON) ?: ""
        if (eventAsJsonString.isEmpty()) {
            return Result.failure()
        }
        val eventRequest = try {
            Gson().fromJson(eventAsJsonString, NewRelicEventRequest::class.java)
        } catch (jsonSyntaxException: JsonSyntaxException) {
            jsonSyntaxException.message?.let { Logger.e(TAG, it) }
            return Result.failure()
        }
        // Gson can return null, for example for the JSON text null, so a null result is also a
        // failure.
        if (eventRequest != null) {
            // Success is returned once persistEvent returns; the database repository logs insert
            // errors itself rather than throwing them.
            NewRelicEventRepository.get(applicationContext).persistEvent(eventRequest)
            return Result.success()
        }
        return Result.failure()
    }

    companion object {

        @VisibleForTesting
        const val KEY_EVENT_JSON = "KEY_EVENT_JSON"

        fun createEventData(event: NewRelicEventRequest): Data {
            val eventJson = Gson().toJson(event)
            return workDataOf(KEY_EVENT_JSON to eventJson)
        }
    }
}
