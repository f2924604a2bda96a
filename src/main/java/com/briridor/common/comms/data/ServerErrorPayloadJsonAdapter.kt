/*
 * Reads and writes ServerErrorPayload as a JSON object keyed timestamp, response_code,
 * response_string and status_code. The first three are required. An explicit null fails as soon as
 * it is read, and an absent key fails after the whole object has been consumed. Only status may be
 * missing or null.
 */
package com.briridor.common.comms.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ServerErrorPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ServerErrorPayload>() {
  /**
   * The indices 0 to 3 from selectName follow this order and must stay in step with the branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "response_code", "response_string",
      "status_code")

  private val timestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * The boxed Integer type lets a JSON null decode to null instead of failing as it would for a
   * primitive int.
   */
  private val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet<Annotation>(), "status")

  public override fun fromJson(reader: JsonReader): ServerErrorPayload {
    // Each local stays null until its key is read, which is how a missing required key is detected
    // after endObject.
    var timestamp: Long? = null
    var code: Int? = null
    var message: String? = null
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          timestamp = timestampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
        }
        1 -> {
          code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "response_code",
              reader)
        }
        2 -> {
          message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "response_string", reader)
        }
        3 -> {
          status = statusAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"timestamp":5,"response_code":2,"response_string":"x"} gives status null,
    // while dropping response_string throws a missing-property error naming message and
    // response_string.
    return ServerErrorPayload(
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        code = code ?: throw Util.missingProperty("code", "response_code", reader),
        message = message ?: throw Util.missingProperty("message", "response_string", reader),
        status = status
    )
  }

  public override fun toJson(writer: JsonWriter, value: ServerErrorPayload?) {
    writePayload(writer, value)
  }

  public fun writePayload(writer: JsonWriter, value_: ServerErrorPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.name("response_code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("response_string")
    messageAdapter.toJson(writer, value_.message)
    writer.name("status_code")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 40 is the exact length of GeneratedJsonAdapter(ServerErrorPayload).
   */
  public override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("ServerErrorPayload").append(')')
  }
}
