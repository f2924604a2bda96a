/*
 * Converts AssetDeletedEvent to and from a JSON object with snake_case keys, using one shared
 * Moshi adapter per value type. Reading gathers each known key into a local variable. It then
 * builds the event in one of two ways: a direct constructor call when every defaulted property
 * appeared, or a cached reflective constructor that takes a bitmask of which defaults to apply.
 * Writing emits all seventeen keys in a fixed order, and the only state kept between calls is the
 * lazily cached constructor.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AssetDeletedEventJsonAdapter(moshi: Moshi) : JsonAdapter<AssetDeletedEvent>() {
  /**
   * Index order here is the contract with the when branches in fromJson: selectName returns a
   * key's position, so asset_id is 0 and platform is 16, and reordering this list without
   * renumbering the branches would send values into the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset_id","asset_uuid","deletion_type","event","uuid","timestamp","user_id","application_state","device_type","operating_system","bearer","device_id","external_device_id","device_created","user_created","client_version","platform")

  /**
   * Serves every non-null String property; a JSON null read through it becomes an unexpectedNull
   * error at the call site.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assetId")

  /**
   * Only asset_uuid and external_device_id go through this adapter, so those two keys are the only
   * strings that accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "assetUuid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "deletionType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "timestamp")

  @Volatile
  private var constructorRef: Constructor<AssetDeletedEvent>? = null

  /**
   * Reads an instance of AssetDeletedEvent from the JsonReader
   */
  override fun fromJson(reader: JsonReader): AssetDeletedEvent {
    var assetId: String? = null
    var assetUuid: String? = null
    var deletionType: Int? = null
    // Primitive slots start at 0 or 0L rather than null because the reflective constructor cannot
    // take null for an int or long; the placeholder is ignored whenever the matching mask bit
    // stays set.
    var event: Int? = 0
    var uuid: String? = null
    var timestamp: Long? = 0L
    var userId: String? = null
    var appState: Int? = 0
    var deviceType: String? = null
    var os: String? = null
    var bearer: Int? = 0
    var deviceId: String? = null
    var externalDeviceId: String? = null
    var deviceCreated: Long? = 0L
    var userCreated: Long? = 0L
    var clientVersion: String? = null
    var platform: Int? = 0
    // Starts with every bit set, and each defaulted property that is read clears its own bit,
    // numbered by constructor parameter position (event is parameter 3, hence 0x8); a bit still
    // set tells the constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats in the object, it is read again and the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          assetId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("assetId", "asset_id", reader)
        }
        // No mask bit is cleared here because asset_uuid has no default; when the key is absent it
        // simply stays null.
        1 -> assetUuid = nullableStringAdapter.fromJson(reader)
        2 -> {
          deletionType = intAdapter.fromJson(reader) ?: throw unexpectedNull("deletionType", "deletion_type", reader)
        }
        3 -> {
          event = intAdapter.fromJson(reader) ?: throw unexpectedNull("event", "event", reader)

          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uuid", "uuid", reader)

          mask0 = mask0 and 0x00000020.inv()
        }
        5 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp",
              reader)

          mask0 = mask0 and 0x00000040.inv()
        }
        6 -> {
          userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id", reader)

          mask0 = mask0 and 0x00000080.inv()
        }
        7 -> {
          appState = intAdapter.fromJson(reader) ?: throw unexpectedNull("appState",
              "application_state", reader)

          mask0 = mask0 and 0x00000100.inv()
        }
        8 -> {
          deviceType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceType",
              "device_type", reader)

          mask0 = mask0 and 0x00000200.inv()
        }
        9 -> {
          os = stringAdapter.fromJson(reader) ?: throw unexpectedNull("os", "operating_system",
              reader)

          mask0 = mask0 and 0x00000400.inv()
        }
        10 -> {
          bearer = intAdapter.fromJson(reader) ?: throw unexpectedNull("bearer", "bearer", reader)

          mask0 = mask0 and 0x00000800.inv()
        }
        11 -> {
          deviceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceId", "device_id",
              reader)

          mask0 = mask0 and 0x00001000.inv()
        }
        12 -> {
          externalDeviceId = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0x00002000.inv()
        }
        13 -> {
          deviceCreated = longAdapter.fromJson(reader) ?: throw unexpectedNull("deviceCreated",
              "device_created", reader)

          mask0 = mask0 and 0x00004000.inv()
        }
        14 -> {
          userCreated = longAdapter.fromJson(reader) ?: throw unexpectedNull("userCreated",
              "user_created", reader)

          mask0 = mask0 and 0x00008000.inv()
        }
        15 -> {
          clientVersion = stringAdapter.fromJson(reader) ?: throw unexpectedNull("clientVersion",
              "client_version", reader)

          mask0 = mask0 and 0x00010000.inv()
        }
        16 -> {
          platform = intAdapter.fromJson(reader) ?: throw unexpectedNull("platform", "platform",
              reader)

          mask0 = mask0 and 0x00020000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 3 and 5 through 17 from -1 leaves 0xfffc0017, so equality means all fourteen
    // defaulted keys were seen; bits 0 to 2 belong to parameters without defaults and bit 4 to
    // name, which JSON never sets. The casts below then hold, because each local either began
    // non-null or was assigned only after a null check.
    if (mask0 == 0xfffc0017.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AssetDeletedEvent(
        assetId = assetId ?: throw missingProperty("assetId", "asset_id", reader),
        assetUuid = assetUuid,
        deletionType = deletionType ?: throw missingProperty("deletionType", "deletion_type", reader),
        event = event as Int,
        uuid = uuid as String,
        timestamp = timestamp as Long,
        userId = userId as String,
        appState = appState as Int,
        deviceType = deviceType as String,
        os = os as String,
        bearer = bearer as Int,
        deviceId = deviceId as String,
        externalDeviceId = externalDeviceId,
        deviceCreated = deviceCreated as Long,
        userCreated = userCreated as Long,
        clientVersion = clientVersion as String,
        platform = platform as Int
      )
    } else {
      // We have to use the constructor reflectively because there is at least one argument absent
      // or null inside the JSON object and primitive arguments cannot be set to null
      val localConstructor = constructorRef ?:
          AssetDeletedEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Arguments line up with the lookup above: null fills the name slot, whose bit is always
      // set, mask0 selects defaults for every absent key, and the trailing null stands in for the
      // marker parameter; a missing asset_id or deletion_type throws before the call.
      return localConstructor.newInstance(assetId ?: throw missingProperty("assetId", "asset_id",
          reader),
          assetUuid,
          deletionType ?: throw missingProperty("deletionType", "deletion_type", reader),
          event,
          null,
          uuid,
          timestamp,
          userId,
          appState,
          deviceType,
          os,
          bearer,
          deviceId,
          externalDeviceId,
          deviceCreated,
          userCreated,
          clientVersion,
          platform,
          mask0,
          null
      )
    }
  }

  /**
   * Writes an instance of type AssetDeletedEvent and writes to the JsonWriter
   */
  override fun toJson(writer: JsonWriter, value_: AssetDeletedEvent?) {
    // Null input is rejected outright instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys follow the same order as options; name is never written, so reading the output back
    // leaves it at its default.
    writer.beginObject()
    writer.name("asset_id")
    stringAdapter.toJson(writer, value_.assetId)
    writer.name("asset_uuid")
    nullableStringAdapter.toJson(writer, value_.assetUuid)
    writer.name("deletion_type")
    intAdapter.toJson(writer, value_.deletionType)
    writer.name("event")
    intAdapter.toJson(writer, value_.event)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("application_state")
    intAdapter.toJson(writer, value_.appState)
    writer.name("device_type")
    stringAdapter.toJson(writer, value_.deviceType)
    writer.name("operating_system")
    stringAdapter.toJson(writer, value_.os)
    writer.name("bearer")
    intAdapter.toJson(writer, value_.bearer)
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("external_device_id")
    nullableStringAdapter.toJson(writer, value_.externalDeviceId)
    writer.name("device_created")
    longAdapter.toJson(writer, value_.deviceCreated)
    writer.name("user_created")
    longAdapter.toJson(writer, value_.userCreated)
    writer.name("client_version")
    stringAdapter.toJson(writer, value_.clientVersion)
    writer.name("platform")
    intAdapter.toJson(writer, value_.platform)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity of 39 is the exact result length: 21 characters for the prefix with its opening
    // parenthesis, 17 for the class name and 1 for the closing parenthesis.
    return buildString(39) {
      append("GeneratedJsonAdapter(").append("AssetDeletedEvent").append(')')
    }
  }
}
