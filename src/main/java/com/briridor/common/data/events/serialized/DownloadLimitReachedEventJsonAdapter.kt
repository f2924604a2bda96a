/*
 * Converts DownloadLimitReachedEvent objects to and from JSON objects with snake_case keys, using
 * Moshi adapters for the String, nullable String, Int and Long fields. fromJson reads keys in any
 * order and records in a bit mask which defaulted constructor parameters received a value. If
 * every such field was read, it calls the Kotlin constructor directly; otherwise it calls the
 * defaults constructor by reflection, so the class's own defaults fill the gaps. That reflective
 * constructor is looked up once and cached in constructorRef. toJson writes every property back
 * under the same keys, in the same order as options.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class DownloadLimitReachedEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadLimitReachedEvent>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson must keep this order; for example "timestamp" is index 5 and lands in branch 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid",
      "limit_type", "event", "uuid", "timestamp", "user_id", "application_state", "device_type",
      "operating_system", "bearer", "device_id", "external_device_id", "device_created",
      "user_created", "client_version", "platform")

  /**
   * Used for every non-null String field; the last argument only names the property in Moshi error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

  /**
   * Reads and writes asset_uuid and external_device_id, the only fields that accept a JSON null
   * without throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "assetUuid")

  /**
   * A JSON null for any Int field is caught in fromJson and reported through Util.unexpectedNull
   * rather than being unboxed.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "limitType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  /**
   * Filled lazily by the first fromJson call that needs the defaults constructor. Volatile makes
   * the cached value visible to other threads; a race only means the lookup runs twice and each
   * run stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DownloadLimitReachedEvent>? = null

  /**
   * The capacity 47 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 25 for
   * the class name and one for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DownloadLimitReachedEvent").append(')') }

  /**
   * Throws on a JSON null for any non-null field and on a missing asset_id or limit_type. Unknown
   * keys are skipped, and a repeated key overwrites the earlier value; clearing its mask bit again
   * changes nothing.
   */
  override fun fromJson(reader: JsonReader): DownloadLimitReachedEvent {
      var assetId: String? = null
      var assetUuid: String? = null
      // limitType starts as null rather than zero because it has no default, and null is how a
      // missing limit_type is detected after the loop.
      var limitType: Int? = null
      // The zero starting values let newInstance unbox every Int and Long argument even when its
      // key was absent; the constructor then ignores such an argument because its mask bit is
      // still set.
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
      // Each parameter with a default keeps its bit set until it is read
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  // Keys not in options are consumed together with their values, so the reader
                  // stays positioned at the next name.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  assetId = stringAdapter.fromJson(reader)
                  if (assetId == null) {
                      throw Util.unexpectedNull("assetId", "asset_id", reader)
                  }
              }
              1 -> {
                  assetUuid = nullableStringAdapter.fromJson(reader)
              }
              2 -> {
                  limitType = intAdapter.fromJson(reader)
                  if (limitType == null) {
                      throw Util.unexpectedNull("limitType", "limit_type", reader)
                  }
              }
              3 -> {
                  event = intAdapter.fromJson(reader)
                  if (event == null) {
                      throw Util.unexpectedNull("event", "event", reader)
                  }
                  // Bit n stands for constructor parameter n, so event, the fourth parameter,
                  // clears bit 3 (0xfffffff7); uuid clears bit 5 because parameter 4 has no JSON
                  // key.
                  mask0 = mask0 and 0xfffffff7.toInt()
              }
              4 -> {
                  uuid = stringAdapter.fromJson(reader)
                  if (uuid == null) {
                      throw Util.unexpectedNull("uuid", "uuid", reader)
                  }
                  mask0 = mask0 and 0xffffffdf.toInt()
              }
              5 -> {
                  timestamp = longAdapter.fromJson(reader)
                  if (timestamp == null) {
                      throw Util.unexpectedNull("timestamp", "timestamp", reader)
                  }
                  mask0 = mask0 and 0xffffffbf.toInt()
              }
              6 -> {
                  userId = stringAdapter.fromJson(reader)
                  if (userId == null) {
                      throw Util.unexpectedNull("userId", "user_id", reader)
                  }
                  mask0 = mask0 and 0xffffff7f.toInt()
              }
              7 -> {
                  appState = intAdapter.fromJson(reader)
                  if (appState == null) {
                      throw Util.unexpectedNull("appState", "application_state", reader)
                  }
                  mask0 = mask0 and 0xfffffeff.toInt()
              }
              8 -> {
                  deviceType = stringAdapter.fromJson(reader)
                  if (deviceType == null) {
                      throw Util.unexpectedNull("deviceType", "device_type", reader)
                  }
                  mask0 = mask0 and 0xfffffdff.toInt()
              }
              9 -> {
                  os = stringAdapter.fromJson(reader)
                  if (os == null) {
                      throw Util.unexpectedNull("os", "operating_system", reader)
                  }
                  mask0 = mask0 and 0xfffffbff.toInt()
              }
              10 -> {
                  bearer = intAdapter.fromJson(reader)
                  if (bearer == null) {
                      throw Util.unexpectedNull("bearer", "bearer", reader)
                  }
                  mask0 = mask0 and 0xfffff7ff.toInt()
              }
              11 -> {
                  deviceId = stringAdapter.fromJson(reader)
                  if (deviceId == null) {
                      throw Util.unexpectedNull("deviceId", "device_id", reader)
                  }
                  mask0 = mask0 and 0xffffefff.toInt()
              }
              12 -> {
                  externalDeviceId = nullableStringAdapter.fromJson(reader)
                  // The bit is cleared even when the JSON value is null, so an explicit null
                  // replaces the class default instead of falling back to it.
                  mask0 = mask0 and 0xffffdfff.toInt()
              }
              13 -> {
                  deviceCreated = longAdapter.fromJson(reader)
                  if (deviceCreated == null) {
                      throw Util.unexpectedNull("deviceCreated", "device_created", reader)
                  }
                  mask0 = mask0 and 0xffffbfff.toInt()
              }
              14 -> {
                  userCreated = longAdapter.fromJson(reader)
                  if (userCreated == null) {
                      throw Util.unexpectedNull("userCreated", "user_created", reader)
                  }
                  mask0 = mask0 and 0xffff7fff.toInt()
              }
              15 -> {
                  clientVersion = stringAdapter.fromJson(reader)
                  if (clientVersion == null) {
                      throw Util.unexpectedNull("clientVersion", "client_version", reader)
                  }
                  mask0 = mask0 and 0xfffeffff.toInt()
              }
              16 -> {
                  platform = intAdapter.fromJson(reader)
                  if (platform == null) {
                      throw Util.unexpectedNull("platform", "platform", reader)
                  }
                  mask0 = mask0 and 0xfffdffff.toInt()
              }
              else -> {
              }
          }
      }
      reader.endObject()
      // 0xfffc0017 clears bits 3 and 5 through 17 and keeps bits 0, 1, 2 and 4 set. Bits 0 to 2
      // belong to assetId, assetUuid and limitType, whose reads never touch the mask; bit 4
      // belongs to the parameter that has no key. The mask matches only when all fourteen
      // defaulted keys were read. If platform were absent, bit 17 would stay set, giving
      // 0xfffe0017, and the else branch would run.
      if (mask0 == 0xfffc0017.toInt()) {
          // All parameters with defaults that the JSON can set are set, invoke the constructor directly
          if (assetId == null) {
              // assetId and limitType are not tracked by the mask, so a matching mask says nothing
              // about them and they are checked here.
              throw Util.missingProperty("assetId", "asset_id", reader)
          } else if (limitType == null) {
              throw Util.missingProperty("limitType", "limit_type", reader)
          }
          // The !! calls below cannot fail: a matching mask means each of those keys was read and
          // passed its null check.
          @Suppress("UNCHECKED_CAST")
          return DownloadLimitReachedEvent(
              assetId = assetId,
              assetUuid = assetUuid,
              limitType = limitType,
              event = event!!,
              uuid = uuid!!,
              timestamp = timestamp!!,
              userId = userId!!,
              appState = appState!!,
              deviceType = deviceType!!,
              os = os!!,
              bearer = bearer!!,
              deviceId = deviceId!!,
              externalDeviceId = externalDeviceId,
              deviceCreated = deviceCreated!!,
              userCreated = userCreated!!,
              clientVersion = clientVersion!!,
              platform = platform!!)
      } else {
          // The parameter list holds the 18 constructor parameters in declaration order, then the
          // Int mask and Moshi's marker type. Any change to the class's constructor must be
          // mirrored here, or getDeclaredConstructor throws NoSuchMethodException.
          val localConstructor: Constructor<DownloadLimitReachedEvent> = this.constructorRef ?:
              DownloadLimitReachedEvent::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              String::class.java, String::class.java, Long::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, String::class.java,
              String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
          // Arguments follow the same order: the fifth is passed as null for the class default to
          // replace, mask0 tells the constructor which defaults to apply, and the last null fills
          // the marker slot. A missing assetId or limitType throws while the arguments are
          // evaluated, before any object is built.
          return localConstructor.newInstance(
          assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
          assetUuid,
          limitType ?: throw Util.missingProperty("limitType", "limit_type", reader),
          event,
          null, // left to its default value, its bit in the mask stays set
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
          null)
      }
  }

  /**
   * Every property is written, including null values of the two nullable fields. The fifth
   * constructor parameter has no key on this side either, so a round trip leaves it to its
   * default.
   */
  override fun toJson(writer: JsonWriter, value_: DownloadLimitReachedEvent?) {
      // A null event is rejected outright rather than written as JSON null; callers that need null
      // output must wrap this adapter with nullSafe().
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("asset_id")
      stringAdapter.toJson(writer, value_.assetId)
      writer.name("asset_uuid")
      nullableStringAdapter.toJson(writer, value_.assetUuid)
      writer.name("limit_type")
      intAdapter.toJson(writer, value_.limitType)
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
}
