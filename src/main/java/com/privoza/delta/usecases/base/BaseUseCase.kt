/*
 * Runs a subclass's suspend work on Dispatchers.IO and returns its Data, turning any thrown
 * Exception into Data.Failure while letting cancellation propagate.
 */
package com.privoza.delta.usecases.base

import com.privoza.delta.entity.Data
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

abstract class BaseUseCase<in Param, Result> {
    suspend fun execute(param: Param): Data<Result> = coroutineScope {
        try {
            withContext(Dispatchers.IO) {
                executeOnBackground(param)
            }
        } catch (exception: CancellationException) {
            // Rethrown so that a cancelled caller is not handed a Failure.
            throw exception
        } catch (exception: Exception) {
            Data.Failure(exception)
        }
    }

    protected abstract suspend fun executeOnBackground(param: Param): Data<Result>
}
