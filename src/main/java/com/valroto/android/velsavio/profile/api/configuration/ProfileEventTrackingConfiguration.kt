/*
 * Stores the profile module's event-logging flag in a wrapped
 * CommonEventTrackingConfigurationProperties instance. The secondary constructor and the Builder
 * each create a fresh instance, and the Builder rejects a missing value.
 */
package com.valroto.android.velsavio.profile.api.configuration

import com.valroto.android.velsavio.common.configuration.CommonEventTrackingConfigurationProperties

private const val ILLEGAL_ARGUMENT_EXCEPTION_EVENT_LOGGING =
    "Failed to read event logging. This field can not be empty."

internal data class ProfileEventTrackingConfiguration(
    private val commonConfiguration: CommonEventTrackingConfigurationProperties?
) {

    /**
     * Falls back to true when commonConfiguration is null, and writes are then dropped.
     */
    var eventLogging: Boolean
        get() = commonConfiguration?.eventLogging ?: true
        set(value) {
            commonConfiguration?.eventLogging = value
        }

    internal constructor(eventLogging: Boolean) : this(
        CommonEventTrackingConfigurationProperties().apply {
            this.eventLogging = eventLogging
        }
    )

    data class Builder(private var eventLogging: Boolean? = null) {

        fun setEventLogging(eventLogging: Boolean) = apply { this.eventLogging = eventLogging }

        // Throws IllegalArgumentException unless setEventLogging ran first. The null check cannot
        // smart-cast the mutable var, so the ?: true in the body only yields a non-null Boolean.
        @Throws(IllegalArgumentException::class)
        fun create(): ProfileEventTrackingConfiguration {
            if (eventLogging == null) {
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_EVENT_LOGGING)
            }
            return ProfileEventTrackingConfiguration(
                commonConfiguration = CommonEventTrackingConfigurationProperties().apply {
                    this.eventLogging = this@Builder.eventLogging ?: true
                }
            )
        }
    }
}
