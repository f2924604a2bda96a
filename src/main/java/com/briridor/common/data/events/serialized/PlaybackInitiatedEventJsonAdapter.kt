/*
 * Converts PlaybackInitiatedEvent to and from a JSON object with Moshi, mapping snake_case keys to
 * constructor parameters. fromJson accepts keys in any order and matches them through the options
 * table. It records in a bit mask which defaulted parameters arrived. If all of them did, it calls
 * the constructor directly; otherwise it calls the Kotlin synthetic default constructor, looked up
 * by reflection and cached in constructorRef. toJson writes every property back under the same
 * keys, and both directions share the four typed delegate adapters.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaybackInitiatedEventJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackInitiatedEvent>() {
  /**
   * selectName returns the position in this list, so the order must match the when branches in
   * fromJson; for example, "timestamp" is index 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset_id",
      "asset_uuid", "event", "uuid", "timestamp", "user_id", "application_state",
      "device_type", "operating_system", "bearer", "device_id", "external_device_id",
      "device_created", "user_created", "client_version", "platform")

  /**
   * This adapter rejects JSON null: the fromJson branches turn a null from it into an
   * unexpectedNull error naming both the Kotlin property and the JSON key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

  /**
   * Only asset_uuid and external_device_id read through this adapter, as they are the two
   * properties allowed to hold JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "assetUuid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "event")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  /**
   * The first object missing a defaulted key looks this constructor up, and later calls reuse it;
   * two racing threads may each look it up, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<PlaybackInitiatedEvent>? = null

  @Suppress("UNCHECKED")
  override fun fromJson(reader: JsonReader): PlaybackInitiatedEvent {
    var assetId: String? = null
    var assetUuid: String? = null
    // The zero and null starting values are placeholders: for a defaulted parameter whose mask bit
    // stays set, the synthetic constructor ignores the passed value and computes its default.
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
    // Each bit marks a constructor parameter whose default value should be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. From event onward, each branch clears the bit
      // one above its option index, because name sits at parameter position 3 and is never read
      // from JSON.
      when (reader.selectName(options)) {
        0 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId",
            "asset_id", reader)

        // A JSON null is accepted here and no mask bit is cleared, so the value read is passed
        // through unchanged on both construction paths.
        1 -> assetUuid = nullableStringAdapter.fromJson(reader)

        2 -> {
          event = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event",
              "event", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }

        3 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
              "uuid", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }

        4 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }

        5 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
              "user_id", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }

        6 -> {
          appState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appState",
              "application_state", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }

        7 -> {
          deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
              "device_type", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }

        8 -> {
          os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os",
              "operating_system", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }

        9 -> {
          bearer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bearer",
              "bearer", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }

        10 -> {
          deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "device_id", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }

        11 -> {
          // Unlike asset_uuid, this branch clears its bit (12), so an explicit JSON null replaces
          // the default instead of being ignored.
          externalDeviceId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }

        12 -> {
          deviceCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCreated",
              "device_created", reader)
          mask0 = mask0 and (1 shl 13).inv()
        }

        13 -> {
          userCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCreated",
              "user_created", reader)
          mask0 = mask0 and (1 shl 14).inv()
        }

        14 -> {
          clientVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientVersion",
              "client_version", reader)
          mask0 = mask0 and (1 shl 15).inv()
        }

        15 -> {
          platform = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
          mask0 = mask0 and (1 shl 16).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every defaulted property except name was present, so the constructor can be called directly.
    if (mask0 == 0xfffe000b.toInt()) {
      // Name is left to its default here. The casts hold because a cleared bit means the variable
      // was assigned a non-null value by its adapter.
      return PlaybackInitiatedEvent(
          assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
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
          platform = platform as Int
          )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<PlaybackInitiatedEvent> = this.constructorRef
          ?: PlaybackInitiatedEvent::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, Long::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, with null in name's slot, then the mask and
      // the marker. assetId is checked on both paths because no branch records it in the mask.
      // Exceptions thrown by the constructor surface wrapped in InvocationTargetException.
      return localConstructor.newInstance(
          assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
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
          /* DefaultConstructorMarker */ null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value: PlaybackInitiatedEvent?) {
    // A null value is rejected rather than written as JSON null; writing null is left to the
    // nullSafe wrapper named in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as options. name is never written, so reading this output
    // back takes name from its default.
    writer.name("asset_id")
    stringAdapter.toJson(writer, value.assetId)
    writer.name("asset_uuid")
    nullableStringAdapter.toJson(writer, value.assetUuid)
    writer.name("event")
    intAdapter.toJson(writer, value.event)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userId)
    writer.name("application_state")
    intAdapter.toJson(writer, value.appState)
    writer.name("device_type")
    stringAdapter.toJson(writer, value.deviceType)
    writer.name("operating_system")
    stringAdapter.toJson(writer, value.os)
    writer.name("bearer")
    intAdapter.toJson(writer, value.bearer)
    writer.name("device_id")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("external_device_id")
    nullableStringAdapter.toJson(writer, value.externalDeviceId)
    writer.name("device_created")
    longAdapter.toJson(writer, value.deviceCreated)
    writer.name("user_created")
    longAdapter.toJson(writer, value.userCreated)
    writer.name("client_version")
    stringAdapter.toJson(writer, value.clientVersion)
    writer.name("platform")
    intAdapter.toJson(writer, value.platform)
    writer.endObject()
  }

  /**
   * The buffer is presized to 44 characters, exactly the length of the fixed label built below.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(")
    append("PlaybackInitiatedEvent")
    append(')')
  }
}
