/*
 * Converts AnalyticsCloudConfig to and from JSON via Moshi, handing the "conviva" and "logging"
 * objects to adapters obtained from the same Moshi instance. fromJson records each key seen by
 * clearing one bit of a mask. It builds the object directly when both keys were present. Otherwise
 * it reflectively calls Kotlin's default-argument constructor, kept in constructorRef, so missing
 * keys get their declared defaults.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AnalyticsCloudConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnalyticsCloudConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("conviva", "logging")

  private val convivaDataCloudConfigAdapter: JsonAdapter<ConvivaDataCloudConfig> =
      moshi.adapter(ConvivaDataCloudConfig::class.java, emptySet(), "convivaDataCloudConfig")

  private val nullableLogsConfigAdapter: JsonAdapter<LogsConfig?> =
      moshi.adapter(LogsConfig::class.java, emptySet(), "logsConfig")

  @Volatile
  private var constructorRef: Constructor<AnalyticsCloudConfig>? = null

  override fun toJson(writer: JsonWriter, value_: AnalyticsCloudConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conviva")
    convivaDataCloudConfigAdapter.toJson(writer, value_.convivaDataCloudConfig)
    writer.name("logging")
    nullableLogsConfigAdapter.toJson(writer, value_.logsConfig)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AnalyticsCloudConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): AnalyticsCloudConfig {
    var localConvivaDataCloudConfig0: ConvivaDataCloudConfig? = null
    var localLogsConfig1: LogsConfig? = null
    // Bit 0 tracks convivaDataCloudConfig and bit 1 logsConfig; a set bit means that parameter
    // takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          localConvivaDataCloudConfig0 = convivaDataCloudConfigAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("convivaDataCloudConfig", "conviva", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null is kept as null here, unlike "conviva", and still clears bit 1, so it
          // overrides the non-null default.
          localLogsConfig1 = nullableLogsConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only "logging" present leaves 0xfffffffd; bit 0 still set makes the constructor below supply
    // the default convivaDataCloudConfig.
    if (mask0 == 0xfffffffc.toInt()) {
      return AnalyticsCloudConfig(
        convivaDataCloudConfig = localConvivaDataCloudConfig0!!,
        logsConfig = localLogsConfig1
      )
    }
    val localConstructor: Constructor<AnalyticsCloudConfig> = this.constructorRef ?:
        AnalyticsCloudConfig::class.java.getDeclaredConstructor(ConvivaDataCloudConfig::class.java,
            LogsConfig::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The trailing null fills the marker parameter; the mask tells the constructor which arguments
    // to replace with defaults.
    return localConstructor.newInstance(
      localConvivaDataCloudConfig0,
      localLogsConfig1,
      mask0,
      null
    )
  }
}
