/*
 * Converts AssetDownloadInfoData to and from a JSON object holding an integer "total_downloads"
 * and a "downloads" array of AssetDownloadsPerDevice. Reading matches each key against a fixed
 * options table and hands the value to a child adapter obtained from the Moshi instance. It builds
 * the object only after the whole JSON object is consumed, so key order does not matter. Writing
 * emits both keys in a fixed order through the same child adapters.
 */
package com.briridor.virtuososdk.backplane.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi JsonAdapter for AssetDownloadInfoData model.
 * @param moshi Moshi: Instance
 */
class AssetDownloadInfoDataJsonAdapter(moshi: Moshi) : JsonAdapter<AssetDownloadInfoData>() {
    /**
     * selectName returns 0 for "total_downloads" and 1 for "downloads", so this order must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_downloads", "downloads")

    private val totalDownloadsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalDownloads")

    /**
     * The list type is built at runtime so that Moshi supplies an adapter for
     * List<AssetDownloadsPerDevice>, which reads each element as that type.
     */
    private val downloadsAdapter: JsonAdapter<List<AssetDownloadsPerDevice>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AssetDownloadsPerDevice::class.java),
        emptySet(),
        "downloads"
    )

    /**
     * Inherited from JsonAdapter
     */
    override fun fromJson(reader: JsonReader): com.briridor.virtuososdk.backplane.data.AssetDownloadInfoData {
        var totalDownloads: Int? = null
        var downloads: List<AssetDownloadsPerDevice>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalDownloads = totalDownloadsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalDownloads", "total_downloads", reader)
                // If a key repeats, the later value overwrites the earlier one. An empty array is
                // accepted, and only a JSON null fails.
                1 -> downloads = downloadsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloads", "downloads", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, and the arguments are checked left to right, so an empty
        // object {} fails on totalDownloads first.
        return com.briridor.virtuososdk.backplane.data.AssetDownloadInfoData(
            totalDownloads ?: throw Util.missingProperty("totalDownloads", "total_downloads", reader),
            downloads ?: throw Util.missingProperty("downloads", "downloads", reader)
        )
    }

    /**
     * Inherited from JsonAdapter
     */
    override fun toJson(writer: JsonWriter, value_: com.briridor.virtuososdk.backplane.data.AssetDownloadInfoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_downloads")
        totalDownloadsAdapter.toJson(writer, value_.totalDownloads)
        writer.name("downloads")
        downloadsAdapter.toJson(writer, value_.downloads)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact result length: 21 for "GeneratedJsonAdapter(", 21 for the class
     * name and 1 for ")".
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("AssetDownloadInfoData")
                .append(')')
        }
}
