/*
 * Saves environment state protobuf messages, one private app file per environment id, and reads
 * them back. Reads and writes share one lock held by the companion object, so file access is
 * serialized across every instance in the process. A failed write throws HeapException. A failed
 * read, such as a missing file or bytes that fail to parse, is logged at debug level and returns
 * null. StoreProvider builds the store on the first request and returns that same instance
 * afterwards.
 */
package app.environment

import android.content.Context
import logging.Logger
import heap.HeapException
import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import java.io.IOException
import storage.EnvironmentStore

class EnvironmentStateStore(private val context: Context) : EnvironmentStore {

    override fun save(environmentState: EnvironmentState) {
        try {
            synchronized(LOCK) {
                // MODE_PRIVATE overwrites any earlier file for this envId instead of appending to
                // it.
                context.openFileOutput(
                    fileNameFor(environmentState.envId),
                    Context.MODE_PRIVATE
                ).use {
                    it.write(environmentState.toByteArray())
                }
            }
        } catch (e: IOException) {
            throw HeapException("Failed to save environment state.", e)
        }
    }

    override fun load(environmentId: String): EnvironmentState? {
        try {
            return synchronized(LOCK) {
                context.openFileInput(
                    fileNameFor(
                        environmentId
                    )
                ).use {
                    // Invalid bytes throw an IOException subtype, so the catch below handles them.
                    EnvironmentState.parseFrom(it)
                }
            }
        } catch (e: IOException) {
            Logger.debug("No environment state found for envId $environmentId", throwable = e)
            return null
        }
    }

    private fun fileNameFor(envId: String): String {
        return "heap-state-$envId"
    }

    internal class StoreProvider(private val context: Context) : EnvironmentStore.Provider {

        /**
         * Kotlin's default lazy mode is synchronized, so concurrent store() calls get a single
         * instance.
         */
        private val lazyStore = lazy {
            EnvironmentStateStore(
                context
            )
        }

        override fun store(): EnvironmentStore {
            return lazyStore.value
        }
    }

    companion object {
        private val LOCK = Any()
    }
}
