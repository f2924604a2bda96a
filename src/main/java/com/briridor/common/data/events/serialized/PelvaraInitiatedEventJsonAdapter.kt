/*
 * Converts PelvaraInitiatedEvent to and from JSON objects with snake_case keys, using Moshi.
 * fromJson reads keys in any order into local variables and records in the bit mask mask0 which
 * defaulted constructor parameters actually appeared. When all of them appeared it calls the
 * constructor directly. Otherwise it calls Kotlin's synthetic defaults constructor through
 * reflection, and caches that constructor in constructorRef for later calls. toJson writes every
 * property back under the same key names in a fixed order, and both directions share four delegate
 * adapters obtained once from the Moshi instance given to the constructor.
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

public class PelvaraInitiatedEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PelvaraInitiatedEvent>() {
  /**
   * selectName returns the position of a name in this table, so the when branches in fromJson
   * depend on this order. The mask bit each branch clears follows the constructor parameter
   * position, not this index, and the two differ from uuid onward.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset_id",
      "asset_uuid",
      "downloaded_pelvara_bytes",
      "downloaded_pelvara_seg",
      "drm_status",
      "expected_pelvara_bytes",
      "filled_pelvara_bytes",
      "filled_pelvara_seg",
      "play_manifest_hash",
      "play_manifest_url",
      "total_pelvara_seg",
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
      "platform")

  /**
   * One adapter serves every non-null String property, not just assetId; the name argument only
   * labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

  /**
   * Used for asset_uuid and external_device_id, the only two keys whose JSON null is accepted
   * rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "assetUuid")

  /**
   * javaPrimitiveType requests the adapter for primitive long; every Long property is read and
   * written through it.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "downloadedPelvaraBytes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "drmStatus")

  @Volatile
  private var constructorRef: Constructor<PelvaraInitiatedEvent>? = null

  public override fun fromJson(reader: JsonReader): PelvaraInitiatedEvent {
    reader.beginObject()
    // Required properties start as null, so a null left after the loop means the key never
    // appeared, which ends in missingProperty.
    var assetId: String? = null
    var assetUuid: String? = null
    var downloadedPelvaraBytes: Long? = null
    var downloadedPelvaraSeg: Long? = null
    var drmStatus: Int? = null
    var expectedPelvaraBytes: Long? = null
    var filledPelvaraBytes: Long? = null
    var filledPelvaraSeg: Long? = null
    var playManifestHash: String? = null
    var playManifestUrl: String? = null
    var totalPelvaraSeg: Long? = null
    // Defaulted properties start at 0 or 0L rather than null so every primitive slot of the
    // reflective call gets a boxed value. That value is ignored while the property's mask bit
    // stays set.
    var event: Int? = 0
    var uuid: String? = null
    var timestamp: Long? = 0L
    var userId: String? = null
    var appState: Int? = 0
    var deviceTypeInt: String? = null
    var osstring: String? = null
    var deviceBearerInt: Int? = 0
    var deviceIdStr: String? = null
    var externalDeviceId: String? = null
    var deviceCreated: Long? = 0L
    var userCreated: Long? = 0L
    var clientVersion: String? = null
    var platform: Int? = 0
    // Bit i stands for constructor parameter i. Starting at -1 sets all 32 bits, which tells the
    // synthetic constructor to use the default for every defaulted parameter until its key is
    // read.
    var mask0 = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here through unexpectedNull, while an absent key fails
          // later through missingProperty.
          assetId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("assetId", "asset_id",
              reader)
        }

        1 -> {
          // No mask bit is cleared for keys 0 to 10; only the branches for event through platform
          // touch mask0.
          assetUuid = nullableStringAdapter.fromJson(reader)
        }

        2 -> {
          downloadedPelvaraBytes = longAdapter.fromJson(reader) ?: throw
              unexpectedNull("downloadedPelvaraBytes", "downloaded_pelvara_bytes", reader)
        }

        3 -> {
          downloadedPelvaraSeg = longAdapter.fromJson(reader) ?: throw
              unexpectedNull("downloadedPelvaraSeg", "downloaded_pelvara_seg", reader)
        }

        4 -> {
          drmStatus = intAdapter.fromJson(reader) ?: throw unexpectedNull("drmStatus", "drm_status",
              reader)
        }

        5 -> {
          expectedPelvaraBytes = longAdapter.fromJson(reader) ?: throw
              unexpectedNull("expectedPelvaraBytes", "expected_pelvara_bytes", reader)
        }

        6 -> {
          filledPelvaraBytes = longAdapter.fromJson(reader) ?: throw
              unexpectedNull("filledPelvaraBytes", "filled_pelvara_bytes", reader)
        }

        7 -> {
          filledPelvaraSeg = longAdapter.fromJson(reader) ?: throw
              unexpectedNull("filledPelvaraSeg", "filled_pelvara_seg", reader)
        }

        8 -> {
          playManifestHash = stringAdapter.fromJson(reader) ?: throw
              unexpectedNull("playManifestHash", "play_manifest_hash", reader)
        }

        9 -> {
          playManifestUrl = stringAdapter.fromJson(reader) ?: throw
              unexpectedNull("playManifestUrl", "play_manifest_url", reader)
        }

        10 -> {
          totalPelvaraSeg = longAdapter.fromJson(reader) ?: throw
              unexpectedNull("totalPelvaraSeg", "total_pelvara_seg", reader)
        }

        11 -> {
          event = intAdapter.fromJson(reader) ?: throw unexpectedNull("event", "event", reader)
          // 0xFFFFF7FF clears only bit 11, matching event's constructor position. If event is the
          // only defaulted key read, mask0 becomes 0xFFFFF7FF.
          mask0 = mask0 and 0xFFFFF7FF.toInt()
        }

        12 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uuid", "uuid", reader)
          // uuid is option index 12 but clears bit 13, because constructor position 12 is a String
          // parameter that no key fills. Its bit is never cleared, so that parameter always takes
          // its default.
          mask0 = mask0 and 0xFFFFDFFF.toInt()
        }

        13 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp",
              reader)
          mask0 = mask0 and 0xFFFFBFFF.toInt()
        }

        14 -> {
          userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id",
              reader)
          mask0 = mask0 and 0xFFFF7FFF.toInt()
        }

        15 -> {
          appState = intAdapter.fromJson(reader) ?: throw unexpectedNull("appState",
              "application_state", reader)
          mask0 = mask0 and 0xFFFEFFFF.toInt()
        }

        16 -> {
          deviceTypeInt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceType",
              "device_type", reader)
          mask0 = mask0 and 0xFFFDFFFF.toInt()
        }

        17 -> {
          osstring = stringAdapter.fromJson(reader) ?: throw unexpectedNull("os",
              "operating_system", reader)
          mask0 = mask0 and 0xFFFBFFFF.toInt()
        }

        18 -> {
          deviceBearerInt = intAdapter.fromJson(reader) ?: throw unexpectedNull("bearer", "bearer",
              reader)
          mask0 = mask0 and 0xFFF7FFFF.toInt()
        }

        19 -> {
          deviceIdStr = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceId",
              "device_id", reader)
          mask0 = mask0 and 0xFFEFFFFF.toInt()
        }

        20 -> {
          // A JSON null is stored and still clears bit 21, so an explicit null replaces the
          // default while an absent key keeps it.
          externalDeviceId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFDFFFFF.toInt()
        }

        21 -> {
          deviceCreated = longAdapter.fromJson(reader) ?: throw unexpectedNull("deviceCreated",
              "device_created", reader)
          mask0 = mask0 and 0xFFBFFFFF.toInt()
        }

        22 -> {
          userCreated = longAdapter.fromJson(reader) ?: throw unexpectedNull("userCreated",
              "user_created", reader)
          mask0 = mask0 and 0xFF7FFFFF.toInt()
        }

        23 -> {
          clientVersion = stringAdapter.fromJson(reader) ?: throw unexpectedNull("clientVersion",
              "client_version", reader)
          mask0 = mask0 and 0xFEFFFFFF.toInt()
        }

        24 -> {
          platform = intAdapter.fromJson(reader) ?: throw unexpectedNull("platform", "platform",
              reader)
          // Bit 25 is the last defaulted parameter. A repeated key keeps its later value and
          // clears the same bit again, which changes nothing.
          mask0 = mask0 and 0xFDFFFFFF.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName left the unmatched name unread, so it must be skipped before its value.
          reader.skipValue()
        }
      }
    }
    // Closing the object first means malformed JSON fails here, before any missingProperty check
    // runs.
    reader.endObject()
    // 0xFC0017FF keeps bits 0 to 10, bit 12 and bits 26 to 31 set. Equality therefore holds only
    // when bit 11 and bits 13 to 25 were all cleared, that is, when every key from event to
    // platform appeared. Each of those branches threw on null except external_device_id, so the
    // casts below receive only read values, and parameter 12 gets its default because it is
    // omitted.
    if (mask0 == 0xFC0017FF.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return PelvaraInitiatedEvent(
          assetId = assetId ?: throw missingProperty("assetId", "asset_id", reader),
          assetUuid = assetUuid,
          downloadedPelvaraBytes = downloadedPelvaraBytes ?: throw
              missingProperty("downloadedPelvaraBytes", "downloaded_pelvara_bytes", reader),
          downloadedPelvaraSeg = downloadedPelvaraSeg ?: throw
              missingProperty("downloadedPelvaraSeg", "downloaded_pelvara_seg", reader),
          drmStatus = drmStatus ?: throw missingProperty("drmStatus", "drm_status", reader),
          expectedPelvaraBytes = expectedPelvaraBytes ?: throw
              missingProperty("expectedPelvaraBytes", "expected_pelvara_bytes", reader),
          filledPelvaraBytes = filledPelvaraBytes ?: throw
              missingProperty("filledPelvaraBytes", "filled_pelvara_bytes", reader),
          filledPelvaraSeg = filledPelvaraSeg ?: throw missingProperty("filledPelvaraSeg",
              "filled_pelvara_seg", reader),
          playManifestHash = playManifestHash ?: throw missingProperty("playManifestHash",
              "play_manifest_hash", reader),
          playManifestUrl = playManifestUrl ?: throw missingProperty("playManifestUrl",
              "play_manifest_url", reader),
          totalPelvaraSeg = totalPelvaraSeg ?: throw missingProperty("totalPelvaraSeg",
              "total_pelvara_seg", reader),
          event = event as Int,
          uuid = uuid as String,
          timestamp = timestamp as Long,
          userId = userId as String,
          appState = appState as Int,
          deviceType = deviceTypeInt as String,
          os = osstring as String,
          bearer = deviceBearerInt as Int,
          deviceId = deviceIdStr as String,
          externalDeviceId = externalDeviceId,
          deviceCreated = deviceCreated as Long,
          userCreated = userCreated as Long,
          clientVersion = clientVersion as String,
          platform = platform as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PelvaraInitiatedEvent> = this.constructorRef ?:
          PelvaraInitiatedEvent::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, String::class.java, String::class.java,
              Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
              String::class.java, Long::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The type list has 26 property parameters, then the int mask, then the marker type,
              // in that order. The stored constructor is reused on later calls.
              this.constructorRef = it }
      // The arguments must line up with the type list above. The null after event fills position
      // 12, mask0 follows platform, and the final null fills the marker slot. For example, if only
      // uuid is absent, bit 13 stays set and the default uuid replaces the null passed here.
      val createdInstance = localConstructor.newInstance(
          assetId ?: throw missingProperty("assetId", "asset_id", reader),
          assetUuid,
          downloadedPelvaraBytes ?: throw
              missingProperty("downloadedPelvaraBytes", "downloaded_pelvara_bytes", reader),
          downloadedPelvaraSeg ?: throw
              missingProperty("downloadedPelvaraSeg", "downloaded_pelvara_seg", reader),
          drmStatus ?: throw missingProperty("drmStatus", "drm_status", reader),
          expectedPelvaraBytes ?: throw
              missingProperty("expectedPelvaraBytes", "expected_pelvara_bytes", reader),
          filledPelvaraBytes ?: throw
              missingProperty("filledPelvaraBytes", "filled_pelvara_bytes", reader),
          filledPelvaraSeg ?: throw missingProperty("filledPelvaraSeg",
              "filled_pelvara_seg", reader),
          playManifestHash ?: throw missingProperty("playManifestHash",
              "play_manifest_hash", reader),
          playManifestUrl ?: throw missingProperty("playManifestUrl", "play_manifest_url",
              reader),
          totalPelvaraSeg ?: throw missingProperty("totalPelvaraSeg",
              "total_pelvara_seg", reader),
          event,
          null,
          uuid,
          timestamp,
          userId,
          appState,
          deviceTypeInt,
          osstring,
          deviceBearerInt,
          deviceIdStr,
          externalDeviceId,
          deviceCreated,
          userCreated,
          clientVersion,
          platform,
          mask0,
          null
      )
      return createdInstance
    }
  }

  /**
   * Writes all 25 option keys in table order with the same delegate adapters. The position-12
   * constructor parameter has no key, so it is never written.
   */
  public override fun toJson(writer: JsonWriter, value: PelvaraInitiatedEvent?): Unit {
    if (value == null) {
      // toJson needs a non-null value; nullable values must go through nullSafe(), as the message
      // says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset_id")
    stringAdapter.toJson(writer, value.assetId)
    writer.name("asset_uuid")
    nullableStringAdapter.toJson(writer, value.assetUuid)
    writer.name("downloaded_pelvara_bytes")
    longAdapter.toJson(writer, value.downloadedPelvaraBytes)
    writer.name("downloaded_pelvara_seg")
    longAdapter.toJson(writer, value.downloadedPelvaraSeg)
    writer.name("drm_status")
    intAdapter.toJson(writer, value.drmStatus)
    writer.name("expected_pelvara_bytes")
    longAdapter.toJson(writer, value.expectedPelvaraBytes)
    writer.name("filled_pelvara_bytes")
    longAdapter.toJson(writer, value.filledPelvaraBytes)
    writer.name("filled_pelvara_seg")
    longAdapter.toJson(writer, value.filledPelvaraSeg)
    writer.name("play_manifest_hash")
    stringAdapter.toJson(writer, value.playManifestHash)
    writer.name("play_manifest_url")
    stringAdapter.toJson(writer, value.playManifestUrl)
    writer.name("total_pelvara_seg")
    longAdapter.toJson(writer, value.totalPelvaraSeg)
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
   * Returns a fixed label, and 44 is only the initial capacity for the 43-character text.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PelvaraInitiatedEvent").append(')')
    }
}
