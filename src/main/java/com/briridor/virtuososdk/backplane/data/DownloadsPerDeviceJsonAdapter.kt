/*
 * Converts between DownloadsPerDevice and a JSON object holding a "device" string and a
 * "total_downloads" integer. fromJson fills nullable locals by option index, skips unknown keys,
 * and throws on an explicit null or a missing key. toJson writes both keys in order.
 */
package com.briridor.virtuososdk.backplane.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class DownloadsPerDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadsPerDevice>() {
  /**
   * Index 0 maps to device and index 1 maps to total_downloads, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device", "total_downloads")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "device")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "totalDownloads")

  override fun fromJson(reader: JsonReader): DownloadsPerDevice {
    var device: String? = null
    var totalDownloads: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> device = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
        // The primitive int adapter rejects a value that does not fit in an Int instead of
        // truncating it.
        1 -> totalDownloads = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalDownloads",
            "total_downloads", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {"device":"a"} gets here with totalDownloads still null, so it throws for
    // total_downloads.
    return DownloadsPerDevice(
        device = device ?: throw Util.missingProperty("device", "device", reader),
        totalDownloads = totalDownloads ?: throw Util.missingProperty("totalDownloads", "total_downloads",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DownloadsPerDevice?) {
    // A null value is rejected, and writing one needs nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device")
    stringAdapter.toJson(writer, value.device)
    writer.name("total_downloads")
    intAdapter.toJson(writer, value.totalDownloads)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("DownloadsPerDevice").append(')')
  }
}
