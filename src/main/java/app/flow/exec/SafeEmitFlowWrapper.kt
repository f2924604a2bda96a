/*
 * Turns an exception thrown while a subclass builds its flow into a flow that emits one
 * Result.Failure, while cancellation is rethrown.
 */
package app.flow.exec

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.privoza.delta.entity.Data as Result

/**
 * Exceptions thrown while creating the flow are emitted as a [Result.Failure].
 */
abstract class SafeEmitFlowWrapper<in P, R> {

    fun executeSafely(parameter: P): Flow<Result<R>> {
        return try {
            createFlow(parameter)
        } catch (cancellationException: CancellationException) {
            // Caught before Exception so that cancellation is not turned into a Failure value.
            throw cancellationException
        } catch (exception: Exception) {
            flow { emit(Result.Failure(exception)) }
        }
    }

    protected abstract fun createFlow(parameter: P): Flow<Result<R>>
}
