/*
 * Sends one error event to Datadog and turns the result into a Result. The mapper builds the
 * request body from the event and environment. The shared Retrofit service then posts that body
 * with the given API key. Only the response status and I/O errors decide the outcome.
 */
package com.valroto.android.video.player.listener.logging.repositories

import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.initializer.EnvironmentType
import com.valroto.android.video.player.listener.logging.repositories.mappers.ErrorEventToDatadogLogRequestMapper
import com.valroto.android.video.player.listener.logging.services.DatadogRetrofitService
import retrofit2.HttpException
import java.io.IOException

internal class DatadogLoggingApiRepositoryImpl : DatadogLoggingApiRepository {

    override suspend fun sendDatadogLog(
        datadogApiKey: String,
        errorEvent: ErrorEvent,
        environmentType: EnvironmentType
    ): Result<Any> {

        val datadogApiService = DatadogRetrofitService.datadogApiService

        val datadogRequestDto = ErrorEventToDatadogLogRequestMapper.map(environmentType, errorEvent)

        val response = try {
            datadogApiService.sendLog(
                datadogApiKey,
                datadogRequestDto,
            )
        } catch (e: IOException) {
            // Only IOException is caught here. Any other exception thrown by sendLog propagates to
            // the caller.
            return Result.failure(e)
        }

        // A non-2xx status becomes a failure holding HttpException; I/O exceptions thrown by sendLog
        // itself become a failure holding that exception.
        return if (response.isSuccessful) {
            // The success value is a fixed string, so callers receive nothing from the response
            // body.
            Result.success("Success")
        } else {
            Result.failure(HttpException(response))
        }
    }
}
