/*
 * Reads and writes VideoAsset JSON through Moshi, matching only the url key and handing its value
 * to a nullable String adapter. While reading, a bitmask records whether url appeared. If it did,
 * the primary constructor is called directly. Otherwise a cached synthetic constructor receives
 * the mask so Kotlin applies the declared default.
 */
package com.privoza.delta.configuration.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class VideoAssetJsonAdapter(moshi: Moshi) : JsonAdapter<VideoAsset>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<VideoAsset>? = null

    override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(").append("VideoAsset").append(')').toString()

    override fun fromJson(reader: JsonReader): VideoAsset {
        var url: String? = null
        // All bits set means no parameter was seen yet; reading url clears bit 0, turning -1 into
        // -2, which is 0x01.inv().
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)

                    // Mask set according to bitmap of constructor parameters
                    mask0 = mask0 and (0x01.inv())
                }
            }
        }
        reader.endObject()

        // This holds only when url was present, so no default is needed and the plain constructor
        // suffices.
        if (mask0 == 0x01.inv()) {
            return VideoAsset(
                url = url
            )
        }

        // The synthetic constructor takes the mask and a marker, and each set bit selects that
        // parameter's default; concurrent first calls may both look it up before caching.
        val constructor = constructorRef ?: VideoAsset::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }

        // The mask is still -1 here, so url gets its default of an empty string rather than the
        // null passed in.
        return constructor.newInstance(url, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: VideoAsset?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
