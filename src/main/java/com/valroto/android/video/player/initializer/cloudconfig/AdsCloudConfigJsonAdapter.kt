/*
 * Converts AdsCloudConfig to and from JSON through Moshi, handing the nested "ima" object to the
 * ImaDataCloudConfig adapter from the same Moshi instance. fromJson tracks which keys appeared in
 * a bit mask. It then either calls the constructor directly or, when "ima" was absent,
 * reflectively invokes Kotlin's default-argument constructor so the declared default applies. That
 * constructor is looked up on first need and kept in constructorRef.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AdsCloudConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdsCloudConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ima")

  private val imaDataCloudConfigAdapter: JsonAdapter<ImaDataCloudConfig> =
      moshi.adapter(ImaDataCloudConfig::class.java, emptySet(), "imaCloudConfig")

  @Volatile
  private var constructorRef: Constructor<AdsCloudConfig>? = null

  override fun toJson(writer: JsonWriter, value_: AdsCloudConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ima")
    imaDataCloudConfigAdapter.toJson(writer, value_.imaCloudConfig)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AdsCloudConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): AdsCloudConfig {
    var localImaCloudConfig0: ImaDataCloudConfig? = null
    // Every bit set means every parameter still takes its default; bit 0 stands for
    // imaCloudConfig.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "ima" throws here instead of falling back to the default.
          localImaCloudConfig0 = imaDataCloudConfigAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("imaCloudConfig", "ima", reader)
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
    // E.g. input {"ima":{...}} leaves 0xfffffffe, so the direct constructor runs; {} keeps -1 and
    // falls through.
    if (mask0 == 0xfffffffe.toInt()) {
      return AdsCloudConfig(
        imaCloudConfig = localImaCloudConfig0!!
      )
    }
    val localConstructor: Constructor<AdsCloudConfig> = this.constructorRef ?:
        AdsCloudConfig::class.java.getDeclaredConstructor(ImaDataCloudConfig::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
      localImaCloudConfig0,
      mask0,
      null
    )
  }
}
