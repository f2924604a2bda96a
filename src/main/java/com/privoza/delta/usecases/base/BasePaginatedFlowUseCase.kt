/*
 * Turns an exception thrown while a subclass builds its paging flow into one empty PagingData, so
 * the error itself is dropped.
 */
package com.privoza.delta.usecases.base

import androidx.paging.PagingData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class BasePaginatedFlowUseCase<in Param, Result: Any> {
    fun execute(param: Param): Flow<PagingData<Result>> {
        return try {
            executeOnBackground(param)
        } catch (exception: CancellationException) {
            // Cancellation is rethrown rather than shown as an empty list.
            throw exception
        } catch (exception: Exception) {
            flow { emit(PagingData.empty()) }
        }
    }

    protected abstract fun executeOnBackground(param: Param): Flow<PagingData<Result>>
}
