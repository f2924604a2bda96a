/*
 * Converts ClientSettingsLiveDvr to and from a JSON object with a single enabled key. fromJson
 * reads enabled when it is present and skips any other key. With the key, it calls the constructor
 * directly. Without it, it calls Kotlin's synthetic defaults constructor through reflection,
 * cached after the first lookup, so the declared default applies. toJson always writes enabled.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

class ClientSettingsLiveDvrJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientSettingsLiveDvr>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  @Volatile
  private var constructorRef: Constructor<ClientSettingsLiveDvr>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ClientSettingsLiveDvr").append(')') }

  override fun fromJson(reader: JsonReader): ClientSettingsLiveDvr {
    // Starts as false rather than null because the reflective path passes it to a primitive
    // boolean parameter, which cannot take null. With bit 0 still set, the defaults constructor
    // ignores this placeholder.
    var enabled: Boolean? = false
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
          // Assigned rather than masked because enabled is the only parameter; a repeated key just
          // overwrites the value and leaves the same mask.
          mask0 = 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {} leaves mask0 at -1 (0xffffffff), so the reflective branch runs with bit 0 set
    // and enabled takes its default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly

      // Non-null value for all parameters without defaults is enforced by Kotlin intrinsics
      return ClientSettingsLiveDvr(
        enabled = enabled!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<ClientSettingsLiveDvr> = this.constructorRef ?:
          ClientSettingsLiveDvr::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        enabled,
        mask0,
        /*DefaultConstructorMarker*/ null
      )
    }
  }

  /**
   * A null value throws; use nullSafe() for values that may be null.
   */
  override fun toJson(writer: JsonWriter, value_: ClientSettingsLiveDvr?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
