/*
 * Reads and writes a LoadingVideoAsset as a JSON object with Moshi, matching three field names and
 * passing each value to one shared nullable VideoAsset adapter. fromJson starts every field as
 * null, so any name missing from the input stays null in the result. toJson always writes all
 * three names, nulls included.
 */
package com.privoza.delta.configuration.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "privateApi")
class LoadingVideoAssetJsonAdapter(moshi: Moshi) : JsonAdapter<LoadingVideoAsset>() {
    /**
     * The order here fixes the indices 0, 1 and 2 that fromJson matches, so any reordering must be
     * mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("default", "mobileLandscape", "mobilePortrait")

    /**
     * One adapter serves all three fields because they share the VideoAsset type.
     */
    private val nullableVideoAssetAdapter: JsonAdapter<VideoAsset?> =
        moshi.adapter<VideoAsset?>(VideoAsset::class.java, emptySet(), "default")

    override fun fromJson(reader: JsonReader): LoadingVideoAsset {
        var localDefault: VideoAsset? = null
        var localMobileLandscape: VideoAsset? = null
        var localMobilePortrait: VideoAsset? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a name appears twice, the later value overwrites the earlier one, so the last
                // occurrence wins.
                0 -> localDefault = nullableVideoAssetAdapter.fromJson(reader)
                1 -> localMobileLandscape = nullableVideoAssetAdapter.fromJson(reader)
                2 -> localMobilePortrait = nullableVideoAssetAdapter.fromJson(reader)
                // Unknown name: skip both the name and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoadingVideoAsset(
            localDefault,
            localMobileLandscape,
            localMobilePortrait
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoadingVideoAsset?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("default")
        nullableVideoAssetAdapter.toJson(writer, value_.default)
        writer.name("mobileLandscape")
        nullableVideoAssetAdapter.toJson(writer, value_.mobileLandscape)
        writer.name("mobilePortrait")
        nullableVideoAssetAdapter.toJson(writer, value_.mobilePortrait)
        writer.endObject()
    }

    override fun toString(): String {
        // The 39 is only the builder's starting capacity; the text comes from fixed pieces.
        val sb = StringBuilder(39).apply {
            append("GeneratedJsonAdapter(")
            append("LoadingVideoAsset")
            append(')')
        }
        return sb.toString()
    }
}
