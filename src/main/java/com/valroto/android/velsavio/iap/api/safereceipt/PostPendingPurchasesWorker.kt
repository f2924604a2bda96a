package com.valroto.android.velsavio.iap.api.safereceipt

import android.content.Context

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.valroto.android.velsavio.iap.api.client.VelsaVioIapApiClient
import com.valroto.android.velsavio.iap.api.provider.VelsaVioIapApiProvider
import com.valroto.android.velsavio.iap.api.safereceipt.configuration.PendingPurchasesConfiguration
import com.valroto.android.velsavio.iap.api.safereceipt.room.internal.UpdateStrategy

/**
 * Worker for synchronizing pending purchase requests with the Safe Receipt.
 * Retrieves all records from the database and sends them to the Safe Receipt.
 */
class PostPendingPurchasesWorker(
    val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        const val KEY_MINIMUM_QUEUE_SIZE = "KEY_MINIMUM_QUEUE_SIZE"
        const val KEY_MAXIMUM_QUEUE_SIZE = "KEY_MAXIMUM_QUEUE_SIZE"
        const val KEY_IS_FLUSH = "KEY_IS_FLUSH"
        const val ERROR_RESULT_INCORRECT_MAX_QUEUE_SIZE =
            "Max queue size must be greater than zero and greater than minQueueSize"
        const val ERROR_RESULT_NOT_ALL_PURCHASES_SYNCHRONIZED =
            "Some pending purchases were not synchronized successfully"
        const val ERROR_NO_PURCHASES_TO_SYNCHRONIZE =
            "No pending purchases to synchronize. minQueueSize is not reached or repository has no pending purchase records."

        const val OUTPUT_MESSAGE_KEY = "MESSAGE"

        /**
         * Creates input data for Worker.
         * @param configuration [PendingPurchasesConfiguration] - configuration for the Pending Purchases feature.
         * @param isFlush [Boolean] - if true, the data should be flushed.
         */
        fun createPostPendingPurchasesWorkerData(
            configuration: PendingPurchasesConfiguration,
            isFlush: Boolean
        ): Data {
            return workDataOf(
                KEY_IS_FLUSH to isFlush,
                KEY_MINIMUM_QUEUE_SIZE to configuration.minimumQueueSize,
                KEY_MAXIMUM_QUEUE_SIZE to configuration.maximumQueueSize
            )
        }
    }

    @Suppress("ComplexMethod")
    override fun doWork(): Result {
        // Defaults of 5 and 20 apply only when the key is absent from the input data.
        val minQueueSize = inputData.getInt(KEY_MINIMUM_QUEUE_SIZE, 5)
        val maxQueueSize = inputData.getInt(KEY_MAXIMUM_QUEUE_SIZE, 20)
        val isFlush = inputData.getBoolean(KEY_IS_FLUSH, false)

        // Validates that maxQueueSize is not negative or zero and greater than minQueueSize.
        // Also, validates that minQueueSize is reached, unless it's a flush operation
        // and the pending purchases have at least one element.
        when {
            // Example: min 5 with max 3 fails here, as does max 0, before the database is touched.
            maxQueueSize <= 0 || minQueueSize > maxQueueSize ->
                return Result.failure(
                    workDataOf(
                        OUTPUT_MESSAGE_KEY to ERROR_RESULT_INCORRECT_MAX_QUEUE_SIZE
                    )
                )

            else -> {
                val updateStrategy = UpdateStrategy(context)
                val pendingPurchases = updateStrategy.getPendingPurchases().map { it }.toList()
                // With min 5 and 3 stored records, a normal run stops here; a flush run sends all
                // 3. An empty store stops both kinds of run.
                val shouldContinue =
                    pendingPurchases.size < minQueueSize && (!isFlush || pendingPurchases.isEmpty())

                if (shouldContinue) {
                    // Having too few records is reported as failure, not success, carrying the
                    // message under OUTPUT_MESSAGE_KEY.
                    return Result.failure(
                        workDataOf(
                            OUTPUT_MESSAGE_KEY to ERROR_NO_PURCHASES_TO_SYNCHRONIZE
                        )
                    )
                }

                val apiInterface = VelsaVioIapApiProvider.getInstance()

                // The cast assumes the provider hands back a VelsaVioIapApiClient; any other
                // implementation throws ClassCastException here. The whole list goes in one call
                // and a single false fails the run.
                return if ((apiInterface as VelsaVioIapApiClient).synchronizeAllPendingPurchases(pendingPurchases)) {
                    Result.success()
                } else {
                    Result.failure(
                        workDataOf(
                            OUTPUT_MESSAGE_KEY to ERROR_RESULT_NOT_ALL_PURCHASES_SYNCHRONIZED
                        )
                    )
                }
            }
        }
    }
}
