/*
 * Converts RequestPayload to and from a JSON object with one "request_header" field and hands the
 * map itself to a Moshi adapter for Map<String, Any>. Reading builds a new RequestPayload, whose
 * constructor fills a fresh header, and then puts the parsed map in its place when the input had
 * one.
 */
package com.briridor.common.comms.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class RequestPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("request_header")

  private val requestHeaderAdapter: JsonAdapter<MutableMap<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "request_header")

  override fun fromJson(reader: JsonReader): RequestPayload {
    var requestHeader: MutableMap<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "request_header" and -1 for any other name; an explicit JSON null
      // for the header throws instead of being kept.
      when (reader.selectName(options)) {
        0 -> requestHeader =
            requestHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request_header",
                "request_header", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestPayload().apply {
        // When the input has no "request_header", the header built by the constructor stays,
        // including its newly generated uuid.
        this.request_header = requestHeader ?: this.request_header
    }
  }

  override fun toJson(writer: JsonWriter, value: RequestPayload?): Unit {
    if (value == null) {
      // Null values throw here; wrapping the adapter with nullSafe() lets them be written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("request_header")
    requestHeaderAdapter.toJson(writer, value.request_header)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RequestPayload)"
}
