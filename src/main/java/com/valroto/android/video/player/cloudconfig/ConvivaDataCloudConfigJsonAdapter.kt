/*
 * Converts ConvivaDataCloudConfig to and from JSON with Moshi, reading and writing the keys
 * "appName" and "platform" through one shared nullable-string adapter. Reading clears a bit in a
 * mask for each key seen. It then picks the primary constructor when both keys appeared, or a
 * cached reflective constructor that fills the rest with defaults. Writing always passes both
 * properties to the writer in a fixed order.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConvivaDataCloudConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConvivaDataCloudConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appName", "platform")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "appName")

  @Volatile
  private var constructorRef: Constructor<ConvivaDataCloudConfig>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ConvivaDataCloudConfig").append(')') 
  }

  override fun fromJson(reader: JsonReader): ConvivaDataCloudConfig = reader.run {
      var appName: String? = null
      var platform: String? = null
      // Bit 0 tracks "appName" and bit 1 tracks "platform". A bit is cleared even when the JSON
      // value is null, so an explicit null counts as present.
      var mask0 = -1
      beginObject()
      while (hasNext()) {
          when (selectName(options)) {
          0 -> {
              appName = nullableStringAdapter.fromJson(this)
              mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> {
              platform = nullableStringAdapter.fromJson(this)
              mask0 = mask0 and 0xfffffffd.toInt()
          }
          -1 -> {
              skipName()
              skipValue()
          }
      }
      }
      endObject()
      if (mask0 == 0xfffffffc.toInt()) {
        return ConvivaDataCloudConfig(
          appName = appName,
          platform = platform
        )
      }
      // Example: {"appName":"x"} leaves mask0 at 0xfffffffe, and the still-set bit 1 makes
      // platform take its default of null. The looked-up constructor is cached in constructorRef,
      // but concurrent first calls may each look it up before one is stored.
      val localConstructor = this@ConvivaDataCloudConfigJsonAdapter.constructorRef ?:
          ConvivaDataCloudConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this@ConvivaDataCloudConfigJsonAdapter.constructorRef = it }
      return localConstructor.newInstance(
          appName,
          platform,
          mask0,
          null
      )
  }

  override fun toJson(writer: JsonWriter, value_: ConvivaDataCloudConfig?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.run {
          beginObject()
          this.name("appName")
          nullableStringAdapter.toJson(this, value_.appName)
          this.name("platform")
          nullableStringAdapter.toJson(this, value_.platform)
          endObject()
      }
  }
}
