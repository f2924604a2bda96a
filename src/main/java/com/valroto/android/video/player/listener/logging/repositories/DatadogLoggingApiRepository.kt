/*
 * Contract for sending one player ErrorEvent to Datadog as a log, with a Result reporting success
 * or failure.
 */
package com.valroto.android.video.player.listener.logging.repositories

import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.initializer.EnvironmentType

interface DatadogLoggingApiRepository {
    suspend fun sendDatadogLog(
        datadogApiKey: String,
        errorEvent: ErrorEvent,
        environmentType: EnvironmentType
    ): Result<Any>
}
