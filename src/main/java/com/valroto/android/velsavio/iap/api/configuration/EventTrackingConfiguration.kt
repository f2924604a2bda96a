/*
 * Wraps a CommonEventTrackingConfigurationProperties object and exposes its fields as properties
 * that read and write straight through to it, so the wrapped object always holds the current
 * values. It can be built from an existing properties object, from the secondary constructor's
 * logging flag and percentage, or through Builder, which fills defaults at create. Equality and
 * hashing come only from the wrapped object, since it is the sole primary-constructor parameter.
 */
package com.valroto.android.velsavio.iap.api.configuration

import com.valroto.android.velsavio.common.configuration.CommonEventTrackingConfigurationProperties

/**
 * Data class containing event tracking configuration settings
 */
data class EventTrackingConfiguration(private val commonConfiguration: CommonEventTrackingConfigurationProperties) {
    /**
     * Sets only logging and its percentage; application and session IDs are left as the new
     * properties object has them.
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
     * The property's type is inferred from the getter, so it matches the wrapped field.
     */
    var applicationId
        get() = commonConfiguration.applicationId
        set(value) {
            commonConfiguration.applicationId = value
        }

    /**
     * Builder to create the EventTrackingConfiguration object
     */
    data class Builder(
        private var eventLogging: Boolean? = null,
        private var eventLoggingPercentage: Float? = null,
        private var applicationId: String? = null,
        private var sessionId: String? = null
    ) {

        /**
         * Turns event logging on or off
         */
        fun setEventLogging(enabled: Boolean) = apply {
            this.eventLogging = enabled
        }

        /**
         * Changes the sampling percentage
         */
        fun setEventLoggingPercentage(percentage: Float) = apply {
            this.eventLoggingPercentage = percentage
        }

        /**
         * Sets the application ID
         */
        fun setApplicationId(applicationId: String) = apply {
            this.applicationId = applicationId
        }

        /**
         * Sets the session ID
         */
        fun setSessionId(sessionId: String) = apply {
            this.sessionId = sessionId
        }

        /**
         * Creates the EventTrackingConfiguration based on the values defined in the builder
         */
        fun create() = EventTrackingConfiguration(CommonEventTrackingConfigurationProperties().apply {
            // A null builder value means the setter was never called, so the default applies; an
            // explicit false is kept.
            this.eventLogging = this@Builder.eventLogging ?: true
            this.eventLoggingPercentage = this@Builder.eventLoggingPercentage ?: 1F / 100F
            // IDs pass through unchanged and may be null.
            this.applicationId = this@Builder.applicationId
            this.sessionId = this@Builder.sessionId
        })
    }

    /**
     * Setters change the wrapped object, so an object given to the primary constructor sees these
     * changes too.
     */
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
}
