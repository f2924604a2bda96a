/*
 * Validates a New Relic configuration, then turns log calls into requests handed to a request
 * executor. Construction checks the configuration and at once queues the usage-metadata event held
 * as newRelicInitEvent. Error logs are built by the request factory from that same metadata event
 * plus the error details. The eventLogging flag on the shared configuration gates both logEvent
 * overloads, and updateEventLogging writes it, so a toggle applies from the next call. The
 * companion factory wires a WorkManager-backed executor, the repository singleton and one request
 * provider that serves as both factory and metadata source.
 */
package com.valroto.android.velsavio.common.newrelic

import android.content.Context
import androidx.work.WorkManager
import com.valroto.android.velsavio.common.newrelic.models.ExceptionSubType
import com.valroto.android.velsavio.common.newrelic.models.NewRelicConfiguration
import com.valroto.android.velsavio.common.newrelic.models.NewRelicEventRequest
import com.valroto.android.velsavio.common.newrelic.models.Platform
import com.valroto.android.velsavio.common.newrelic.models.SdkPlatform
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem

/**
 * Messages for the IllegalArgumentException that require throws in
 * checkConfigurationPreConditions, one per rule.
 */
private const val ERROR_MESSAGE_URL_ILLEGAL_ARGUMENT_EXCEPTION = "URL for New Relic is empty or invalid"
private const val ERROR_MESSAGE_API_KEY_ILLEGAL_ARGUMENT_EXCEPTION = "Api Key for New Relic is empty"
private const val ERROR_MESSAGE_MIN_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION = "Minimum queue size must be greater than 0"
private const val ERROR_MESSAGE_MAX_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION = "Max queue must be greater than minimum queue size"
private const val ERROR_MESSAGE_RECURRING_ILLEGAL_ARGUMENT_EXCEPTION = "Recurring task time must be greater than 0"

/**
 * Class to allow for logging of events and errors to New Relic.
 *
 */
class NewRelicAnalytics(
    private val newRelicConfiguration: NewRelicConfiguration,
    private val newRelicEventRepository: NewRelicEventRepository,
    private val newRelicRequestExecutor: NewRelicRequestExecutor,
    private val newRelicRequestFactory: NewRelicRequestFactory,
    private val newRelicInitEvent: NewRelicEventRequest
) : NewRelicAnalyticsLogger {

    /**
     * Order matters: the preconditions run first, so an invalid configuration throws from the
     * constructor before the init event is queued. The init event is then sent only if
     * eventLogging is already true in the configuration.
     */
    init {
        checkConfigurationPreConditions()
        logEvent()
    }

    private fun checkConfigurationPreConditions() {
        require(newRelicConfiguration.url.isNotEmpty()) { ERROR_MESSAGE_URL_ILLEGAL_ARGUMENT_EXCEPTION }
        require(newRelicConfiguration.key.isNotEmpty()) { ERROR_MESSAGE_API_KEY_ILLEGAL_ARGUMENT_EXCEPTION }
        require(newRelicConfiguration.minimumQueueSize > 0) { ERROR_MESSAGE_MIN_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION }
        // The comparison is strict: minimum 5 with maximum 5 fails, and minimum 5 with maximum 6
        // passes. Together with the previous check, this means the maximum is at least 2.
        require(newRelicConfiguration.maximumQueueSize > newRelicConfiguration.minimumQueueSize) {
            ERROR_MESSAGE_MAX_QUEUE_ILLEGAL_ARGUMENT_EXCEPTION
        }
        require(newRelicConfiguration.recurringTaskInMinutes > 0) {
            ERROR_MESSAGE_RECURRING_ILLEGAL_ARGUMENT_EXCEPTION
        }
    }

    /**
     * Mutates the configuration object itself; factory passes that same instance to
     * NewRelicWorkManager, so the flag is shared rather than copied.
     */
    override fun updateEventLogging(isEnabled: Boolean) {
        newRelicConfiguration.eventLogging = isEnabled
    }

    /**
     * Delegates straight to the executor and, unlike logEvent, is not gated by eventLogging, so
     * queued events can still be flushed after logging is disabled.
     */
    override fun flushEvents() {
        newRelicRequestExecutor.createFlushTask()
    }

    override fun logEvent(
        velsaVioErrorItem: VelsaVioErrorItem,
        exceptionSubType: ExceptionSubType?,
        customErrorCode: String?
    ) {
        if (newRelicConfiguration.eventLogging.not()) {
            return
        }

        // The factory receives newRelicInitEvent alongside the error details, so it can build the
        // error on the usage metadata; the subtype and custom code pass through as given, possibly
        // null.
        val newRelicEventRequest = newRelicRequestFactory.createNewRelicErrorRequest(
            newRelicInitEvent,
            velsaVioErrorItem,
            exceptionSubType,
            customErrorCode
        )
        newRelicRequestExecutor.createTaskToLogEvent(newRelicEventRequest)
    }

    override fun logEvent() {
        if (newRelicConfiguration.eventLogging.not()) {
            return
        }

        newRelicRequestExecutor.createTaskToLogEvent(newRelicInitEvent)
    }

    companion object {
        /**
         * A convenience function for instantiating [NewRelicAnalytics].
         *
         * @param context application context.
         * @param sdkVersion current sdk version.
         * @param sdkPlatform relates to the platform that the sdk was implemented on.
         * @param platform relates to the platform of the api requests.
         * @param newRelicConfiguration defines the baseline value for first time and other customizable data.
         * @return an instance of [NewRelicAnalytics].
         */
        @JvmStatic
        fun factory(
            context: Context,
            sdkVersion: String,
            sdkPlatform: SdkPlatform = SdkPlatform.ANDROID,
            platform: Platform = Platform.ANDROID,
            newRelicConfiguration: NewRelicConfiguration
        ): NewRelicAnalytics {
            // The executor gets the application context's WorkManager and the same configuration
            // object held by this instance.
            val newRelicWorkManager = NewRelicWorkManager(
                WorkManager.getInstance(context.applicationContext),
                newRelicConfiguration
            )
            // One provider instance is both the request factory and the builder of the init event
            // passed as newRelicInitEvent.
            val newRelicRequestProvider = NewRelicRequestProvider()
            // The repository comes from the process-wide singleton in NewRelicEventRepository, not
            // from a new database on each call.
            return NewRelicAnalytics(
                newRelicConfiguration,
                NewRelicEventRepository.get(context),
                newRelicWorkManager,
                newRelicRequestProvider,
                newRelicRequestProvider.createNewRelicUsageMetadata(
                    context,
                    newRelicConfiguration.sdkName,
                    sdkVersion,
                    sdkPlatform,
                    platform
                )
            )
        }
    }
}
