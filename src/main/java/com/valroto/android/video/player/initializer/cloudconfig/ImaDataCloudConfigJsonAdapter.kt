/*
 * Converts between a JSON object and ImaDataCloudConfig using Moshi. fromJson reads names through
 * a prepared options table and records in a bit mask whether isEnabled arrived. If it did,
 * fromJson calls the primary constructor; if not, it calls the Kotlin synthetic defaults
 * constructor, which it finds by reflection and caches. toJson always writes the single property.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

// Moshi adapter for ImaDataCloudConfig. A null `isEnabled` value throws;
// a missing one falls back to the property default through the synthetic constructor.
class ImaDataCloudConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImaDataCloudConfig>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("isEnabled")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isEnabled")

    @Volatile
    private var constructorRef: Constructor<ImaDataCloudConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ImaDataCloudConfig)"

    override fun fromJson(reader: JsonReader): ImaDataCloudConfig {
        var isEnabledVal: Boolean = false
        // All bits set means every property still needs its default; reading isEnabled clears bit
        // 0, which turns -1 into -2.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options make selectName return -1, so both the name and its
                    // value are skipped and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("isEnabled", "isEnabled", reader)
                    }
                    isEnabledVal = value
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()

        // All properties present: call the primary constructor directly
        if (mask0 == -2) {
            @Suppress("UNCHECKED_CAST")
            return ImaDataCloudConfig(isEnabled = isEnabledVal)
        }
        // Reached only when isEnabled was absent, so mask0 is still -1; the constructor is looked
        // up once and then reused from constructorRef.
        var ctor = constructorRef
        if (ctor == null) {
            ctor = ImaDataCloudConfig::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = ctor
        }
        // The trailing null fills the marker parameter, and the set bits in mask0 tell the
        // synthetic constructor to use the default false.
        val instance: ImaDataCloudConfig = ctor.newInstance(isEnabledVal, mask0, null)
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: ImaDataCloudConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.endObject()
    }
}
