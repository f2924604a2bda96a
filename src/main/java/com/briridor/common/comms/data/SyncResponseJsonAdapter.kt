/*
 * Converts a SyncResponse to and from a JSON object using Moshi. fromJson walks the object key by
 * key and matches each name against a fixed option table by index. It reads each value with a
 * per-type child adapter into a local, and a bit mask records which of the two event limits were
 * seen. After the object closes it calls the primary constructor when both limits were present;
 * otherwise it calls a default-argument constructor, found by reflection once and cached, so the
 * class defaults fill the gaps. Every other property except remote_wipe must be present and
 * non-null, and toJson writes all properties back under the same key names.
 */
package com.briridor.common.comms.data

import com.briridor.common.comms.internal.ResponseDeviceInfo
import com.briridor.common.comms.internal.ResponseHeader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Needs a Moshi that can build adapters for ResponseHeader and ResponseDeviceInfo. Every child
 * adapter is resolved once here, when the adapter is built, not on each parse.
 */
class SyncResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncResponse>() {
    /**
     * The position of a name in this table is what selectName returns, and the when branches in
     * fromJson are keyed to it: 0 is response_header and 25 is event_max_buffer. Inserting or
     * reordering a name shifts every later index, so the table and the branches must change
     * together. The names mix short codes, snake_case and one camelCase key, usedMddQuota, which
     * must match the JSON exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response_header",
            "device_information", "delete_asset", "usedMddQuota", "mca", "mdd", "mpd", "mda", "mad",
            "moff", "ead", "eap", "rpq", "app_launch_frequency", "license_key", "license_signature",
            "playback_metrics_collection_opt_out", "play_assure_ab_playback_percentage",
            "play_assure_processing_mode",
            "play_assure_lookahead_maximum_segment_download_count",
            "play_assure_lookahead_backup_level", "play_assure_player_backup_level", "cached",
            "remote_wipe", "event_max_defer", "event_max_buffer")

    /**
     * Header and device info are read and written through whatever adapters Moshi supplies for
     * those types, so their nested JSON shape is set there, not in this class.
     */
    private val headerAdapter: JsonAdapter<ResponseHeader> = moshi.adapter(ResponseHeader::class.java,
          emptySet(), "header")

    private val deviceInfoAdapter: JsonAdapter<ResponseDeviceInfo> =
            moshi.adapter(ResponseDeviceInfo::class.java, emptySet(), "deviceInfo")

