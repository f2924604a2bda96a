/*
 * Writes each event in a batch to the tracing feature's storage as serialized UTF-8 bytes. Each
 * event is run through the legacy transformer, then the event mapper, then the serializer, with
 * the feature's context passed along. writeBatch gets the "tracing" feature from the SDK core and
 * does all writes inside one write context. It writes nothing when the batch is null or the
 * feature is missing. Serializer and writer errors are logged for the user and telemetry, and the
 * loop goes on to the next event.
 */
package app.tracing4

import app.batch.BatchEvent
import app.converter.Converter2
import app.core.SdkCore
import app.data.transform.ValueTransformer
import app.events3.EventMapper
import app.log.InternalLogger
import app.process.Source2
import app.storage.EventBatchWriter
import app.upload.BatchUploader
import java.util.Locale

internal class TracingBatchUploader(
    private val sdkCore: SdkCore,
    private val legacyMapper: ValueTransformer,
    private val eventMapper: EventMapper,
    private val serializer: Converter2,
    private val internalLogger: InternalLogger
) : BatchUploader {

    override fun start() {
    }

    override fun writeBatch(batch: List<BatchEvent>?) {
        batch ?: return
        val uploader = sdkCore.getFeature("tracing") ?: return
        // Every event in the batch shares the one context and writer supplied by this single
        // withWriteContext call.
        uploader.withWriteContext { context, writer ->
            batch.forEach { event ->
                writeEvent(context, writer, event)
            }
        }
    }

    private fun writeEvent(
        datadogContext: Source2,
        eventBatchWriter: EventBatchWriter,
        event: BatchEvent
    ) {
        val message = legacyMapper.transform(datadogContext, event)
        // Transform and map run outside the try, so their exceptions are not logged here. A null
        // from the mapper drops the event.
        val tracingEvent = eventMapper.map(message) ?: return
        try {
            val serialized = serializer.convert(datadogContext, tracingEvent) ?: return
            val encoded = serialized.toByteArray(Charsets.UTF_8) ?: return
            // Locking on this instance keeps writes from threads that share this uploader from
            // overlapping on the writer.
            synchronized(this) {
                eventBatchWriter.write(encoded, null)
            }
        } catch (throwable: Throwable) {
            // The message lambda builds the text only when the logger uses it, and names the
            // failing model by its simple class name.
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.USER, InternalLogger.Target.TELEMETRY),
                { String.format(Locale.US, "Error serializing %s model", tracingEvent.javaClass.simpleName) },
                throwable
            )
        }
    }

    override fun close() {
    }

    override fun reset() {
    }

    companion object
}
