/*
 * Converts StringAndLongEventData to and from a JSON object with keys sData and lData. fromJson
 * accepts the keys in any order, drops unknown ones and checks that both were present. toJson
 * always writes sData first, then lData.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StringAndLongEventDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StringAndLongEventData>() {
    /**
     * Index 0 maps to sData and 1 to lData in the when branches below, so the list order must stay
     * in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sData", "lData")

    private val stringAdapter: JsonAdapter<String> =
                moshi.adapter(String::class.java, emptySet(), "sData")

    private val longAdapter: JsonAdapter<Long> =
                moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "lData")

    override fun fromJson(reader: JsonReader): StringAndLongEventData {
        var sData: String? = null
        var lData: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key fails immediately; a duplicate key overwrites the
                // earlier value.
                0 -> sData = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sData", "sData", reader)

                1 -> lData = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lData", "lData", reader)

                -1 -> {
                    // Unknown keys are skipped with their whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // sData is checked first, so an object missing both keys reports sData.
        return StringAndLongEventData(
            sData = sData ?: throw Util.missingProperty("sData", "sData", reader),
            lData = lData ?: throw Util.missingProperty("lData", "lData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StringAndLongEventData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("sData")
        stringAdapter.toJson(writer, value.sData)
        writer.name("lData")
        longAdapter.toJson(writer, value.lData)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length: 21 for the prefix with its parenthesis, 22 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(44)
            .append("GeneratedJsonAdapter(")
            .append("StringAndLongEventData")
            .append(')')
            .toString()
}
