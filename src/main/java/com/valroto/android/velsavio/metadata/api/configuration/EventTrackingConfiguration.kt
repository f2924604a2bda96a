package com.valroto.android.velsavio.metadata.api.configuration

import com.valroto.android.velsavio.common.configuration.CommonEventTrackingConfigurationProperties

/**
 * Custom configuration for event tracking.
 * You can enable and disable event tracking at will.
 * [eventLoggingPercentage] is a convenience parameter to set a percentage of how many events
 * should be logged.
 */
data class EventTrackingConfiguration(
  private val commonConfiguration: CommonEventTrackingConfigurationProperties
) {
  /**
   * Every property reads and writes straight through to commonConfiguration, so changes made here
   * are visible to anyone else holding that same properties object.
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
   * Builds a fresh properties object, leaving applicationId and sessionId at whatever
   * CommonEventTrackingConfigurationProperties starts them with.
   */
  constructor(eventLogging: Boolean = true, eventLoggingPercentage: Float = .01f) : this(
    CommonEventTrackingConfigurationProperties()
      .apply {
        this.eventLogging = eventLogging
        // No range check happens here or in the builder, so a value outside 0 to 1 is stored as
        // given.
        this.eventLoggingPercentage = eventLoggingPercentage
      }
  )

  /** Builder used to create an [EventTrackingConfiguration] class */
  data class Builder(
    private var eventLogging: Boolean? = null,
    private var eventLoggingPercentage: Float? = null,
    private var applicationId: String? = null,
    private var sessionId: String? = null
  ) {
    /**
     * Set whether event logging should take place or not.
     *
     * @param eventLogging whether or not event logging should occur
     * @default `true`
     */
    fun setEventLogging(eventLogging: Boolean): Builder {
      // Returns the same builder so setters can be chained before create().
      this.eventLogging = eventLogging
      return this
    }

    /**
     * Returns a configured [EventTrackingConfiguration] instance
     *
     * @return a configured [EventTrackingConfiguration] instance
     */
    fun create(): EventTrackingConfiguration =
      EventTrackingConfiguration(
        CommonEventTrackingConfigurationProperties().apply {
          // A builder whose setEventLogging was never called yields true, matching the secondary
          // constructor's default, so both creation paths agree.
          this.eventLogging = this@Builder.eventLogging ?: true
          // Unset percentage falls back to .01f, i.e. 1% of events, the same default the secondary
          // constructor uses.
          this.eventLoggingPercentage = this@Builder.eventLoggingPercentage ?: .01f
          // Left null when setApplicationId was never called; no default is applied, unlike the
          // two logging fields.
          this.applicationId = this@Builder.applicationId
          this.sessionId = this@Builder.sessionId
        }
      )

    /**
     * Set the event logging percentage of events to keep
     *
     * @param eventLoggingPercentage a percentage represented as a decimal from 0 to 1
     * @default 0.01 which represents 1%
     */
    fun setEventLoggingPercentage(eventLoggingPercentage: Float): Builder {
      this.eventLoggingPercentage = eventLoggingPercentage
      return this
    }

    /**
     * Set the applicationId of the App for traceability of events between screens during an
     * application session.
     *
     * @param applicationId the name of the application
     */
    fun setApplicationId(applicationId: String): Builder {
      this.applicationId = applicationId
      return this
    }

    /**
     * Set the current session id for traceability of events between screens during a session.
     *
     * @param sessionId the sessionId of the current app session
     */
    fun setSessionId(sessionId: String): Builder {
      this.sessionId = sessionId
      return this
    }
  }
}
