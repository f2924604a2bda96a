package app.flow.exec

import java.util.concurrent.CancellationException
import com.privoza.delta.entity.Data as Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Failures other than cancellation are returned as a [Result.Failure].
 */
abstract class SwitchContextExecutor<in P, R>(private val defaultSwitchContext: SwitchContext = SwitchContext.YES) {

    suspend fun execute(
        args: P,
        switchContext: SwitchContext = defaultSwitchContext
    ): Result<R> {
        // coroutineScope ties executeInternal to the caller's job, so cancelling the caller
        // cancels the work.
        return coroutineScope {
            try {
                when (switchContext) {
                    SwitchContext.YES -> {
                        val ioDispatcher = Dispatchers.IO
                        // With YES the work runs on the IO dispatcher; with NO
                        // it stays on the caller's context.
                        withContext(ioDispatcher) { Result.Success(executeInternal(args)) }
                    }
                    SwitchContext.NO -> { Result.Success(executeInternal(args)) }
                }
            } catch (cancellationException: CancellationException) {
                // Rethrown so cancellation is never reported as a Failure result.
                throw cancellationException
            } catch(exception: Exception) {
                Result.Failure(exception)
            }
        }
    }

    protected abstract suspend fun executeInternal(parameters: P): R
}
