package app.flow.exec

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Exceptions thrown while creating the flow are rethrown when the returned flow is collected.
 */
abstract class SafeFlowWrapper {

    fun executeSafely(parameter: Any?): Flow<*> {
        return try {
            createFlow(parameter)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            // The failure is deferred: callers get a flow, and the exception surfaces only on
            // collect.
            flow<Nothing> { throw exception }
        }
    }

    protected abstract fun createFlow(parameter: Any?): Flow<*>
}
