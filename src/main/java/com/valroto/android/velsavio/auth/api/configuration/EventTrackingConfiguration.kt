/*
 * Wraps a CommonEventTrackingConfigurationProperties and exposes its application id, session id,
 * event logging flag and logging percentage as read-write properties that pass straight through to
 * the wrapped object. The secondary constructor and Builder.create each fill a fresh properties
 * object. When no percentage is given, both set it to 1F / 100F, which is 0.01.
 */
package com.valroto.android.velsavio.auth.api.configuration

import com.valroto.android.velsavio.common.configuration.CommonEventTrackingConfigurationProperties

private const val ILLEGAL_ARGUMENT_EXCEPTION_EVENT_LOGGING = "Failed to read event logging. This field can not be empty."

/**
 * Data class containing event tracking configuration settings
 */
data class EventTrackingConfiguration(private val commonConfiguration: CommonEventTrackingConfigurationProperties) {
    /**
     * With no arguments this gives event logging on and a percentage of 0.01, and leaves the
     * application and session ids at the properties object's own defaults.
     */
    constructor(
        eventLogging: Boolean = true,
        eventLoggingPercentage: Float = 1F / 100F
    ) : this(
        CommonEventTrackingConfigurationProperties().apply {
            this.eventLogging = eventLogging
            this.eventLoggingPercentage = eventLoggingPercentage
        }
    )

    /**
     * Each setter writes into commonConfiguration, so a change is seen by any other holder of the
     * same properties object.
     */
    var applicationId
        get() = commonConfiguration.applicationId
        set(value) {
            commonConfiguration.applicationId = value
        }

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

    var sessionId
        get() = commonConfiguration.sessionId
        set(value) {
            commonConfiguration.sessionId = value
        }

    /**
     * Builder to create the EventTrackingConfiguration object; event logging must be set.
     */
    data class Builder(
        private var eventLogging: Boolean? = null,
        private var eventLoggingPercentage: Float? = null,
        private var applicationId: String? = null,
        private var sessionId: String? = null
    ) {

        /**
         * Each setter returns this Builder through apply, so calls can be chained before create.
         */
        fun setEventLogging(enabled: Boolean) = apply {
            this.eventLogging = enabled
        }

        fun setEventLoggingPercentage(percentage: Float) = apply {
            this.eventLoggingPercentage = percentage
        }

        fun setApplicationId(applicationId: String) = apply {
            this.applicationId = applicationId
        }

        fun setSessionId(sessionId: String) = apply {
            this.sessionId = sessionId
        }

        /**
         * Creates the EventTrackingConfiguration; an unset event logging flag is rejected rather
         * than defaulted.
         */
        @Throws(IllegalArgumentException::class)
        fun create(): EventTrackingConfiguration {
            // For example, Builder().setEventLogging(false).create() gives logging off, a
            // percentage of 0.01, and null application and session ids. Builder().create() throws
            // with the message above.
            val eventLogging = eventLogging ?: throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_EVENT_LOGGING)
            return EventTrackingConfiguration(CommonEventTrackingConfigurationProperties().apply {
                this.eventLogging = eventLogging
                this.eventLoggingPercentage = this@Builder.eventLoggingPercentage ?: 1F / 100F
                this.applicationId = this@Builder.applicationId
                this.sessionId = this@Builder.sessionId
            })
        }
    }
}
