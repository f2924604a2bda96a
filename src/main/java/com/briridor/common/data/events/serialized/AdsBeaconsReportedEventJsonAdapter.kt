/*
 * Converts AdsBeaconsReportedEvent to and from a JSON object with Moshi, mapping 18 snake_case
 * keys to its properties. fromJson reads keys in any order into local variables. It rejects
 * explicit nulls for non-nullable fields and records in a bit mask which defaulted fields arrived.
 * When every defaulted field is present it calls the constructor directly; otherwise it
 * reflectively calls the default-filling constructor, cached in constructorRef, and passes the
 * mask so absent fields get their defaults. toJson writes every property under its key in a fixed
 * order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class AdsBeaconsReportedEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdsBeaconsReportedEvent>() {
  /**
   * selectName returns the position of the matched key in this list, so the branch numbers in
   * fromJson follow this order, not the constructor's. Reordering or inserting keys means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid", "ads_provider", "ads_beacons",
      "event", "uuid", "timestamp", "user_id", "application_state", "device_type",
      "operating_system", "bearer", "device_id", "external_device_id", "device_created",
      "user_created", "client_version", "platform")

  /**
   * One adapter per type is shared by every field of that type; the trailing name is only the
   * first field that uses it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

  /**
   * Used for asset_uuid and external_device_id, the only keys that accept an explicit JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "assetUuid")

  /**
   * Serves every Int field: ads_provider, event, application_state, bearer and platform.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "adsProvider")

  private val adsBeaconsAdapter: JsonAdapter<List<AdsBeacons>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdsBeacons::class.java), emptySet(), "adsBeacons")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

  /**
   * Holds the reflectively found constructor after the first fromJson call that needs it. Two
   * threads may both look it up, and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<AdsBeaconsReportedEvent>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AdsBeaconsReportedEvent").append(')') }

  override fun fromJson(reader: JsonReader): AdsBeaconsReportedEvent {
    var assetId: String? = null
    var assetUuid: String? = null
    var adsProvider: Int? = null
    var adsBeacons: List<AdsBeacons>? = null
    // Defaulted primitive fields start at 0 rather than null, so a missing one still passes a
    // value to a primitive parameter on the reflective path. The constructor then ignores that
    // value because its mask bit stays set.
    var event: Int? = 0
    var deviceType: String? = null
    var os: String? = null
    var bearer: Int? = 0
    var deviceId: String? = null
    var externalDeviceId: String? = null
    var deviceCreated: Long? = 0L
    var userCreated: Long? = 0L
    var clientVersion: String? = null
    var platform: Int? = 0
    var uuid: String? = null
    var timestamp: Long? = 0L
    var userId: String? = null
    var appState: Int? = 0

    // Starts with every bit set. Each defaulted field clears bit n when read, where n is its
    // constructor parameter position; event is parameter 4, so it clears 0x10.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
        	// Unknown name, skip it.
        	reader.skipName()
        	// Both the name and its whole value must be consumed, or the next selectName would
        	// read the value as a key.
        	reader.skipValue()
        }
        0 -> {
        	assetId = stringAdapter.fromJson(reader)
        	// An explicit null fails here at once with the JSON path, while an absent key is
        	// caught later by missingProperty.
        	assetId ?: throw Util.unexpectedNull("assetId", "asset_id", reader)
        }
        1 -> {
        	assetUuid = nullableStringAdapter.fromJson(reader)
        	// No care for nullness
        }
        2 -> {
        	adsProvider = intAdapter.fromJson(reader)
        	adsProvider ?: throw Util.unexpectedNull("adsProvider", "ads_provider", reader)
        }
        3 -> {
        	adsBeacons = adsBeaconsAdapter.fromJson(reader)
        	adsBeacons ?: throw Util.unexpectedNull("adsBeacons", "ads_beacons", reader)
        }
        4 -> {
        	event = intAdapter.fromJson(reader)
        	event ?: throw Util.unexpectedNull("event", "event", reader)
        	// Cleared only after the null check, so a rejected value never marks the field as
        	// supplied.
        	mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
        	uuid = stringAdapter.fromJson(reader)
        	uuid ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        	mask0 = mask0 and 0xffffffbf.toInt()
        }
        6 -> {
        	timestamp = longAdapter.fromJson(reader)
        	timestamp ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
        	mask0 = mask0 and 0xffffff7f.toInt()
        }
        7 -> {
        	userId = stringAdapter.fromJson(reader)
        	userId ?: throw Util.unexpectedNull("userId", "user_id", reader)
        	mask0 = mask0 and 0xfffffeff.toInt()
        }
        8 -> {
        	appState = intAdapter.fromJson(reader)
        	appState ?: throw Util.unexpectedNull("appState", "application_state", reader)
        	mask0 = mask0 and 0xfffffdff.toInt()
        }
        9 -> {
        	deviceType = stringAdapter.fromJson(reader)
        	deviceType ?: throw Util.unexpectedNull("deviceType", "device_type", reader)
        	mask0 = mask0 and 0xfffffbff.toInt()
        }
        10 -> {
        	os = stringAdapter.fromJson(reader)
        	os ?: throw Util.unexpectedNull("os", "operating_system", reader)
        	mask0 = mask0 and 0xfffff7ff.toInt()
        }
        11 -> {
        	bearer = intAdapter.fromJson(reader)
        	bearer ?: throw Util.unexpectedNull("bearer", "bearer", reader)
        	mask0 = mask0 and 0xffffefff.toInt()
        }
        12 -> {
        	deviceId = stringAdapter.fromJson(reader)
        	deviceId ?: throw Util.unexpectedNull("deviceId", "device_id", reader)
        	mask0 = mask0 and 0xffffdfff.toInt()
        }
        13 -> {
        	// An explicit null still clears bit 14, so the constructor receives null instead of
        	// its default for externalDeviceId.
        	externalDeviceId = nullableStringAdapter.fromJson(reader)
        	// No care for nullness
        	mask0 = mask0 and 0xffffbfff.toInt()
        }
        14 -> {
        	deviceCreated = longAdapter.fromJson(reader)
        	deviceCreated ?: throw Util.unexpectedNull("deviceCreated", "device_created", reader)
        	mask0 = mask0 and 0xffff7fff.toInt()
        }
        15 -> {
        	userCreated = longAdapter.fromJson(reader)
        	userCreated ?: throw Util.unexpectedNull("userCreated", "user_created", reader)
        	mask0 = mask0 and 0xfffeffff.toInt()
        }
        16 -> {
        	clientVersion = stringAdapter.fromJson(reader)
        	clientVersion ?: throw Util.unexpectedNull("clientVersion", "client_version", reader)
        	mask0 = mask0 and 0xfffdffff.toInt()
        }
        17 -> {
        	platform = intAdapter.fromJson(reader)
        	platform ?: throw Util.unexpectedNull("platform", "platform", reader)
        	mask0 = mask0 and 0xfffbffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfff8002f is -1 with bits 4 and 6 to 18 cleared, so it matches only when all 14 defaulted
    // keys were read. Bit 5 is never cleared because that parameter has no JSON key. For example,
    // a body missing only "bearer" leaves bit 12 set, giving 0xfff8102f, and takes the reflective
    // path.
    if (mask0 == 0xfff8002f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AdsBeaconsReportedEvent.Companion
      // The !! and casts below cannot fail, because the mask proved each of these fields was read
      // and null-checked.
      return AdsBeaconsReportedEvent(
        assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
        assetUuid = assetUuid,
        adsProvider = adsProvider ?: throw Util.missingProperty("adsProvider", "ads_provider",
            reader),
        adsBeacons = adsBeacons ?: throw Util.missingProperty("adsBeacons", "ads_beacons", reader),
        event = event!!,
        uuid = uuid as String,
        timestamp = timestamp!!,
        userId = userId as String,
        appState = appState!!,
        deviceType = deviceType as String,
        os = os as String,
        bearer = bearer!!,
        deviceId = deviceId as String,
        externalDeviceId = externalDeviceId,
        deviceCreated = deviceCreated!!,
        userCreated = userCreated!!,
        clientVersion = clientVersion as String,
        platform = platform!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      // Looked up only on the first miss; later calls reuse the cached reference.
      if (localConstructor == null) {
        // These types must match the constructor's declaration exactly. They list the 19
        // properties in declared order, including a String at position 5 with no JSON key, then
        // the Int mask and the marker type.
        localConstructor = AdsBeaconsReportedEvent::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          List::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Long::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localConstructor
      }
      // Arguments follow the same order as the parameter types. Position 5 gets null, and its set
      // mask bit makes the constructor use its default, as it does for every field whose bit is
      // still set. Missing required fields throw before the constructor runs. The trailing null
      // fills the marker parameter.
      return localConstructor!!.newInstance(
		assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
        assetUuid,
        adsProvider ?: throw Util.missingProperty("adsProvider", "ads_provider", reader),
		adsBeacons ?: throw Util.missingProperty("adsBeacons", "ads_beacons", reader),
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
   * Emits one JSON object per event, always with all 18 keys.
   */
  override fun toJson(writer: JsonWriter, value_: AdsBeaconsReportedEvent?) {
    // A null event is rejected rather than written as JSON null; wrapping with nullSafe() handles
    // that case before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in the same order as options, so output from this method reads back through
    // the same branches in fromJson.
    writer.beginObject()
    writer.name("asset_id")
    stringAdapter.toJson(writer, value_.assetId)
    writer.name("asset_uuid")
    // A null assetUuid is passed on to the nullable adapter; whether the key then appears depends
    // on the writer's null settings.
    nullableStringAdapter.toJson(writer, value_.assetUuid)
    writer.name("ads_provider")
    intAdapter.toJson(writer, value_.adsProvider)
    writer.name("ads_beacons")
    adsBeaconsAdapter.toJson(writer, value_.adsBeacons)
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
    // externalDeviceId is written the same way as assetUuid, so a null value is handled by the
    // writer's settings.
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
}
