/*
 * Reads and writes ErrorCode as a JSON object for Moshi. fromJson walks the object once and
 * matches each key by its index in a fixed options table. toJson writes all four keys in a set
 * order. Every field is nullable, so a missing key leaves that field null.
 */
package com.privoza.delta.network.dalrero

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A `JsonAdapter` for [ErrorCode] with Moshi.
 */
public class ErrorCodeJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorCode>() {
  /**
   * Each name's position here is its case label in fromJson, so reordering these names without
   * changing the when branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_note", "dcgErrorCode",
      "mobileTitle", "mobileMessage")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "note")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ErrorCode").append(')') }

  public override fun fromJson(reader: JsonReader): ErrorCode {
    var note: String? = null

    var dcgErrorCode: String? = null

    var title: String? = null

    var message: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for keys not in options, and a repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> note = stringAdapter.fromJson(reader)
        1 -> dcgErrorCode = stringAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader)
        3 -> message = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return ErrorCode(
        note = note,
        dcgErrorCode = dcgErrorCode,
        title = title,
        message = message
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ErrorCode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // Whether a key with a null value appears in the output depends on the writer's serializeNulls
    // setting.
    writer.name("_note")
    stringAdapter.toJson(writer, value_.note)

    writer.name("dcgErrorCode")
    stringAdapter.toJson(writer, value_.dcgErrorCode)

    writer.name("mobileTitle")
    stringAdapter.toJson(writer, value_.title)

    writer.name("mobileMessage")
    stringAdapter.toJson(writer, value_.message)

    writer.endObject()
  }
}