    /**
     * The List<String> type is built with Types.newParameterizedType because a plain class literal
     * cannot carry the String element type.
     */
    private val deletedAssetUuidsAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "deletedAssetUuids")

    /**
     * One instance serves all nine Long properties, from usedMddQuota through expireAfterPlay. The
     * name argument refers only to the first of them.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
          "usedMddQuota")

    /**
     * Shared by rpq, playback_metrics_collection_opt_out and cached, all of them non-null
     * Booleans.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "requestPermissionOnQueue")

    /**
     * Shared by app_launch_frequency, the four play_assure integer keys and both event limits.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "appLaunchFrequency")

    /**
     * Shared by license_key and license_signature.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "licenseKey")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "playAssureABPlaybackPct")

    /**
     * Uses the boxed Boolean type, for which Moshi's built-in adapter reads a JSON null as null.
     * Only remote_wipe uses it, which makes it the one property allowed to be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "remoteWipe")

    @Volatile
    private var constructorRef: Constructor<SyncResponse>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SyncResponse").append(')')
    }

    /**
     * The order of keys in the input does not matter, a repeated key overwrites its earlier value,
     * and unknown keys are skipped. Failures come from unexpectedNull and missingProperty, which
     * carry the Kotlin name, the JSON name and the reader's position.
     */
    override fun fromJson(reader: JsonReader): SyncResponse {
        // Each of these locals stays null until its key is read, so after the loop null means the
        // key was absent, or explicitly null in the case of remoteWipe.
        var header_: ResponseHeader? = null
        var deviceInfo: ResponseDeviceInfo? = null
        var deletedAssetUuids: List<String>? = null
        var usedMddQuota: Long? = null
        var maxCopiesAsset: Long? = null
        var maxDownloadDevices: Long? = null
        var maxDownloads: Long? = null
        var maxDownloadsAccount: Long? = null
        var maxAssetDownload: Long? = null
        var maxOfflineTime: Long? = null
        var expireAferDownload: Long? = null
        var expireAfterPlay: Long? = null
        var requestPermissionOnQueue: Boolean? = null
        var appLaunchFrequency: Int? = null
        var licenseKey: String? = null
        var licenseSignature: String? = null
        var playMetricsCollectOptOut: Boolean? = null
        var playAssureABPlaybackPct: Double? = null
        var playAssureProcessingMode: Int? = null
        var playAssureLookaheadMaxSegmentCount: Int? = null
        var playAssureLookaheadBackupLevel: Int? = null
        var playAssurePlayerBackupLevel: Int? = null
        var cached: Boolean? = null
        var remoteWipe: Boolean? = null
        // The two event limits are primitives starting at 0, because their absence is tracked by
        // mask0 rather than by null. When a limit is absent its 0 is still passed, but the
        // default-argument constructor ignores it and applies the declared default.
        var eventMaxDefer_ = 0
        var eventMaxBuffer_ = 0
        // All 32 bits start set, and a set bit at position n means constructor parameter n takes
        // its default. Only bits 24 and 25, which are eventMaxDefer and eventMaxBuffer, are ever
        // cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 when the name is not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both skips are needed: skipName drops the unmatched key and skipValue drops
                    // its value, including whole nested objects or arrays, so the next hasNext
                    // sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required key fails at once with unexpectedNull rather than
                // being treated as absent.
                0 -> header_ = headerAdapter.fromJson(reader) ?: throw unexpectedNull("header_",
                        "response_header", reader)
                1 -> deviceInfo = deviceInfoAdapter.fromJson(reader) ?: throw
                        unexpectedNull("deviceInfo", "device_information", reader)
                2 -> deletedAssetUuids = deletedAssetUuidsAdapter.fromJson(reader) ?: throw
                        unexpectedNull("deletedAssetUuids", "delete_asset", reader)
                3 -> usedMddQuota = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "usedMddQuota", "usedMddQuota", reader)
                4 -> maxCopiesAsset = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "maxCopiesAsset", "mca", reader)
                5 -> maxDownloadDevices = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "maxDownloadDevices", "mdd", reader)
                6 -> maxDownloads = longAdapter.fromJson(reader) ?: throw unexpectedNull("maxDownloads",
                        "mpd", reader)
                7 -> maxDownloadsAccount = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "maxDownloadsAccount", "mda", reader)
                8 -> maxAssetDownload = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "maxAssetDownload", "mad", reader)
                9 -> maxOfflineTime = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "maxOfflineTime", "moff", reader)
                10 -> expireAferDownload = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "expireAferDownload", "ead", reader)
                11 -> expireAfterPlay = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "expireAfterPlay", "eap", reader)
                12 -> requestPermissionOnQueue = booleanAdapter.fromJson(reader) ?: throw
                        unexpectedNull("requestPermissionOnQueue", "rpq", reader)
                13 -> appLaunchFrequency = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "appLaunchFrequency", "app_launch_frequency", reader)
                // An empty string passes this check; only JSON null here, or a missing key later,
                // fails.
                14 -> licenseKey = stringAdapter.fromJson(reader) ?: throw unexpectedNull("licenseKey",
                        "license_key", reader)
                15 -> licenseSignature = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "licenseSignature", "license_signature", reader)
                16 -> playMetricsCollectOptOut = booleanAdapter.fromJson(reader) ?: throw
                        unexpectedNull("playMetricsCollectOptOut",
                        "playback_metrics_collection_opt_out", reader)
                17 -> playAssureABPlaybackPct = doubleAdapter.fromJson(reader) ?: throw
                        unexpectedNull("playAssureABPlaybackPct", "play_assure_ab_playback_percentage",
                        reader)
                18 -> playAssureProcessingMode = intAdapter.fromJson(reader) ?: throw
                        unexpectedNull("playAssureProcessingMode", "play_assure_processing_mode", reader)
                19 -> playAssureLookaheadMaxSegmentCount = intAdapter.fromJson(reader) ?: throw
                        unexpectedNull("playAssureLookaheadMaxSegmentCount",
                        "play_assure_lookahead_maximum_segment_download_count", reader)
                20 -> playAssureLookaheadBackupLevel = intAdapter.fromJson(reader) ?: throw
                        unexpectedNull("playAssureLookaheadBackupLevel",
                        "play_assure_lookahead_backup_level", reader)
                21 -> playAssurePlayerBackupLevel = intAdapter.fromJson(reader) ?: throw
                        unexpectedNull("playAssurePlayerBackupLevel",
                        "play_assure_player_backup_level", reader)
                22 -> cached = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("cached",
                    "cached", reader)
                // There is no null check here, so an explicit null and an absent key both leave
                // remoteWipe null.
                23 -> remoteWipe = nullableBooleanAdapter.fromJson(reader)
                24 -> {
                    eventMaxDefer_ = intAdapter.fromJson(reader) ?: throw unexpectedNull("eventMaxDefer",
                            "event_max_defer", reader)
                    // Clearing bit 24 records that event_max_defer was read: -1 and the inverse of
                    // (1 shl 24) gives 0xfeffffff.
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    eventMaxBuffer_ = intAdapter.fromJson(reader) ?: throw unexpectedNull("eventMaxBuffer",
                            "event_max_buffer", reader)
                    // With both event keys read, mask0 becomes 0xfcffffff, the value tested after
                    // the loop. With only event_max_defer read it stays 0xfeffffff, and the
                    // reflective path runs.
                    mask0 = mask0 and (1 shl 25).inv()
                }
                else -> Unit
            }
        }
        // endObject consumes the closing brace. The required-field checks run after it, so a
        // missing key is reported only once the whole object has been read.
        reader.endObject()
        // Both defaulted properties were present, so the primary constructor can be used directly.
        if (mask0 == 0xfcffffff.toInt()) {
            // The required locals are checked in declaration order, so when several keys are
            // absent the error names the first, for example response_header before mca.
            return SyncResponse(
                header = header_ ?: throw missingProperty("header_", "response_header", reader),
                deviceInfo = deviceInfo ?: throw missingProperty("deviceInfo", "device_information",
                        reader),
                deletedAssetUuids = deletedAssetUuids ?: throw
                        missingProperty("deletedAssetUuids", "delete_asset", reader),
                usedMddQuota = usedMddQuota ?: throw missingProperty("usedMddQuota", "usedMddQuota",
                        reader),
                maxCopiesAsset = maxCopiesAsset ?: throw missingProperty("maxCopiesAsset", "mca",
                        reader),
                maxDownloadDevices = maxDownloadDevices ?: throw
                        missingProperty("maxDownloadDevices", "mdd", reader),
                maxDownloads = maxDownloads ?: throw missingProperty("maxDownloads", "mpd", reader),
                maxDownloadsAccount = maxDownloadsAccount ?: throw
                        missingProperty("maxDownloadsAccount", "mda", reader),
                maxAssetDownload = maxAssetDownload ?: throw missingProperty("maxAssetDownload", "mad",
                        reader),
                maxOfflineTime = maxOfflineTime ?: throw missingProperty("maxOfflineTime", "moff",
                        reader),
                expireAferDownload = expireAferDownload ?: throw
                        missingProperty("expireAferDownload", "ead", reader),
                expireAfterPlay = expireAfterPlay ?: throw missingProperty("expireAfterPlay", "eap", reader),
                requestPermissionOnQueue = requestPermissionOnQueue ?: throw
                        missingProperty("requestPermissionOnQueue", "rpq", reader),
                appLaunchFrequency = appLaunchFrequency ?: throw
                        missingProperty("appLaunchFrequency", "app_launch_frequency", reader),
                licenseKey = licenseKey ?: throw missingProperty("licenseKey", "license_key", reader),
                licenseSignature = licenseSignature ?: throw
                        missingProperty("licenseSignature", "license_signature", reader),
                playMetricsCollectOptOut = playMetricsCollectOptOut ?: throw
                        missingProperty("playMetricsCollectOptOut",
                        "playback_metrics_collection_opt_out", reader),
                playAssureABPlaybackPct = playAssureABPlaybackPct ?: throw
                        missingProperty("playAssureABPlaybackPct",
                        "play_assure_ab_playback_percentage", reader),
                playAssureProcessingMode = playAssureProcessingMode ?: throw
                        missingProperty("playAssureProcessingMode", "play_assure_processing_mode", reader),
                playAssureLookaheadMaxSegmentCount = playAssureLookaheadMaxSegmentCount ?: throw
                        missingProperty("playAssureLookaheadMaxSegmentCount",
                        "play_assure_lookahead_maximum_segment_download_count", reader),
                playAssureLookaheadBackupLevel = playAssureLookaheadBackupLevel ?: throw
                        missingProperty("playAssureLookaheadBackupLevel",
                        "play_assure_lookahead_backup_level", reader),
                playAssurePlayerBackupLevel = playAssurePlayerBackupLevel ?: throw
                        missingProperty("playAssurePlayerBackupLevel",
                        "play_assure_player_backup_level", reader),
                cached = cached ?: throw missingProperty("cached", "cached", reader),
                remoteWipe = remoteWipe,
                eventMaxDefer = eventMaxDefer_,
                eventMaxBuffer = eventMaxBuffer_
            )
        } else {
            // The parameter types mirror the 26 properties of the primary constructor, followed by
            // an Int for the mask and the DEFAULT_CONSTRUCTOR_MARKER class. That is the signature
            // Kotlin gives the constructor it generates for default arguments. Any change to the
            // types or order of SyncResponse's properties must be mirrored here, or
            // getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SyncResponse> =
                    this.constructorRef ?: SyncResponse::class.java.getDeclaredConstructor(
                ResponseHeader::class.java, ResponseDeviceInfo::class.java, List::class.java,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stores the constructor so that later parses skip the reflective lookup.
                    this.constructorRef = it
            }
            // Arguments follow the same order as the types above, then mask0, then null for the
            // marker. Example: with only event_max_buffer present, mask0 is 0xfdffffff, so bit 24
            // is set and the constructor uses the declared default for eventMaxDefer, ignoring the
            // 0 passed for it.
            return localConstructor.newInstance(
                header_ ?: throw missingProperty("header_", "response_header", reader),
                deviceInfo ?: throw missingProperty("deviceInfo", "device_information", reader),
                deletedAssetUuids ?: throw missingProperty("deletedAssetUuids", "delete_asset", reader),
                usedMddQuota ?: throw missingProperty("usedMddQuota", "usedMddQuota", reader),
                maxCopiesAsset ?: throw missingProperty("maxCopiesAsset", "mca", reader),
                maxDownloadDevices ?: throw missingProperty("maxDownloadDevices", "mdd", reader),
                maxDownloads ?: throw missingProperty("maxDownloads", "mpd", reader),
                maxDownloadsAccount ?: throw missingProperty("maxDownloadsAccount", "mda", reader),
                maxAssetDownload ?: throw missingProperty("maxAssetDownload", "mad", reader),
                maxOfflineTime ?: throw missingProperty("maxOfflineTime", "moff", reader),
                expireAferDownload ?: throw missingProperty("expireAferDownload", "ead", reader),
                expireAfterPlay ?: throw missingProperty("expireAfterPlay", "eap", reader),
                requestPermissionOnQueue ?: throw missingProperty("requestPermissionOnQueue", "rpq",
              reader),
                appLaunchFrequency ?: throw missingProperty("appLaunchFrequency",
                        "app_launch_frequency", reader),
                licenseKey ?: throw missingProperty("licenseKey", "license_key", reader),
                licenseSignature ?: throw missingProperty("licenseSignature", "license_signature",
                      reader),
                playMetricsCollectOptOut ?: throw missingProperty("playMetricsCollectOptOut",
                        "playback_metrics_collection_opt_out", reader),
                playAssureABPlaybackPct ?: throw missingProperty("playAssureABPlaybackPct",
                        "play_assure_ab_playback_percentage", reader),
                playAssureProcessingMode ?: throw missingProperty("playAssureProcessingMode",
                        "play_assure_processing_mode", reader),
                playAssureLookaheadMaxSegmentCount ?: throw
                        missingProperty("playAssureLookaheadMaxSegmentCount",
                        "play_assure_lookahead_maximum_segment_download_count", reader),
                playAssureLookaheadBackupLevel ?: throw
                        missingProperty("playAssureLookaheadBackupLevel",
                        "play_assure_lookahead_backup_level", reader),
                playAssurePlayerBackupLevel ?: throw
                        missingProperty("playAssurePlayerBackupLevel",
                        "play_assure_player_backup_level", reader),
                cached ?: throw missingProperty("cached", "cached", reader),
                remoteWipe,
                eventMaxDefer_,
                eventMaxBuffer_,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property on each call, in the same key order as the options table. Because both
     * event keys are always written, parsing the output back with fromJson takes the
     * primary-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: SyncResponse?) {
        // A null SyncResponse is rejected here. Wrapping this adapter with nullSafe() writes JSON
        // null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // No property is skipped, so the output always carries all 26 keys apart from the
        // remote_wipe case below.
        writer.beginObject()
        writer.name("response_header")
        headerAdapter.toJson(writer, value_.header)
        writer.name("device_information")
        deviceInfoAdapter.toJson(writer, value_.deviceInfo)
        writer.name("delete_asset")
        deletedAssetUuidsAdapter.toJson(writer, value_.deletedAssetUuids)
        writer.name("usedMddQuota")
        longAdapter.toJson(writer, value_.usedMddQuota)
        writer.name("mca")
        longAdapter.toJson(writer, value_.maxCopiesAsset)
        writer.name("mdd")
        longAdapter.toJson(writer, value_.maxDownloadDevices)
        writer.name("mpd")
        longAdapter.toJson(writer, value_.maxDownloads)
        writer.name("mda")
        longAdapter.toJson(writer, value_.maxDownloadsAccount)
        writer.name("mad")
        longAdapter.toJson(writer, value_.maxAssetDownload)
        writer.name("moff")
        longAdapter.toJson(writer, value_.maxOfflineTime)
        writer.name("ead")
        longAdapter.toJson(writer, value_.expireAferDownload)
        writer.name("eap")
        longAdapter.toJson(writer, value_.expireAfterPlay)
        writer.name("rpq")
        booleanAdapter.toJson(writer, value_.requestPermissionOnQueue)
        writer.name("app_launch_frequency")
        intAdapter.toJson(writer, value_.appLaunchFrequency)
        writer.name("license_key")
        stringAdapter.toJson(writer, value_.licenseKey)
        writer.name("license_signature")
        stringAdapter.toJson(writer, value_.licenseSignature)
        writer.name("playback_metrics_collection_opt_out")
        booleanAdapter.toJson(writer, value_.playMetricsCollectOptOut)
        writer.name("play_assure_ab_playback_percentage")
        doubleAdapter.toJson(writer, value_.playAssureABPlaybackPct)
        writer.name("play_assure_processing_mode")
        intAdapter.toJson(writer, value_.playAssureProcessingMode)
        writer.name("play_assure_lookahead_maximum_segment_download_count")
        intAdapter.toJson(writer, value_.playAssureLookaheadMaxSegmentCount)
        writer.name("play_assure_lookahead_backup_level")
        intAdapter.toJson(writer, value_.playAssureLookaheadBackupLevel)
        writer.name("play_assure_player_backup_level")
        intAdapter.toJson(writer, value_.playAssurePlayerBackupLevel)
        writer.name("cached")
        booleanAdapter.toJson(writer, value_.cached)
        // A null remoteWipe goes through the nullable adapter to writer.nullValue(), so whether
        // the remote_wipe key appears depends on the writer's serializeNulls setting.
        writer.name("remote_wipe")
        nullableBooleanAdapter.toJson(writer, value_.remoteWipe)
        // Event limits are written with their stored values even when those came from constructor
        // defaults, so a round trip turns a default into an explicit key.
        writer.name("event_max_defer")
        intAdapter.toJson(writer, value_.eventMaxDefer)
        writer.name("event_max_buffer")
        intAdapter.toJson(writer, value_.eventMaxBuffer)
        // Closes the object opened by beginObject; the writer requires the two to be paired.
        writer.endObject()
    }
}
