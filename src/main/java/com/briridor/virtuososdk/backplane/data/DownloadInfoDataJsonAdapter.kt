/*
 * Converts DownloadInfoData to and from a JSON object with the keys total_downloads and downloads,
 * using one Moshi sub-adapter per field. Reading matches each key against a fixed option table and
 * fills nullable locals. Only after the closing brace does it check that both fields were seen.
 * Writing always emits both keys in the same order.
 */
package com.briridor.virtuososdk.backplane.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

internal class DownloadInfoDataJsonAdapter(moshi: Moshi): JsonAdapter<DownloadInfoData>() {
    /**
     * The index order matters to fromJson: selectName yields 0 for total_downloads, 1 for
     * downloads and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_downloads", "downloads")
    private val totalDownloadsAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "totalDownloads")

    private val downloadsAdapter: JsonAdapter<List<DownloadsPerDevice>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DownloadsPerDevice::class.java),
        emptySet(), "downloads")

    override fun fromJson(reader: JsonReader): DownloadInfoData {
        var totalDownloads: Int? = null
        var downloads: List<DownloadsPerDevice>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here with unexpectedNull. A
                // repeated key simply overwrites the earlier value.
                0 -> totalDownloads = totalDownloadsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalDownloads",
                    "total_downloads", reader)
                1 -> downloads = downloadsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloads",
                    "downloads", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught only here. For example, {"total_downloads": 3} throws
        // missingProperty for downloads.
        return DownloadInfoData(
            totalDownloads = totalDownloads ?: throw Util.missingProperty("totalDownloads", "total_downloads", reader),
            downloads = downloads ?: throw Util.missingProperty("downloads", "downloads", reader)

        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadInfoData?) {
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
     * The capacity 38 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 16 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DownloadInfoData").append(')')
    }
}
