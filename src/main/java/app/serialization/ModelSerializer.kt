package app.serialization

import app.logging.InternalLogger
import java.util.Locale

/**
 * @return null if there is an error during serialization or null used as return value from the serialization function.
 */
fun Serializer.serialize(model: Any, internalLogger: InternalLogger): ByteArray? {
    // Stays null when serialization throws or returns null, so callers cannot tell a failure from
    // a null result without the log.
    var value: ByteArray? = null
    try {
        value = serialize(model)?.toByteArray()
    } catch (e: Throwable) {
        internalLogger.log(
            level = InternalLogger.Level.ERROR,
            targets = listOf(InternalLogger.Target.USER, InternalLogger.Target.TELEMETRY),
            messageBuilder = { String.format(Locale.US, "Error serializing %s model", model.javaClass.simpleName) },
            throwable = e
        )
    }
    return value
}
