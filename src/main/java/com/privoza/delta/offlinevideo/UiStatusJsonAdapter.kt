/*
 * Converts UiStatus to and from JSON for Moshi. fromJson reads any of the three boolean keys in
 * any order and records in a bitmask which ones appeared. It builds through the primary
 * constructor when all three appeared, and otherwise through a default-argument constructor found
 * by reflection. toJson writes all three keys.
 */
package com.privoza.delta.offlinevideo

import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [UiStatus] with Moshi.
 */
public class UiStatusJsonAdapter(moshi: Moshi) : JsonAdapter<UiStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("newForUser", "expiredForUser",
      "downloadErrorForUser")

  /**
   * A boxed Boolean adapter, so JSON null reads as null; all three fields share it.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "newForUser")

  @Volatile
  private var constructorRef: Constructor<UiStatus>? = null

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UiStatus").append(')') }

  public override fun fromJson(reader: JsonReader): UiStatus {
    var newForUser: Boolean? = null
    var expiredForUser: Boolean? = null
    var downloadErrorForUser: Boolean? = null
    // Each key read clears one bit: bit 0 for newForUser, bit 1 for expiredForUser and bit 2 for
    // downloadErrorForUser; set bits mark parameters left to their defaults.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          newForUser = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          expiredForUser = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          downloadErrorForUser = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has bits 0 to 2 clear, so all three keys were present. Example: if only
    // newForUser is present, the mask is 0xfffffffe, which takes the reflective path, and bits 1
    // and 2 tell the constructor to default those two fields.
    if (mask0 == 0xfffffff8.toInt()) {
      return UiStatus(
          newForUser = newForUser,
          expiredForUser = expiredForUser,
          downloadErrorForUser = downloadErrorForUser,
      )
    } else {
      // Found once and cached in the volatile field; the parameter types must match UiStatus's
      // three Booleans followed by the mask and the marker.
      val constructorRef = this.constructorRef ?:
          (UiStatus::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
      return constructorRef.newInstance(
          newForUser,
          expiredForUser,
          downloadErrorForUser,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: UiStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("newForUser")
    booleanAdapter.toJson(writer, value_.newForUser)

    writer.name("expiredForUser")
    booleanAdapter.toJson(writer, value_.expiredForUser)

    writer.name("downloadErrorForUser")
    booleanAdapter.toJson(writer, value_.downloadErrorForUser)

    writer.endObject()
  }
}
