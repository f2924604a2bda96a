/*
 * Converts DefaultBufferForPlaybackMs to and from a JSON object with the keys "vdms" and "fast",
 * passing each value to the Moshi adapter for its type. fromJson uses the same bit-mask scheme as
 * the DefaultBody adapter, but with two bits instead of three. When either key is missing, it
 * falls back to Kotlin's default-arguments constructor.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DefaultBufferForPlaybackMsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DefaultBufferForPlaybackMs>() {

    /**
     * Index 0 is "vdms" and index 1 is "fast", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "vdms",
        "fast",
    )

    private val vDMSCloudConfigAdapter: JsonAdapter<VDMSCloudConfig> =
        moshi.adapter(VDMSCloudConfig::class.java, emptySet(), "vdmsCloudConfig")

    private val fASTCloudConfigAdapter: JsonAdapter<FASTCloudConfig> =
        moshi.adapter(FASTCloudConfig::class.java, emptySet(), "fastCloudConfig")

    @Volatile
    private var constructorRef: Constructor<DefaultBufferForPlaybackMs>? = null

    override fun fromJson(reader: JsonReader): DefaultBufferForPlaybackMs {
        var vDMSCloudConfig: VDMSCloudConfig? = null
        var fASTCloudConfig: FASTCloudConfig? = null
        // Each bit still set marks a property absent from the JSON, to be filled with its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Any other key gives -1, and both its name and its value are skipped; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    vDMSCloudConfig =
                        vDMSCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "vdmsCloudConfig",
                            "vdms",
                            reader,
                        )
                    // A null value has already thrown above, so clearing bit 0 here records a real
                    // value for vdmsCloudConfig.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    fASTCloudConfig =
                        fASTCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fastCloudConfig",
                            "fast",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared, meaning both keys were present. For example, JSON
        // {"fast": {...}} clears only bit 1, leaving 0xfffffffe, so the constructor path runs and
        // vdmsCloudConfig gets its default.
        if (mask0 == 0xfffffffc.toInt()) {

            @Suppress("UNCHECKED_CAST")
            return DefaultBufferForPlaybackMs(
                vdmsCloudConfig = vDMSCloudConfig as VDMSCloudConfig,
                fastCloudConfig = fASTCloudConfig as FASTCloudConfig,
            )
        } else {
            val localConstructor: Constructor<DefaultBufferForPlaybackMs> =
                this.constructorRef ?: DefaultBufferForPlaybackMs::class.java.getDeclaredConstructor(
                    VDMSCloudConfig::class.java,
                    FASTCloudConfig::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Null is passed for any missing property and for the marker parameter, and the set
            // bits in mask0 tell the constructor to substitute defaults.
            return localConstructor.newInstance(
                vDMSCloudConfig, fASTCloudConfig, mask0, null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DefaultBufferForPlaybackMs?,
    ) {
        // Only non-null values are accepted; for nullable ones, use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vdms")
        vDMSCloudConfigAdapter.toJson(writer, value_.vdmsCloudConfig)
        writer.name("fast")
        fASTCloudConfigAdapter.toJson(writer, value_.fastCloudConfig)
        writer.endObject()
    }

    /**
     * 48 = 21 characters of prefix + 26 of the class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("DefaultBufferForPlaybackMs").append(')')
    }
}
