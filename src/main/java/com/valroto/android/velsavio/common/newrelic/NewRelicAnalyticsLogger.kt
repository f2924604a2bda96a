package com.valroto.android.velsavio.common.newrelic

import com.valroto.android.velsavio.common.newrelic.models.ExceptionSubType
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem

/**
 * Interface declaration to log errors and events.
 *
 */
interface NewRelicAnalyticsLogger {

    /**
     * Flush events persisted to the database immediately.
     *
     */
    fun flushEvents()

    /**
     * Report errors in a custom event.
     *
     * @param velsaVioErrorItem error.
     * @param exceptionSubType refine the error to narrow it down to a more specific [ExceptionSubType].
     * @param customErrorCode any value associated with the error.
     */
    fun logEvent(
        velsaVioErrorItem: VelsaVioErrorItem,
        exceptionSubType: ExceptionSubType? = null,
        customErrorCode: String? = null
    )

    /**
     * Report event in a custom event with the default metadata set.
     */
    fun logEvent()

    /**
     * A convenience variable to enable/disable the logging of events or errors.
     * Disabling will disallow any logging.
     *
     * @param isEnabled
     */
    fun updateEventLogging(isEnabled: Boolean)
}
