/*
 * Declares two operations: one creates a flush task, and the other creates a task to log one
 * event.
 */
package com.valroto.android.velsavio.common.newrelic

import com.valroto.android.velsavio.common.newrelic.models.NewRelicEventRequest

interface NewRelicRequestExecutor {

    fun createFlushTask()

    fun createTaskToLogEvent(event: NewRelicEventRequest)
}
