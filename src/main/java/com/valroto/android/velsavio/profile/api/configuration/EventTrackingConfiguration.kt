package com.valroto.android.velsavio.profile.api.configuration

import com.valroto.android.velsavio.common.configuration.CommonEventTrackingConfigurationProperties

/**
 * Represents the event tracking configuration.
 */
public data class EventTrackingConfiguration(private val commonConfiguration: CommonEventTrackingConfigurationProperties) {
    /**
     * Convenience constructor with the same defaults as Builder.create(): logging on, 1% sampling.
     */
    constructor(
        eventLogging: Boolean = true,
        eventLoggingPercentage: Float = 0.01f
    ) : this(
        CommonEventTrackingConfigurationProperties().apply {
            this.eventLogging = eventLogging
            // Percentage is a fraction where 1 means 100%, so the default 0.01f samples 1% of
            // events.
            this.eventLoggingPercentage = eventLoggingPercentage
        }
    )

    /**
     * Accessors read and write the shared properties object, so setters change this instance in
     * place despite it being a data class.
     */
    public var applicationId: String?
        get() = commonConfiguration.applicationId
        set(applicationId) {
            commonConfiguration.applicationId = applicationId
        }

    public var eventLogging: Boolean
        get() = commonConfiguration.eventLogging
        set(eventLogging) {
            commonConfiguration.eventLogging = eventLogging
        }

    public var eventLoggingPercentage: Float
        get() = commonConfiguration.eventLoggingPercentage
        set(eventLoggingPercentage) {
            commonConfiguration.eventLoggingPercentage = eventLoggingPercentage
        }

    /**
     * Setters here accept null, unlike the Builder's non-null setters.
     */
    public var sessionId: String?
        get() = commonConfiguration.sessionId
        set(sessionId) {
            commonConfiguration.sessionId = sessionId
        }

    /**
     * Builder for constructing instances of [EventTrackingConfiguration].
     */
    public data class Builder(
        private var eventLogging: Boolean? = null,
        private var eventLoggingPercentage: Float? = null,
        private var applicationId: String? = null,
        private var sessionId: String? = null
    ) {

        /**
         * Constructs a new instance of [EventTrackingConfiguration].
         *
         * To create a instance with values other than default values, call the respective setters of the [Builder] object before calling this method:
         *
         * e.g.
         * ```
         * val eventTrackersConfiguration = EventTrackingConfiguration.Builder()
         *     .setEventLogging(false)
         *     .setEventLoggingPercentage(1f)
         *     .create()
         * ```
         */
        public fun create(): EventTrackingConfiguration {
            // Each create() builds a fresh properties object, so configurations from one Builder
            // share no state.
            return EventTrackingConfiguration(
                CommonEventTrackingConfigurationProperties().apply {
                    // Unset logging flags fall back to true and 0.01f; unset ids stay null.
                    this.eventLogging = this@Builder.eventLogging ?: true
                    this.eventLoggingPercentage = this@Builder.eventLoggingPercentage ?: 0.01f
                    this.applicationId = this@Builder.applicationId
                    this.sessionId = this@Builder.sessionId
                }
            )
        }

        /**
         * Sets the applicationId.
         *
         * @param applicationId applicationId.
         * @return A reference to this object.
         */
        public fun setApplicationId(applicationId: String): Builder {
            this.applicationId = applicationId
            return this
        }

        /**
         * Sets the property determining whether or not event tracking should be enabled.
         *
         * @param eventLogging Whether or not event tracking should be enabled.
         * @return A reference to this object.
         */
        public fun setEventLogging(eventLogging: Boolean): Builder {
            this.eventLogging = eventLogging
            return this
        }

        /**
         * Sets the property that represents the percentage of events that should be tracked.
         *
         * @param eventLoggingPercentage The percentage of events that should be tracked. 1 for 100, 0 for 0.
         * @return A reference to this object.
         */
        public fun setEventLoggingPercentage(eventLoggingPercentage: Float): Builder {
            // No range check is done; the value is stored as given.
            this.eventLoggingPercentage = eventLoggingPercentage
            return this
        }

        /**
         * Sets the property that represents the sessionId.
         *
         * @param sessionId The sessionId.
         * @return A reference to this object.
         */
        public fun setSessionId(sessionId: String): Builder {
            this.sessionId = sessionId
            return this
        }
    }
}
