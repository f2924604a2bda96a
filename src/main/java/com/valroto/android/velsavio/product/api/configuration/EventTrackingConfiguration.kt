/*
 * Wraps a CommonEventTrackingConfigurationProperties object and exposes its four fields as
 * properties that read and write straight through to it, so a change made here shows in that
 * shared object. Instances come from the primary constructor with an existing object, from the
 * secondary constructor, which builds a fresh object with logging on and a 0.01f percentage, or
 * from the Builder, which fills unset values with the same defaults. Data class equality and
 * hashing use only the wrapped object, since it is the sole primary constructor property.
 */
package com.valroto.android.velsavio.product.api.configuration

import com.valroto.android.velsavio.common.configuration.CommonEventTrackingConfigurationProperties

data class EventTrackingConfiguration(private val commonConfiguration: CommonEventTrackingConfigurationProperties) {

    constructor(
        eventLogging: Boolean = true,
        eventLoggingPercentage: Float = .01f,
    ) : this(
        CommonEventTrackingConfigurationProperties().apply {
            // Only the two logging fields are set here; application and session IDs keep whatever
            // the fresh properties object starts with.
            this.eventLogging = eventLogging
            this.eventLoggingPercentage = eventLoggingPercentage
        }
    )

    /**
     * No backing field: every get and set goes to commonConfiguration.
     */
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

    /**
     * Fields start null so create can tell unset values from given ones.
     */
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

        fun create(): EventTrackingConfiguration {
            val commonConfiguration = CommonEventTrackingConfigurationProperties().apply {
                // Unset logging defaults to true and unset percentage to 0.01f, matching the
                // secondary constructor; IDs stay null when never set.
                this.eventLogging = this@Builder.eventLogging ?: true
                this.eventLoggingPercentage = this@Builder.eventLoggingPercentage ?: 0.01f
                this.applicationId = this@Builder.applicationId
                this.sessionId = this@Builder.sessionId
            }
            // Each create call makes a new properties object, so configurations from one builder
            // share no state.
            return EventTrackingConfiguration(commonConfiguration)
        }
    }
}
