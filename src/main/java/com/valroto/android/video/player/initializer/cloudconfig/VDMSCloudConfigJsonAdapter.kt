/*
 * Converts VDMSCloudConfig to and from a JSON object with the keys live and vod. The nested
 * objects go to Live and VOD adapters obtained from Moshi. fromJson tracks which keys it has seen
 * in a bitmask. With both keys present it uses the plain constructor; otherwise the reflected
 * defaults-aware constructor fills the missing ones with Live() or VOD(). An explicit JSON null
 * for either key is rejected rather than replaced by a default.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class VDMSCloudConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VDMSCloudConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("live", "vod")

    /**
     * Both nested adapters are resolved once, at construction, so each parse reuses them instead
     * of asking Moshi again.
     */
    private val liveAdapter: JsonAdapter<Live> = moshi.adapter<Live>(Live::class.java, emptySet(), "live")

    private val vODAdapter: JsonAdapter<VOD> = moshi.adapter<VOD>(VOD::class.java, emptySet(), "vod")

    /**
     * Stays null until the first input that lacks a key, then holds the reflected constructor for
     * later calls.
     */
    @Volatile
    private var constructorRef: Constructor<VDMSCloudConfig>? = null

    override fun fromJson(reader: JsonReader): VDMSCloudConfig {
        var live: Live? = null
        var vod: VOD? = null
        // Bit 0 marks live and bit 1 marks vod; a bit still set after the loop tells the
        // constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // The live parameter is non-null, so a JSON null throws the JsonDataException
                    // built by Util.unexpectedNull, naming the field and reader path, instead of
                    // passing null on.
                    live = this.liveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("live", "live", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    vod = this.vODAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vod", "vod", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown keys and their whole values, including nested objects, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input containing only vod leaves mask0 at -2 (0xFFFFFFFE), so this test fails
        // and live falls back to Live().
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are non-null, actual values are non-null
            return VDMSCloudConfig(
                live = live as Live,
                vod = vod as VOD
            )
        }
        @Suppress("UNCHECKED_CAST")
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Parameter types must match the constructor's declared order: Live, VOD, the mask
            // int, then the marker.
            localConstructor = VDMSCloudConfig::class.java.getDeclaredConstructor(
                Live::class.java,
                VOD::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        return localConstructor.newInstance(
            /* p1 = */ live,
            /* p2 = */ vod,
            /* p3 = */ mask0,
            /* p4 = */ null
        )!!
    }

    override fun toJson(writer: JsonWriter, value_: VDMSCloudConfig?) {
        // A null config cannot be written here; callers must use nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("live")
        this.liveAdapter.toJson(writer, value_.live)
        writer.name("vod")
        this.vODAdapter.toJson(writer, value_.vod)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("VDMSCloudConfig").append(')').toString()
    }
}
