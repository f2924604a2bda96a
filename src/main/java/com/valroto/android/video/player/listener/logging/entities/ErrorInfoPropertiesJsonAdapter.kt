/*
 * Converts ErrorInfoProperties to and from JSON for Moshi. fromJson matches each key by its
 * position in a fixed name table, reads the value into a local and clears one bit in a mask for
 * each field it sees. A fully cleared mask goes to the plain constructor. Any other mask goes to
 * the defaults constructor, which is found by reflection once and then cached. toJson writes all
 * three fields in a fixed order through one shared nullable String adapter.
 */
package com.valroto.android.video.player.listener.logging.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorInfoPropertiesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorInfoProperties>() {
  /**
   * selectName returns the index in this list, so the when branches 0, 1 and 2 must follow this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestUrl", "exceptionStackTrace",
      "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "requestUrl")

  @Volatile
  private var constructorRef: Constructor<ErrorInfoProperties>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ErrorInfoProperties").append(')')
  }

  override fun fromJson(reader: JsonReader): ErrorInfoProperties {
    var requestUrl: String? = null
    var exceptionStackTrace: String? = null
    var message: String? = null
    // The mask starts with all bits set. Reading a field clears its bit: bit 0 is requestUrl, bit
    // 1 is exceptionStackTrace and bit 2 is message. A bit still set means that field takes its
    // default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so extra fields do not stop
          // parsing.
          reader.skipValue()
        }
        0 -> {
          requestUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          exceptionStackTrace = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // This value means all three fields were present. JSON holding only message leaves 0xfffffffb,
    // so it takes the reflective branch.
    return if (mask == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      ErrorInfoProperties(
        requestUrl = requestUrl,
        exceptionStackTrace = exceptionStackTrace,
        message = message
      )
    } else {
      // The defaults constructor takes the three values, the mask and a marker. It is looked up on
      // the first partial object and stored in the volatile field for later calls.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ErrorInfoProperties> =
      this.constructorRef ?:
          ErrorInfoProperties::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask lets the constructor apply defaults for missing fields, and the trailing null
      // fills the marker slot.
      localConstructor.newInstance(requestUrl, exceptionStackTrace, message, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ErrorInfoProperties?) {
    // A null value is rejected here, so callers must wrap the adapter with nullSafe() to write
    // nulls.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestUrl")
    nullableStringAdapter.toJson(writer, value.requestUrl)
    writer.name("exceptionStackTrace")
    nullableStringAdapter.toJson(writer, value.exceptionStackTrace)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
