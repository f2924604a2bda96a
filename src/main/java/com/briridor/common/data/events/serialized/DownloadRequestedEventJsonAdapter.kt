/*
 * Converts DownloadRequestedEvent to and from a flat JSON object with Moshi, mapping 36 snake_case
 * keys to the event's properties. fromJson matches each key through options0 to a local variable
 * and checks that non-null fields are not null. It also records in two bit masks which defaulted
 * constructor parameters were read. After the object ends, the masks decide between calling the
 * constructor directly and calling the Kotlin synthetic default-argument constructor through
 * reflection, which is looked up once and cached in constructorRef. toJson writes the same 36 keys
 * in a fixed order, using delegate adapters built once from the given Moshi instance.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DownloadRequestedEventJsonAdapter(moshi: Moshi) :
        JsonAdapter<DownloadRequestedEvent>() {

  /**
   * The position of each name is the number selectName returns, and each branch of the when in
   * fromJson is keyed by that number, so inserting or reordering names here means renumbering
   * those branches too; a name not in this list yields -1.
   */
  private val options0 = JsonReader.Options.of("asset_id", "asset_uuid", "ads_required", "ads_provider", "asset_audio_languages", "asset_audio_codecs",
        "asset_cc_languages", "asset_create_reason", "asset_expiry_date", "asset_expiry_after_download", "asset_expiry_after_play",
        "asset_manifest_file_url", "asset_protection_type", "asset_request_audio_bitrate", "asset_request_video_bitrate", "asset_selected_audio_bitrate",
        "asset_selected_video_bitrate", "asset_selected_video_bitrate_selection_type", "asset_type", "asset_resolutions", "asset_selected_resolution",
        "asset_pelvara", "event", "uuid", "timestamp", "user_id", "application_state", "device_type", "operating_system", "bearer", "device_id",
        "external_device_id", "device_created", "user_created", "client_version", "platform")

  /**
   * One delegate per value kind is shared by every field of that kind; the last argument only
   * labels the adapter for Moshi's messages, so this one serves every non-null String field, not
   * just assetId.
   */
  private val stringAdapter0 = moshi.adapter<String>(String::class.java, emptySet(), "assetId")

  private val nullableStringAdapter0 = moshi.adapter<String?>(String::class.java, emptySet(), "assetUuid")

  /**
   * Built from the primitive int class, so fields read through it never take a null: a JSON null
   * ends in an exception instead of a value.
   */
  private val intAdapter0 = moshi.adapter<Int>(Int::class.java, emptySet(), "adsRequired")

   /**
    * Uses the boxed Long class, so a JSON null comes back as null and the field stays null;
    * longAdapter below uses the primitive class for fields that must hold a number.
    */
   private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "assetExpiryDate")

    /**
     * Read and write timestamp, device_created, user_created and asset_request_video_bitrate, none
     * of which may be null.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java,
        emptySet(), "assetRequestVideoBitrate")

    /**
     * Boxed Int for the one Int field that may be null,
     * asset_selected_video_bitrate_selection_type.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "assetSelectedVideoBitrateSelectionType")

  @Volatile
  private var constructorRef: Constructor<DownloadRequestedEvent>? = null

    /**
     * The capacity 44 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 22 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("DownloadRequestedEvent").append(')')
  }

  /**
   * Reads one JSON object and builds the event; a missing or null required field throws through
   * Util.missingProperty or Util.unexpectedNull, which are given both the Kotlin property name and
   * the JSON key.
   */
  override fun fromJson(reader: JsonReader): DownloadRequestedEvent {
  // Every field starts as null or zero so absence can be detected later; for a non-null field
  // without a default, null at the end means its key never appeared.
  var assetId: String? = null
  var assetUuid: String? = null
  var adsRequired: Int? = null
  var adsProvider: Int? = null
  var assetAudioLanguages: String? = null
  var assetAudioCodecs: String? = null
  var assetCCLanguages: String? = null
  var assetCreateReason: Int? = null
  var assetExpiryDate: Long? = null
  var assetExpiryAfterDownload: Long? = null
  var assetExpiryAfterPlay: Long? = null
  var assetManifestFileUrl: String? = null
  var assetProtectionType: Int? = null
  var assetRequestAudioBitrate: Long? = null
  var assetRequestVideoBitrate: Long? = null
  var assetSelectedAudioBitrate: Long? = null
  var assetSelectedVideoBitrate: Long? = null
  var assetSelectedVideoBitrateSelectionType: Int? = null
  var assetType: Int? = null
  var assetResolutions: String? = null
  var assetSelectedResolution: String? = null
  var assetPelvara: Int? = null
  // Defaulted primitives start at 0 only as placeholders: while their mask bit stays set, the
  // synthetic constructor ignores the 0 and computes the declared default instead.
  var event: Int = 0
  var uuid: String? = null
  var timestamp: Long = 0
  var userId: String? = null
  var appState: Int = 0
  var deviceType: String? = null
  var os: String? = null
  var bearer: Int = 0
  var deviceId: String? = null
  var externalDeviceId: String? = null
  var deviceCreated: Long = 0
  var userCreated: Long = 0
  var clientVersion: String? = null
  var platform: Int = 0
  // One bit per constructor parameter with a default value; a cleared bit means the value was read.
  var mask0 = -1
  // mask1 covers constructor parameters 32 to 36 in its bits 0 to 4, because mask0's 32 bits are
  // used by parameters 0 to 31.
  var mask1 = -1
    // Consumes the opening brace, so input that is not an object fails here.
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order; a repeated key overwrites the earlier value, and its mask
      // bit, already cleared, stays cleared.
      when (reader.selectName(options0)) {
        // Non-null fields without a default have no mask bit; their presence is checked after the
        // loop by testing the local for null.
        0 -> assetId = stringAdapter0.fromJson(reader) ?:
            throw Util.unexpectedNull("assetId", "asset_id",
            reader)
        // asset_uuid may be null or absent, and either way the constructor receives null, since
        // this parameter has no mask bit.
        1 -> assetUuid = nullableStringAdapter0.fromJson(reader)
        2 -> adsRequired = intAdapter0.fromJson(reader) ?:
            throw Util.unexpectedNull("adsRequired", "ads_required",
            reader)
        3 -> adsProvider = intAdapter0.fromJson(reader) ?:
            throw Util.unexpectedNull("adsProvider", "ads_provider",
            reader)
        4 -> assetAudioLanguages = stringAdapter0.fromJson(reader) ?:
            throw Util.unexpectedNull("assetAudioLanguages",
            "asset_audio_languages", reader)
        5 -> assetAudioCodecs = stringAdapter0.fromJson(reader) ?:
            throw Util.unexpectedNull("assetAudioCodecs", "asset_audio_codecs",
            reader)
        6 -> assetCCLanguages = stringAdapter0.fromJson(reader) ?:
            throw Util.unexpectedNull("assetCCLanguages", "asset_cc_languages",
            reader)
        7 -> assetCreateReason = intAdapter0.fromJson(reader) ?:
            throw Util.unexpectedNull("assetCreateReason", "asset_create_reason",
            reader)
        8 -> {
          assetExpiryDate = nullableLongAdapter.fromJson(reader)
          // Each mask constant is all ones except the bit at the parameter's position in the
          // constructor; assetExpiryDate is parameter 8, so 0xfffffeff clears bit 8.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          assetExpiryAfterDownload = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          assetExpiryAfterPlay = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> assetManifestFileUrl = stringAdapter0.fromJson(reader) ?:
            throw Util.unexpectedNull("assetManifestFileUrl",
            "asset_manifest_file_url", reader)
        12 -> assetProtectionType = intAdapter0.fromJson(reader) ?:
            throw Util.unexpectedNull("assetProtectionType", "asset_protection_type",
            reader)
        // Bit 13 is cleared here, while bits 11 and 12 stay set because the manifest URL and
        // protection type have no defaults.
        13 -> {
          assetRequestAudioBitrate = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> assetRequestVideoBitrate = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("assetRequestVideoBitrate",
            "asset_request_video_bitrate", reader)
        15 -> {
          assetSelectedAudioBitrate = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          assetSelectedVideoBitrate = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        // Nullable field with no mask bit: an absent key and an explicit null both reach the
        // constructor as null.
        17 -> assetSelectedVideoBitrateSelectionType = nullableIntAdapter.fromJson(reader)
        18 -> assetType = intAdapter0.fromJson(reader) ?:
            throw Util.unexpectedNull("assetType", "asset_type", reader)
        // asset_resolutions is nullable and also has a default, so an explicit null clears bit 19
        // and keeps null, while an absent key leaves bit 19 set and the declared default applies.
        19 -> {
          assetResolutions = nullableStringAdapter0.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> assetSelectedResolution = stringAdapter0.fromJson(reader) ?:
            throw Util.unexpectedNull("assetSelectedResolution",
            "asset_selected_resolution", reader)
        21 -> assetPelvara = intAdapter0.fromJson(reader) ?:
            throw Util.unexpectedNull("assetPelvara", "asset_pelvara",
            reader)
        // event is a non-null parameter with a default, so it gets both a null check and a mask
        // bit, bit 22.
        22 -> {
          event = intAdapter0.fromJson(reader) ?:
              throw Util.unexpectedNull("event", "event", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        // Bit 24, not 23, is cleared for uuid because the constructor has a String parameter at
        // position 23 that no JSON key fills.
        23 -> {
          uuid = stringAdapter0.fromJson(reader) ?:
              throw Util.unexpectedNull("uuid", "uuid", reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        24 -> {
          timestamp = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timestamp", "timestamp",
                  reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        25 -> {
          userId = stringAdapter0.fromJson(reader) ?:
              throw Util.unexpectedNull("userId", "user_id", reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        26 -> {
          appState = intAdapter0.fromJson(reader) ?:
              throw Util.unexpectedNull("appState", "application_state",
              reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        27 -> {
          deviceType = stringAdapter0.fromJson(reader) ?:
              throw Util.unexpectedNull("deviceType", "device_type", reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        28 -> {
          os = stringAdapter0.fromJson(reader) ?:
              throw Util.unexpectedNull("os", "operating_system", reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        29 -> {
          bearer = intAdapter0.fromJson(reader) ?:
              throw Util.unexpectedNull("bearer", "bearer", reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        30 -> {
          deviceId = stringAdapter0.fromJson(reader) ?:
              throw Util.unexpectedNull("deviceId", "device_id", reader)
          // Bit 31 is the sign bit, so this constant fits in a positive Int literal and needs no
          // toInt conversion.
          mask0 = mask0 and 0x7fffffff
        }
        // From here the bits move to mask1, starting again at bit 0 for constructor parameter 32.
        31 -> {
          externalDeviceId = nullableStringAdapter0.fromJson(reader)
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        32 -> {
          deviceCreated = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("deviceCreated", "device_created",
              reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        33 -> {
          userCreated = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("userCreated", "user_created",
              reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        34 -> {
          clientVersion = stringAdapter0.fromJson(reader) ?:
              throw Util.unexpectedNull("clientVersion", "client_version",
              reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        35 -> {
          platform = intAdapter0.fromJson(reader) ?:
              throw Util.unexpectedNull("platform", "platform", reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After skipName consumes the unmatched name, which selectName leaves in place,
          // skipValue discards its value, nested objects and arrays included.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; anything after it is left in the reader for the caller.
    reader.endObject()
    // 0x00b658ff is mask0 with every tracked bit cleared: bits 8, 9, 10, 13, 15, 16, 19 and 22 to
    // 31 are 0, while untracked bits, including 23, stay 1; 0xffffffe0 is mask1 with bits 0 to 4
    // cleared. JSON without "platform" leaves mask1 at 0xfffffff0 and takes the reflective branch.
    // In this branch casts like uuid as String hold, because each such bit is cleared only after a
    // non-null read.
    if (mask0 == 0x00b658ff && mask1 == 0xffffffe0.toInt()) {
      // Every parameter with a default value was read, so the constructor is called directly.
      return DownloadRequestedEvent(
          assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id",
          reader),
          assetUuid = assetUuid,
          adsRequired = adsRequired ?: throw Util.missingProperty("adsRequired", "ads_required",
          reader),
          adsProvider = adsProvider ?: throw Util.missingProperty("adsProvider", "ads_provider",
          reader),
          assetAudioLanguages = assetAudioLanguages ?: throw Util.missingProperty("assetAudioLanguages",
          "asset_audio_languages", reader),
          assetAudioCodecs = assetAudioCodecs ?: throw Util.missingProperty("assetAudioCodecs",
          "asset_audio_codecs", reader),
          assetCCLanguages = assetCCLanguages ?: throw Util.missingProperty("assetCCLanguages",
          "asset_cc_languages", reader),
          assetCreateReason = assetCreateReason ?: throw Util.missingProperty("assetCreateReason",
          "asset_create_reason", reader),
          assetExpiryDate = assetExpiryDate,
          assetExpiryAfterDownload = assetExpiryAfterDownload,
          assetExpiryAfterPlay = assetExpiryAfterPlay,
          assetManifestFileUrl = assetManifestFileUrl ?: throw Util.missingProperty("assetManifestFileUrl",
          "asset_manifest_file_url", reader),
          assetProtectionType = assetProtectionType ?: throw Util.missingProperty("assetProtectionType",
          "asset_protection_type", reader),
          assetRequestAudioBitrate = assetRequestAudioBitrate,
          assetRequestVideoBitrate = assetRequestVideoBitrate ?: throw Util.missingProperty("assetRequestVideoBitrate",
          "asset_request_video_bitrate", reader),
          assetSelectedAudioBitrate = assetSelectedAudioBitrate,
          assetSelectedVideoBitrate = assetSelectedVideoBitrate,
          assetSelectedVideoBitrateSelectionType = assetSelectedVideoBitrateSelectionType,
          assetType = assetType ?: throw Util.missingProperty("assetType", "asset_type",
          reader),
          assetResolutions = assetResolutions,
          assetSelectedResolution = assetSelectedResolution ?: throw Util.missingProperty("assetSelectedResolution",
          "asset_selected_resolution", reader),
          assetPelvara = assetPelvara ?: throw Util.missingProperty("assetPelvara",
          "asset_pelvara", reader),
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
      // Some defaults are needed: use the synthetic constructor that takes the bit masks.
      val localConstructor: Constructor<DownloadRequestedEvent> = this.constructorRef ?:
          DownloadRequestedEvent::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Long::class.javaObjectType,
          Long::class.javaPrimitiveType, Long::class.javaObjectType, Long::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The getDeclaredConstructor lookup above must list the same types in this order, primitive
      // for non-null numbers and boxed for nullable ones. The arguments are the 37 parameters,
      // with null for the String at position 23 so its default is used, then mask0 and mask1
      // marking which defaults to compute, then a null marker that only selects this constructor's
      // signature. Required-field checks run while this list is built, so a missing key throws
      // before any instance exists.
      return localConstructor.newInstance(
          assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
          assetUuid,
          adsRequired ?: throw Util.missingProperty("adsRequired", "ads_required", reader),
          adsProvider ?: throw Util.missingProperty("adsProvider", "ads_provider", reader),
          assetAudioLanguages ?: throw Util.missingProperty("assetAudioLanguages",
          "asset_audio_languages", reader),
          assetAudioCodecs ?: throw Util.missingProperty("assetAudioCodecs",
          "asset_audio_codecs", reader),
          assetCCLanguages ?: throw Util.missingProperty("assetCCLanguages",
          "asset_cc_languages", reader),
          assetCreateReason ?: throw Util.missingProperty("assetCreateReason",
          "asset_create_reason", reader),
          assetExpiryDate,
          assetExpiryAfterDownload,
          assetExpiryAfterPlay,
          assetManifestFileUrl ?: throw Util.missingProperty("assetManifestFileUrl",
          "asset_manifest_file_url", reader),
          assetProtectionType ?: throw Util.missingProperty("assetProtectionType",
          "asset_protection_type", reader),
          assetRequestAudioBitrate,
          assetRequestVideoBitrate ?: throw Util.missingProperty("assetRequestVideoBitrate",
          "asset_request_video_bitrate", reader),
          assetSelectedAudioBitrate,
          assetSelectedVideoBitrate,
          assetSelectedVideoBitrateSelectionType,
          assetType ?: throw Util.missingProperty("assetType", "asset_type", reader),
          assetResolutions,
          assetSelectedResolution ?: throw Util.missingProperty("assetSelectedResolution",
          "asset_selected_resolution", reader),
          assetPelvara ?: throw Util.missingProperty("assetPelvara", "asset_pelvara", reader),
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
          mask1,
          /* DefaultConstructorMarker */ null
      )
    }
}

/**
 * Writes every property under its key in the same order as options0, using the same delegate for
 * each field as fromJson.
 */
override fun toJson(writer: JsonWriter, value_: DownloadRequestedEvent?) {
  // A null event is refused instead of being written as JSON null; wrapping the adapter with
  // nullSafe() handles null before this method is reached.
  if (value_ == null) {
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
  // Opens the object; each name call below must be followed by exactly one value before the next
  // name.
  writer.beginObject()
  writer.name("asset_id")
  stringAdapter0.toJson(writer, value_.assetId)
  writer.name("asset_uuid")
  nullableStringAdapter0.toJson(writer, value_.assetUuid)
  writer.name("ads_required")
  intAdapter0.toJson(writer, value_.adsRequired)
  writer.name("ads_provider")
  intAdapter0.toJson(writer, value_.adsProvider)
  writer.name("asset_audio_languages")
  stringAdapter0.toJson(writer, value_.assetAudioLanguages)
  writer.name("asset_audio_codecs")
  stringAdapter0.toJson(writer, value_.assetAudioCodecs)
  writer.name("asset_cc_languages")
  stringAdapter0.toJson(writer, value_.assetCCLanguages)
  writer.name("asset_create_reason")
  intAdapter0.toJson(writer, value_.assetCreateReason)
  writer.name("asset_expiry_date")
  // A null expiry date is written through the nullable adapter as JSON null; whether the key then
  // appears in the output depends on the writer's serializeNulls setting.
  nullableLongAdapter.toJson(writer, value_.assetExpiryDate)
  writer.name("asset_expiry_after_download")
  nullableLongAdapter.toJson(writer, value_.assetExpiryAfterDownload)
  writer.name("asset_expiry_after_play")
  nullableLongAdapter.toJson(writer, value_.assetExpiryAfterPlay)
  writer.name("asset_manifest_file_url")
  stringAdapter0.toJson(writer, value_.assetManifestFileUrl)
  writer.name("asset_protection_type")
  intAdapter0.toJson(writer, value_.assetProtectionType)
  writer.name("asset_request_audio_bitrate")
  nullableLongAdapter.toJson(writer, value_.assetRequestAudioBitrate)
  writer.name("asset_request_video_bitrate")
    // The primitive longAdapter matches the primitive long used for this parameter in the
    // constructor lookup, and fromJson rejects null for it.
    longAdapter.toJson(writer, value_.assetRequestVideoBitrate)
  writer.name("asset_selected_audio_bitrate")
  nullableLongAdapter.toJson(writer, value_.assetSelectedAudioBitrate)
  writer.name("asset_selected_video_bitrate")
  nullableLongAdapter.toJson(writer, value_.assetSelectedVideoBitrate)
  writer.name("asset_selected_video_bitrate_selection_type")
  nullableIntAdapter.toJson(writer, value_.assetSelectedVideoBitrateSelectionType)
  writer.name("asset_type")
  intAdapter0.toJson(writer, value_.assetType)
  writer.name("asset_resolutions")
  nullableStringAdapter0.toJson(writer, value_.assetResolutions)
  writer.name("asset_selected_resolution")
  stringAdapter0.toJson(writer, value_.assetSelectedResolution)
  writer.name("asset_pelvara")
  intAdapter0.toJson(writer, value_.assetPelvara)
  writer.name("event")
  intAdapter0.toJson(writer, value_.event)
  writer.name("uuid")
  stringAdapter0.toJson(writer, value_.uuid)
  writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
  writer.name("user_id")
  stringAdapter0.toJson(writer, value_.userId)
  writer.name("application_state")
  intAdapter0.toJson(writer, value_.appState)
  writer.name("device_type")
  stringAdapter0.toJson(writer, value_.deviceType)
  writer.name("operating_system")
  stringAdapter0.toJson(writer, value_.os)
  writer.name("bearer")
  intAdapter0.toJson(writer, value_.bearer)
  writer.name("device_id")
  stringAdapter0.toJson(writer, value_.deviceId)
  writer.name("external_device_id")
  // external_device_id is the only nullable field among the device and user keys, matching its
  // nullable read and mask1 bit 0 in fromJson.
  nullableStringAdapter0.toJson(writer, value_.externalDeviceId)
  writer.name("device_created")
  longAdapter.toJson(writer, value_.deviceCreated)
  writer.name("user_created")
  longAdapter.toJson(writer, value_.userCreated)
  writer.name("client_version")
  stringAdapter0.toJson(writer, value_.clientVersion)
  writer.name("platform")
  intAdapter0.toJson(writer, value_.platform)
  // Closes the object; the constructor's String parameter at position 23 has no key, so it is
  // never written and a value read back gets its default.
  writer.endObject()
}
}
