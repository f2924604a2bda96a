/*
 * Reads and writes a VideoStartTimeLogger as a JSON object with the keys isEnabled and
 * hstDurationThreshold through Moshi. fromJson records which keys appeared in a bit mask. If both
 * keys appear, it calls the two-argument constructor directly. Otherwise it looks up the defaults
 * constructor by reflection and caches it, so absent properties take their declared defaults.
 * toJson always writes both keys.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

@Suppress("unused")
class VideoStartTimeLoggerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoStartTimeLogger>() {

    @Volatile
    private var constructorRef: Constructor<VideoStartTimeLogger>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "hstDurationThreshold")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isEnabled")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "hstDurationThreshold")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("VideoStartTimeLogger").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoStartTimeLogger {
        // These starting values are only placeholders, because absent properties get the class
        // defaults through the mask.
        var isEnabled: Boolean? = false
        var hstDurationThreshold: Long? = 0L
        // Bits still set mark properties that were absent and must take their defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    // An explicit JSON null raises an error instead of falling back to the
                    // default.
                    isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled", "isEnabled", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    hstDurationThreshold = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hstDurationThreshold", "hstDurationThreshold", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()

        // Clearing both bits gives -1 and -2 and -3, which is -4, so every key was present.
        if (mask0 == -4) {
            return VideoStartTimeLogger(isEnabled!!, hstDurationThreshold!!)
        }
        // Concurrent first calls may each do the lookup before the volatile cache is set.
        val localConstructor: Constructor<VideoStartTimeLogger> = this.constructorRef
            ?: VideoStartTimeLogger::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Each set bit in mask0 makes the constructor use that parameter's default, so if only
        // isEnabled was read, bit 2 stays set.
        return localConstructor.newInstance(isEnabled, hstDurationThreshold, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: VideoStartTimeLogger?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("hstDurationThreshold")
        longAdapter.toJson(writer, value_.hstDurationThreshold)
        writer.endObject()
    }
}
