package com.valroto.android.velsavio.epg.api.configuration

import com.valroto.android.velsavio.common.configuration.CommonEventTrackingConfigurationProperties

/**
 * A data class that holds configuration properties for Event Tracking,
 * utilizing a builder to help with user friendly object creation.
 *
 * @property commonConfiguration a {CommonEventTrackingConfigurationProperties} object containing
 * common properties, see its parent for more information on inherited properties
 *
 * @param eventLogging whether to enable Event Tracking
 * @param eventLoggingPercentage the percentage of events to log
 *
 * @see CommonEventTrackingConfigurationProperties
 */
data class EventTrackingConfiguration(
    private val commonConfiguration: CommonEventTrackingConfigurationProperties
) {
    /** A Constructor that enables interaction with Logging properties directly
     */
    constructor(
        eventLogging: Boolean = true,
        eventLoggingPercentage: Float = 0.01f,
    ) : this(CommonEventTrackingConfigurationProperties().apply {
        // Writes straight into a fresh properties object. applicationId and sessionId are not set
        // here and keep whatever that object starts with.
        this.eventLogging = eventLogging
        this.eventLoggingPercentage = eventLoggingPercentage
    })

    /**
     * Public getter/setter for eventLogging.
     * A boolean value to enable/disable Event Tracking
     */
    var eventLogging: Boolean
        get() = commonConfiguration.eventLogging
        set(value) {
            // Writes through to the shared properties object, so anything else holding that object
            // sees the change too.
            commonConfiguration.eventLogging = value
        }

    /**
     * Public getter/setter for eventLoggingPercentage.
     * A percentage value for the total events to report
     * on. EX: 0.01 is 1 percent of total events.
     */
    var eventLoggingPercentage: Float
        get() = commonConfiguration.eventLoggingPercentage
        set(value) {
            // Same write-through as eventLogging. The value is not checked to be within 0 to 1.
            commonConfiguration.eventLoggingPercentage = value
        }
    /**
     * Public getter/setter for the applicationId
     */
    var applicationId: String?
        get() = commonConfiguration.applicationId
        set(value) {
            commonConfiguration.applicationId = value
        }

    /**
     * Public getter/setter for the sessionId
     */
    var sessionId: String?
        get() = commonConfiguration.sessionId
        set(value) {
            commonConfiguration.sessionId = value
        }

    /**
     * A Builder class.
     * When using builder be sure to chain `.create()` to your last function call to construct the
     * client configuration.
     */
    data class Builder(
        private var eventLogging: Boolean? = null,
        private var eventLoggingPercentage: Float? = null,
        private var applicationId: String? = null,
        private var sessionId: String? = null
    ) {

        /**
         * A function that converts the builder into its object form
         *
         * @return EventTrackingConfiguration (Object)
         */
        fun create(): EventTrackingConfiguration =
            EventTrackingConfiguration(CommonEventTrackingConfigurationProperties().apply {
                // A field left unset on the builder falls back to the same defaults as the
                // secondary constructor: logging on and 0.01 (1%).
                this.eventLogging = this@Builder.eventLogging ?: true
                // No range check is done here. The value is stored as given, so callers must keep
                // it a fraction, for example 0.25f for 25% rather than 25f.
                this.eventLoggingPercentage = this@Builder.eventLoggingPercentage ?: 0.01f
                // Both ids stay null unless set on the builder, since nothing supplies a default
                // for them.
                this.applicationId = this@Builder.applicationId
                this.sessionId = this@Builder.sessionId
            })

        /**
         * Public function for enabling or disabling event logging.
         *
         * @param eventLogging set's global permission for event logging.  By default this is true
         *
         * @return should always return the builder of the active object
         */
        fun setEventLogging(eventLogging: Boolean) =
            apply {
                this.eventLogging = eventLogging
            }

        /**
         * Public function for controlling the percentage of events to be logged.  By default this is 1%.
         *
         * @param eventLoggingPercentage Determines the percentage of events reported, in floating point form ("0.01" = 1% of events reported)
         * @return should always return the builder of the active object
         */
        fun setEventLoggingPercentage(eventLoggingPercentage: Float) =
            apply { this.eventLoggingPercentage = eventLoggingPercentage }

        /**
         * Public function for setting the application id for analytics.
         *
         * @param applicationId the provided application id
         *
         * @return should always return the builder of the active object
         */
        fun setApplicationId(applicationId: String) =
            apply { this.applicationId = applicationId }

        /**
         * Public function for setting the session id for analytics.
         *
         * @param sessionId the provided session id
         *
         * @return should always return the builder of the active object
         */
        fun setSessionId(sessionId: String) =
            apply { this.sessionId = sessionId }
    }
}
