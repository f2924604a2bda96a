/*
 * Reads and writes a DeregisterRequestPayload as JSON with Moshi: the device id goes through the
 * constructor and is required, while request_header, a property the payload inherits, is set on
 * the built object afterward. Writing emits both keys.
 */
package com.briridor.common.comms.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * GENERATED CODE
 * An implementation of the JsonAdapter to allow serialization and deserialization.
 */
class DeregisterRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<DeregisterRequestPayload>() {
    /**
     * Index 0 and index 1 here are the branches matched in fromJson; unknown names return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_id", "request_header")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "deviceIdVal")

    /**
     * Header values are decoded with Moshi's generic object handling, so nested JSON objects
     * become maps and JSON numbers come back as Double.
     */
    private val requestHeaderAdapter: JsonAdapter<MutableMap<String, Any>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(), "request_header")

    override fun fromJson(reader: JsonReader): DeregisterRequestPayload {
        reader.beginObject()
        var deviceIdVal: String? = null
        var requestHeader: MutableMap<String, Any>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceIdVal = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceIdVal", "device_id", reader)
                // An explicit JSON null for the header throws, whereas an absent header leaves the
                // inherited value in place below.
                1 -> requestHeader = requestHeaderAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("request_header", "request_header", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = DeregisterRequestPayload(
            deviceIdVal = deviceIdVal ?: throw Util.missingProperty("deviceIdVal", "device_id", reader)
        )
        // Assigned after construction because the constructor takes only the device id; with no
        // header in the JSON the elvis writes the existing value back, so it stays unchanged.
        result.request_header = requestHeader ?: result.request_header
        return result
    }

    override fun toJson(writer: JsonWriter, value: DeregisterRequestPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("device_id")
        stringAdapter.toJson(writer, value.deviceIdVal)
        writer.name("request_header")
        requestHeaderAdapter.toJson(writer, value.request_header)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("DeregisterRequestPayload").append(')') }
    }
}
