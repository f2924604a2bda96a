package com.valroto.android.velsavio.common.configuration

/**
 * Configuration properties for event tracking.
 *
 * @property eventLogging Specify whether logging is active (default: true)
 * @property eventLoggingPercentage If logging is active, provide the percentage to be logged. (default: 0.01)
 *
 */
class CommonEventTrackingConfigurationProperties {
    var applicationId: String? = null
    var sessionId: String? = null
    var eventLogging: Boolean = true
    /**
     * Read as a fraction, so 0.01 means one percent of events.
     */
    var eventLoggingPercentage: Float = 0.01f
}
