package com.valroto.android.velsavio.iap.api.safereceipt

import android.content.Context

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.iap.api.requests.PurchaseRequest
import com.valroto.android.velsavio.iap.api.safereceipt.adapter.PurchasesAdapter
import com.valroto.android.velsavio.iap.api.safereceipt.room.internal.UpdateStrategy
import com.google.gson.Gson

/**
 * Worker is used to persist [PurchaseRequest] in the database.
 */
class PersistPendingPurchaseWorker(
    val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        const val KEY_PENDING_PURCHASE_JSON = "KEY_PENDING_PURCHASE_JSON"

        /**
         * Creates input data for Worker.
         * @param pendingPurchase [PurchaseRequest] - pending purchase request
         * that should be persisted in the database.
         * @return [Data] - input data for Worker.
         */
        fun createPendingPurchaseData(pendingPurchase: PurchaseRequest): Data {
            // The whole request travels as one JSON string because WorkManager input data holds
            // only primitive values and strings; the matching key is read back in doWork.
            return workDataOf(KEY_PENDING_PURCHASE_JSON to Gson().toJson(pendingPurchase))
        }
    }

    override fun doWork(): Result {
        val pendingPurchaseRequest: PurchaseRequest?
        try {
            // A missing key gives a null string, which Gson turns into a null result rather than
            // an exception, so the null check below is still needed.
            pendingPurchaseRequest = Gson().fromJson(
                inputData.getString(KEY_PENDING_PURCHASE_JSON),
                PurchaseRequest::class.java
            )
        } catch (e: Exception) {
            e.message?.let { Logger.e("Pending Purchases Work Manager", it) }
            // Failure is final for this work request; malformed input would fail the same way on
            // any retry.
            return Result.failure()
        }

        // Checks if input data has no Pending Purchase Request record or it cannot be parsed from JSON.
        if (pendingPurchaseRequest == null) {
            return Result.failure()
        }

        val updateStrategy = UpdateStrategy(context)
        // Requests are stored in their entity form so they outlive the process until a post worker
        // sends them.
        updateStrategy.insertPendingPurchase(
            PurchasesAdapter.adaptToPendingPurchaseRoomEntity(
                pendingPurchaseRequest
            )
        )

        return Result.success()
    }
}
