/*
 * Keeps a registry of sources by name plus an optional current default source, changing both under
 * one lock. setSource and removeSource update the registry inside the lock. Then, unless the SDK
 * state is NOT_RECORDING, they block the calling thread to run the source's recording and session
 * callbacks. A source equal to the one already stored under its name is ignored.
 */
package source.tracking

import app.logging4.Logger2
import app.visibility.ActivityTracker
import app.visibility.AppVisibility
import io.heap.core.api.plugin.contract.Source
import kotlinx.coroutines.runBlocking
import heap.state.SdkState
import java.util.Collections
import java.util.Date
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class SourceManager {

    /**
     * Fair, so waiting threads get the lock in arrival order; it guards sources and currentSource.
     */
    private val lock = ReentrantLock(true)
    val sources = mutableMapOf<String, Source>()
    /**
     * Entries are held weakly, so a source with no other references can drop out of this set.
     */
    val weakSources: MutableSet<Source> = Collections.newSetFromMap(WeakHashMap<Source, Boolean>())
    var currentSource: Source? = null
        private set

    private fun runLocked(fn: () -> Unit) {
        lock.withLock {
            fn()
        }
    }

    fun setSource(source: Source,
                  isDefault: Boolean,
                  timestamp: Date,
                  currentState: SdkState) {

        var unchanged = false
        // Source previously registered under the same name
        var oldSource: Source? = null
        // Default source displaced by this call
        var oldSourceCopy: Source? = null
        // Map and default updates happen together under the lock, and callbacks run only after it
        // is released.
        runLocked {
            oldSource = sources[source.name]
            if (sources[source.name] == source) {
                unchanged = true
                return@runLocked
            }

            sources[source.name] = source
            if (isDefault) {
                oldSourceCopy = currentSource
                currentSource = source
            } else {
                // A non-default source that reuses the current default's name clears the default
                // rather than becoming it.
                if (currentSource?.name == source.name) {
                    oldSourceCopy = currentSource
                    currentSource = null
                }
            }
        }

        if (unchanged) {
            return
        }

        oldSourceCopy?.let {
            if (isDefault) {
                Logger2.debug("Replaced default source ${it.name} with ${source.name}")
            } else {
                Logger2.debug("Removed default source ${it.name} when setting a new non-default source of the same name.")
            }
        }

        if (currentState == SdkState.NOT_RECORDING) {
            return
        }

        // The displaced same-name source is stopped before the new one starts, and each callback
        // blocks this thread until it finishes.
        runBlocking {

            // Stop the source that was previously registered under this name.
            oldSource?.onStopRecording()

            // Set up the source
            source.onStartRecording(currentState.options)

            // Start a session on the new source when the environment's timestamp
            // is later than the given one.
            val sessionStartedTimestamp = currentState.environment.sessionStartedTimestamp
            // With a session started at 2000 ms and a timestamp of 1500 ms, 2000 > 1500, so
            // onSessionStart fires; equal times skip it.
            if (sessionStartedTimestamp > timestamp.time) {

                val sessionId = currentState.environment.activeSession.id
                val foreground = AppVisibility.isForeground()
                source.onSessionStart(sessionId, timestamp, foreground)
            }

            // Report the current activity, if any, to the new source.
            ActivityTracker.getCurrentActivity()?.let {
                source.onActivityForegrounded(it, timestamp)
            }
        }
    }

    fun removeSource(name: String,
                     currentState: SdkState) {

        var removed: Source? = null
        runLocked {
            // An unknown name leaves removed null, so no callback runs; the default is cleared
            // only when its name matches.
            removed = sources.remove(name)
            if (currentSource?.name == name) {
                currentSource = null
            }
        }

        if (currentState == SdkState.NOT_RECORDING) {
            return
        }

        runBlocking {
            removed?.onStopRecording()
        }
    }
}
