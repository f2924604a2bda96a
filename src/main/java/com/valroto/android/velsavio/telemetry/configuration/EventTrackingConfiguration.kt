/*
 * Wraps one CommonEventTrackingConfigurationProperties object and exposes its four settings as
 * read-write properties that pass every get and set straight through to it. It can be created
 * directly around an existing properties object, through the secondary constructor, or through
 * Builder, which fills a fresh properties object and hands it to the primary constructor.
 */
package com.valroto.android.velsavio.telemetry.configuration

import com.valroto.android.velsavio.common.configuration.CommonEventTrackingConfigurationProperties

/**
 * The generated equals, hashCode and copy use only commonConfiguration, and copy() passes the same
 * reference on, so a setter called on a copy also changes the original.
 */
data class EventTrackingConfiguration(
    private val commonConfiguration: CommonEventTrackingConfigurationProperties,
) {
    /**
     * Nothing is cached here, so a change made to the wrapped object by anyone else shows up in
     * these getters at once.
     */
    var applicationId: String?
        get() = commonConfiguration.applicationId
        set(value) {
            commonConfiguration.applicationId = value
        }
    var eventLogging: Boolean
        get() = commonConfiguration.eventLogging
        set(value) {
            commonConfiguration.eventLogging = value
        }
    var eventLoggingPercentage: Float
        get() = commonConfiguration.eventLoggingPercentage
        set(value) {
            commonConfiguration.eventLoggingPercentage = value
        }
    var sessionId: String?
        get() = commonConfiguration.sessionId
        set(value) {
            commonConfiguration.sessionId = value
        }

    /**
     * Sets only the two logging settings on a fresh properties object; applicationId and sessionId
     * keep whatever defaults that class gives them.
     */
    constructor(
        eventLogging: Boolean = true,
        eventLoggingPercentage: Float = 0.01f,
    ) : this(
        CommonEventTrackingConfigurationProperties().apply {
            this.eventLogging = eventLogging
            this.eventLoggingPercentage = eventLoggingPercentage
        }
    )

    data class Builder(
        private var eventLogging: Boolean? = null,
        private var eventLoggingPercentage: Float? = null,
        private var applicationId: String? = null,
        private var sessionId: String? = null,
    ) {
        // Each call builds a new properties object, so configurations created from the same
        // Builder share no state.
        fun create(): EventTrackingConfiguration {
            val properties = CommonEventTrackingConfigurationProperties()
            // A null field means the setter was never called, so the same defaults as the
            // secondary constructor apply: true and 0.01f.
            properties.eventLogging = eventLogging ?: true
            properties.eventLoggingPercentage = eventLoggingPercentage ?: 0.01f
            // Unset ids are written as null rather than left at the properties class defaults.
            properties.applicationId = applicationId
            properties.sessionId = sessionId

            return EventTrackingConfiguration(
                properties
            )
        }

        /**
         * Sets the application id
         * @param applicationId The application id
         */
        fun setApplicationId(
            applicationId: String,
        ) = apply { this.applicationId = applicationId }

        /**
         * Enables log event tracking.
         * @param eventLogging  true to enable, false to disable. Defaults to true
         */
        fun setEventLogging(
            eventLogging: Boolean,
        ) = apply { this.eventLogging = eventLogging }

        /**
         * Sets the event logging percentage
         * @param eventLoggingPercentage The event logging percentage
         */
        fun setEventLoggingPercentage(
            eventLoggingPercentage: Float,
        ) = apply { this.eventLoggingPercentage = eventLoggingPercentage }

        /**
         * Sets the session id
         * @param sessionId The session id
         */
        fun setSessionId(
            sessionId: String,
        ) = apply { this.sessionId = sessionId }
    }
}
