/*
 * Converts AppLaunchEventData to and from a JSON object whose five keys each hold a Long, reading
 * keys in any order and writing them in a fixed order. fromJson collects each field into a
 * nullable local while walking the object, then builds the data class once the object ends. toJson
 * writes the same keys through the shared Long adapter.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppLaunchEventDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppLaunchEventData>() {
  /**
   * Key order here sets the indexes selectName returns, 0 for app_launch_count through 4 for
   * device_storage_total, so reordering this list without the when branches would put values into
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app_launch_count",
      "device_memory_available", "device_memory_total", "device_storage_available",
      "device_storage_total")

  /**
   * A single primitive-long adapter reads and writes all five fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "appLaunchCount")

  override fun fromJson(reader: JsonReader): AppLaunchEventData {
    var appLaunchCount: Long? = null
    var deviceMemoryAvailable: Long? = null
    var deviceMemoryTotal: Long? = null
    var deviceStorageAvailable: Long? = null
    var deviceStorageTotal: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any known key throws at once, a repeated key keeps its last value, and an
      // unknown key gives -1 and is skipped together with its value.
      when (reader.selectName(options)) {
        0 -> appLaunchCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appLaunchCount", "app_launch_count", reader)
        1 -> deviceMemoryAvailable = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceMemoryAvailable", "device_memory_available", reader)
        2 -> deviceMemoryTotal = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceMemoryTotal", "device_memory_total", reader)
        3 -> deviceStorageAvailable = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceStorageAvailable", "device_storage_available", reader)
        4 -> deviceStorageTotal = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceStorageTotal", "device_storage_total", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the five keys was absent, missingProperty throws with both the Kotlin and JSON
    // names, so no partially filled object is built.
    return AppLaunchEventData(
        appLaunchCount = appLaunchCount ?: throw Util.missingProperty("appLaunchCount",
            "app_launch_count", reader),
        deviceMemoryAvailable = deviceMemoryAvailable ?: throw
            Util.missingProperty("deviceMemoryAvailable", "device_memory_available", reader),
        deviceMemoryTotal = deviceMemoryTotal ?: throw Util.missingProperty("deviceMemoryTotal",
            "device_memory_total", reader),
        deviceStorageAvailable = deviceStorageAvailable ?: throw
            Util.missingProperty("deviceStorageAvailable", "device_storage_available", reader),
        deviceStorageTotal = deviceStorageTotal ?: throw
            Util.missingProperty("deviceStorageTotal", "device_storage_total", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppLaunchEventData?) {
    // Only non-null values can be written; a null throws instead of writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app_launch_count")
    longAdapter.toJson(writer, value_.appLaunchCount)
    writer.name("device_memory_available")
    longAdapter.toJson(writer, value_.deviceMemoryAvailable)
    writer.name("device_memory_total")
    longAdapter.toJson(writer, value_.deviceMemoryTotal)
    writer.name("device_storage_available")
    longAdapter.toJson(writer, value_.deviceStorageAvailable)
    writer.name("device_storage_total")
    longAdapter.toJson(writer, value_.deviceStorageTotal)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("AppLaunchEventData").append(')')
  }
}
