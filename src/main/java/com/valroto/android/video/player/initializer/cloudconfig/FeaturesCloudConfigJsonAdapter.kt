/*
 * Converts FeaturesCloudConfig to and from a JSON object whose only key, liveDvr, is handled by a
 * LiveDvrConfig adapter. fromJson records in a bit mask whether that key appeared, then builds the
 * object directly or through a cached reflective constructor. toJson always writes the key.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

// Moshi adapter for FeaturesCloudConfig: `liveDvr`. A null value throws; a missing one falls
// back to the property default through the synthetic constructor.
class FeaturesCloudConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeaturesCloudConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("liveDvr")

    private val liveDvrConfigAdapter: JsonAdapter<LiveDvrConfig> =
        moshi.adapter(LiveDvrConfig::class.java, emptySet(), "liveDvrConfig")

    @Volatile
    private var constructorRef: Constructor<FeaturesCloudConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FeaturesCloudConfig)"

    override fun fromJson(reader: JsonReader): FeaturesCloudConfig {
        var liveDvrConfigVal: LiveDvrConfig? = null
        // All bits set; reading liveDvr clears bit 0, leaving -2.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than liveDvr are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    liveDvrConfigVal = liveDvrConfigAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("liveDvrConfig", "liveDvr", reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()

        // Only -2 means liveDvr was read, so the assertion below cannot fail.
        if (mask0 == -2) {
            return FeaturesCloudConfig(liveDvrConfig = liveDvrConfigVal!!)
        }
        var ctor = constructorRef
        // The lookup is cached in the volatile field, so concurrent first calls may each repeat
        // it.
        if (ctor == null) {
            ctor = FeaturesCloudConfig::class.java.getDeclaredConstructor(
                LiveDvrConfig::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = ctor
        }
        // Bit 0 still set in the mask makes the constructor apply the liveDvrConfig default, and
        // null fills the marker slot.
        return ctor!!.newInstance(liveDvrConfigVal, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: FeaturesCloudConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveDvr")
        liveDvrConfigAdapter.toJson(writer, value_.liveDvrConfig)
        writer.endObject()
    }
}
