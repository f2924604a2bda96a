/*
 * Declares a suspend use case that takes an API key, an error event and an environment type and
 * returns a Result.
 */
package com.valroto.android.video.player.listener.logging.usecases

import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.initializer.EnvironmentType

interface DatadogLoggingUseCase {
    data class Input(
        val datadogApikey: String,
        val errorEvent: ErrorEvent,
        val environmentType: EnvironmentType,
    )

    suspend fun execute(input: Input): Result<Any>
}
