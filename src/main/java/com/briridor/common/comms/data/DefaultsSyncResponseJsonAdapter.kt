/*
 * Converts between the JSON of a defaults sync response and DefaultsSyncResponse, in both
 * directions, using Moshi. Reading matches each key against a fixed name table by index, hands the
 * value to a typed delegate adapter and keeps it in a local variable, then builds the object once
 * the whole JSON object is consumed. Four properties are required: header, device info, license
 * key and license signature; all others may be absent or null. Writing emits the same 26 names in
 * the same order as the table.
 */
package com.briridor.common.comms.data

import com.briridor.common.comms.internal.ResponseDeviceInfo
import com.briridor.common.comms.internal.ResponseHeader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * GENERATED CODE
 * An implementation of the JsonAdapter to allow serialization and deserialization.
 */
class DefaultsSyncResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultsSyncResponse>() {
    /**
     * The position of each name here is the number that selectName returns and that the when
     * branches in fromJson match on, so inserting or reordering a name shifts every later branch;
     * for example "license_key" is index 14. Names not in this table come back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response_header", "device_information",
        "delete_asset", "usedMddQuota", "mca", "mdd", "mpd", "mda", "mad", "moff", "ead", "eap", "rpq",
        "app_launch_frequency", "license_key", "license_signature", "playback_metrics_collection_opt_out",
        "play_assure_ab_playback_percentage", "play_assure_processing_mode",
        "play_assure_lookahead_maximum_segment_download_count", "play_assure_lookahead_backup_level",
        "play_assure_player_backup_level", "cached", "remote_wipe", "event_max_defer", "event_max_buffer")

    /**
     * Delegate adapters are looked up once per adapter instance, not on every read; the trailing
     * string only labels the property in Moshi's lookup errors.
     */
    private val headerAdapter: JsonAdapter<ResponseHeader> = moshi.adapter(ResponseHeader::class.java,
        emptySet(), "header")

    private val deviceInfoAdapter: JsonAdapter<ResponseDeviceInfo> = moshi.adapter(ResponseDeviceInfo::class.java,
        emptySet(), "deviceInfo")

