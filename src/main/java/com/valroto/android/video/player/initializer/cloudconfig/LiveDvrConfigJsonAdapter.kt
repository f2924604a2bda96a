/*
 * Parses and writes LiveDvrConfig with Moshi, sharing one Boolean adapter and one Long adapter
 * across its four properties. fromJson walks the object once, stores each known value and clears
 * that property's bit in a four-bit mask. It then calls the primary constructor when all four
 * properties were seen, or the reflected synthetic constructor otherwise. That constructor is
 * looked up on first need and kept in constructorRef. toJson writes all four names in a fixed
 * order.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

// Moshi adapter for LiveDvrConfig: `enabled`, `fastForwardDurationMs`,
// `rewindDurationMs`, `liveWindowTrailingEdgeSafePositionMs`. Null values throw;
// missing ones fall back to the property defaults through the synthetic constructor.
class LiveDvrConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveDvrConfig>() {
    /**
     * selectName returns an index into this list, so the when branches 0 to 3 and the mask bits 1,
     * 2, 4 and 8 must keep this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "enabled",
            "fastForwardDurationMs",
            "rewindDurationMs",
            "liveWindowTrailingEdgeSafePositionMs",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    /**
     * A single Long adapter serves all three duration fields, though its lookup names only
     * fastForwardDurationMs.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "fastForwardDurationMs")

    @Volatile
    private var constructorRef: Constructor<LiveDvrConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LiveDvrConfig)"

    override fun fromJson(reader: JsonReader): LiveDvrConfig {
        var enabledVal: Boolean = false
        // These zeros are placeholders: any field that is never read keeps its mask bit set, so
        // the constructor replaces the zero with the property default.
        var fastForwardVal: Long = 0L
        var rewindVal: Long = 0L
        var trailingVal: Long = 0L
        // A set bit i means property i was not read; for example, JSON with only enabled and
        // rewindDurationMs gives -1 and ~1 and ~4 = -6, which leaves bits 1 and 3 set.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                    // A repeated key overwrites the earlier value, and clearing a bit that is
                    // already clear changes nothing.
                    enabledVal = value
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    val value = longAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("fastForwardDurationMs", "fastForwardDurationMs", reader)
                    }
                    fastForwardVal = value
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    val value = longAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("rewindDurationMs", "rewindDurationMs", reader)
                    }
                    rewindVal = value
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    val value = longAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull(
                            "liveWindowTrailingEdgeSafePositionMs",
                            "liveWindowTrailingEdgeSafePositionMs",
                            reader,
                        )
                    }
                    trailingVal = value
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()

        // All properties present: call the primary constructor directly
        if (mask0 == -16) {
            // -16 is -1 with bits 0 to 3 cleared, so every property arrived and no defaults are
            // needed.
            @Suppress("UNCHECKED_CAST")
            return LiveDvrConfig(
                enabled = enabledVal,
                fastForwardDurationMs = fastForwardVal,
                rewindDurationMs = rewindVal,
                liveWindowTrailingEdgeSafePositionMs = trailingVal,
            )
        }
        // Here at least one bit is set; in the -6 example, fastForwardDurationMs becomes 15000 and
        // liveWindowTrailingEdgeSafePositionMs becomes 5000.
        var ctor = constructorRef
        if (ctor == null) {
            // The parameter types must match the constructor Kotlin emits for defaults: the four
            // property types in declaration order, the Int mask, then the marker type.
            ctor = LiveDvrConfig::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = ctor
        }
        val instance: LiveDvrConfig =
            ctor.newInstance(
                enabledVal,
                fastForwardVal,
                rewindVal,
                trailingVal,
                mask0,
                null,
            )
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: LiveDvrConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always contains all four keys, even those equal to their defaults, so reading
        // it back takes the direct-constructor path.
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("fastForwardDurationMs")
        longAdapter.toJson(writer, value_.fastForwardDurationMs)
        writer.name("rewindDurationMs")
        longAdapter.toJson(writer, value_.rewindDurationMs)
        writer.name("liveWindowTrailingEdgeSafePositionMs")
        longAdapter.toJson(writer, value_.liveWindowTrailingEdgeSafePositionMs)
        writer.endObject()
    }
}
