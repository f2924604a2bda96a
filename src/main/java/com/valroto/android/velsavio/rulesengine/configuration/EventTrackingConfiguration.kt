/*
 * Holds event logging settings (on/off, sampling percentage, application id and session id) by
 * forwarding every property read and write to a single CommonEventTrackingConfigurationProperties
 * instance, so the wrapper keeps no state of its own. Instances come from the primary constructor
 * with an existing properties object, or from the secondary constructor or Builder. The secondary
 * constructor and Builder both create a fresh properties object and default to logging on with a
 * percentage of 0.01f.
 */
package com.valroto.android.velsavio.rulesengine.configuration

import com.valroto.android.velsavio.common.configuration.CommonEventTrackingConfigurationProperties

/**
 * Equality and hashing come only from commonConfiguration, and any other holder of that same
 * object sees every change made through these setters.
 */
data class EventTrackingConfiguration(private val commonConfiguration: CommonEventTrackingConfigurationProperties) {

    var eventLogging
        get() = commonConfiguration.eventLogging
        set(value) {
            commonConfiguration.eventLogging = value
        }
    var eventLoggingPercentage
        get() = commonConfiguration.eventLoggingPercentage
        set(value) {
            commonConfiguration.eventLoggingPercentage = value
        }
    var applicationId: String?
        get() = commonConfiguration.applicationId
        set(value) {
            commonConfiguration.applicationId = value
        }
    var sessionId: String?
        get() = commonConfiguration.sessionId
        set(value) {
            commonConfiguration.sessionId = value
        }

    data class Builder(
        private var eventLogging: Boolean? = null,
        private var eventLoggingPercentage: Float? = null,
        private var applicationId: String? = null,
        private var sessionId: String? = null
    ) {
        fun setEventLogging(eventLogging: Boolean) = apply { this.eventLogging = eventLogging }
        fun setEventLoggingPercentage(eventLoggingPercentage: Float) =
            apply { this.eventLoggingPercentage = eventLoggingPercentage }
        fun setApplicationId(applicationId: String) = apply { this.applicationId = applicationId }
        fun setSessionId(sessionId: String) = apply { this.sessionId = sessionId }
        /**
         * Builder fields left unset fall back to true and 0.01f, while unset ids stay null.
         */
        fun create() = EventTrackingConfiguration(
            CommonEventTrackingConfigurationProperties().apply {
                eventLogging = this@Builder.eventLogging ?: true
                eventLoggingPercentage = this@Builder.eventLoggingPercentage
                    ?: 0.01f
                applicationId = this@Builder.applicationId
                sessionId = this@Builder.sessionId
            }
        )
    }

    /**
     * Sets only the two logging fields, so the ids keep whatever values a new properties object
     * starts with.
     */
    constructor(eventLogging: Boolean = true,
                eventLoggingPercentage: Float = 0.01f)
            : this(CommonEventTrackingConfigurationProperties().also {
        it.eventLogging = eventLogging
        it.eventLoggingPercentage = eventLoggingPercentage
    })
}
