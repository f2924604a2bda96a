/*
 * Converts AnalyticsCloudConfig to and from JSON with Moshi. fromJson walks the object, hands the
 * "conviva" value to a nested ConvivaDataCloudConfig adapter and skips other names. A bit mask
 * records whether conviva was seen, and it picks between the plain constructor and a cached
 * reflective one that fills in defaults. toJson writes the single field back.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AnalyticsCloudConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<com.valroto.android.video.player.cloudconfig.AnalyticsCloudConfig>() {
  /**
   * Name index 0 is "conviva"; selectName returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("conviva")

  private val convivaDataCloudConfigAdapter:
      JsonAdapter<com.valroto.android.video.player.cloudconfig.ConvivaDataCloudConfig?> =
      moshi.adapter(com.valroto.android.video.player.cloudconfig.ConvivaDataCloudConfig::class.java,
      emptySet(), "convivaDataCloudConfig")

  /**
   * Cached reflective constructor, looked up on first need; it is volatile so other threads see
   * the stored reference.
   */
  @Volatile
  private var constructorRef:
      Constructor<com.valroto.android.video.player.cloudconfig.AnalyticsCloudConfig>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AnalyticsCloudConfig").append(')')
  }

  public override fun fromJson(reader: JsonReader):
      com.valroto.android.video.player.cloudconfig.AnalyticsCloudConfig {
    var convivaDataCloudConfig: com.valroto.android.video.player.cloudconfig.ConvivaDataCloudConfig? =
        null
    // A set bit 0 means conviva is still missing; -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // conviva
          convivaDataCloudConfig = convivaDataCloudConfigAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("convivaDataCloudConfig", "conviva", reader)
          // Clears bit 0: -1 and 0xfffffffe gives -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"conviva":{}} leaves mask0 at -2 and takes this branch. {} keeps -1 and goes
    // to the reflective branch, where the set bit makes the constructor use the default
    // ConvivaDataCloudConfig().
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      com.valroto.android.video.player.cloudconfig.AnalyticsCloudConfig(
          convivaDataCloudConfig =
          convivaDataCloudConfig!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<com.valroto.android.video.player.cloudconfig.AnalyticsCloudConfig> =
          this.constructorRef ?:
              com.valroto.android.video.player.cloudconfig.AnalyticsCloudConfig::class.java.getDeclaredConstructor(
              com.valroto.android.video.player.cloudconfig.ConvivaDataCloudConfig::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // The trailing null fills the constructor's marker parameter.
      localConstructor.newInstance(convivaDataCloudConfig, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: com.valroto.android.video.player.cloudconfig.AnalyticsCloudConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conviva")
    convivaDataCloudConfigAdapter.toJson(writer, value_.convivaDataCloudConfig)
    writer.endObject()
  }
}
