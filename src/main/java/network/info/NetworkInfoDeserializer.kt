/*
 * Parses a JSON string into NetworkInfo2 as a pipeline Transformer, and apply hands straight off
 * to deserializeModel. When parsing fails, the error and the raw input are logged for maintainers
 * and telemetry, and the result is null rather than an exception.
 */
package network.info

import app.logging.InternalLogger
import app.pipeline.Transformer
import com.google.gson.JsonParseException
import java.util.Locale
import network.model.NetworkInfo2

class NetworkInfoDeserializer(private val internalLogger: InternalLogger) : Transformer<String, NetworkInfo2?> {

    override fun apply(model: String): NetworkInfo2? {
        return deserializeModel(model)
    }

    fun deserializeModel(model: String): NetworkInfo2? {
        @Suppress("TooGenericExceptionCaught")
        try {
            return NetworkInfo2.fromJson(model)
        } catch (ignored: JsonParseException) {
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                { String.format(Locale.US, "Error while trying to deserialize the NetworkInfo: %s", model) },
                ignored
            )
        }

        return null
    }

    companion object
}
