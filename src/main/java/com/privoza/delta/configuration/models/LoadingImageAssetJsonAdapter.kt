/*
 * Moshi adapter that reads and writes LoadingImageAsset as a JSON object with appLogo and
 * appLandscape keys. It hands each value to one shared nullable ImageAsset adapter.
 */
package com.privoza.delta.configuration.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoadingImageAssetJsonAdapter(moshi: Moshi) : JsonAdapter<LoadingImageAsset>() {

    /**
     * selectName returns index 0 for appLogo and 1 for appLandscape, and fromJson branches on
     * these indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appLogo", "appLandscape")

    private val nullableImageAssetAdapter: JsonAdapter<ImageAsset?> =
            moshi.adapter(ImageAsset::class.java, emptySet(), "appLogo")

    override fun fromJson(reader: JsonReader): LoadingImageAsset {
        reader.beginObject()
        var appLogo: ImageAsset? = null
        var appLandscape: ImageAsset? = null
        while (reader.hasNext()) {
            // Any other key gives -1, so the key and its value are skipped and unknown keys are
            // ignored. A missing key leaves that field null.
            when (reader.selectName(options)) {
                0 -> appLogo = this.nullableImageAssetAdapter.fromJson(reader)
                1 -> appLandscape = this.nullableImageAssetAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoadingImageAsset(appLogo, appLandscape)
    }

    override fun toJson(writer: JsonWriter, value_: LoadingImageAsset?) {
        // A null value is rejected here, while wrapping the adapter with nullSafe() lets nulls be
        // written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appLogo")
        this.nullableImageAssetAdapter.toJson(writer, value_.appLogo)
        writer.name("appLandscape")
        this.nullableImageAssetAdapter.toJson(writer, value_.appLandscape)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(${"LoadingImageAsset"})"
}
