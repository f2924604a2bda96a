/*
 * Maps ServerErrorResponse to and from a JSON object with the single key response_header. The
 * nested value goes to the ServerErrorPayload adapter that Moshi resolves, so errors in the
 * payload's own fields surface from that adapter.
 */
package com.briridor.common.comms.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ServerErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ServerErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("response_header")

  private val responseDataAdapter: JsonAdapter<ServerErrorPayload?> =
      moshi.adapter(ServerErrorPayload::class.java, emptySet(), "responseData")

  public override fun fromJson(reader: JsonReader): ServerErrorResponse {
    var responseData: ServerErrorPayload? = null
    // The flag records whether response_header was present. Because responseData starts null, an
    // absent key and an explicit null both end as null, so {} parses to a response with no
    // payload.
    var responseDataSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          responseData = responseDataAdapter.fromJson(reader)
          responseDataSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested value, so extra objects or arrays next to
          // response_header do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = ServerErrorResponse()
    if (responseDataSet) {
      result.responseData = responseData
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value: ServerErrorResponse?) {
    writePayload(writer, value)
  }

  public fun writePayload(writer: JsonWriter, value_: ServerErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("response_header")
    responseDataAdapter.toJson(writer, value_.responseData)
    writer.endObject()
  }

  /**
   * 41 is the exact length of GeneratedJsonAdapter(ServerErrorResponse).
   */
  public override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ServerErrorResponse").append(')')
  }
}
