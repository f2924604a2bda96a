/*
 * Serializes VOD as a JSON object with the keys highend and lowend, reading both as nullable Int,
 * in the same way LiveJsonAdapter handles Live. fromJson clears one mask bit for each key it
 * finds. It then builds VOD directly when both keys were seen, or else through a reflected
 * defaults-aware constructor cached in constructorRef. toJson writes both keys and refuses a null
 * VOD.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class VODJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VOD>() {
    /**
     * Option indexes 0 and 1 correspond to the when branches and to mask bits 0 and 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("highend", "lowend")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "highend")

    /**
     * Cached so that reflection runs at most once per thread race rather than on every partial
     * input.
     */
    @Volatile
    private var constructorRef: Constructor<VOD>? = null

    override fun fromJson(reader: JsonReader): VOD {
        var highend: Int? = null
        var lowend: Int? = null
        // Starts with all bits set; every key found clears its bit, so only missing keys keep
        // theirs.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null is stored as null and still clears the bit, so it
                    // overrides the default instead of falling back to it.
                    highend = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    lowend = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // skipName and skipValue step over an unrecognized key and its value, so extra
                    // server keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input {"lowend": 3} gives mask0 = -1 and ~2 = -3 (0xFFFFFFFD); bit 0 stays set,
        // so highend falls back to its default on the reflective path.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // Both fields were present, so the plain constructor can be used.
            return VOD(
                highend = highend,
                lowend = lowend
            )
        }
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = VOD::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // newInstance passes mask0 unchanged, and exceptions thrown during reflection propagate to
        // the caller.
        return localConstructor.newInstance(
            /* p1 = */ highend,
            /* p2 = */ lowend,
            /* p3 = */ mask0,
            /* p4 = */ null
        )!!
    }

    override fun toJson(writer: JsonWriter, value_: VOD?) {
        // toJson has no null handling of its own, so a nullable VOD must be written through
        // nullSafe().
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
        return StringBuilder(25).append("GeneratedJsonAdapter(").append("VOD").append(')').toString()
    }
}
