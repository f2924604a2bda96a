/*
 * AnalyticsClient validates an analytics configuration and then turns logging calls into requests
 * that an executor queues as tasks. Each log method first checks the eventLogging flag; most then
 * build the request with the factory from a copy of the stored metadata template, stamped with the
 * configuration's application and session IDs. The configuration and the template are shared
 * state: some update methods replace or mutate them and push the configuration to the executor,
 * while others change them only here. initialize builds the WorkManager-backed collaborators from
 * an Android context, and the constructor validates the configuration and may log an init event
 * straight away.
 */
package com.valroto.android.velsavio.common.analytics.client

import android.content.Context
import androidx.work.WorkManager
import com.valroto.android.velsavio.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.velsavio.common.analytics.database.AnalyticsWorkManager
import com.valroto.android.velsavio.common.analytics.enums.ExceptionSubType
import com.valroto.android.velsavio.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

private const val UNIT_TESTS_ORG_JUNIT = "org.junit."
private const val ERROR_MESSAGE_RECURRING_ILLEGAL_ARGUMENT_EXCEPTION =
        "Recurring task time must be greater than 0."
private const val ERROR_MESSAGE_MAX_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION =
        "Maximum queue size must be greater than minimum queue size."
private const val ERROR_MESSAGE_MIN_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION =
        "Minimum queue size must be greater than 0."
private const val ERROR_MESSAGE_URL_ILLEGAL_ARGUMENT_EXCEPTION =
        "`URL` is empty or invalid. Must provide the `URL` of the analytic service you are using."
private const val ERROR_MESSAGE_API_KEY_ILLEGAL_ARGUMENT_EXCEPTION =
        "`ApiKey` is empty or invalid. Must provide the tokens of the analytic service you are using. " +
                "Fes requires an `ApiKey`. Datadog requires a `ClientToken`."

