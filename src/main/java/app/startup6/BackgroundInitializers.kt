package app.startup6

import app.di5.Supplier
import logging.Logger
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import kotlinx.coroutines.launch

/**
 * The [BackgroundInitializers] is responsible for executing all
 * the [SuspendTask]'s tasks in the background.
 */
class BackgroundInitializers(
    private val backgroundExecutes: Set<@JvmSuppressWildcards SuspendTask>,
    private val coroutineDispatcherProvider: Supplier<CoroutineDispatchers>
) {

    /**
     * Executes the tasks of all the [SuspendTask]'s
     * in the background using a default coroutine dispatcher
     */
    fun runInitializers() {
        // The call returns before any task finishes; callers must not rely on initialization being
        // complete.
        val coroutineScope = coroutineDispatcherProvider.get().defaultScope()
        val defaultDispatcher = coroutineDispatcherProvider.get().defaultDispatcher()

        // Each task gets its own coroutine, so tasks run concurrently in no fixed order and one
        // task failing does not stop the others from launching.
        backgroundExecutes.forEach { initializer ->
            coroutineScope.launch(defaultDispatcher) {
                Logger.foxlog("BackgroundInitializers foxlog:  $initializer")
                initializer.execute()
            }
        }
    }
}
