/*
 * Converts AppConfig to and from a JSON object with the keys displayLogo, appLoadingImage and
 * appLoadingVideo, handing each value to an adapter taken from the given Moshi. fromJson reads the
 * keys in any order into locals and records in a bit mask whether displayLogo appeared. It then
 * builds AppConfig either through its plain constructor or through a defaults constructor found by
 * reflection and cached in constructorRef. toJson writes the same three keys back.
 */
package com.privoza.delta.configuration.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AppConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfig>() {
    /**
     * The position of each name sets what selectName returns: 0, 1 or 2, which the when in
     * fromJson maps to displayLogo, image and video.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayLogo", "appLoadingImage", "appLoadingVideo")
    /**
     * Boolean's object type is requested so a JSON null reads as a Kotlin null instead of failing
     * as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "displayLogo")
    private val nullableLoadingImageAssetAdapter: JsonAdapter<LoadingImageAsset?> = moshi.adapter(LoadingImageAsset::class.java, emptySet(), "imageAsset")
    private val nullableLoadingVideoAssetAdapter: JsonAdapter<LoadingVideoAsset?> = moshi.adapter(LoadingVideoAsset::class.java, emptySet(), "videoAsset")

    @Volatile
    private var constructorRef: Constructor<AppConfig>? = null

    /**
     * A capacity of 22 covers the 21 characters of the prefix plus the closing parenthesis, so
     * "GeneratedJsonAdapter(AppConfig)" fits exactly.
     */
    override fun toString(): String = buildString(22 + "AppConfig".length) {
        append("GeneratedJsonAdapter(").append("AppConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): AppConfig {
        var displayLogo: Boolean? = null
        var imageAsset: LoadingImageAsset? = null
        var videoAsset: LoadingVideoAsset? = null
        // Bit set while a defaulted parameter was not read from the JSON.
        var mask0 = -1
        reader.beginObject()
        // A repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    displayLogo = nullableBooleanAdapter.fromJson(reader)
                    // Clearing bit 0 records that displayLogo was present, even as JSON null: -1
                    // becomes 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // The image and video keys set no mask bit, so when absent they stay null and are
                // passed as null on either path.
                1 -> imageAsset = nullableLoadingImageAssetAdapter.fromJson(reader)
                2 -> videoAsset = nullableLoadingVideoAssetAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when displayLogo was read, so the ordinary constructor gets every argument.
        if (mask0 == 0xfffffffe.toInt()) {
            return AppConfig(
                displayLogo = displayLogo,
                imageAsset = imageAsset,
                videoAsset = videoAsset
            )
        }
        // Use the synthetic defaults constructor so missing values get their declared defaults.
        val localConstructor: Constructor<AppConfig> = this.constructorRef
            ?: AppConfig::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                LoadingImageAsset::class.java,
                LoadingVideoAsset::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with defaults, and
        // the trailing null fills its marker parameter.
        return localConstructor.newInstance(displayLogo, imageAsset, videoAsset, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: AppConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in this fixed order, whatever order they were read in.
        writer.name("displayLogo")
        nullableBooleanAdapter.toJson(writer, value_.displayLogo)
        writer.name("appLoadingImage")
        nullableLoadingImageAssetAdapter.toJson(writer, value_.imageAsset)
        writer.name("appLoadingVideo")
        nullableLoadingVideoAssetAdapter.toJson(writer, value_.videoAsset)
        writer.endObject()
    }
}
