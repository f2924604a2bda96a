/*
 * Supplies the standard coroutine dispatchers and one shared, lazily created scope for app-wide
 * work.
 */
package app.coroutine

import app.debug.CoroutineHandlers
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object AppCoroutineContext : CoroutineDispatchers {
    private val scopeLazy = lazy {
        // Runs on the IO dispatcher. SupervisorJob keeps one failed child from cancelling the
        // others, and the handler from CoroutineHandlers is added to the context.
        CoroutineScope(ioDispatcher() + SupervisorJob() + CoroutineHandlers.getHandler())
    }
    private val scope by scopeLazy

    override fun ioDispatcher(): CoroutineDispatcher =
        Dispatchers.IO

    override fun mainDispatcher(): CoroutineDispatcher =
        Dispatchers.Main

    override fun defaultDispatcher(): CoroutineDispatcher =
        Dispatchers.Default

    override fun defaultScope(): CoroutineScope =
        scope
}
