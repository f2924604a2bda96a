/*
 * Converts Placeholder to and from a JSON object with keys "analytics" and "ExoPlayer", handing
 * each value to an adapter for its own type. fromJson rejects an explicit null for analytics but
 * lets ExoPlayer be null or absent. It uses a mask to decide whether analytics needs its default.
 * toJson writes both keys.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaceholderJsonAdapter(moshi: Moshi) : JsonAdapter<Placeholder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("analytics",
      "ExoPlayer")

  private val analyticsCloudConfigAdapter: JsonAdapter<AnalyticsCloudConfig> =
      moshi.adapter(AnalyticsCloudConfig::class.java, emptySet(),
      "analyticsCloudConfig")

  private val nullableExoPlayerCloudConfigAdapter:
      JsonAdapter<ExoPlayerCloudConfig?> =
      moshi.adapter(ExoPlayerCloudConfig::class.java, emptySet(),
      "exoPlayerCloudConfig")

  @Volatile
  private var constructorRef: Constructor<Placeholder>? = null

  /**
   * Capacity 33 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 11 for the name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Placeholder").append(')') }

  override fun fromJson(reader: JsonReader): Placeholder {
    reader.beginObject()
    var mask = -1
    var analyticsCloudConfig: AnalyticsCloudConfig? = null
    var exoPlayerCloudConfig: ExoPlayerCloudConfig? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          analyticsCloudConfig = analyticsCloudConfigAdapter.fromJson(reader)
          // analytics is non-null in Placeholder, so a JSON null here fails with the reader's path
          // instead of reaching the constructor.
          if (analyticsCloudConfig == null) {
            throw Util.unexpectedNull("analyticsCloudConfig", "analytics",
                reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
        // ExoPlayer has no default, so it needs no mask bit, and a missing key leaves the value
        // null.
        1 -> exoPlayerCloudConfig =
            nullableExoPlayerCloudConfigAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST") if (mask == 0xfffffffe.toInt()) {
        return Placeholder(
            analyticsCloudConfig = analyticsCloudConfig as AnalyticsCloudConfig,
            exoPlayerCloudConfig = exoPlayerCloudConfig
        )
    }

    // When analytics is absent from the JSON, mask stays -1, and bit 0 makes the defaults
    // constructor build AnalyticsCloudConfig(). The reflective lookup is cached after its first
    // use.
    val constructor = this.constructorRef ?:
        Placeholder::class.java.getDeclaredConstructor(AnalyticsCloudConfig::class.java,
        ExoPlayerCloudConfig::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return constructor.newInstance(
        analyticsCloudConfig,
        exoPlayerCloudConfig,
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Placeholder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("analytics")
    analyticsCloudConfigAdapter.toJson(writer, value_.analyticsCloudConfig)

    writer.name("ExoPlayer")
    nullableExoPlayerCloudConfigAdapter.toJson(writer, value_.exoPlayerCloudConfig)

    writer.endObject()
  }
}
