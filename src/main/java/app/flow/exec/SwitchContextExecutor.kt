package app.flow.exec

import java.util.concurrent.CancellationException
import ko.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Failures other than cancellation are returned as a [Result.Failure].
 */
abstract class SwitchContextExecutor(private val defaultSwitchContext: ChannelItemMapper = ChannelItemMapper.YES) {

    suspend fun execute(
        args: Any?,
        switchContext: ChannelItemMapper = defaultSwitchContext
    ): Any {
        // coroutineScope ties executeInternal to the caller's job, so cancelling the caller
        // cancels the work.
        return coroutineScope {
            try {
                when (switchContext) {
                    ChannelItemMapper.YES -> {
                        val ioDispatcher = Dispatchers.b()
                        // With YES the work runs on the dispatcher from Dispatchers.b(); with NO
                        // it stays on the caller's context.
                        withContext(ioDispatcher) { executeInternal(args) }
                    }
                    ChannelItemMapper.NO -> { executeInternal(args) }
                }
            } catch (cancellationException: CancellationException) {
                // Rethrown so cancellation is never reported as a Failure result.
                throw cancellationException
            } catch(exception: Exception) {
                Result.Failure(exception)
            }
        }
    }

    protected abstract suspend fun executeInternal(parameters: Any?): Any
}
