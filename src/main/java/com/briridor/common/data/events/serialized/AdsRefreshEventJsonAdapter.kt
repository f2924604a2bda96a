/*
 * Converts AdsRefreshEvent objects to and from JSON objects with snake_case keys using Moshi.
 * Reading matches each key against a fixed options table and decodes its value with one of five
 * per-type delegate adapters built from the supplied Moshi. It also records in a bit mask which
 * defaulted constructor parameters were actually present. When every such parameter was read, the
 * event is built with a plain constructor call; otherwise a cached reflective constructor receives
 * the mask so the class's own defaults fill the gaps. Writing emits all twenty keys in a fixed
 * order through the same delegates.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class AdsRefreshEventJsonAdapter(moshi: Moshi) : JsonAdapter<AdsRefreshEvent>() {
  /**
   * The position of each key here is the index selectName returns, so it must stay aligned with
   * the branch numbers in fromJson; inserting or reordering a key shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid", "ads_provider", "ads_refresh_status", "ads_refresh_duration_seconds", "ads_refresh_media_count", "event", "uuid", "timestamp", "user_id", "application_state", "device_type", "operating_system", "bearer", "device_id", "external_device_id", "device_created", "user_created", "client_version", "platform")

  /**
   * One instance serves every non-null String property, not just assetId, and the name argument
   * only labels the lookup for error messages. It yields null for a JSON null, which fromJson
   * turns into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assetId")

  /**
   * Accepts JSON null; used for assetUuid and externalDeviceId both when reading and when writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "assetUuid")

  /**
   * Shared by all seven Int properties, from adsProvider through platform.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "adsProvider")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "adsRefreshDurationSeconds")

  /**
   * Shared by timestamp, deviceCreated and userCreated.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

  /**
   * Caches the reflective constructor after its first lookup. Volatile makes a lookup done on one
   * thread visible to others; two threads may both look it up on first use, but both find the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<AdsRefreshEvent>? = null

  /**
   * Reads the whole object first, then picks the direct or reflective construction path by
   * comparing mask0 with the pattern for "all defaulted fields seen".
   */
  override fun fromJson(reader: JsonReader): AdsRefreshEvent {
    var assetId: String? = null
    var assetUuid: String? = null
    var adsProvider: Int? = null
    var adsRefreshStatus: Int? = null
    var adsRefreshDurationSeconds: Double? = null
    var adsRefreshMediaCount: Int? = null
    // Primitive defaulted fields start at zero only as placeholders: if their key is absent, the
    // mask bit stays set and the reflective constructor replaces the zero with the class default.
    var event: Int = 0
    var uuid: String? = null
    var timestamp: Long = 0L
    var userId: String? = null
    var appState: Int = 0
    var deviceType: String? = null
    var os: String? = null
    var bearer: Int = 0
    var deviceId: String? = null
    var externalDeviceId: String? = null
    var deviceCreated: Long = 0L
    var userCreated: Long = 0L
    var clientVersion: String? = null
    var platform: Int = 0
    // Bit n stands for constructor parameter n. All 32 bits start set, and reading a defaulted
    // field clears its bit; for example, event is parameter 6, so it clears 0x40. Required fields
    // (parameters 0 to 5) have no bit, because their absence is an error, not a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order. A repeated key overwrites the earlier value and clears the
      // same bit again.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a non-null field fails here with unexpectedNull, which is distinct from
        // the missingProperty error raised later when the key is absent altogether.
        0 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "assetId", "asset_id", reader)
        // No null check and no mask bit: an explicit null and a missing key both leave assetUuid
        // null, and it is passed as-is on both paths.
        1 -> assetUuid = nullableStringAdapter.fromJson(reader)
        2 -> adsProvider = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("adsProvider", "ads_provider", reader)
        3 -> adsRefreshStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "adsRefreshStatus", "ads_refresh_status", reader)
        4 -> adsRefreshDurationSeconds = doubleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("adsRefreshDurationSeconds",
                "ads_refresh_duration_seconds", reader)
        5 -> adsRefreshMediaCount = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("adsRefreshMediaCount", "ads_refresh_media_count",
            reader)
        6 -> {
          event = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event",
              reader)
          mask0 = mask0 and 0x0000_0040.inv()
        }
        7 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
              reader)
          // uuid is parameter 8, not 7, so its bit is 0x100. Bit 7 belongs to a constructor
          // parameter that no JSON key feeds, so that bit is never cleared.
          mask0 = mask0 and 0x0000_0100.inv()
        }
        8 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
          mask0 = mask0 and 0x0000_0200.inv()
        }
        9 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
              "user_id", reader)
          mask0 = mask0 and 0x0000_0400.inv()
        }
        10 -> {
          appState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appState",
              "application_state", reader)
          mask0 = mask0 and 0x0000_0800.inv()
        }
        11 -> {
          deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
              "device_type", reader)
          mask0 = mask0 and 0x0000_1000.inv()
        }
        12 -> {
          os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os",
              "operating_system", reader)
          mask0 = mask0 and 0x0000_2000.inv()
        }
        13 -> {
          bearer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bearer",
              "bearer", reader)
          mask0 = mask0 and 0x0000_4000.inv()
        }
        14 -> {
          deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "device_id", reader)
          mask0 = mask0 and 0x0000_8000.inv()
        }
        15 -> {
          // Unlike assetUuid, this nullable field clears its bit, so an explicit JSON null
          // overrides the class default while a missing key keeps it.
          externalDeviceId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001_0000.inv()
        }
        16 -> {
          deviceCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "deviceCreated", "device_created", reader)
          mask0 = mask0 and 0x0002_0000.inv()
        }
        17 -> {
          userCreated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCreated",
              "user_created", reader)
          mask0 = mask0 and 0x0004_0000.inv()
        }
        18 -> {
          clientVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "clientVersion", "client_version", reader)
          mask0 = mask0 and 0x0008_0000.inv()
        }
        19 -> {
          platform = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
          mask0 = mask0 and 0x0010_0000.inv()
        }
      }
    }
    reader.endObject()
    // 0xffe000bf is -1 with bits 6 and 8 to 20 cleared, meaning every keyed defaulted field was
    // read; bit 7 stays set because nothing clears it. For example, if platform is missing, bit 20
    // (0x100000) remains set and mask0 is 0xfff000bf, so the reflective branch runs. On the direct
    // path, the "as String" casts hold because each of those reads already threw on null.
    if (mask0 == 0xffe000bf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdsRefreshEvent(
          assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
          assetUuid = assetUuid,
          adsProvider = adsProvider ?: throw Util.missingProperty("adsProvider", "ads_provider",
              reader),
          adsRefreshStatus = adsRefreshStatus ?: throw
              Util.missingProperty("adsRefreshStatus", "ads_refresh_status", reader),
          adsRefreshDurationSeconds = adsRefreshDurationSeconds ?: throw Util.missingProperty(
              "adsRefreshDurationSeconds", "ads_refresh_duration_seconds", reader),
          adsRefreshMediaCount = adsRefreshMediaCount ?: throw
              Util.missingProperty("adsRefreshMediaCount", "ads_refresh_media_count", reader),
          event = event,
          uuid = uuid as String,
          timestamp = timestamp,
          userId = userId as String,
          appState = appState,
          deviceType = deviceType as String,
          os = os as String,
          bearer = bearer,
          deviceId = deviceId as String,
          externalDeviceId = externalDeviceId,
          deviceCreated = deviceCreated,
          userCreated = userCreated,
          clientVersion = clientVersion as String,
          platform = platform
      )
    } else {
      // Reflective access, invoke the constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdsRefreshEvent> = this.constructorRef ?:
          AdsRefreshEvent::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.java, Int::class.java,
          Double::class.java, Int::class.java, Int::class.java, String::class.java,
          String::class.java, Long::class.java, String::class.java, Int::class.java,
          String::class.java, String::class.java, Int::class.java, String::class.java,
          String::class.java, Long::class.java, Long::class.java, String::class.java,
          Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments follow the declared parameter order. The null after event fills parameter 7, and
      // its set bit selects that parameter's default. mask0 tells the constructor which of the
      // other parameters to replace with defaults, and the trailing null fills the marker slot.
      // Required fields are still checked here, so a missing asset_id throws before any
      // construction.
      return localConstructor.newInstance(
          assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
          assetUuid,
          adsProvider ?: throw Util.missingProperty("adsProvider", "ads_provider", reader),
          adsRefreshStatus ?: throw
              Util.missingProperty("adsRefreshStatus", "ads_refresh_status", reader),
          adsRefreshDurationSeconds ?: throw Util.missingProperty(
              "adsRefreshDurationSeconds", "ads_refresh_duration_seconds", reader),
          adsRefreshMediaCount ?: throw
              Util.missingProperty("adsRefreshMediaCount", "ads_refresh_media_count", reader),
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
   * Writes every key in the same order as the options table, each name followed by its value
   * through the matching delegate. The two nullable strings go through nullableStringAdapter, so a
   * null value there does not throw.
   */
  override fun toJson(writer: JsonWriter, value_: AdsRefreshEvent?) {
    if (value_ == null) {
      // Callers that must handle a null event wrap this adapter with nullSafe(), which deals with
      // null before this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset_id")
    stringAdapter.toJson(writer, value_.assetId)
    writer.name("asset_uuid")
    nullableStringAdapter.toJson(writer, value_.assetUuid)
    writer.name("ads_provider")
    intAdapter.toJson(writer, value_.adsProvider)
    writer.name("ads_refresh_status")
    intAdapter.toJson(writer, value_.adsRefreshStatus)
    writer.name("ads_refresh_duration_seconds")
    doubleAdapter.toJson(writer, value_.adsRefreshDurationSeconds)
    writer.name("ads_refresh_media_count")
    intAdapter.toJson(writer, value_.adsRefreshMediaCount)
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
   * Capacity 37 is exactly the length of "GeneratedJsonAdapter(" (21), plus "AdsRefreshEvent"
   * (15), plus the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AdsRefreshEvent").append(')')
  }
}
