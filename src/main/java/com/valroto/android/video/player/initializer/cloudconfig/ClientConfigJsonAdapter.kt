/*
 * Converts ClientConfig to and from JSON with Moshi. It maps the keys apiKey, settings and
 * ExoPlayer onto its properties through per-type adapters that are created once at construction.
 * fromJson records in a bitmask which defaulted parameters it has read. It then either calls the
 * constructor directly or calls Kotlin's synthetic defaults constructor through reflection,
 * caching that constructor. toJson writes all three keys in a fixed order.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

class ClientConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientConfig>() {
  /**
   * selectName returns an index into this list, so the order here must match the 0, 1 and 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("apiKey", "settings",
      "ExoPlayer")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "apiKey")

  private val clientSettingsAdapter: JsonAdapter<ClientSettings> =
      moshi.adapter(ClientSettings::class.java, emptySet(), "clientSettings")

  private val nullableExoPlayerCloudConfigAdapter: JsonAdapter<ExoPlayerCloudConfig?> =
      moshi.adapter(ExoPlayerCloudConfig::class.java, emptySet(), "exoPlayerCloudConfig")

  @Volatile
  private var constructorRef: Constructor<ClientConfig>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ClientConfig").append(')') }

  override fun fromJson(reader: JsonReader): ClientConfig {
    reader.beginObject()
    var apiKey: String? = null
    var clientSettings: ClientSettings? = null
    var exoPlayerCloudConfig: ExoPlayerCloudConfig? = null
    // All bits start set. Reading apiKey clears bit 0 and reading settings clears bit 1, and each
    // bit still set makes the defaults constructor use that parameter's default. ExoPlayer has no
    // bit, so when its key is absent the value stays null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          apiKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null for settings throws; only a missing key falls back to the
          // default.
          clientSettings = clientSettingsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("clientSettings", "settings", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          exoPlayerCloudConfig = nullableExoPlayerCloudConfigAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Example: input holding only settings leaves mask0 at 0xfffffffd, not 0xfffffffc, so the
    // reflective branch runs with bit 0 set and apiKey takes its declared default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly

      // Non-null value for all parameters without defaults is enforced by Kotlin intrinsics
      return ClientConfig(
        apiKey = apiKey,
        clientSettings = clientSettings!!,
        exoPlayerCloudConfig = exoPlayerCloudConfig
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<ClientConfig> = this.constructorRef ?:
          ClientConfig::class.java.getDeclaredConstructor(String::class.java, ClientSettings::class.java,
              ExoPlayerCloudConfig::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        apiKey,
        clientSettings,
        exoPlayerCloudConfig,
        mask0,
        /*DefaultConstructorMarker*/ null
      )
    }
  }

  /**
   * A null value throws, so wrap this adapter with nullSafe() wherever the value may be null.
   */
  override fun toJson(writer: JsonWriter, value_: ClientConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiKey")
    nullableStringAdapter.toJson(writer, value_.apiKey)
    writer.name("settings")
    clientSettingsAdapter.toJson(writer, value_.clientSettings)
    writer.name("ExoPlayer")
    nullableExoPlayerCloudConfigAdapter.toJson(writer, value_.exoPlayerCloudConfig)
    writer.endObject()
  }
}
