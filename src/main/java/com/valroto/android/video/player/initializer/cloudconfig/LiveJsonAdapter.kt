/*
 * Reads and writes Live as a JSON object with the keys highend and lowend. fromJson records in a
 * bitmask which keys appeared. If both appeared, it calls the plain constructor. Otherwise it
 * calls Kotlin's defaults-aware constructor, which it looks up by reflection once and caches in
 * constructorRef. Unknown keys are skipped, and toJson writes both keys every time.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class LiveJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Live>() {
    /**
     * selectName returns the index into this list, so highend maps to 0 and lowend maps to 1,
     * matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("highend", "lowend")

    /**
     * A single boxed Int adapter serves both fields, and a JSON null becomes null rather than an
     * error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "highend")

    /**
     * Volatile makes a constructor stored by one thread visible to the others; two threads racing
     * here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Live>? = null

    override fun fromJson(reader: JsonReader): Live {
        var highend: Int? = null
        var lowend: Int? = null
        // Bit 0 stands for highend and bit 1 for lowend. Starting from -1 every bit is set, and
        // reading a key clears its bit, so a bit still set means the constructor default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    highend = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    lowend = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Names not in options return -1 and are dropped along with their values, so
                    // extra server keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, meaning both keys were seen. If only highend
        // arrived, mask0 is -2 (0xFFFFFFFE), which fails this test, so lowend comes from its
        // default.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters have default values in the constructor and no parameter is NonNull.
            return Live(
                highend = highend,
                lowend = lowend
            )
        }
        @Suppress("UNCHECKED_CAST")
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The trailing int and marker parameters select the defaults-aware constructor;
            // newInstance passes mask0 as that int and null as the marker.
            localConstructor = Live::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        return localConstructor.newInstance(
            /* p1 = */ highend,
            /* p2 = */ lowend,
            /* p3 = */ mask0,
            /* p4 = */ null
        )!!
    }

    override fun toJson(writer: JsonWriter, value_: Live?) {
        // This method rejects a null Live, so callers must wrap the adapter with nullSafe() to
        // write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("highend")
        this.nullableIntAdapter.toJson(writer, value_.highend)
        writer.name("lowend")
        this.nullableIntAdapter.toJson(writer, value_.lowend)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(26).append("GeneratedJsonAdapter(").append("Live").append(')').toString()
    }
}
