/*
 * Turns an exception thrown while a subclass builds its result flow into a single-item flow
 * carrying Data.Failure.
 */
package com.privoza.delta.usecases.base

import com.privoza.delta.entity.Data
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class BaseFlowUseCase<in Param, Result> {
    fun execute(param: Param): Flow<Data<Result>> {
        return try {
            executeOnBackground(param)
        } catch (exception: CancellationException) {
            // Rethrown first so that cancellation is never reported as a failure item.
            throw exception
        } catch (exception: Exception) {
            flow { emit(Data.Failure(exception)) }
        }
    }

    protected abstract fun executeOnBackground(param: Param): Flow<Data<Result>>
}
