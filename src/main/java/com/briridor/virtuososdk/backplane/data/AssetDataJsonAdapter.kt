/*
 * Reads and writes AssetData as a flat JSON object with the keys asset, uuid and timestamp. The
 * work goes through Moshi's String and Long adapters. Reading matches keys through a prebuilt
 * options table and skips unknown keys. A null value for a known key, or a missing one, throws.
 */
package com.briridor.virtuososdk.backplane.data

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AssetDataJsonAdapter(moshi: Moshi) : JsonAdapter<AssetData>() {
    /**
     * The order here fixes the indexes that selectName returns: asset 0, uuid 1, timestamp 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset", "uuid", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "asset")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")


    override fun fromJson(reader: JsonReader): AssetData {
        reader.beginObject()
        var asset: String? = null
        var uuid: String? = null
        var timestamp: Long? = null
        while (reader.hasNext()) {
            // For {"asset":"a","uuid":"u","timestamp":5,"x":1}, the key x gets -1 and is skipped,
            // and the other three keys fill the locals.
            when (reader.selectName(options)) {
                0 -> asset = stringAdapter.fromJson(reader) ?: throw unexpectedNull("asset",
                        "asset", reader)
                1 -> uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uuid", "uuid",
                        reader)
                2 -> timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp",
                        "timestamp", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Timestamp is required here too, so a JSON object without it throws even though the
        // constructor would default it to 0.
        return AssetData(
                asset = asset ?: throw missingProperty("asset", "asset", reader),
                uuid = uuid ?: throw missingProperty("uuid", "uuid", reader),
                timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AssetData?) {
        if (value_ == null) {
            // Nullable values are written only through a nullSafe wrapper around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset")
        stringAdapter.toJson(writer, value_.asset)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("AssetData").append(')')
        }
    }
}
