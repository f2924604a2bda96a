/*
 * Converts PelvaraTriggeredEvent to and from a JSON object with snake_case keys. fromJson matches
 * each key by index against options and checks it for null. It also clears one bit of mask0 for
 * each defaulted constructor parameter that was read. If every defaulted JSON field arrived, it
 * calls the constructor directly. Otherwise it looks up by reflection, and caches in
 * constructorRef, the constructor that takes the mask, so Kotlin supplies defaults for the missing
 * fields. toJson writes every field in a fixed order and needs no such bookkeeping.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [PelvaraTriggeredEvent].
 */
public class PelvaraTriggeredEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PelvaraTriggeredEvent>() {
  /**
   * selectName returns the position of a key in this list, so the when branches in fromJson depend
   * on this exact order, and it returns -1 for keys not listed here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "asset_id",
      "asset_uuid",
      "event",
      "uuid",
      "timestamp",
      "user_id",
      "application_state",
      "device_type",
      "operating_system",
      "bearer",
      "device_id",
      "external_device_id",
      "device_created",
      "user_created",
      "client_version",
      "platform",
  )

  /**
   * Both string adapters have the same type. Null is rejected only by the explicit checks after
   * stringAdapter reads a value, because the adapter Moshi returns accepts JSON null and yields
   * null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "assetUuid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "event")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  @Volatile
  private var constructorRef: Constructor<PelvaraTriggeredEvent>? = null

  override fun fromJson(reader: JsonReader): PelvaraTriggeredEvent {
    reader.beginObject()
    var assetId: String? = null
    var assetUuid: String? = null
    // Primitive fields start at 0 rather than null because newInstance cannot unbox null into an
    // int or long parameter. Where a field is missing, its mask bit stays set and the constructor
    // ignores the 0.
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
    // Starts with every bit set, meaning "use the default". Each defaulted field clears the bit at
    // its constructor position once read: event is position 2, uuid position 4, and so on up to
    // platform at 16.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          assetId = stringAdapter.fromJson(reader)
          // A JSON null for a required key fails here and names both the property and the JSON
          // key.
          if (assetId == null) {
            throw unexpectedNull("assetId", "asset_id", reader)
          }
        }

        // assetUuid clears no bit because it has no default. If the key is absent it simply stays
        // null.
        1 -> assetUuid = nullableStringAdapter.fromJson(reader)

        2 -> {
          event = intAdapter.fromJson(reader)
          if (event == null) {
            throw unexpectedNull("event", "event", reader)
          }
          // Clears bit 2, for example turning -1 into 0xfffffffb.
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          uuid = stringAdapter.fromJson(reader)
          if (uuid == null) {
            throw unexpectedNull("uuid", "uuid", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }

        4 -> {
          timestamp = longAdapter.fromJson(reader)
          if (timestamp == null) {
            throw unexpectedNull("timestamp", "timestamp", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        5 -> {
          userId = stringAdapter.fromJson(reader)
          if (userId == null) {
            throw unexpectedNull("userId", "user_id", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        6 -> {
          appState = intAdapter.fromJson(reader)
          if (appState == null) {
            throw unexpectedNull("appState", "application_state", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        7 -> {
          deviceType = stringAdapter.fromJson(reader)
          if (deviceType == null) {
            throw unexpectedNull("deviceType", "device_type", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }

        8 -> {
          os = stringAdapter.fromJson(reader)
          if (os == null) {
            throw unexpectedNull("os", "operating_system", reader)
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        9 -> {
          bearer = intAdapter.fromJson(reader)
          if (bearer == null) {
            throw unexpectedNull("bearer", "bearer", reader)
          }
          mask0 = mask0 and 0xfffffbff.toInt()
        }

        10 -> {
          deviceId = stringAdapter.fromJson(reader)
          if (deviceId == null) {
            throw unexpectedNull("deviceId", "device_id", reader)
          }
          mask0 = mask0 and 0xfffff7ff.toInt()
        }

        11 -> {
          // A JSON null is accepted, but the bit is still cleared, so an explicit null replaces
          // the DeviceInfo default instead of falling back to it.
          externalDeviceId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }

        12 -> {
          deviceCreated = longAdapter.fromJson(reader)
          if (deviceCreated == null) {
            throw unexpectedNull("deviceCreated", "device_created", reader)
          }
          mask0 = mask0 and 0xffffdfff.toInt()
        }

        13 -> {
          userCreated = longAdapter.fromJson(reader)
          if (userCreated == null) {
            throw unexpectedNull("userCreated", "user_created", reader)
          }
          mask0 = mask0 and 0xffffbfff.toInt()
        }

        14 -> {
          clientVersion = stringAdapter.fromJson(reader)
          if (clientVersion == null) {
            throw unexpectedNull("clientVersion", "client_version", reader)
          }
          mask0 = mask0 and 0xffff7fff.toInt()
        }

        15 -> {
          platform = intAdapter.fromJson(reader)
          if (platform == null) {
            throw unexpectedNull("platform", "platform", reader)
          }
          mask0 = mask0 and 0xfffeffff.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the reader would be out of step for
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The target keeps bits 0, 1 and 3 set and clears bits 2 and 4 through 16. Equality therefore
    // means all fourteen defaulted JSON fields were read, and the direct call can take them as
    // they are. Bit 3 belongs to a constructor parameter that JSON never supplies, so that
    // parameter keeps its default here too. The casts are valid only because each present field
    // already passed its null check.
    if (mask0 == 0xfffe000b.toInt()) {
      // A missing assetId throws missingProperty here rather than building an event without it.
      return PelvaraTriggeredEvent(
          assetId = assetId ?: throw missingProperty("assetId", "asset_id", reader),
          assetUuid = assetUuid,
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
          platform = platform as Int,
      )
    }
    // The parameter list is the constructor's own types followed by an int mask and a marker type.
    // It must match the declared parameters exactly, or getDeclaredConstructor throws
    // NoSuchMethodException.
    val localConstructor = constructorRef ?: PelvaraTriggeredEvent::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
        String::class.java, Long::class.javaPrimitiveType, String::class.java,
        Int::class.javaPrimitiveType, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, String::class.java, String::class.java,
        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }
    // The fourth argument is null with its bit still set, so that parameter takes its default. The
    // mask tells the constructor which of the placeholder values to replace, and the trailing null
    // fills the marker slot.
    return localConstructor.newInstance(
        assetId ?: throw missingProperty("assetId", "asset_id", reader),
        assetUuid,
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
        null,
    )
  }

  /**
   * Plain null is refused. Callers that need null handling wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: PelvaraTriggeredEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every field is written on each call. Whether null assetUuid or externalDeviceId actually
    // appear in the output depends on the writer's null-serialization setting.
    writer.name("asset_id")
    stringAdapter.toJson(writer, value_.assetId)
    writer.name("asset_uuid")
    nullableStringAdapter.toJson(writer, value_.assetUuid)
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

  /**
   * The 43 characters of the result fit within the initial capacity of 44.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("PelvaraTriggeredEvent").append(')')
  }
}