    private val deletedAssetUuidsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "deletedAssetUuids")

    /**
     * One boxed-Long adapter serves all nine Long fields, from usedMddQuota through
     * expireAfterPlay, and its label names just the first of them; the Boolean, Int and String
     * adapters below are shared the same way.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "usedMddQuota")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "requestPermissionOnQueue")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "appLaunchFrequency")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "licenseKey")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "playAssureABPlaybackPct")

    /**
     * Every field starts as null and is filled only when its key is seen, so for optional fields
     * an absent key and a JSON null give the same result. A key that appears twice keeps its last
     * value. Required fields fail in two places: a JSON null for one of them throws inside the
     * loop, while a key that never appears throws only after the object is closed.
     */
    override fun fromJson(reader: JsonReader): DefaultsSyncResponse {
        reader.beginObject()
        var header: ResponseHeader? = null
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
        var eventMaxDefer: Int? = null
        var eventMaxBuffer: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null here throws at once instead of waiting for the missing-property
                // check, and the error uses the label "header_" together with the JSON name.
                0 -> header = headerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("header_", "response_header", reader)
                1 -> deviceInfo = deviceInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceInfo", "device_information", reader)
                // Optional fields such as this list are stored without a null check, so a JSON
                // null simply leaves them null.
                2 -> deletedAssetUuids = deletedAssetUuidsAdapter.fromJson(reader)
                3 -> usedMddQuota = longAdapter.fromJson(reader)
                4 -> maxCopiesAsset = longAdapter.fromJson(reader)
                5 -> maxDownloadDevices = longAdapter.fromJson(reader)
                6 -> maxDownloads = longAdapter.fromJson(reader)
                7 -> maxDownloadsAccount = longAdapter.fromJson(reader)
                8 -> maxAssetDownload = longAdapter.fromJson(reader)
                9 -> maxOfflineTime = longAdapter.fromJson(reader)
                10 -> expireAferDownload = longAdapter.fromJson(reader)
                11 -> expireAfterPlay = longAdapter.fromJson(reader)
                12 -> requestPermissionOnQueue = booleanAdapter.fromJson(reader)
                13 -> appLaunchFrequency = intAdapter.fromJson(reader)
                // License key and signature share the String adapter and are required, so each
                // rejects an explicit null here.
                14 -> licenseKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("licenseKey", "license_key", reader)
                15 -> licenseSignature = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("licenseSignature", "license_signature", reader)
                16 -> playMetricsCollectOptOut = booleanAdapter.fromJson(reader)
                17 -> playAssureABPlaybackPct = doubleAdapter.fromJson(reader)
                18 -> playAssureProcessingMode = intAdapter.fromJson(reader)
                19 -> playAssureLookaheadMaxSegmentCount = intAdapter.fromJson(reader)
                20 -> playAssureLookaheadBackupLevel = intAdapter.fromJson(reader)
                21 -> playAssurePlayerBackupLevel = intAdapter.fromJson(reader)
                22 -> cached = booleanAdapter.fromJson(reader)
                23 -> remoteWipe = booleanAdapter.fromJson(reader)
                24 -> eventMaxDefer = intAdapter.fromJson(reader)
                25 -> eventMaxBuffer = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops only the unknown key, and skipValue
                    // then consumes its whole value, including a nested object or array, so the
                    // next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; the required-property checks below run only after the whole
        // object has been read.
        reader.endObject()
        // Required values are checked in argument order, so when several are absent the first in
        // this list is the one reported; for example JSON with neither "response_header" nor
        // "license_key" throws for header_. Optional values pass through as read, null included.
        return DefaultsSyncResponse(
            header = header ?: throw Util.missingProperty("header_", "response_header", reader),
            deviceInfo = deviceInfo ?: throw Util.missingProperty("deviceInfo", "device_information", reader),
            deletedAssetUuids = deletedAssetUuids,
            usedMddQuota = usedMddQuota,
            maxCopiesAsset = maxCopiesAsset,
            maxDownloadDevices = maxDownloadDevices,
            maxDownloads = maxDownloads,
            maxDownloadsAccount = maxDownloadsAccount,
            maxAssetDownload = maxAssetDownload,
            maxOfflineTime = maxOfflineTime,
            expireAferDownload = expireAferDownload,
            expireAfterPlay = expireAfterPlay,
            requestPermissionOnQueue = requestPermissionOnQueue,
            appLaunchFrequency = appLaunchFrequency,
            licenseKey = licenseKey ?: throw Util.missingProperty("licenseKey", "license_key", reader),
            licenseSignature = licenseSignature ?: throw Util.missingProperty("licenseSignature", "license_signature", reader),
            playMetricsCollectOptOut = playMetricsCollectOptOut,
            playAssureABPlaybackPct = playAssureABPlaybackPct,
            playAssureProcessingMode = playAssureProcessingMode,
            playAssureLookaheadMaxSegmentCount = playAssureLookaheadMaxSegmentCount,
            playAssureLookaheadBackupLevel = playAssureLookaheadBackupLevel,
            playAssurePlayerBackupLevel = playAssurePlayerBackupLevel,
            cached = cached,
            remoteWipe = remoteWipe,
            eventMaxDefer = eventMaxDefer,
            eventMaxBuffer = eventMaxBuffer
        )
    }

    /**
     * Writes all 26 names in table order whether or not each value is null; whether a null value
     * actually shows up in the output depends on the writer's serializeNulls setting, since
     * JsonWriter drops a name followed by a null value when that setting is off.
     */
    override fun toJson(writer: JsonWriter, value: DefaultsSyncResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("response_header")
        headerAdapter.toJson(writer, value.header)
        writer.name("device_information")
        deviceInfoAdapter.toJson(writer, value.deviceInfo)
        writer.name("delete_asset")
        deletedAssetUuidsAdapter.toJson(writer, value.deletedAssetUuids)
        writer.name("usedMddQuota")
        longAdapter.toJson(writer, value.usedMddQuota)
        writer.name("mca")
        longAdapter.toJson(writer, value.maxCopiesAsset)
        writer.name("mdd")
        longAdapter.toJson(writer, value.maxDownloadDevices)
        writer.name("mpd")
        longAdapter.toJson(writer, value.maxDownloads)
        writer.name("mda")
        longAdapter.toJson(writer, value.maxDownloadsAccount)
        writer.name("mad")
        longAdapter.toJson(writer, value.maxAssetDownload)
        writer.name("moff")
        longAdapter.toJson(writer, value.maxOfflineTime)
        writer.name("ead")
        longAdapter.toJson(writer, value.expireAferDownload)
        writer.name("eap")
        longAdapter.toJson(writer, value.expireAfterPlay)
        writer.name("rpq")
        booleanAdapter.toJson(writer, value.requestPermissionOnQueue)
        writer.name("app_launch_frequency")
        intAdapter.toJson(writer, value.appLaunchFrequency)
        writer.name("license_key")
        stringAdapter.toJson(writer, value.licenseKey)
        writer.name("license_signature")
        stringAdapter.toJson(writer, value.licenseSignature)
        writer.name("playback_metrics_collection_opt_out")
        booleanAdapter.toJson(writer, value.playMetricsCollectOptOut)
        writer.name("play_assure_ab_playback_percentage")
        doubleAdapter.toJson(writer, value.playAssureABPlaybackPct)
        writer.name("play_assure_processing_mode")
        intAdapter.toJson(writer, value.playAssureProcessingMode)
        writer.name("play_assure_lookahead_maximum_segment_download_count")
        intAdapter.toJson(writer, value.playAssureLookaheadMaxSegmentCount)
        writer.name("play_assure_lookahead_backup_level")
        intAdapter.toJson(writer, value.playAssureLookaheadBackupLevel)
        writer.name("play_assure_player_backup_level")
        intAdapter.toJson(writer, value.playAssurePlayerBackupLevel)
        writer.name("cached")
        booleanAdapter.toJson(writer, value.cached)
        writer.name("remote_wipe")
        booleanAdapter.toJson(writer, value.remoteWipe)
        writer.name("event_max_defer")
        intAdapter.toJson(writer, value.eventMaxDefer)
        writer.name("event_max_buffer")
        intAdapter.toJson(writer, value.eventMaxBuffer)
        writer.endObject()
    }

    /**
     * The initial capacity 42 equals the exact length of the built string: 21 characters for the
     * prefix, 20 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("DefaultsSyncResponse").append(')') }
    }
}
