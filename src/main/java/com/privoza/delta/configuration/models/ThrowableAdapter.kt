/*
 * Converts a Throwable to a JSON object and back, following the cause chain. Serializing writes
 * the message, the localized message and a stack trace string. Deserializing always builds a plain
 * Throwable from the message, then splits the trace on newlines and parses each line into a frame.
 */
package com.privoza.delta.configuration.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import util.StackTraceUtils

/**
 * (De)serialize Throwable objects into json
 */
class ThrowableAdapter : JsonSerializer<Throwable>, JsonDeserializer<Throwable> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): Throwable {
        val jo = json.asJsonObject
        val msg: String? = jo["message"]?.asString
        val stackTrace: Array<String>? = jo["stackTrace"]?.asString?.split("\n")?.map { it.trim() }?.toTypedArray()
        // The cause is read through the context, so it only reaches this adapter where the adapter
        // is registered for Throwable.
        val cause: Throwable? = jo["cause"]?.let { context.deserialize<Throwable>(it, Throwable::class.java) }

        val ex = Throwable(msg)
        stackTrace?.let { ex.stackTrace = stackTrace.map { toStackTraceElement(it) }.toTypedArray() }
        cause?.let { ex.initCause(it) }
        return ex
    }

    private fun toStackTraceElement(line: String): StackTraceElement {
        val m = Regex("""^(?:at\s+)?(.+)\.([^.(]+)\((.*)\)$""").find(line)
            ?: return StackTraceElement(line, "", null, -1)
        val (cls, method, location) = m.destructured
        val file = location.substringBefore(':').takeIf { it != "Native Method" && it != "Unknown Source" }
        // "Native Method" maps to -2, the line number StackTraceElement uses for native frames. A
        // missing or non-numeric line number gives -1.
        val lineNo = if (location == "Native Method") -2 else location.substringAfter(':', "").toIntOrNull() ?: -1
        return StackTraceElement(cls, method, file, lineNo)
    }

    override fun serialize(src: Throwable, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val throwableJson = JsonObject()
        throwableJson.addProperty("message", src.message)
        throwableJson.addProperty("localizedMessage", src.localizedMessage)
        throwableJson.addProperty("stackTrace", StackTraceUtils.toStackTraceString(src))
        // localizedMessage is written here but never read back by deserialize.
        src.cause?.let { throwableJson.add("cause", serialize(it, it.javaClass, context)) }
        return throwableJson
    }
}
