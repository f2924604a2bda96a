/*
 * Converts PelvaraEnabledEventData to and from a JSON object. fromJson matches each key by index
 * against options, reads values with one shared Long adapter and skips unknown keys. It builds the
 * object only after endObject. toJson writes both keys in a fixed order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [PelvaraEnabledEventData].
 */
public class PelvaraEnabledEventDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PelvaraEnabledEventData>() {
  /**
   * The order of these names fixes the indices that selectName returns: 0 for cache_size and 1 for
   * enable_time.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cache_size",
      "enable_time")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "cacheSize")

  public override fun fromJson(reader: JsonReader): PelvaraEnabledEventData {
    var cacheSize: Long? = null
    var enableTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull, which names both the Kotlin property and
        // its JSON key.
        0 -> cacheSize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cacheSize",
            "cache_size", reader)
        1 -> enableTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enableTime",
            "enable_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null, so missingProperty throws. If a key appears twice, the
    // last value wins.
    return PelvaraEnabledEventData(
        cacheSize = cacheSize ?: throw Util.missingProperty("cacheSize", "cache_size", reader),
        enableTime = enableTime ?: throw Util.missingProperty("enableTime", "enable_time", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PelvaraEnabledEventData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cache_size")
    longAdapter.toJson(writer, value_.cacheSize)
    writer.name("enable_time")
    longAdapter.toJson(writer, value_.enableTime)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PelvaraEnabledEventData").append(')')
    }
}
