/*
 * Carries one analytics event through WorkManager. createEventData serializes an
 * AnalyticsEventRequest to JSON under KEY_EVENT_JSON, and doWork later reads that string back,
 * parses it with Gson and hands the event to AnalyticsEventRepository for storage. Missing, empty
 * or unparsable input ends the work as failure, and nothing is stored.
 */
package com.valroto.android.velsavio.common.analytics.database

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valroto.android.velsavio.common.analytics.client.AnalyticsEventRepository
import com.valroto.android.velsavio.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.velsavio.common.logger.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class AnalyticsEventWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val eventDataString = inputData.getString(KEY_EVENT_JSON)
        // This check catches both a missing key and the empty string that createEventData stores
        // when serialization throws, so that work ends as failure.
        if ((eventDataString?.length ?: 0) <= 0) {
            return Result.failure()
        }
        val event = try {
            Gson().fromJson(eventDataString, AnalyticsEventRequest::class.java)
        } catch (e: JsonSyntaxException) {
            e.message?.let { message -> Logger.e("Analytics WorkManager", message) }
            return Result.failure()
        }
        // A parse that yields null also fails, so persistEvent is only reached with a non-null
        // event.
        if (event == null) {
            return Result.failure()
        }
        AnalyticsEventRepository.get(applicationContext).persistEvent(event)

        return Result.success()
    }

    companion object {
        const val KEY_EVENT_JSON = "KEY_EVENT_JSON"

        fun createEventData(
            event: AnalyticsEventRequest
        ): Data {

            return try {
                workDataOf(
                    KEY_EVENT_JSON to Gson().toJson(event)
                )
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                Logger.e("Common", e.message, e)
                workDataOf(
                    KEY_EVENT_JSON to ""
                )
            }
        }
    }
}
