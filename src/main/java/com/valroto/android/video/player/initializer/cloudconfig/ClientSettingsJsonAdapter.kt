/*
 * Converts ClientSettings to and from JSON with Moshi. It maps the keys analytics, liveDvr and
 * customLoadControls to three nested configuration objects through adapters built once at
 * construction. fromJson records in a bitmask which keys it has read. If all three are present, it
 * calls the constructor directly. Otherwise it calls Kotlin's synthetic defaults constructor
 * through reflection and caches that constructor for later decodes. toJson always writes all three
 * keys in that order.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

class ClientSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("analytics", "liveDvr",
      "customLoadControls")

  private val analyticsCloudConfigAdapter: JsonAdapter<AnalyticsCloudConfig> =
      moshi.adapter(AnalyticsCloudConfig::class.java, emptySet(), "analyticsCloudConfig")

  private val clientSettingsLiveDvrAdapter: JsonAdapter<ClientSettingsLiveDvr> =
      moshi.adapter(ClientSettingsLiveDvr::class.java, emptySet(), "liveDvr")

  private val clientSettingsLoadControlsAdapter: JsonAdapter<ClientSettingsLoadControls> =
      moshi.adapter(ClientSettingsLoadControls::class.java, emptySet(), "customLoadControls")

  /**
   * Filled on the first decode that lacks any key and reused afterwards; volatile so that a
   * constructor cached by one thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ClientSettings>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ClientSettings").append(')') }

  override fun fromJson(reader: JsonReader): ClientSettings {
    reader.beginObject()
    var analyticsCloudConfig: AnalyticsCloudConfig? = null
    var clientSettingsLiveDvr: ClientSettingsLiveDvr? = null
    var clientSettingsLoadControls: ClientSettingsLoadControls? = null
    // Bits 0, 1 and 2 stand for analytics, liveDvr and customLoadControls. Each bit is cleared
    // when its key is read, and any bit still set tells the defaults constructor to use that
    // parameter's default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys and their values are skipped, so extra fields do not make decoding
          // fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any of the three keys throws rather than taking the default, which
          // only a missing key gets.
          analyticsCloudConfig = analyticsCloudConfigAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("analyticsCloudConfig", "analytics", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          clientSettingsLiveDvr = clientSettingsLiveDvrAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("liveDvr", "liveDvr", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          clientSettingsLoadControls = clientSettingsLoadControlsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("customLoadControls", "customLoadControls", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: input with only liveDvr leaves mask0 at 0xfffffffd, which differs from 0xfffffff8.
    // The reflective branch therefore runs with bits 0 and 2 set, so analyticsCloudConfig and
    // customLoadControls take their defaults and the nulls passed for them are ignored.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly

      // Non-null value for all parameters without defaults is enforced by Kotlin intrinsics
      return ClientSettings(
        analyticsCloudConfig = analyticsCloudConfig!!,
        liveDvr = clientSettingsLiveDvr!!,
        customLoadControls = clientSettingsLoadControls!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<ClientSettings> = this.constructorRef ?:
          ClientSettings::class.java.getDeclaredConstructor(AnalyticsCloudConfig::class.java,
              ClientSettingsLiveDvr::class.java, ClientSettingsLoadControls::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        analyticsCloudConfig,
        clientSettingsLiveDvr,
        clientSettingsLoadControls,
        mask0,
        /*DefaultConstructorMarker*/ null
      )
    }
  }

  /**
   * Throws on a null value; wrap this adapter with nullSafe() when nulls must be written.
   */
  override fun toJson(writer: JsonWriter, value_: ClientSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("analytics")
    analyticsCloudConfigAdapter.toJson(writer, value_.analyticsCloudConfig)
    writer.name("liveDvr")
    clientSettingsLiveDvrAdapter.toJson(writer, value_.liveDvr)
    writer.name("customLoadControls")
    clientSettingsLoadControlsAdapter.toJson(writer, value_.customLoadControls)
    writer.endObject()
  }
}
