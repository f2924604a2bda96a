/*
 * Converts a StatsTrackingPayload to and from a JSON object whose only recognized key is
 * "request_header", handing the map value to a Moshi adapter for a String-to-Any map. fromJson
 * skips unknown keys and rejects an explicit null header, then applies what it read to a freshly
 * constructed payload. toJson always writes the header key, even when the object is otherwise
 * empty.
 */
package com.briridor.common.comms.internal

import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StatsTrackingPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatsTrackingPayload>() {
    /**
     * selectName returns 0 for "request_header" and -1 for any other name, which drives the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("request_header")

    private val requestHeaderAdapter: JsonAdapter<MutableMap<String, Any>>

    init {
        val type = Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)
        // The map adapter is resolved once here, so the Moshi instance must be able to supply an
        // adapter for Any values when this class is constructed.
        requestHeaderAdapter = moshi.adapter(type, emptySet(), "request_header")
    }

    override fun fromJson(reader: JsonReader): StatsTrackingPayload {
        reader.beginObject()
        var requestHeader: MutableMap<String, Any>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null value throws instead of clearing the header. If the key repeats, the
                // last value read wins.
                0 -> requestHeader = requestHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request_header", "request_header", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StatsTrackingPayload().apply {
            // An absent "request_header" key leaves the default request_header of a fresh payload in place
            // rather than setting it to null.
            request_header = requestHeader ?: request_header
        }
    }

    override fun toJson(writer: JsonWriter, value: StatsTrackingPayload?) {
        if (value == null) {
            // Nullable payloads have to go through nullSafe(), because a null value is rejected
            // here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("request_header")
        requestHeaderAdapter.toJson(writer, value.request_header)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("StatsTrackingPayload").append(')')
    }
}
