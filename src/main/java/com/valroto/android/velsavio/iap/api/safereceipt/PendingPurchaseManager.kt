/*
 * Checks a pending-purchase configuration at construction and hands each publisher call to an
 * executor that schedules the background work. The factory builds the WorkManager-backed executor
 * first, so its periodic task is enqueued before these checks run. A bad configuration then makes
 * the constructor throw IllegalArgumentException.
 */
package com.valroto.android.velsavio.iap.api.safereceipt

import android.content.Context
import androidx.work.WorkManager
import com.valroto.android.velsavio.iap.api.requests.PurchaseRequest
import com.valroto.android.velsavio.iap.api.safereceipt.configuration.PendingPurchasesConfiguration
import com.valroto.android.velsavio.iap.api.safereceipt.room.repository.PendingPurchaseExecutor
import com.valroto.android.velsavio.iap.api.safereceipt.room.repository.PendingPurchasePublisher

internal class PendingPurchaseManager(
    private val pendingPurchaseConfiguration: PendingPurchasesConfiguration,
    private val pendingPurchaseExecutor: PendingPurchaseExecutor,
) : PendingPurchasePublisher {

    init {
        checkConfigurationPreConditions()
    }

    /**
     * Rules are checked in order and the first failure throws: the minimum must be above 0, the
     * maximum strictly above the minimum, and the interval above 0. For example, min 5 with max 5
     * fails the second rule.
     */
    @Throws(IllegalArgumentException::class)
    private fun checkConfigurationPreConditions() {
        if (pendingPurchaseConfiguration.minimumQueueSize <= 0) {
            throw IllegalArgumentException(ERROR_MESSAGE_MIN_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION)
        }

        if (pendingPurchaseConfiguration.maximumQueueSize <= pendingPurchaseConfiguration.minimumQueueSize) {
            throw IllegalArgumentException(ERROR_MESSAGE_MAX_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION)
        }

        if (pendingPurchaseConfiguration.recurringTaskInMinutes <= 0) {
            throw IllegalArgumentException(ERROR_MESSAGE_RECURRING_ILLEGAL_ARGUMENT_EXCEPTION)
        }

    }

    /**
     * Passes the request straight to the executor without inspecting it.
     */
    override fun addPendingPurchase(pendingPurchase: PurchaseRequest) {
        pendingPurchaseExecutor.createTaskToPostPendingPurchase(pendingPurchase)
    }

    /**
     * The executor's flush method also runs on its own when the process stops, not only through
     * this call.
     */
    override fun flushPendingPurchases() {
        pendingPurchaseExecutor.createFlushTask()
    }

    companion object {
        @JvmStatic
        fun factory(context: Context, pendingPurchaseConfiguration: PendingPurchasesConfiguration): PendingPurchaseManager {
            val workManager = WorkManager.getInstance(context.applicationContext)
            val manager = PendingPurchasesWorkManager(workManager, pendingPurchaseConfiguration)
            return PendingPurchaseManager(pendingPurchaseConfiguration, manager)
        }
    }

}
