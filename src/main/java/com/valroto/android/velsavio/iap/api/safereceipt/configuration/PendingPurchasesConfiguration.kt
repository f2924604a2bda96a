package com.valroto.android.velsavio.iap.api.safereceipt.configuration

/**
 * Configuration of the pending purchase queue.
 *
 * @property minimumQueueSize Minimum length of the pending purchase queue.
 * @property maximumQueueSize Maximum length of the pending purchase queue.
 * @property recurringTaskInMinutes Interval of the recurring task, in minutes.
 */
data class PendingPurchasesConfiguration (
    val minimumQueueSize: Int = PendingPurchasesConfiguration.DEFAULT_MINIMUM_QUEUE_SIZE,
    val maximumQueueSize: Int = PendingPurchasesConfiguration.DEFAULT_MAXIMUM_QUEUE_SIZE,
    val recurringTaskInMinutes: Long = PendingPurchasesConfiguration.DEFAULT_RECURRING_TASK_TIME_IN_MINUTES
) {
    companion object {
        /**
         * Defaults apply only when a caller omits the argument; no check keeps the minimum below
         * the maximum.
         */
        const val DEFAULT_MINIMUM_QUEUE_SIZE = 5

        const val DEFAULT_MAXIMUM_QUEUE_SIZE = 20

        /**
         * 600 minutes is ten hours between runs.
         */
        const val DEFAULT_RECURRING_TASK_TIME_IN_MINUTES = 600L
    }
}
