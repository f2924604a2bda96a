/*
 * Converts DownloadCompleteEventData to and from a three-key JSON object with Moshi. fromJson
 * accepts the keys in any order and skips unknown ones. It requires all three keys to be present
 * and non-null, so it always calls the primary constructor and needs no mask. toJson writes the
 * keys back in a fixed order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

/**
 * Generated JSON Adapter for [DownloadCompleteEventData]
 */
@Suppress("unused")
@OptIn(ExperimentalStdlibApi::class)
internal class DownloadCompleteEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadCompleteEventData>() {
    /**
     * selectName returns each key's index in this list, and the when branches in fromJson rely on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lData", "asset_duration", "download_elapse")

    /**
     * lData and asset_duration share this one Long adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "lData")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "downloadElapse")

    /**
     * Capacity 47 is the exact result length: 21 for the prefix, 25 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("DownloadCompleteEventData").append(')')
        }

    override fun fromJson(reader: JsonReader): DownloadCompleteEventData {
        // Null here means the key has not been seen yet, so a missing key can be told apart from
        // any real number, including zero.
        var lData: Long? = null
        var assetDuration: Long? = null
        var downloadElapse: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lData = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lData", "lData",
                            reader)
                }
                1 -> {
                    assetDuration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "assetDuration", "asset_duration", reader)
                }
                2 -> {
                    downloadElapse = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "downloadElapse", "download_elapse", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen leaves its variable null and missingProperty throws, naming both the
        // Kotlin property and the JSON key; an object holding only lData fails on assetDuration.
        return DownloadCompleteEventData(
                lData = lData ?: throw Util.missingProperty("lData", "lData", reader),
                assetDuration = assetDuration ?: throw Util.missingProperty("assetDuration",
                "asset_duration", reader),
                downloadElapse = downloadElapse ?: throw Util.missingProperty("downloadElapse",
                "download_elapse", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DownloadCompleteEventData?) {
        // A null value is refused rather than written; wrap the adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lData")
        longAdapter.toJson(writer, value.lData)
        writer.name("asset_duration")
        longAdapter.toJson(writer, value.assetDuration)
        writer.name("download_elapse")
        doubleAdapter.toJson(writer, value.downloadElapse)
        writer.endObject()
    }
}
