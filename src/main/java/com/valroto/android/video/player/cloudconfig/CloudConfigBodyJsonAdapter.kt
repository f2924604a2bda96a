/*
 * Converts CloudConfigBody to and from JSON with Moshi, mapping the JSON keys "default" and
 * "clientOverrides" onto its two properties. Each value goes through a nested adapter obtained
 * from the Moshi instance at construction. Reading records in a bit mask which keys appeared. When
 * both appeared, the primary constructor is used; otherwise a reflective constructor fills the
 * missing properties from their declared defaults. Writing always emits both keys in a fixed
 * order.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CloudConfigBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CloudConfigBody>() {
  /**
   * The index order here is what selectName returns below: 0 for "default", 1 for
   * "clientOverrides", and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("default", "clientOverrides")

  private val defaultBodyAdapter: JsonAdapter<DefaultBody> =
      moshi.adapter(DefaultBody::class.java, emptySet(), "defaultBody")

  private val mutableMapOfStringPlaceholderAdapter:
      JsonAdapter<MutableMap<String, Placeholder>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Placeholder::class.java), emptySet(), "clientOverrides")

  @Volatile
  private var constructorRef: Constructor<CloudConfigBody>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CloudConfigBody").append(')') 
  }

  override fun fromJson(reader: JsonReader): CloudConfigBody = reader.run {
    beginObject()
    var defaultBody: DefaultBody? = null
    var clientOverrides: MutableMap<String, Placeholder>? = null
    // Starts with every bit set. Bit 0 is cleared once "default" is read and bit 1 once
    // "clientOverrides" is read. A repeated key is read again, and the later value wins.
    var mask0 = -1
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // A JSON null here raises an error naming both the property and the JSON key, instead of
          // falling back to the default.
          defaultBody = defaultBodyAdapter.fromJson(this) ?: throw Util.unexpectedNull("defaultBody",
              "default", this)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          clientOverrides = mutableMapOfStringPlaceholderAdapter.fromJson(this) ?:
              throw Util.unexpectedNull("clientOverrides", "clientOverrides", this)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Example: if only "default" appears, mask0 is 0xfffffffe, so the reflective path passes it on
    // and the still-set bit 1 makes clientOverrides take its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CloudConfigBody(
        defaultBody = defaultBody as DefaultBody,
        clientOverrides = clientOverrides as MutableMap<String, Placeholder>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (cached)
      val localConstructor: Constructor<CloudConfigBody> = this@CloudConfigBodyJsonAdapter.constructorRef ?:
          CloudConfigBody::class.java.getDeclaredConstructor(DefaultBody::class.java, MutableMap::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this@CloudConfigBodyJsonAdapter.constructorRef = it
      }
      localConstructor.newInstance(
          defaultBody,
          clientOverrides,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CloudConfigBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      this.name("default")
      defaultBodyAdapter.toJson(this, value_.defaultBody)
      this.name("clientOverrides")
      mutableMapOfStringPlaceholderAdapter.toJson(this, value_.clientOverrides)
      endObject()
    }
  }
}
