/*
 * Converts PlayStartEventData to and from a one-key JSON object such as {"ttff": 1.5} through
 * Moshi's Double adapter, ignoring any other keys while reading.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayStartEventDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PlayStartEventData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ttff")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "ttff")

    override fun fromJson(reader: JsonReader): PlayStartEventData {
        var ttff: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once; if the key repeats, the last value wins.
                0 -> ttff = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ttff", "ttff", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object without ttff is fully read first and only then rejected through
        // missingProperty.
        return PlayStartEventData(
                ttff = ttff
                        ?: throw Util.missingProperty("ttff", "ttff", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayStartEventData?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ttff")
        doubleAdapter.toJson(writer, value.ttff)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length: 21 for the prefix with its parenthesis, 18 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(40)
            .append("GeneratedJsonAdapter(")
            .append("PlayStartEventData")
            .append(')')
            .toString()
}
