package app.heapinfo

import com.google.protobuf.Timestamp
import io.heap.core.common.proto.CommonProtos
import io.heap.core.common.proto.EnvironmentStateProtos
import java.net.URLEncoder
import java.util.Date
import app.logging4.Logger2

/**
 * Writes "key":"value" with the quotes already URL-encoded as %22; the key itself is not escaped.
 */
internal fun StringBuilder.appendJsonProperty(key: String, value: String): StringBuilder {
    this.append("%22$key%22:%22")
    this.appendEscaped(value)
    this.append("%22")
    return this
}

internal fun StringBuilder.appendEscaped(string: String): StringBuilder {
    // Backslashes are escaped first so the backslashes added by the later replacements are not
    // doubled.
    val sanitized: String = string.replace("\\", "\\\\")
        .replace("\t", "\\t")
        .replace("\b", "\\b")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("'", "\\'")
        .replace("\"", "\\\"")
    // UTF-8 is always supported
    this.append(URLEncoder.encode(sanitized, "UTF-8").replace("+", "%20"))
    return this
}

internal fun StringBuilder.appendEnvironment(environment: EnvironmentStateProtos.EnvironmentState): StringBuilder {
    this.append("{")
    // %2C is an encoded comma; together with the %22 quotes this emits a URL-encoded JSON object
    // whose braces stay literal.
    this.appendJsonProperty("sessionId", environment.activeSession.id).append("%2C")
        .appendJsonProperty("userId", environment.userId)
    // Identity is written only when the check passes; otherwise the object has just sessionId and
    // userId.
    if (environment.hasIdentity()) {
        this.append("%2C").appendJsonProperty("identity", environment.identity)
    }
    this.append("}")
    return this
}

/**
 * Returns a date the given number of milliseconds after this one.
 *
 * @param millis number of milliseconds to add
 */
internal fun Date.addMillis(millis: Long): Date {
    return Date(this.time + millis)
}

/**
 * Creates a timestamp for right now.
 */
internal fun Timestamp.Builder.nowTimestamp(): Timestamp {
    return this.toTimestamp(System.currentTimeMillis())
}

internal fun Timestamp.Builder.dateTimestamp(date: Date): Timestamp {
    return this.toTimestamp(date.time)
}

/**
 * Creates a timestamp from the time in milliseconds passed in.
 *
 * @param timeMillis time in milliseconds
 */
private fun Timestamp.Builder.toTimestamp(timeMillis: Long): Timestamp {
    // 1234567 ms gives 1234 seconds and 567 * 1000000 nanos; sub-millisecond precision is not
    // kept.
    return this.setSeconds(timeMillis / 1000)
        .setNanos(((timeMillis % 1000) * 1000000).toInt()).build()
}

/**
 * Converts a Timestamp to a Date.
 */
internal fun Timestamp.toDate(): Date {
    // Nanos are divided down to milliseconds, so any sub-millisecond part is dropped.
    return Date(this.seconds * 1000 + this.nanos / 1000000)
}

/**
 * Converts a map of properties to CommonProtos.Value
 */
internal fun Map<String, String>.toProtoValues(): Map<String, CommonProtos.Value> {
    return this.mapValues { entry ->
        CommonProtos.Value.newBuilder().setString(entry.value).build()
    }
}

/**
 * Keys longer than the limit in UTF-16 code units are dropped and logged; a key exactly at the
 * limit is kept.
 */
internal fun Map<String, *>.filterLongKeys(maxPropertyLength: Int): Map<String, *> {
    val supportedProperties: MutableMap<String, Any?> = mutableMapOf()
    this.forEach { entry ->
        if (entry.key.length <= maxPropertyLength) {
            supportedProperties[entry.key] = entry.value
        } else {
            Logger2.debug("Property {${entry.key}} was omitted because " +
                    "because its name exceeds $maxPropertyLength UTF-16 code units.")
        }
    }

    return supportedProperties
}

/**
 * Truncates String to limit if its length is longer than the limit, otherwise returns the string unmodified.
 *
 * @return a Pair containing the truncated string and a boolean indicating if truncation occurred.
 */
internal fun String.truncateString(limit: Int): Pair<String, Boolean> {
    // The comparison counts UTF-16 code units, not characters.
    if (this.length <= limit) {
        return Pair(this, false)
    }
    // find where the code point starting at limit - 1 ends
    return if (this.offsetByCodePoints(limit - 1, 1) < limit + 1) {
        // the code point at limit - 1 fits within the limit
        Pair(this.substring(0, limit), true)
    } else {
        // the code point at limit - 1 would be split by the limit,
        // so we should chop it off
        Pair(this.substring(0, limit - 1), true)
    }
}

/**
 * For the purpose of logging, only Strings, Numbers, and Booleans are supported
 */
private fun Any?.isSupportedLoggingType() : Boolean {
    return (
            this is String
                    || this is Number
                    || this is Boolean
            )
}

/**
 * Applies the following rules to each property in a map
 * - Logs and omits properties with unsupported values
 * - Logs and omits properties with long keys
 * - Logs and truncates long values
 * - Logs and omits properties with blank keys or values
 * If you want to warn and not truncate, duplicate this method and adjust accordingly
 */
@Suppress("Unchecked_cast")
internal fun Map<*, *>.sanitizeProperties(
    maxPropertyLength: Int = 512,
    maxPropertyValueLength: Int = 1024): Map<String, String> {
    // Unsupported values are only logged here; they are removed by the filterNot that follows.
    return this.also {
        it.forEach {entry ->
            if (!entry.value.isSupportedLoggingType()) {
                Logger2.debug("Property {${entry.key as String}} was omitted because " +
                        "its value is not a supported type.")
            }
        }
    }.filterNot {
        // triple negative here, sorry
        it.value !is String && it.value !is Number && it.value !is Boolean
    }.let {
        (it as Map<String, *>).filterLongKeys(maxPropertyLength)
    }.mapValues {
        // has to be string map for truncateString() and isBlank() to work
        val original = it.value.toString()
        // Numbers and booleans are turned into strings before truncation, so the returned map
        // holds only strings.
        val (truncated, didTruncate) = original.truncateString(maxPropertyValueLength)
        if (didTruncate) {
            Logger2.debug("Value for property {${it.key as String}} exceeded $maxPropertyValueLength " +
                    "UTF-16 code units and was truncated.")
        }
        truncated
    }.also {
        // Blank checks run after truncation, on the string form of each value.
        it.forEach { entry ->
            if (entry.key.isBlank() || entry.value.isBlank()) {
                Logger2.debug("A property was omitted because its key or value was blank." +
                        " Key: {${entry.key}}, Value: {${entry.value}}.")
            }
        }
    }.filter {
        // Uses non-short-circuit and; both sides are evaluated, with the same result as &&.
        !it.key.isBlank() and !it.value.isBlank()
    }
}
