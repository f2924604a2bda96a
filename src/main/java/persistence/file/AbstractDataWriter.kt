/*
 * Serializes incoming elements and writes the bytes to a file chosen by the orchestrator. accept
 * hands each element to serializeAndWrite, which drops it when serialization yields null.
 * Otherwise, under a lock on this writer, it checks the size limit, asks for a writable file and
 * writes to it.
 */
package persistence.file

import app.pipeline.Callback2
import app.serialization.ModelSerializer
import app.serialization.Serializer
import diagnostics.InternalLogger
import storage.FileOrchestrationStrategy
import storage.FilePersistenceConfig
import storage.FileWriter
import java.util.Locale

abstract class AbstractDataWriter(
    private val fileOrchestrator: FileOrchestrationStrategy,
    private val serializer: Serializer,
    private val fileWriter: FileWriter,
    private val internalLogger: InternalLogger,
    private val filePersistenceConfig: FilePersistenceConfig
) : Callback2<Any> {

    override fun accept(element: Any) {
        serializeAndWrite(element)
    }

    // region Internal

    private fun checkItemSize(itemSize: Int): Boolean {
        // Only a strictly greater size fails: with maxItemSize 100, 100 bytes pass, while 101
        // bytes are rejected and logged to both the user and telemetry targets.
        return if (itemSize > filePersistenceConfig.maxItemSize) {
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.USER, InternalLogger.Target.TELEMETRY),
                {
                    String.format(
                        Locale.US,
                        "Can't write data with size %d (max item size is %d)",
                        itemSize,
                        filePersistenceConfig.maxItemSize
                    )
                }
            )
            false
        } else {
            true
        }
    }

    private fun serializeAndWrite(element: Any) {
        val elementAsByteArray = ModelSerializer.serialize(serializer, element, internalLogger) ?: return
        // Serialization runs outside the lock; only the size check, the file choice and the write
        // are locked, so concurrent accept calls on one instance never interleave their writes.
        synchronized(this) {
            writeBytes(elementAsByteArray)
        }
    }

    private fun writeBytes(element: ByteArray): Boolean {
        if (!checkItemSize(element.size)) {
            return false
        }
        // A null file means nothing is written and false is returned.
        val file = fileOrchestrator.getWritableFile() ?: return false
        val didWrite = fileWriter.writeData(
            file,
            element,
            false
        )
        return didWrite
    }

    // endregion

    companion object {

    }

    val persistenceConfig: FilePersistenceConfig
        get() = filePersistenceConfig

}
