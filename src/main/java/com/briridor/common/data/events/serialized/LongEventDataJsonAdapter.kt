/*
 * Converts LongEventData to and from a one-key JSON object such as {"lData": 5} through Moshi's
 * Long adapter, skipping any other keys while reading.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LongEventDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LongEventData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lData")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "lData")

    override fun fromJson(reader: JsonReader): LongEventData {
        var lData: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once; a repeated key keeps its last value.
                0 -> lData = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lData", "lData", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If lData never appeared, this throws missingProperty after the whole object has been
        // consumed.
        return LongEventData(
                lData = lData
                        ?: throw Util.missingProperty("lData", "lData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LongEventData?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("lData")
        longAdapter.toJson(writer, value.lData)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length: 21 for the prefix with its parenthesis, 13 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(35)
            .append("GeneratedJsonAdapter(")
            .append("LongEventData")
            .append(')')
            .toString()
}
