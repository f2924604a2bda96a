/*
 * Reads and writes DefaultBufferForPlaybackMs as a JSON object with keys "vdms" and "fast",
 * passing each value to the adapter Moshi supplies for its type. While reading, fromJson records
 * in a bit mask which keys appeared. When both keys appear, it calls the ordinary constructor.
 * Otherwise it calls Kotlin's default-arguments constructor through reflection, so each missing
 * property takes its declared default.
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

class DefaultBufferForPlaybackMsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultBufferForPlaybackMs>() {

    /**
     * Cached after the first reflective lookup. If two threads look it up at once, each finds an
     * equal constructor, so either stored value works.
     */
    @Volatile
    private var constructorRef: Constructor<DefaultBufferForPlaybackMs>? = null

    /**
     * The position in this list is what selectName returns: 0 for "vdms" and 1 for "fast".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "vdms",
        "fast"
    )

    private val vdmsCloudConfigAdapter: JsonAdapter<VDMSCloudConfig> =
        moshi.adapter(VDMSCloudConfig::class.java, emptySet(), "vdmsCloudConfig")
    private val fastCloudConfigAdapter: JsonAdapter<FASTCloudConfig> =
        moshi.adapter(FASTCloudConfig::class.java, emptySet(), "fastCloudConfig")

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("DefaultBufferForPlaybackMs").append(')')
        }

    override fun fromJson(reader: JsonReader): DefaultBufferForPlaybackMs {
        // A set bit marks a property missing from the JSON, to be filled with its default
        var mask0 = -1

        var vdmsCloudConfig: VDMSCloudConfig? = null
        var fastCloudConfig: FASTCloudConfig? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields in
                    // the JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws instead of falling back to the default value.
                    vdmsCloudConfig = vdmsCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vdmsCloudConfig", "vdms", reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    fastCloudConfig = fastCloudConfigAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fastCloudConfig", "fast", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()

        // When both keys are present, bits 0 and 1 are cleared, leaving binary ...11111100, which
        // is -4. If only "vdms" came, mask0 is -2 and bit 1 stays set, so the constructor below
        // builds a default FASTCloudConfig in place of the null fastCloudConfig.
        return if (mask0 == -4) {
            DefaultBufferForPlaybackMs(
                vdmsCloudConfig = vdmsCloudConfig!!,
                fastCloudConfig = fastCloudConfig!!
            )
        } else {
            val localConstructor: Constructor<DefaultBufferForPlaybackMs> =
                this.constructorRef
                    ?: DefaultBufferForPlaybackMs::class.java.getDeclaredConstructor(
                        VDMSCloudConfig::class.java,
                        FASTCloudConfig::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { this.constructorRef = it }
            // A set bit makes the constructor ignore the passed null and use the default instead.
            // The trailing null fills the marker parameter, which only keeps this constructor's
            // signature distinct.
            localConstructor.newInstance(vdmsCloudConfig, fastCloudConfig, mask0, null)
        }
    }

    /**
     * Both keys are always written, even when their values equal the defaults.
     */
    override fun toJson(writer: JsonWriter, value_: DefaultBufferForPlaybackMs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vdms")
        vdmsCloudConfigAdapter.toJson(writer, value_.vdmsCloudConfig)
        writer.name("fast")
        fastCloudConfigAdapter.toJson(writer, value_.fastCloudConfig)
        writer.endObject()
    }
}
