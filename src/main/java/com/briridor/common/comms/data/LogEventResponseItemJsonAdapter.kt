/*
 * Maps LogEventResponseItem to and from a JSON object with keys event_uuid and error_reason, using
 * one shared string adapter for both fields. fromJson loops over the names and buffers values in
 * nullable locals. Only after endObject does it check that both arrived, and then it constructs
 * the item. toJson writes both keys in a fixed order.
 */
package com.briridor.common.comms.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.io.IOException

class LogEventResponseItemJsonAdapter(moshi: Moshi) : JsonAdapter<LogEventResponseItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("event_uuid", "error_reason")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(), "eventUuid")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LogEventResponseItem {
        var eventUuid: String? = null
        var errorReason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails here through Util.unexpectedNull,
                // and a repeated key overwrites the earlier value.
                0 -> eventUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventUuid", "event_uuid", reader)
                1 -> errorReason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorReason", "error_reason", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared fail through Util.missingProperty; for example,
        // {"event_uuid":"a"} throws for error_reason.
        return LogEventResponseItem(
                eventUuid = eventUuid ?: throw Util.missingProperty("eventUuid", "event_uuid", reader),
                errorReason = errorReason ?: throw Util.missingProperty("errorReason", "error_reason", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: LogEventResponseItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_uuid")
        stringAdapter.toJson(writer, value_.eventUuid)
        writer.name("error_reason")
        stringAdapter.toJson(writer, value_.errorReason)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the
        // parenthesis.
        return buildString(42) { append("GeneratedJsonAdapter(").append("LogEventResponseItem").append(')') }
    }

}
