/*
 * Converts Live to and from a JSON object with optional integer keys "highend" and "lowend", both
 * read and written through one shared nullable Int adapter. fromJson records which keys it saw as
 * cleared bits in a mask and picks a constructor from that mask, so absent keys keep Live's
 * defaults. toJson always writes both keys.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveJsonAdapter(moshi: Moshi) : JsonAdapter<Live>() {
  private val options: JsonReader.Options = JsonReader.Options.of("highend", "lowend")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "highend")

  @Volatile
  private var constructorRef: Constructor<Live>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Live").append(')') }

  override fun fromJson(reader: JsonReader): Live {
    reader.beginObject()
    // All bits set means every parameter still takes its default. Each key found clears its own
    // bit: bit 0 for highend and bit 1 for lowend.
    var mask = -1
    var highend: Int? = null
    var lowend: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          highend = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          lowend = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffffc.toInt()) {
        return Live(
            highend = highend,
            lowend = lowend
        )
    }

    // With only highend present, mask is 0xfffffffe, and its set bit 1 tells the defaults
    // constructor to use Live's own lowend default. The constructor is looked up by reflection
    // once and then kept in constructorRef.
    val constructor = this.constructorRef ?:
        Live::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return constructor.newInstance(
        highend,
        lowend,
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Live?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("highend")
    nullableIntAdapter.toJson(writer, value_.highend)

    writer.name("lowend")
    nullableIntAdapter.toJson(writer, value_.lowend)

    writer.endObject()
  }
}
