/*
 * Converts a PlaySessionStatsEvent to and from one flat JSON object with snake_case keys, using
 * Moshi. Reading maps each key through the options table to a numbered case, which stores the
 * value in a local and clears that property's bit in one of three masks. After the loop, the masks
 * decide between two ways of building the event. If every parameter with a default was read, the
 * primary constructor is called directly. Otherwise a constructor taking default masks is found
 * once by reflection, cached, and invoked with the masks. Writing always emits the same keys in
 * the same order as the options table.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * One instance serves both directions. It holds an immutable options table and seven delegate
 * adapters resolved from the given Moshi once, at construction. The only mutable state is the
 * cached constructor, written lazily on the first read that lacks a defaulted key.
 */
internal class PlaySessionStatsEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaySessionStatsEvent>() {
    /**
     * The position of each key here is the index that selectName returns in fromJson, running 0 to
     * 66 for 67 keys. Inserting or reordering a key shifts every later case label, and with it the
     * mask bit those cases clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "asset_id",
        "asset_uuid",
        "play_session_id",
        "play_session_finalized",
        "play_start",
        "play_duration",
        "play_session_duration",
        "play_asset_duration",
        "play_perc_watched",
        "play_rebuf_scrub_duration",
        "play_rebuf_scrub_count",
        "play_rebuf_count",
        "play_rebuf_duration",
        "play_stalled_count",
        "play_stalled_duration",
        "play_stalled_times",
        "play_finished_buffering_duration",
        "play_finished_buffering_state",
        "play_ttff",
        "play_player_available_bitrates",
        "play_player_avg_bitrate",
        "play_player_avg_transfer_rate",
        "play_manifest_url",
        "play_manifest_hash",
        "play_session_type",
        "play_pam_bitrate",
        "play_pam_bitrate_codecs",
        "play_pam_bitrate_resolution",
        "play_pam_bytes",
        "play_pam_cache_bytes_hit_count",
        "play_pam_cache_bytes_unused_count",
        "play_pam_cache_segment_hit_count",
        "play_pam_cache_segment_unused_count",
        "play_pam_cache_avg_resumption_duration",
        "play_pam_cache_avg_suspension_duration",
        "play_pam_download_bitrate_count",
        "play_pam_download_bitrate_individual_lcl",
        "play_pam_download_bitrate_individual_mean",
        "play_pam_download_bitrate_individual_sigma",
        "play_pam_download_bitrate_individual_ucl",
        "play_pam_download_bitrate_mr_lcl",
        "play_pam_download_bitrate_mr_mean",
        "play_pam_download_bitrate_mr_sigma",
        "play_pam_download_bitrate_mr_ucl",
        "play_pam_download_bitrate_maximum",
        "play_pam_download_bitrate_minimum",
        "play_pam_download_bitrate_out_of_control",
        "play_pam_download_complete",
        "play_pam_download_elapse",
        "play_pam_cache_instance_uuid",
        "play_pam_processing_mode",
        "play_pam_segment_count",
        "play_pam_segment_request_count",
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
        "platform"
    )

    /**
     * Shared by every optional String property, including external_device_id. The name argument is
     * just the first property that uses it, since one adapter instance serves all properties of
     * its type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "assetId")
    /**
     * Resolved for the boxed Integer class, so JSON null reads back as Kotlin null. It serves
     * every optional Int property, from play_session_finalized through
     * play_pam_segment_request_count.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "finalized")
    /**
     * Boxed Double adapter shared by every optional fractional metric, such as play_perc_watched
     * and the play_pam_download_bitrate statistics.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "percentWatched")
    /**
     * Boxed Long adapter, used only for the four play_pam byte and bitrate keys (play_pam_bitrate,
     * play_pam_bytes and the two cache byte counts).
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "pamBitrate")
    /**
     * Resolved for the primitive int class and used only for keys that must not be null: event,
     * application_state, bearer and platform. fromJson pairs every read through it with a null
     * check.
     */
    private val requiredIntAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "event")
    /**
     * Non-null String adapter for uuid, user_id, device_type, operating_system, device_id and
     * client_version; each read is followed by a null check.
     */
    private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "uuid")
    /**
     * Non-null Long adapter for timestamp, device_created and user_created.
     */
    private val requiredLongAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "timestamp")

    /**
     * Gives a readable label when the adapter is printed, for example inside Moshi error messages
     * or a debugger.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PlaySessionStatsEvent" + ")"
    }

    /**
     * Caches the reflective constructor so that getDeclaredConstructor runs at most once per
     * adapter in the common case. Volatile makes a stored value visible to other threads; two
     * threads racing on the first use may each look it up, and either result is equally valid.
     */
    @Volatile
    private var constructorRef: Constructor<PlaySessionStatsEvent>? = null
    /**
     * Reads one JSON object into a PlaySessionStatsEvent. Keys may come in any order. Unknown keys
     * are skipped, and a repeated key overwrites the earlier value. A JSON null for a required key
     * ends the read with an exception, and the object must be fully consumed before construction.
     */
    override fun fromJson(reader: JsonReader): PlaySessionStatsEvent {
        // Optional locals start as null. A key that is absent and has no constructor default
        // therefore reaches the constructor as null.
        var assetId: String? = null
        var assetUuid: String? = null
        var sessionId: String? = null
        var finalized: Int? = null
        var start: Int? = null
        var duration: Int? = null
        var sessionDuration: Int? = null
        var assetDuration: Int? = null
        var percentWatched: Double? = null
        var rebufScrubDuration: Double? = null
        var rebufScrubCount: Int? = null
        var rebufCount: Int? = null
        var rebufDuration: Double? = null
        var stalledCount: Int? = null
        var stalledDuration: Double? = null
        // Read as a plain string; no structure is parsed out of play_stalled_times here.
        var stalledTimes: String? = null
        var finishedBufferingDuration: Double? = null
        var finishedBufferingState: Int? = null
        var timeToFirstFrame: Double? = null
        var playerAvailableBitrates: String? = null
        var playerAvgBitrate: Int? = null
        var playerAvgTransferRate: Double? = null
        var manifestUrl: String? = null
        var manifestHash: String? = null
        var sessionType: Int? = null
        // First of the Long-typed locals; its values come from nullableLongAdapter, not the Int
        // adapter.
        var pamBitrate: Long? = null
        var pamBitrateCodecs: String? = null
        var pamBitrateResolution: String? = null
        var pamBytes: Long? = null
        var pamCacheBytesHitCount: Long? = null
        var pamCacheBytesUnusedCount: Long? = null
        var pamCacheSegmentHitCount: Int? = null
        var pamCacheSegmentUnusedCount: Int? = null
        var pamCacheAvgResumeDuration: Double? = null
        var pamCacheAvgSuspendDuration: Double? = null
        var pamDownloadBitrateCount: Int? = null
        var pamDownloadBitrateIndividualLcl: Double? = null
        var pamDownloadBitrateIndividualMean: Double? = null
        var pamDownloadBitrateIndividualSigma: Double? = null
        var pamDownloadBitrateIndividualUcl: Double? = null
        var pamDownloadBitrateMRLcl: Double? = null
        var pamDownloadBitrateMRMean: Double? = null
        var pamDownloadBitrateMRSigma: Double? = null
        var pamDownloadBitrateMRUcl: Double? = null
        var pamDownloadBitrateMaximum: Double? = null
        var pamDownloadBitrateMinimum: Double? = null
        var pamDownloadBitrateOutOfControl: Int? = null
        var pamDownloadComplete: Int? = null
        var pamDownloadElapse: Int? = null
        var pamCacheInstanceUuid: String? = null
        var pamProcessingMode: Int? = null
        var pamSegmentCount: Int? = null
        var pamSegmentRequestCount: Int? = null
        // Required primitives start at 0 or 0L so that a boxed non-null value can always be handed
        // to the reflective constructor. When the key was absent, the mask bit stays set and the
        // constructor's default replaces this placeholder.
        var event: Int? = 0
        // Required Strings start as null. They are passed through only on the reflective path,
        // where their mask bit is still set and the default is used instead.
        var uuid: String? = null
        var timestamp: Long? = 0L
        var userId: String? = null
        var appState: Int? = 0
        var deviceType: String? = null
        var operatingSystem: String? = null
        var bearer: Int? = 0
        var deviceId: String? = null
        var externalDeviceId: String? = null
        var deviceCreated: Long? = 0L
        var userCreated: Long? = 0L
        var clientVersion: String? = null
        var platform: Int? = 0
        // A set bit marks a constructor parameter that was not read and keeps its default value.
        var mask0 = -1
        // mask1 covers parameters 32 to 63, with parameter p at bit p minus 32. Bit 22 is never
        // cleared: it belongs to parameter 54, a String with no JSON key, which is always passed
        // as null so that it takes its default.
        var mask1 = -1
        // mask2 covers parameters 64 to 67 (device_created, user_created, client_version,
        // platform) at bits 0 to 3; the remaining bits always stay set.
        var mask2 = -1
        // Moshi throws if the next token is not the start of an object, so arrays or bare values
        // are rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options and consumes the name, or returns -1
            // for an unknown key and leaves the name unread.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed for an unknown key: the name was not consumed by
                    // selectName, and its value, even a nested object or array, must be skipped
                    // whole to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    assetId = stringAdapter.fromJson(reader)
                    // Clears bit 0 of mask0: -1 and not 1 gives -2. A JSON null still clears the
                    // bit, so an explicit null overrides the constructor default, while a missing
                    // key keeps it.
                    mask0 = mask0 and  1.inv()
                }
                1 -> {
                    assetUuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and  2.inv()
                }
                2 -> {
                    // No mask bit is touched, because sessionId has no default. Whether the key is
                    // missing or is JSON null, the event gets null.
                    sessionId = stringAdapter.fromJson(reader)
                }
                3 -> {
                    finalized = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    start = nullableIntAdapter.fromJson(reader)
                }
                5 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    sessionDuration = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    assetDuration = nullableIntAdapter.fromJson(reader)
                }
                8 -> {
                    // play_perc_watched is read as a Double; an integer literal in the JSON is
                    // accepted and widened by the adapter.
                    percentWatched = nullableDoubleAdapter.fromJson(reader)
                }
                9 -> {
                    rebufScrubDuration = nullableDoubleAdapter.fromJson(reader)
                }
                10 -> {
                    rebufScrubCount = nullableIntAdapter.fromJson(reader)
                }
                11 -> {
                    rebufCount = nullableIntAdapter.fromJson(reader)
                }
                12 -> {
                    rebufDuration = nullableDoubleAdapter.fromJson(reader)
                }
                13 -> {
                    stalledCount = nullableIntAdapter.fromJson(reader)
                }
                14 -> {
                    stalledDuration = nullableDoubleAdapter.fromJson(reader)
                }
                15 -> {
                    stalledTimes = stringAdapter.fromJson(reader)
                }
                16 -> {
                    finishedBufferingDuration = nullableDoubleAdapter.fromJson(reader)
                }
                17 -> {
                    finishedBufferingState = nullableIntAdapter.fromJson(reader)
                }
                18 -> {
                    timeToFirstFrame = nullableDoubleAdapter.fromJson(reader)
                }
                19 -> {
                    playerAvailableBitrates = stringAdapter.fromJson(reader)
                }
                20 -> {
                    playerAvgBitrate = nullableIntAdapter.fromJson(reader)
                }
                21 -> {
                    playerAvgTransferRate = nullableDoubleAdapter.fromJson(reader)
                }
                22 -> {
                    manifestUrl = stringAdapter.fromJson(reader)
                    // 4194304 is 1 shl 22, the bit for parameter 22, manifestUrl.
                    mask0 = mask0 and  4194304.inv()
                }
                23 -> {
                    manifestHash = stringAdapter.fromJson(reader)
                    // 8388608 is 1 shl 23, the bit for parameter 23, manifestHash.
                    mask0 = mask0 and  8388608.inv()
                }
                24 -> {
                    // Parameter 24 has no default, so bit 24 is skipped here and the bit stays
                    // set. This is why the fast-path value of mask0 includes 16777216.
                    sessionType = nullableIntAdapter.fromJson(reader)
                }
                25 -> {
                    pamBitrate = nullableLongAdapter.fromJson(reader)
                    // 33554432 is 1 shl 25, the bit for parameter 25. The bits then run without
                    // gaps to bit 31.
                    mask0 = mask0 and  33554432.inv()
                }
                26 -> {
                    pamBitrateCodecs = stringAdapter.fromJson(reader)
                    mask0 = mask0 and  67108864.inv()
                }
                27 -> {
                    pamBitrateResolution = stringAdapter.fromJson(reader)
                    mask0 = mask0 and  134217728.inv()
                }
                28 -> {
                    pamBytes = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and  268435456.inv()
                }
                29 -> {
                    pamCacheBytesHitCount = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and  536870912.inv()
                }
                30 -> {
                    pamCacheBytesUnusedCount = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and  1073741824.inv()
                }
                31 -> {
                    pamCacheSegmentHitCount = nullableIntAdapter.fromJson(reader)
                    // Int.MIN_VALUE has only bit 31 set, so its inverse, 0x7FFFFFFF, clears the
                    // bit for parameter 31, the last one mask0 can hold.
                    mask0 = mask0 and  Int.MIN_VALUE.inv()
                }
                32 -> {
                    pamCacheSegmentUnusedCount = nullableIntAdapter.fromJson(reader)
                    // Parameter 32 wraps to bit 0 of the second mask; from here on, parameter p
                    // uses mask1 bit p minus 32.
                    mask1 = mask1 and  1.inv()
                }
                33 -> {
                    pamCacheAvgResumeDuration = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and  2.inv()
                }
                34 -> {
                    pamCacheAvgSuspendDuration = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and  4.inv()
                }
                35 -> {
                    pamDownloadBitrateCount = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and  8.inv()
                }
                36 -> {
                    pamDownloadBitrateIndividualLcl = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and  16.inv()
                }
                37 -> {
                    pamDownloadBitrateIndividualMean = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and  32.inv()
                }
                38 -> {
                    pamDownloadBitrateIndividualSigma = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and  64.inv()
                }
                39 -> {
                    pamDownloadBitrateIndividualUcl = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and  128.inv()
                }
                40 -> {
                    pamDownloadBitrateMRLcl = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and  256.inv()
                }
                41 -> {
                    pamDownloadBitrateMRMean = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and  512.inv()
                }
                42 -> {
                    pamDownloadBitrateMRSigma = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and  1024.inv()
                }
                43 -> {
                    pamDownloadBitrateMRUcl = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and  2048.inv()
                }
                44 -> {
                    pamDownloadBitrateMaximum = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and  4096.inv()
                }
                45 -> {
                    pamDownloadBitrateMinimum = nullableDoubleAdapter.fromJson(reader)
                    mask1 = mask1 and  8192.inv()
                }
                46 -> {
                    pamDownloadBitrateOutOfControl = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and  16384.inv()
                }
                47 -> {
                    pamDownloadComplete = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and  32768.inv()
                }
                48 -> {
                    pamDownloadElapse = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and  65536.inv()
                }
                49 -> {
                    pamCacheInstanceUuid = stringAdapter.fromJson(reader)
                    mask1 = mask1 and  131072.inv()
                }
                50 -> {
                    pamProcessingMode = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and  262144.inv()
                }
                51 -> {
                    pamSegmentCount = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and  524288.inv()
                }
                52 -> {
                    pamSegmentRequestCount = nullableIntAdapter.fromJson(reader)
                    // 1048576 is 1 shl 20, the bit for parameter 52. This ends the run of optional
                    // pam fields that each have a default.
                    mask1 = mask1 and  1048576.inv()
                }
                53 -> {
                    event = requiredIntAdapter.fromJson(reader)
                    // Util.unexpectedNull builds a JsonDataException naming the Kotlin property,
                    // the JSON key and the reader's path. A JSON null for event stops the whole
                    // read instead of producing an event.
                    if (event == null) {
                        throw Util.unexpectedNull("event", "event", reader)
                    }
                    // Parameter 53 maps to mask1 bit 21, which is 2097152. It is cleared only
                    // after the null check passes, so a cleared bit always means a usable non-null
                    // value.
                    mask1 = mask1 and  2097152.inv()
                }
                54 -> {
                    uuid = requiredStringAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                    // Parameter 55 maps to bit 23. Bit 22 is skipped because parameter 54 has no
                    // JSON key.
                    mask1 = mask1 and  8388608.inv()
                }
                55 -> {
                    timestamp = requiredLongAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    mask1 = mask1 and  16777216.inv()
                }
                56 -> {
                    userId = requiredStringAdapter.fromJson(reader)
                    if (userId == null) {
                        // The exception names the property userId and the key user_id, so the
                        // error message shows both spellings.
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                    mask1 = mask1 and  33554432.inv()
                }
                57 -> {
                    appState = requiredIntAdapter.fromJson(reader)
                    if (appState == null) {
                        throw Util.unexpectedNull("appState", "application_state", reader)
                    }
                    mask1 = mask1 and  67108864.inv()
                }
                58 -> {
                    deviceType = requiredStringAdapter.fromJson(reader)
                    if (deviceType == null) {
                        throw Util.unexpectedNull("deviceType", "device_type", reader)
                    }
                    mask1 = mask1 and  134217728.inv()
                }
                59 -> {
                    operatingSystem = requiredStringAdapter.fromJson(reader)
                    if (operatingSystem == null) {
                        // The property is named os in the event, while the local and the JSON key
                        // use operating_system; the error message reports os.
                        throw Util.unexpectedNull("os", "operating_system", reader)
                    }
                    mask1 = mask1 and  268435456.inv()
                }
                60 -> {
                    bearer = requiredIntAdapter.fromJson(reader)
                    if (bearer == null) {
                        throw Util.unexpectedNull("bearer", "bearer", reader)
                    }
                    mask1 = mask1 and  536870912.inv()
                }
                61 -> {
                    deviceId = requiredStringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull("deviceId", "device_id", reader)
                    }
                    mask1 = mask1 and  1073741824.inv()
                }
                62 -> {
                    // external_device_id is the only key in the block from event onward that
                    // accepts null: it uses the nullable String adapter and has no null check, yet
                    // it still clears mask1 bit 31 (parameter 63).
                    externalDeviceId = stringAdapter.fromJson(reader)
                    mask1 = mask1 and  Int.MIN_VALUE.inv()
                }
                63 -> {
                    deviceCreated = requiredLongAdapter.fromJson(reader)
                    if (deviceCreated == null) {
                        throw Util.unexpectedNull("deviceCreated", "device_created", reader)
                    }
                    // Parameter 64 moves to mask2 bit 0.
                    mask2 = mask2 and  1.inv()
                }
                64 -> {
                    userCreated = requiredLongAdapter.fromJson(reader)
                    if (userCreated == null) {
                        throw Util.unexpectedNull("userCreated", "user_created", reader)
                    }
                    mask2 = mask2 and  2.inv()
                }
                65 -> {
                    clientVersion = requiredStringAdapter.fromJson(reader)
                    if (clientVersion == null) {
                        throw Util.unexpectedNull("clientVersion", "client_version", reader)
                    }
                    mask2 = mask2 and  4.inv()
                }
                66 -> {
                    platform = requiredIntAdapter.fromJson(reader)
                    if (platform == null) {
                        throw Util.unexpectedNull("platform", "platform", reader)
                    }
                    // After all four trailing keys are read, mask2 is -1 with bits 0 to 3 cleared,
                    // which is -16, the value the fast path expects.
                    mask2 = mask2 and  8.inv()
                }
            }
        }
        // Consumes the closing brace. Construction happens only after this, so a truncated object
        // fails before any event is built.
        reader.endObject()
        // All defaulted parameters were read, so the primary constructor can be called directly.
        if (mask0 == 20971516 && mask1 == 4194304 && mask2 == -16) {
            // Fast path with no reflection. The masks prove that every key with a default was
            // present, and every required key passed its null check, so none of the !! operators
            // below can throw. Parameter 54 is not named here and takes its default.
            return PlaySessionStatsEvent(
                assetId = assetId,
                assetUuid = assetUuid,
                sessionId = sessionId,
                finalized = finalized,
                start = start,
                duration = duration,
                sessionDuration = sessionDuration,
                assetDuration = assetDuration,
                percentWatched = percentWatched,
                rebufScrubDuration = rebufScrubDuration,
                rebufScrubCount = rebufScrubCount,
                rebufCount = rebufCount,
                rebufDuration = rebufDuration,
                stalledCount = stalledCount,
                stalledDuration = stalledDuration,
                stalledTimes = stalledTimes,
                finishedBufferingDuration = finishedBufferingDuration,
                finishedBufferingState = finishedBufferingState,
                timeToFirstFrame = timeToFirstFrame,
                playerAvailableBitrates = playerAvailableBitrates,
                playerAvgBitrate = playerAvgBitrate,
                playerAvgTransferRate = playerAvgTransferRate,
                manifestUrl = manifestUrl,
                manifestHash = manifestHash,
                sessionType = sessionType,
                pamBitrate = pamBitrate,
                pamBitrateCodecs = pamBitrateCodecs,
                pamBitrateResolution = pamBitrateResolution,
                pamBytes = pamBytes,
                pamCacheBytesHitCount = pamCacheBytesHitCount,
                pamCacheBytesUnusedCount = pamCacheBytesUnusedCount,
                pamCacheSegmentHitCount = pamCacheSegmentHitCount,
                pamCacheSegmentUnusedCount = pamCacheSegmentUnusedCount,
                pamCacheAvgResumeDuration = pamCacheAvgResumeDuration,
                pamCacheAvgSuspendDuration = pamCacheAvgSuspendDuration,
                pamDownloadBitrateCount = pamDownloadBitrateCount,
                pamDownloadBitrateIndividualLcl = pamDownloadBitrateIndividualLcl,
                pamDownloadBitrateIndividualMean = pamDownloadBitrateIndividualMean,
                pamDownloadBitrateIndividualSigma = pamDownloadBitrateIndividualSigma,
                pamDownloadBitrateIndividualUcl = pamDownloadBitrateIndividualUcl,
                pamDownloadBitrateMRLcl = pamDownloadBitrateMRLcl,
                pamDownloadBitrateMRMean = pamDownloadBitrateMRMean,
                pamDownloadBitrateMRSigma = pamDownloadBitrateMRSigma,
                pamDownloadBitrateMRUcl = pamDownloadBitrateMRUcl,
                pamDownloadBitrateMaximum = pamDownloadBitrateMaximum,
                pamDownloadBitrateMinimum = pamDownloadBitrateMinimum,
                pamDownloadBitrateOutOfControl = pamDownloadBitrateOutOfControl,
                pamDownloadComplete = pamDownloadComplete,
                pamDownloadElapse = pamDownloadElapse,
                pamCacheInstanceUuid = pamCacheInstanceUuid,
                pamProcessingMode = pamProcessingMode,
                pamSegmentCount = pamSegmentCount,
                pamSegmentRequestCount = pamSegmentRequestCount,
                event = event!!,
                uuid = uuid!!,
                timestamp = timestamp!!,
                userId = userId!!,
                appState = appState!!,
                deviceType = deviceType!!,
                os = operatingSystem!!,
                bearer = bearer!!,
                deviceId = deviceId!!,
                externalDeviceId = externalDeviceId,
                deviceCreated = deviceCreated!!,
                userCreated = userCreated!!,
                clientVersion = clientVersion!!,
                platform = platform!!
            )
        }
        else {
            // Looks up the constructor that takes the 68 ordinary parameters, then the three Int
            // masks and the marker type. Boxed types mark nullable parameters and primitive types
            // mark non-null Int and Long ones, so this list must follow the event's parameter
            // types exactly. Example: JSON with every key but play_manifest_url leaves bit 22 of
            // mask0 set, giving 25165820 instead of 20971516, and ends up here.
            val localConstructor: Constructor<PlaySessionStatsEvent> = this.constructorRef
                ?: PlaySessionStatsEvent::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    String::class.java,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.java,
                    Long::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments must match the lookup above position by position. The null after event
            // fills parameter 54, the masks tell the constructor which arguments to replace with
            // defaults, and the last null fills the marker slot. Java reflection wraps any
            // exception thrown by the constructor in InvocationTargetException.
            return localConstructor.newInstance(
                assetId,
                assetUuid,
                sessionId,
                finalized,
                start,
                duration,
                sessionDuration,
                assetDuration,
                percentWatched,
                rebufScrubDuration,
                rebufScrubCount,
                rebufCount,
                rebufDuration,
                stalledCount,
                stalledDuration,
                stalledTimes,
                finishedBufferingDuration,
                finishedBufferingState,
                timeToFirstFrame,
                playerAvailableBitrates,
                playerAvgBitrate,
                playerAvgTransferRate,
                manifestUrl,
                manifestHash,
                sessionType,
                pamBitrate,
                pamBitrateCodecs,
                pamBitrateResolution,
                pamBytes,
                pamCacheBytesHitCount,
                pamCacheBytesUnusedCount,
                pamCacheSegmentHitCount,
                pamCacheSegmentUnusedCount,
                pamCacheAvgResumeDuration,
                pamCacheAvgSuspendDuration,
                pamDownloadBitrateCount,
                pamDownloadBitrateIndividualLcl,
                pamDownloadBitrateIndividualMean,
                pamDownloadBitrateIndividualSigma,
                pamDownloadBitrateIndividualUcl,
                pamDownloadBitrateMRLcl,
                pamDownloadBitrateMRMean,
                pamDownloadBitrateMRSigma,
                pamDownloadBitrateMRUcl,
                pamDownloadBitrateMaximum,
                pamDownloadBitrateMinimum,
                pamDownloadBitrateOutOfControl,
                pamDownloadComplete,
                pamDownloadElapse,
                pamCacheInstanceUuid,
                pamProcessingMode,
                pamSegmentCount,
                pamSegmentRequestCount,
                event,
                null,
                uuid,
                timestamp,
                userId,
                appState,
                deviceType,
                operatingSystem,
                bearer,
                deviceId,
                externalDeviceId,
                deviceCreated,
                userCreated,
                clientVersion,
                platform,
                mask0,
                mask1,
                mask2,
                null,
            )
        }
    }

    /**
     * Writes the event as one JSON object with all 67 keys, in the same order as the options
     * table.
     */
    override fun toJson(writer: JsonWriter, value_: PlaySessionStatsEvent?) {
        // Null is not accepted here; callers that can have a null event must use nullSafe(), which
        // writes JSON null without calling this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key names are repeated as literals instead of being taken from options, so a key
        // renamed in one place must also be renamed in the other.
        writer.beginObject()
        writer.name("asset_id")
        // A null optional value is handed to the writer as null. Whether the key then appears
        // depends on the writer's serializeNulls setting. If it is dropped, reading the output
        // back leaves that mask bit set, so the constructor default, not null, fills the property.
        stringAdapter.toJson(writer, value_.assetId)
        writer.name("asset_uuid")
        stringAdapter.toJson(writer, value_.assetUuid)
        writer.name("play_session_id")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("play_session_finalized")
        nullableIntAdapter.toJson(writer, value_.finalized)
        writer.name("play_start")
        nullableIntAdapter.toJson(writer, value_.start)
        writer.name("play_duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("play_session_duration")
        nullableIntAdapter.toJson(writer, value_.sessionDuration)
        writer.name("play_asset_duration")
        nullableIntAdapter.toJson(writer, value_.assetDuration)
        writer.name("play_perc_watched")
        nullableDoubleAdapter.toJson(writer, value_.percentWatched)
        writer.name("play_rebuf_scrub_duration")
        nullableDoubleAdapter.toJson(writer, value_.rebufScrubDuration)
        writer.name("play_rebuf_scrub_count")
        nullableIntAdapter.toJson(writer, value_.rebufScrubCount)
        writer.name("play_rebuf_count")
        nullableIntAdapter.toJson(writer, value_.rebufCount)
        writer.name("play_rebuf_duration")
        nullableDoubleAdapter.toJson(writer, value_.rebufDuration)
        writer.name("play_stalled_count")
        nullableIntAdapter.toJson(writer, value_.stalledCount)
        writer.name("play_stalled_duration")
        nullableDoubleAdapter.toJson(writer, value_.stalledDuration)
        writer.name("play_stalled_times")
        stringAdapter.toJson(writer, value_.stalledTimes)
        writer.name("play_finished_buffering_duration")
        nullableDoubleAdapter.toJson(writer, value_.finishedBufferingDuration)
        writer.name("play_finished_buffering_state")
        nullableIntAdapter.toJson(writer, value_.finishedBufferingState)
        writer.name("play_ttff")
        nullableDoubleAdapter.toJson(writer, value_.timeToFirstFrame)
        writer.name("play_player_available_bitrates")
        stringAdapter.toJson(writer, value_.playerAvailableBitrates)
        writer.name("play_player_avg_bitrate")
        nullableIntAdapter.toJson(writer, value_.playerAvgBitrate)
        writer.name("play_player_avg_transfer_rate")
        nullableDoubleAdapter.toJson(writer, value_.playerAvgTransferRate)
        writer.name("play_manifest_url")
        stringAdapter.toJson(writer, value_.manifestUrl)
        writer.name("play_manifest_hash")
        stringAdapter.toJson(writer, value_.manifestHash)
        writer.name("play_session_type")
        nullableIntAdapter.toJson(writer, value_.sessionType)
        writer.name("play_pam_bitrate")
        // The pam byte and bitrate values are written through the Long adapter, matching how
        // fromJson reads them.
        nullableLongAdapter.toJson(writer, value_.pamBitrate)
        writer.name("play_pam_bitrate_codecs")
        stringAdapter.toJson(writer, value_.pamBitrateCodecs)
        writer.name("play_pam_bitrate_resolution")
        stringAdapter.toJson(writer, value_.pamBitrateResolution)
        writer.name("play_pam_bytes")
        nullableLongAdapter.toJson(writer, value_.pamBytes)
        writer.name("play_pam_cache_bytes_hit_count")
        nullableLongAdapter.toJson(writer, value_.pamCacheBytesHitCount)
        writer.name("play_pam_cache_bytes_unused_count")
        nullableLongAdapter.toJson(writer, value_.pamCacheBytesUnusedCount)
        writer.name("play_pam_cache_segment_hit_count")
        nullableIntAdapter.toJson(writer, value_.pamCacheSegmentHitCount)
        writer.name("play_pam_cache_segment_unused_count")
        nullableIntAdapter.toJson(writer, value_.pamCacheSegmentUnusedCount)
        writer.name("play_pam_cache_avg_resumption_duration")
        nullableDoubleAdapter.toJson(writer, value_.pamCacheAvgResumeDuration)
        writer.name("play_pam_cache_avg_suspension_duration")
        nullableDoubleAdapter.toJson(writer, value_.pamCacheAvgSuspendDuration)
        writer.name("play_pam_download_bitrate_count")
        nullableIntAdapter.toJson(writer, value_.pamDownloadBitrateCount)
        writer.name("play_pam_download_bitrate_individual_lcl")
        nullableDoubleAdapter.toJson(writer, value_.pamDownloadBitrateIndividualLcl)
        writer.name("play_pam_download_bitrate_individual_mean")
        nullableDoubleAdapter.toJson(writer, value_.pamDownloadBitrateIndividualMean)
        writer.name("play_pam_download_bitrate_individual_sigma")
        nullableDoubleAdapter.toJson(writer, value_.pamDownloadBitrateIndividualSigma)
        writer.name("play_pam_download_bitrate_individual_ucl")
        nullableDoubleAdapter.toJson(writer, value_.pamDownloadBitrateIndividualUcl)
        writer.name("play_pam_download_bitrate_mr_lcl")
        nullableDoubleAdapter.toJson(writer, value_.pamDownloadBitrateMRLcl)
        writer.name("play_pam_download_bitrate_mr_mean")
        nullableDoubleAdapter.toJson(writer, value_.pamDownloadBitrateMRMean)
        writer.name("play_pam_download_bitrate_mr_sigma")
        nullableDoubleAdapter.toJson(writer, value_.pamDownloadBitrateMRSigma)
        writer.name("play_pam_download_bitrate_mr_ucl")
        nullableDoubleAdapter.toJson(writer, value_.pamDownloadBitrateMRUcl)
        writer.name("play_pam_download_bitrate_maximum")
        nullableDoubleAdapter.toJson(writer, value_.pamDownloadBitrateMaximum)
        writer.name("play_pam_download_bitrate_minimum")
        nullableDoubleAdapter.toJson(writer, value_.pamDownloadBitrateMinimum)
        writer.name("play_pam_download_bitrate_out_of_control")
        nullableIntAdapter.toJson(writer, value_.pamDownloadBitrateOutOfControl)
        writer.name("play_pam_download_complete")
        nullableIntAdapter.toJson(writer, value_.pamDownloadComplete)
        writer.name("play_pam_download_elapse")
        nullableIntAdapter.toJson(writer, value_.pamDownloadElapse)
        writer.name("play_pam_cache_instance_uuid")
        stringAdapter.toJson(writer, value_.pamCacheInstanceUuid)
        writer.name("play_pam_processing_mode")
        nullableIntAdapter.toJson(writer, value_.pamProcessingMode)
        writer.name("play_pam_segment_count")
        nullableIntAdapter.toJson(writer, value_.pamSegmentCount)
        writer.name("play_pam_segment_request_count")
        nullableIntAdapter.toJson(writer, value_.pamSegmentRequestCount)
        writer.name("event")
        // Required properties are written through the non-null adapters; these values cannot be
        // null in the event, so no null case arises.
        requiredIntAdapter.toJson(writer, value_.event)
        writer.name("uuid")
        requiredStringAdapter.toJson(writer, value_.uuid)
        writer.name("timestamp")
        requiredLongAdapter.toJson(writer, value_.timestamp)
        writer.name("user_id")
        requiredStringAdapter.toJson(writer, value_.userId)
        writer.name("application_state")
        requiredIntAdapter.toJson(writer, value_.appState)
        writer.name("device_type")
        requiredStringAdapter.toJson(writer, value_.deviceType)
        writer.name("operating_system")
        // The event's os property is written under operating_system, mirroring how fromJson maps
        // that key into the os parameter.
        requiredStringAdapter.toJson(writer, value_.os)
        writer.name("bearer")
        requiredIntAdapter.toJson(writer, value_.bearer)
        writer.name("device_id")
        requiredStringAdapter.toJson(writer, value_.deviceId)
        writer.name("external_device_id")
        // external_device_id is written through the nullable adapter, consistent with its being
        // the only nullable property among the trailing device and user keys.
        stringAdapter.toJson(writer, value_.externalDeviceId)
        writer.name("device_created")
        requiredLongAdapter.toJson(writer, value_.deviceCreated)
        writer.name("user_created")
        requiredLongAdapter.toJson(writer, value_.userCreated)
        writer.name("client_version")
        requiredStringAdapter.toJson(writer, value_.clientVersion)
        writer.name("platform")
        requiredIntAdapter.toJson(writer, value_.platform)
        // Closes the object; the writer checks that every name above got a value.
        writer.endObject()
    }
}
