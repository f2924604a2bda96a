package com.valroto.android.velsavio.common.newrelic.models

/**
 * Configuration for logging attributes to new relic, it defaults for 5 count for minimum, 20 count for maximum
 */
data class NewRelicConfiguration(
    val key: String,
    val url: String,
    val sdkName: String,
    val minimumQueueSize: Int = DEFAULT_MINIMUM_QUEUE_SIZE,
    val maximumQueueSize: Int = DEFAULT_MAXIMUM_QUEUE_SIZE,
    val recurringTaskInMinutes: Long = DEFAULT_RECURRING_TASK_TIME_IN_MINUTES,
    var eventLogging: Boolean = true
) {
    /**
     * Defaults keep the minimum queue size (5) below the maximum (20); nothing here enforces that
     * order.
     */
    companion object {
        const val DEFAULT_MINIMUM_QUEUE_SIZE = 5
        const val DEFAULT_MAXIMUM_QUEUE_SIZE = 20
        /**
         * Stored in minutes: 60 × 10 = 600 minutes.
         */
        const val DEFAULT_RECURRING_TASK_TIME_IN_MINUTES = 60L * 10L // 10 hours
    }
}
