/*
 * Converts VDMSCloudConfig to and from a JSON object with "live" and "vod" keys, passing each
 * value to the adapter for Live or VOD. Both properties are non-null and have defaults. fromJson
 * fails on an explicit null, clears a mask bit for each key it reads, and lets the defaults
 * constructor fill in any key that was absent.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VDMSCloudConfigJsonAdapter(moshi: Moshi) : JsonAdapter<VDMSCloudConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("live", "vod")

  private val liveAdapter: JsonAdapter<Live> = moshi.adapter(Live::class.java,
      emptySet(), "live")

  private val vODAdapter: JsonAdapter<VOD> = moshi.adapter(VOD::class.java,
      emptySet(), "vod")

  @Volatile
  private var constructorRef: Constructor<VDMSCloudConfig>? = null

  /**
   * 37 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 15 for the name and 1
   * for ")".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("VDMSCloudConfig").append(')') }

  override fun fromJson(reader: JsonReader): VDMSCloudConfig {
    reader.beginObject()
    // Bit 0 tracks live and bit 1 tracks vod, and a bit that stays set means that property uses
    // its default.
    var mask = -1
    var live: Live? = null
    var vod: VOD? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          live = liveAdapter.fromJson(reader)
          if (live == null) {
            throw Util.unexpectedNull("live", "live", reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          vod = vODAdapter.fromJson(reader)
          if (vod == null) {
            throw Util.unexpectedNull("vod", "vod", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared, so every value came from JSON and the plain
    // constructor can be called.
    @Suppress("UNCHECKED_CAST") if (mask == 0xfffffffc.toInt()) {
        return VDMSCloudConfig(
            live = live as Live,
            vod = vod as VOD
        )
    }

    // For example, the JSON {"vod":{}} leaves mask 0xfffffffe, so live becomes Live() while vod is
    // the parsed value.
    val constructor = this.constructorRef ?:
        VDMSCloudConfig::class.java.getDeclaredConstructor(Live::class.java,
        VOD::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return constructor.newInstance(
        live,
        vod,
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: VDMSCloudConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("live")
    liveAdapter.toJson(writer, value_.live)

    writer.name("vod")
    vODAdapter.toJson(writer, value_.vod)

    writer.endObject()
  }
}
