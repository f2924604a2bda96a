/*
 * Implements the logging use case by passing each input field unchanged to a repository instance
 * it builds for itself, and returns that repository's Result as it is.
 */
package com.valroto.android.video.player.listener.logging.usecases

import com.valroto.android.video.player.listener.logging.repositories.DatadogLoggingApiRepositoryImpl

class DatadogLoggingUseCaseImpl : DatadogLoggingUseCase {
    private val datadogLoggingApiRepository = DatadogLoggingApiRepositoryImpl()
    override suspend fun execute(input: DatadogLoggingUseCase.Input): Result<Any> = datadogLoggingApiRepository.sendDatadogLog(
        datadogApiKey = input.datadogApikey,
        errorEvent = input.errorEvent,
        environmentType = input.environmentType,
    )
}
