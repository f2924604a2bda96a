/*
 * Converts AssetDownloadsPerDevice to and from a JSON object with a string "device" and three
 * integer counts. fromJson stores each recognised key in a nullable local and skips unknown keys.
 * After endObject it requires all four values to be present. toJson writes the four keys in a
 * fixed order, and the same integer adapter serves all three counts.
 */
package com.briridor.virtuososdk.backplane.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JsonAdapter for AssetDownloadsPerDevice model.
 * @param moshi Moshi: Instance
 */
class AssetDownloadsPerDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<AssetDownloadsPerDevice>() {
    /**
     * Positions 0 to 3 are the values selectName returns, and they must stay aligned with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "device",
        "total_downloads",
        "current_downloads",
        "pending_downloads"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "device")

    /**
     * This one Int adapter is shared by all three count fields, even though it was looked up under
     * the totalDownloads label.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalDownloads")

    /**
     * Inherited from JsonAdapter
     */
    override fun fromJson(reader: JsonReader): com.briridor.virtuososdk.backplane.data.AssetDownloadsPerDevice {
        var device: String? = null
        var totalDownloads: Int? = null
        var currDownloads: Int? = null
        var pendingDownloadsC: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example,
            // {"device":"tv","extra":1,"total_downloads":3,"current_downloads":1,"pending_downloads":0}
            // selects 0, -1, 1, 2 and 3. The "extra" key is skipped, and the result is ("tv", 3,
            // 1, 0).
            when (reader.selectName(options)) {
                0 -> device = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                1 -> totalDownloads = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalDownloads", "total_downloads", reader)
                2 -> currDownloads = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currDownloads", "current_downloads", reader)
                3 -> pendingDownloadsC = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pendingDownloadsC", "pending_downloads", reader)
                -1 -> {
                    // Both the name and its value must be skipped so that the reader is positioned
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is reported by its JSON name here. A key present with a null value was
        // already rejected in the loop through unexpectedNull.
        return com.briridor.virtuososdk.backplane.data.AssetDownloadsPerDevice(
            device = device ?: throw Util.missingProperty("device", "device", reader),
            totalDownloads = totalDownloads ?: throw Util.missingProperty("totalDownloads", "total_downloads", reader),
            currDownloads = currDownloads ?: throw Util.missingProperty("currDownloads", "current_downloads", reader),
            pendingDownloadsC = pendingDownloadsC ?: throw Util.missingProperty("pendingDownloadsC", "pending_downloads", reader)
        )
    }

    /**
     * Inherited from JsonAdapter
     */
    override fun toJson(writer: JsonWriter, value_: com.briridor.virtuososdk.backplane.data.AssetDownloadsPerDevice?) {
        // Only a non-null value can be written, so callers that need to write null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device")
        stringAdapter.toJson(writer, value_.device)
        writer.name("total_downloads")
        intAdapter.toJson(writer, value_.totalDownloads)
        writer.name("current_downloads")
        intAdapter.toJson(writer, value_.currDownloads)
        writer.name("pending_downloads")
        intAdapter.toJson(writer, value_.pendingDownloadsC)
        writer.endObject()
    }

    /**
     * The capacity 45 is 21 for "GeneratedJsonAdapter(", 23 for "AssetDownloadsPerDevice" and 1
     * for ")".
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("AssetDownloadsPerDevice")
                .append(')')
        }
}
