/*
 * Converts DownloadRemovedData to and from JSON, mapping the Kotlin field detailedAssets to the
 * key assets_detailed while assets keeps its own name. Both lists are required. fromJson collects
 * them in nullable locals while walking the object and skips unknown keys. It builds the result
 * only after endObject, throwing if either list is missing or explicitly null. toJson writes
 * assets first, then assets_detailed.
 */
package com.briridor.virtuososdk.backplane.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

internal class DownloadRemovedDataJsonAdapter(moshi: Moshi): JsonAdapter<DownloadRemovedData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("assets", "assets_detailed")
    private val assetsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "assets")

    /**
     * Each element of assets_detailed is read and written by whatever adapter Moshi resolves for
     * AssetData.
     */
    private val detailedAssetsAdapter: JsonAdapter<List<AssetData>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AssetData::class.java),
        emptySet(), "detailedAssets")

    override fun fromJson(reader: JsonReader): DownloadRemovedData {
        var assets: List<String>? = null
        var detailedAssets: List<AssetData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"assets":["a"],"x":{},"assets_detailed":[]} takes branch 0, then skips the
            // unknown key x together with its whole nested value, then takes branch 1.
            when (reader.selectName(options)) {
                0 -> assets = assetsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assets",
                    "assets", reader)
                1 -> detailedAssets = detailedAssetsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailedAssets",
                    "assets_detailed", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DownloadRemovedData(
            assets = assets ?: throw Util.missingProperty("assets", "assets", reader),
            detailedAssets = detailedAssets ?: throw Util.missingProperty("detailedAssets","assets_detailed", reader)

        )
    }

    /**
     * A null value is rejected. Callers that must write null have to wrap this adapter with
     * nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: DownloadRemovedData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assets")
        assetsAdapter.toJson(writer, value_.assets)
        writer.name("assets_detailed")
        detailedAssetsAdapter.toJson(writer, value_.detailedAssets)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the string: 21 for "GeneratedJsonAdapter(", 19 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DownloadRemovedData").append(')')
    }
}