class AnalyticsClient internal constructor(
    analyticsConfiguration: AnalyticsConfiguration,
    private val eventRepository: AnalyticsEventRepository,
    private val requestExecutor: AnalyticsRequestExecutor,
    private val requestFactory: AnalyticsRequestFactory,
    eventRequestWithMetadata: AnalyticsEventRequest,
) : AnalyticsLogger {

  /**
   * updateAnalyticsConfiguration and updateEventRequestWithMetadata replace this object, while the
   * other setters mutate it in place. After initialize, that in-place change affects the same
   * instance that was also given to the executor.
   */
  override var analyticsConfiguration: AnalyticsConfiguration = analyticsConfiguration
    private set

  override var eventRequestWithMetadata: AnalyticsEventRequest = eventRequestWithMetadata
    private set

  /**
   * The property initializers above run before this block. Validation comes first, so a bad
   * configuration throws IllegalArgumentException before any init event is queued.
   */
  init {
    checkConfigurationPreConditions()
    if (this.analyticsConfiguration.logInitEvent) {
      logInitEvent()
    }
  }

  /**
   * Null or empty apiKey and url fail. A minimumQueueSize of 10 with a maximumQueueSize of 10
   * fails the strict check, while 11 passes; recurringTaskInMinutes must be at least 1.
   */
  private fun checkConfigurationPreConditions() {
    require(analyticsConfiguration.apiKey.orEmpty().isNotEmpty()) {
      "`ApiKey` is empty or invalid. Must provide the tokens of the analytic service you are using. " +
          "Fes requires an `ApiKey`. Datadog requires a `ClientToken`."
    }
    require(analyticsConfiguration.url.orEmpty().isNotEmpty()) {
      "`URL` is empty or invalid. Must provide the `URL` of the analytic service you are using."
    }
    require(analyticsConfiguration.minimumQueueSize > 0) {
      "Minimum queue size must be greater than 0."
    }
    require(analyticsConfiguration.maximumQueueSize > analyticsConfiguration.minimumQueueSize) {
      "Maximum queue size must be greater than minimum queue size."
    }
    require(analyticsConfiguration.recurringTaskInMinutes > 0) {
      "Recurring task time must be greater than 0."
    }
  }

  /**
   * Works on a copy, so the stored template is never changed. Outside JUnit the timestamp is set
   * to now, and under JUnit the template's timestamp is kept. The IDs are read from the
   * configuration on every call, so updateApplicationId and updateSessionId affect all later
   * events.
   */
  private fun generateEventRequestWithMetadata(): AnalyticsEventRequest {
    return if (isJUnitTest()) {
      eventRequestWithMetadata.copy(
          applicationId = analyticsConfiguration.applicationId,
          sessionId = analyticsConfiguration.sessionId,
      )
    } else {
      eventRequestWithMetadata.copy(
          eventTimestampUTC = System.currentTimeMillis(),
          applicationId = analyticsConfiguration.applicationId,
          sessionId = analyticsConfiguration.sessionId,
      )
    }
  }

  /**
   * Scans the whole current stack for any frame whose class name contains the JUnit package
   * prefix, and does so on every generated event.
   */
  private fun isJUnitTest(): Boolean {
    return Thread.currentThread().stackTrace.any { it.className.contains("org.junit.") }
  }

  /**
   * Sends the stored template as is, without generateEventRequestWithMetadata, so it keeps the
   * timestamp and IDs that createInitEventRequest gave it.
   */
  private fun logInitEvent() {
    /* Check if fox analytics logging is disabled. */
    if (!analyticsConfiguration.eventLogging) {
      return
    }

    requestExecutor.createTaskToLogEvent(eventRequestWithMetadata)
  }

  /**
   * Unlike the log methods, this does not check eventLogging, so a flush task is created even
   * while logging is off.
   */
  override fun flushEvents() {
    requestExecutor.createFlushTask()
  }

  override fun logEvent(event: String) {
    /* Check if fox analytics logging is disabled. */
    if (!analyticsConfiguration.eventLogging) {
      return
    }

    requestExecutor.createTaskToLogEvent(
        requestFactory.createEventRequest(
            eventRequestWithMetadata = generateEventRequestWithMetadata(),
            event = event,
        ),
    )
  }

  override fun logPerformanceEvent(event: String) {
    /* Check if fox analytics logging is disabled. */
    if (!analyticsConfiguration.eventLogging) {
      return
    }

    requestExecutor.createTaskToLogEvent(
        requestFactory.createPerformanceEventRequest(
            eventRequestWithMetadata = generateEventRequestWithMetadata(),
            event = event,
        ),
    )
  }

  /**
   * The new configuration is forwarded to the executor, but it is not run through
   * checkConfigurationPreConditions, which runs only from init.
   */
  override fun updateAnalyticsConfiguration(analyticsConfiguration: AnalyticsConfiguration) {
    this.analyticsConfiguration = analyticsConfiguration
    requestExecutor.updateAnalyticsConfiguration(analyticsConfiguration)
  }

  /**
   * Mutates in place without notifying the executor; the new ID reaches requests through
   * generateEventRequestWithMetadata and the eventRequest overload of logEvent.
   */
  override fun updateApplicationId(applicationId: String) {
    this.analyticsConfiguration.applicationId = applicationId
  }

  /**
   * Mutates the current configuration and then pushes that same instance to the executor, unlike
   * updateApplicationId and updateSessionId. The percentage setter below follows the same pattern
   * and applies no range check.
   */
  override fun updateEventLogging(isEnabled: Boolean) {
    this.analyticsConfiguration.eventLogging = isEnabled
    requestExecutor.updateAnalyticsConfiguration(this.analyticsConfiguration)
  }

  override fun updateEventLoggingPercentage(percent: Float) {
    this.analyticsConfiguration.eventLoggingPercentage = percent
    requestExecutor.updateAnalyticsConfiguration(this.analyticsConfiguration)
  }

  /**
   * Replaces the template and copies its application and session IDs into a new configuration
   * object; the executor is not given this new configuration here.
   */
  override fun updateEventRequestWithMetadata(analyticsEventRequest: AnalyticsEventRequest) {
    this.eventRequestWithMetadata = analyticsEventRequest
    this.analyticsConfiguration =
        this.analyticsConfiguration.copy(
            applicationId = analyticsEventRequest.applicationId,
            sessionId = analyticsEventRequest.sessionId,
        )
  }

  override fun updateSessionId(sessionId: String) {
    this.analyticsConfiguration.sessionId = sessionId
  }

  /**
   * The timestamp is always overwritten with now, even under JUnit. eventId, timezone and locale
   * are filled only when null; for example, a null eventId becomes a random UUID string.
   * Application and session IDs always come from the configuration.
   */
  override fun logEvent(eventRequest: AnalyticsEventRequest) {
    /* Check if fox analytics logging is disabled. */
    if (!analyticsConfiguration.eventLogging) {
      return
    }

    eventRequest
        .copy(
            eventTimestampUTC = System.currentTimeMillis(),
            eventId = eventRequest.eventId ?: UUID.randomUUID().toString(),
            timezone = eventRequest.timezone ?: TimeZone.getDefault().id,
            locale = eventRequest.locale ?: Locale.getDefault().toString(),
            applicationId = analyticsConfiguration.applicationId,
            sessionId = analyticsConfiguration.sessionId,
        )
        .also { requestExecutor.createTaskToLogEvent(it) }
  }

  /**
   * The factory combines the metadata copy with the error item and the optional subtype and custom
   * error code.
   */
  override fun logEvent(
      velsaVioErrorItem: VelsaVioErrorItem,
      exceptionSubType: ExceptionSubType?,
      customErrorCode: String?,
  ) {
    /* Check if fox analytics logging is disabled. */
    if (!analyticsConfiguration.eventLogging) {
      return
    }
    requestExecutor.createTaskToLogEvent(
        requestFactory.createEventRequest(
            eventRequestWithMetadata = generateEventRequestWithMetadata(),
            velsaVioErrorItem = velsaVioErrorItem,
            exceptionSubType = exceptionSubType,
            customErrorCode = customErrorCode,
        ),
    )
  }

  companion object {
    @JvmStatic
    fun initialize(
        context: Context,
        analyticsConfiguration: AnalyticsConfiguration,
    ): AnalyticsClient {
      // Uses the application context so the WorkManager instance is not tied to a short-lived
      // context. The same configuration object goes to both the executor and the client.
      val workManager = WorkManager.getInstance(context.applicationContext)
      val requestExecutor = AnalyticsWorkManager(workManager, analyticsConfiguration)
      val requestFactory = AnalyticsRequestProvider()
      val eventRequestWithMetadata =
          requestFactory.createInitEventRequest(context, analyticsConfiguration)
      val eventRepository = AnalyticsEventRepository.get(context)

      return AnalyticsClient(
          analyticsConfiguration,
          eventRepository,
          requestExecutor,
          requestFactory,
          eventRequestWithMetadata,
      )
    }
  }
}
