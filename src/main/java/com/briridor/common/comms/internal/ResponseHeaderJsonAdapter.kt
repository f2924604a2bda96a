/*
 * Reads and writes ResponseHeader as a JSON object with four keys. fromJson gathers values into
 * nullable locals in any key order, skips unknown keys and then builds the header. It throws if
 * timestamp, response_code or response_string are absent or null. Only x-sig may be missing or
 * null. toJson emits the four keys in the same fixed order.
 */
package com.briridor.common.comms.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseHeader>() {

    /**
     * selectName returns indices 0 to 3 in this order, matching the branches in fromJson. "x-sig"
     * keeps its hyphen, so it must be matched literally.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "timestamp", "response_code", "response_string", "x-sig",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "response")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "xsig")

    /**
     * A duplicate key overwrites its earlier value. The code field is read through the Int
     * adapter, so a number beyond Int range fails inside that adapter rather than here.
     */
    override fun fromJson(reader: JsonReader): ResponseHeader {
        var timestamp: Long? = null
        var code: Int? = null
        var response: String? = null
        var xsig: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }
                1 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "response_code", reader)
                }
                2 -> {
                    response = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response", "response_string", reader)
                }
                3 -> {
                    // The signature is optional: an explicit null and a missing key both leave
                    // xsig null.
                    xsig = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required keys are checked only after the closing brace. For example,
        // {"timestamp":5,"response_code":200} reads fully and then fails on the missing
        // response_string.
        reader.endObject()
        return ResponseHeader(
            timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            code ?: throw Util.missingProperty("code", "response_code", reader),
            response ?: throw Util.missingProperty("response", "response_string", reader),
            xsig,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResponseHeader?) {
        // Writing a null header throws; a nullable caller needs the nullSafe() wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("response_code")
        intAdapter.toJson(writer, value_.code)
        writer.name("response_string")
        stringAdapter.toJson(writer, value_.response)
        writer.name("x-sig")
        nullableStringAdapter.toJson(writer, value_.xsig)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 36 is exactly 21 prefix characters, the 14-character type name and ")".
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("ResponseHeader").append(')')
        }
    }
}
