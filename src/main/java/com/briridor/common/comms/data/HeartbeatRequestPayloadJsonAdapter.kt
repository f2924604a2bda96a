/*
 * Reads and writes HeartbeatRequestPayload as a JSON object with delay and request_header keys.
 * The class has no constructor parameters, so fromJson first collects values into locals. It then
 * builds a default instance and overwrites only the fields that were present.
 */
package com.briridor.common.comms.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.io.IOException

class HeartbeatRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<HeartbeatRequestPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("delay", "request_header")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf<Annotation>(), "delay")
    /**
     * Decodes request_header as a string-keyed map with untyped values.
     */
    private val mapAdapter: JsonAdapter<MutableMap<String, Any>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), setOf<Annotation>(), "request_header")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): HeartbeatRequestPayload {
        var delay: Int? = null
        var requestHeader: MutableMap<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails through Util.unexpectedNull instead
                // of falling back to the default.
                0 -> delay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay", "delay", reader)
                1 -> requestHeader = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request_header", "request_header", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = HeartbeatRequestPayload()
        // Absent keys keep the instance defaults. For example, {"delay":5} yields delay 5 and
        // leaves request_header untouched, while {} yields delay 0.
        result.delay = delay ?: result.delay
        result.request_header = requestHeader ?: result.request_header
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: HeartbeatRequestPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delay")
        intAdapter.toJson(writer, value_.delay)
        writer.name("request_header")
        mapAdapter.toJson(writer, value_.request_header)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 is the exact length: 21 prefix characters, 23 for the class name and 1 closing
        // parenthesis.
        return buildString(45) { append("GeneratedJsonAdapter(").append("HeartbeatRequestPayload").append(')') }
    }

}
