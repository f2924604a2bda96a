/*
 * Buffers tagged log lines and writes them to rotating files in the app's log directory. log()
 * feeds a channel that a collector, started at construction, drains into a pending list under
 * flushMutex; a snapshot is written once the flush interval has passed or batchSize lines wait.
 * Writes run under writeMutex on the default dispatcher and then prune the least recently modified
 * files. close() forces out pending lines and holds writeMutex until resume().
 */
package app.logs

import android.content.Context
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.launch
import k40.Closeables
import k40.DeviceLimitViewModel
import k40.GoogleChannelUtilities
import k40.LogClock
import k40.LogFiles
import k40.LogStorage
import k40.Network2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.LogSink
import app.ext.runInScope
import java.io.BufferedWriter
import java.io.File
import java.io.FileFilter
import java.util.Date
import java.util.Locale
import kotlin.time.Duration

internal open class LogWriter(
    private val context: Context,
    private val dispatchers: CoroutineDispatchers,
    private val tag: String,
    private val maxLogFiles: Int,
    private val rotationPeriod: DeviceLimitViewModel,
    private val flushInterval: Duration,
    private val batchSize: Int
) : LogSink {
    /**
     * Bounded by batchSize, so sends suspend inside their launched coroutines while the collector
     * is behind.
     */
    private val queue = Channel<String>(capacity = batchSize)
    private val fileFilter by lazy { LogFileFilter(tag) }
    private val writeMutex = Mutex()
    private val flushMutex = Mutex()
    private var lastFlushTime: Duration = LogClock.nowMillis()
    /**
     * Guarded by flushMutex; the collector and close() both read and clear it.
     */
    private val pending = mutableListOf<String>()

    init {
        dispatchers.launch {
            collect()
        }
    }

    /**
     * The send runs in its own launched coroutine, so callers never suspend on the bounded
     * channel.
     */
    override fun log(log: String) {
        dispatchers.launch {
            queue.send(log)
        }
    }

    /**
     * kotlinx Mutex.unlock throws IllegalStateException when the mutex is not locked, so this must
     * follow close().
     */
    override suspend fun resume() {
        writeMutex.unlock()
    }

    override suspend fun close() {
        flushMutex.withLock { flushIfNeeded(force = true) }
        // Held after the forced flush, so any writeBatch started later suspends until resume().
        writeMutex.lock()
    }

    /**
     * No timer re-checks, so a line that does not make a flush due waits in pending until a later
     * line or close().
     */
    private suspend fun collect() {
        queue.receiveAsFlow().collect { message ->
            flushMutex.withLock {
                pending += message
                flushIfNeeded()
            }
        }
    }

    // A forced flush writes the batch before returning; otherwise a due batch is written in a launched coroutine.
    private suspend fun flushIfNeeded(force: Boolean = false) {
        // Example: with batchSize 50, 49 pending and a recent flush, the 50th line makes this
        // true.
        val shouldWrite = isFlushDue() || pending.size >= batchSize
        if (force) {
            val snapshot = pending.toList()
            pending.clear()
            writeBatch(snapshot)
            return
        }
        if (shouldWrite) {
            val snapshot = pending.toList()
            pending.clear()
            runInScope {
                launch { writeBatch(snapshot) }
            }
        }
    }

    private suspend fun writeBatch(batch: List<String>) = withContext(dispatchers.defaultDispatcher()) {
        writeMutex.withLock {
            // The tagged file with the fewest bytes is reused; a new file is created only when
            // none exist.
            var currentFile: File = findOldestFile() ?: createLogFile()
            val period = rotationPeriod
            var writer: BufferedWriter = LogFiles.openWriter(currentFile)
            try {
                for (message in batch) {
                    // Checked before every line, so one batch can span several files.
                    if (LogFiles.isOlderThan(currentFile, period)) {
                        Closeables.closeQuietly(writer)
                        currentFile = createLogFile()
                        writer = LogFiles.openWriter(currentFile)
                    }
                    writer.write(message)
                    writer.newLine()
                    // Flushing per line keeps earlier lines on disk if a later write throws.
                    writer.flush()
                }
            } finally {
                Closeables.closeQuietly(writer)
            }
            // Reached only if every line was written; an exception skips this and pruning.
            lastFlushTime = LogClock.nowMillis()
            deleteExcessFiles()
        }
    }

    private fun isFlushDue(): Boolean {
        val now = LogClock.nowMillis()
        // Strict: with lastFlushTime 1000 ms and a 500 ms interval, 1500 ms is not due, 1501 ms
        // is.
        return now > lastFlushTime + flushInterval
    }

    private fun buildFileName(): String {
        val locale = Locale.getDefault()
        val date = Date().toString()
        return "FX-Log-($tag)-$date-${locale.displayName}.logs"
    }

    private fun createLogFile(): File =
        LogFiles.ensureFile(LogFiles.resolveChild(LogStorage.logDir(context), buildFileName()))

    private fun deleteExcessFiles() {
        val logFiles = LogFiles.listFiles(LogStorage.logDir(context), fileFilter)
            .sortedBy { it.lastModified() }
        val excessCount = GoogleChannelUtilities.excessCount(logFiles.size, maxLogFiles)
        val toDelete = logFiles.take(excessCount)
        LogFiles.deleteFiles(toDelete)
    }

    private fun findOldestFile(): File? {
        val candidates = LogFiles.listFiles(LogStorage.logDir(context), fileFilter)
        // Picks by length, not age; on ties the first listed file wins.
        return candidates.minByOrNull { file -> file.length() }
    }

    companion object {
        private val DEFAULT_INTERVAL = Network2.of(2L)

        /**
         * Matches the "(tag)" and .logs extension that buildFileName produces.
         */
        class LogFileFilter(private val tag: String) : FileFilter {
            override fun accept(file: File): Boolean =
                file.extension == "logs" && file.name.contains("($tag)")
        }
    }
}
