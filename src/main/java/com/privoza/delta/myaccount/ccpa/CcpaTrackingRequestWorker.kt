/*
 * Sends one opt-out tracking request as background work. The worker reads a URL and an opt-out
 * flag from its input data and hands them to the injected delegate. It then maps the delegate's
 * result onto a WorkManager result. The nested Factory carries the delegate into each worker it
 * creates.
 */
package com.privoza.delta.myaccount.ccpa

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import logging.Logger2
import com.privoza.delta.common.scheduledjobs.JobWorkerCreator

class CcpaTrackingRequestWorker(
    context: Context,
    params: WorkerParameters,
    private val requestDelegate: CcpaTrackingRequestDelegate
) : CoroutineWorker(context, params) {

    companion object {}

    private suspend fun requestTracking(
        urlString: String, hasOptedOut: Boolean
    ): CcpaTrackingRequestDelegate.TrackingRequestResult {
        return requestDelegate.performRequest(urlString, hasOptedOut)
    }

    override suspend fun doWork(): Result = coroutineScope {
        // After more than three attempts the worker fails without sending anything, so
        // from then on no request is made.
        if (runAttemptCount > 3) {
            Logger2.tag("CCPA TRACKING REQUEST").log(
                "Giving up on request attempt $runAttemptCount out of 3"
            )
            return@coroutineScope Result.failure()
        }
        // A missing URL becomes an empty string and a missing flag becomes false, and the delegate
        // is still called with those values.
        val requestUrl = inputData.getString("data_input_request_url").orEmpty()
        val hasOptedOut = inputData.getBoolean("data_input_opt_out_value", false)
        val trackingResult = requestTracking(requestUrl, hasOptedOut)
        // Failure ends the work without retry; the attempt-count check above also ends the
        // work.
        return@coroutineScope when(trackingResult) {
            is CcpaTrackingRequestDelegate.TrackingRequestResult.Success -> {
                Result.success()
            }
            is CcpaTrackingRequestDelegate.TrackingRequestResult.Failure -> Result.failure()
        }.also {
            // The delegate result is logged once, whichever branch was taken; also returns the
            // chosen Result unchanged.
            Logger2.tag("CCPA TRACKING REQUEST").log(
                "Result type $trackingResult"
            )
        }
    }

    @Suppress("unused")
    class Factory(private val requestDelegate: CcpaTrackingRequestDelegate) : JobWorkerCreator {
        /**
         * Every worker built by one factory shares that factory's single delegate instance.
         */
        override fun create(
            appContext: Context, params: WorkerParameters
        ): ListenableWorker {
            return CcpaTrackingRequestWorker(appContext, params, requestDelegate)
        }
    }
}
