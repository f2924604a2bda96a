/*
 * Converts Asset.Metadata to and from a JSON object for Moshi. fromJson reads keys in any order
 * into locals and records in a bitmask which of the five appeared, and toJson writes every
 * property under its JSON name. When any key is missing, the object is built through Kotlin's
 * default-argument constructor, which is found by reflection once and then cached.
 */
package com.privoza.delta.offlinevideo

import com.squareup.moshi.`internal`.Util
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [Asset.Metadata] with Moshi.
 */
public class Asset_MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<Asset.Metadata>() {
  /**
   * A name's position in this list is its branch number in fromJson and the bit it clears in
   * mask0; series_name maps to seriesName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("series_name", "title",
      "playerScreenVideoItem", "uiStatus", "expectedSize")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "seriesName")

  private val playerScreenVideoItemAdapter: JsonAdapter<PlayerScreenVideoItem?> = moshi.adapter(PlayerScreenVideoItem::class.java, emptySet(), "playerScreenVideoItem")

  private val uiStatusAdapter: JsonAdapter<UiStatus?> = moshi.adapter(UiStatus::class.java, emptySet(),
      "uiStatus")

  private val expectedSizeAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "expectedSize")

  /**
   * Volatile, so a lookup made on one thread is seen by others; two first calls may each look it
   * up, and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<Asset.Metadata>? = null

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Asset.Metadata").append(')') }

  public override fun fromJson(reader: JsonReader): Asset.Metadata {
    var seriesName: String? = null
    var title: String? = null
    var playerScreenVideoItem: PlayerScreenVideoItem? = null
    var uiStatus: UiStatus? = null
    var expectedSize: Double? = null
    // All bits start set and each key read clears its own bit, so a set bit marks a parameter left
    // to its default; an explicit JSON null still clears the bit.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          seriesName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          playerScreenVideoItem = playerScreenVideoItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          uiStatus = uiStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          expectedSize = expectedSizeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 4 are all clear only when all five keys appeared. Example: if only title is
    // present, the mask is 0xfffffffd, which takes the else branch.
    if (mask0 == 0xffffffe0.toInt()) {
      return Asset.Metadata(
          seriesName = seriesName,
          title = title,
          playerScreenVideoItem = playerScreenVideoItem,
          uiStatus = uiStatus,
          expectedSize = expectedSize
      )
    } else {
      // These types must match Metadata's five parameters followed by the int mask and the marker;
      // changing Metadata's parameters breaks this lookup at runtime.
      val constructorRef = this.constructorRef ?:
          (Asset.Metadata::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          PlayerScreenVideoItem::class.java, UiStatus::class.java, Double::class.javaObjectType,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
      // The trailing null fills the marker slot.
      return constructorRef.newInstance(
          seriesName,
          title,
          playerScreenVideoItem,
          uiStatus,
          expectedSize,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Asset.Metadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("series_name")
    stringAdapter.toJson(writer, value_.seriesName)

    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("playerScreenVideoItem")
    playerScreenVideoItemAdapter.toJson(writer, value_.playerScreenVideoItem)
    writer.name("uiStatus")
    uiStatusAdapter.toJson(writer, value_.uiStatus)

    writer.name("expectedSize")
    expectedSizeAdapter.toJson(writer, value_.expectedSize)

    writer.endObject()
  }
}
