package com.privoza.delta.configuration.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "privateApi")
class LoadingVideoAssetJsonAdapter(moshi: Moshi) : JsonAdapter<LoadingVideoAsset>() {
    private val options: JsonReader.Options = JsonReader.Options.of("default", "mobileLandscape", "mobilePortrait")

    /**
     * One adapter serves all three fields since they share the VideoAsset type.
     */
    private val nullableVideoAssetAdapter: JsonAdapter<VideoAsset?> =
        moshi.adapter<VideoAsset?>(VideoAsset::class.java, emptySet(), "default")

    override fun fromJson(reader: JsonReader): LoadingVideoAsset {
        var localDefault: VideoAsset? = null
        var localMobileLandscape: VideoAsset? = null
        var localMobilePortrait: VideoAsset? = null
        reader.b()
        while (reader.i()) {
            // Option indices follow the order of names in options; reordering that list changes
            // which field each index fills.
            when (reader.V(options)) {
                0 -> localDefault = nullableVideoAssetAdapter.fromJson(reader)
                1 -> localMobileLandscape = nullableVideoAssetAdapter.fromJson(reader)
                2 -> localMobilePortrait = nullableVideoAssetAdapter.fromJson(reader)
                // Unknown name: skip both the name and its value
                -1 -> {
                    reader.h0()
                    reader.j0()
                }
            }
        }
        reader.f()
        // A repeated key keeps the last value read, since each match overwrites the local.
        return LoadingVideoAsset(
            localDefault,
            localMobileLandscape,
            localMobilePortrait
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoadingVideoAsset?) {
        // Only a null top-level value throws; null fields inside a non-null value are written
        // through the nullable adapter.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // All three names are always written, even when their values are null.
        writer.b()
        writer.u("default")
        nullableVideoAssetAdapter.toJson(writer, value_.default)
        writer.u("mobileLandscape")
        nullableVideoAssetAdapter.toJson(writer, value_.mobileLandscape)
        writer.u("mobilePortrait")
        nullableVideoAssetAdapter.toJson(writer, value_.mobilePortrait)
        writer.g()
    }

    override fun toString(): String {
        // The capacity is only a sizing hint; the built string is shorter.
        val sb = StringBuilder(39).apply {
            append("GeneratedJsonAdapter(")
            append("LoadingVideoAsset")
            append(')')
        }
        return sb.toString()
    }
}
