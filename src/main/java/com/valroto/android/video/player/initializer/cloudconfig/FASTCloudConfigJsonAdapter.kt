/*
 * Converts FASTCloudConfig to and from a JSON object with keys "live" and "vod", delegating each
 * value to Moshi's adapter for Live or VOD. Reading clears one bit of a mask per key found. Once
 * the object ends, the mask decides between the plain constructor and a reflective call that fills
 * absent properties with their defaults.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter that converts between JSON data and Kotlin object classes.
 */

class FASTCloudConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FASTCloudConfig>() {

    /**
     * Looked up once on the first read that lacks a key, then reused by later reads.
     */
    @Volatile
    private var constructorRef: Constructor<FASTCloudConfig>? = null

    /**
     * selectName returns 0 for "live", 1 for "vod" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "live",
        "vod"
    )

    private val liveAdapter: JsonAdapter<Live> =
        moshi.adapter(Live::class.java, emptySet(), "live")
    private val vodAdapter: JsonAdapter<VOD> =
        moshi.adapter(VOD::class.java, emptySet(), "vod")

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("FASTCloudConfig").append(')')
        }

    override fun fromJson(reader: JsonReader): FASTCloudConfig {
        // A set bit marks a property missing from the JSON, to be filled with its default
        var mask0 = -1

        var live: Live? = null
        var vod: VOD? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null "live" value throws. Only a missing key falls back to the default
                    // Live().
                    live = liveAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "live", "live", reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    vod = vodAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vod",
                        "vod", reader
                    )
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()

        // A mask of -4 means both bits 0 and 1 were cleared, so both values are non-null. For
        // example, JSON with only "vod" leaves mask0 at -2.
        return if (mask0 == -4) {
            FASTCloudConfig(
                live = live!!,
                vod = vod!!
            )
        } else {
            val localConstructor: Constructor<FASTCloudConfig> =
                this.constructorRef
                    ?: FASTCloudConfig::class.java.getDeclaredConstructor(
                        Live::class.java,
                        VOD::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { this.constructorRef = it }
            // With mask0 at -2, bit 0 is set, so the constructor ignores the null live and builds
            // Live() instead.
            localConstructor.newInstance(live, vod, mask0, null)
        }
    }

    /**
     * Null input throws. Otherwise both properties are written in the same order as the options
     * list.
     */
    override fun toJson(writer: JsonWriter, value_: FASTCloudConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("live")
        liveAdapter.toJson(writer, value_.live)
        writer.name("vod")
        vodAdapter.toJson(writer, value_.vod)
        writer.endObject()
    }
}
