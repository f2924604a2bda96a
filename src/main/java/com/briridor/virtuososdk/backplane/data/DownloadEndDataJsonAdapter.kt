/*
 * Converts DownloadEndData to and from a JSON object of three required strings: "asset", "uuid"
 * and "reason". One string adapter reads and writes all three values. fromJson accepts the keys in
 * any order, ignores other keys, and fails when any of the three is missing or null. toJson always
 * writes them in asset, uuid, reason order.
 */
package com.briridor.virtuososdk.backplane.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JsonAdapter for DownloadEndData model.
 * @param moshi Moshi: Instance
 */
class DownloadEndDataJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadEndData>() {
    /**
     * Option positions 0, 1 and 2 map to asset, uuid and reason in the when block of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset", "uuid", "reason")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "asset")

    /**
     * Inherited from JsonAdapter
     */
    override fun fromJson(reader: JsonReader): com.briridor.virtuososdk.backplane.data.DownloadEndData {
        var asset: String? = null
        var uuid: String? = null
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> asset = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("asset", "asset", reader)
                1 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                // If a key repeats, the last value read wins.
                2 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
                -1 -> {
                    reader.skipName()
                    // The unknown key's value is skipped as a whole, so nested objects or arrays
                    // under it are passed over too.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"asset":"a1","uuid":"u1"} the loop ends normally, and the reason check throws a
        // missing-property error that names "reason".
        return com.briridor.virtuososdk.backplane.data.DownloadEndData(
            asset = asset ?: throw Util.missingProperty("asset", "asset", reader),
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
        )
    }

    /**
     * Inherited from JsonAdapter
     */
    override fun toJson(writer: JsonWriter, value_: com.briridor.virtuososdk.backplane.data.DownloadEndData?) {
        // Only a non-null value can be written, so null output must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset")
        stringAdapter.toJson(writer, value_.asset)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }

    /**
     * The capacity 37 is 21 for "GeneratedJsonAdapter(", 15 for "DownloadEndData" and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("DownloadEndData")
                .append(')')
        }
}
