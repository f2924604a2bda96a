/*
 * Adapts context actions and executors to the Result type: an action's exception becomes a
 * Failure, and an executor's result becomes a flow emitting at most one value.
 */
package app.ext

import app.flow.exec.ContextAction
import app.flow.exec.SwitchContextExecutor
import com.privoza.delta.entity.Data as Result
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun <T : Any> ContextAction<T>.toResult(value: Any?): Result<T> {
    return try {
        val x = this.perform(value)
        Result.Success(x)
    } catch (e: Exception) {
        // Cancellation is rethrown so a cancelled coroutine is not reported as a Failure.
        if (e is CancellationException) throw e
        Result.Failure(e)
    }
}

internal fun <P, T, R> SwitchContextExecutor<P, T>.resultFlow(
    value: P,
    onFailure: ((Throwable) -> R)? = null,
    transform: (T) -> R
): Flow<R> = flow {
    val result = this@resultFlow.execute(value)
    // A Failure emits only when onFailure is given; otherwise the flow completes without emitting.
    if (result is Result.Failure<*>) {
        if (onFailure != null)
            emit(onFailure(result.exception))
    } else if (result is Result.Success<*>) {
        // The cast to T is unchecked at runtime.
        @Suppress("UNCHECKED_CAST")
        emit(transform(result.data as T))
    }
}
