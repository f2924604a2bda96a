/*
 * Converts DownloadStatusEvent values to and from JSON objects with snake_case keys, using Moshi's
 * streaming JsonReader and JsonWriter. fromJson matches each key against a fixed option table and
 * reads its value with one of six shared per-type adapters. It records which defaulted parameters
 * were seen as cleared bits in an int mask. If every tracked bit is cleared it calls the
 * constructor directly; otherwise it calls a reflectively found synthetic constructor with the
 * mask, and caches that constructor in a volatile field. toJson writes all 28 keys in the same
 * order as the option table.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * One adapter instance serves both directions; the only mutable state is the cached constructor,
 * so the Moshi instance is used only to build the typed delegate adapters once, here.
 */
class DownloadStatusEventJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadStatusEvent>() {
    /**
     * The order of these names is the contract with fromJson: selectName returns the position of
     * the matched name, so index 0 is asset_id and 27 is platform, and every branch of the when
     * below depends on that numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid", "blocked_disk",
            "blocked_network", "blocked_account", "blocked_authentication", "blocked_device_limit",
            "blocked_low_memory", "blocked_cellular", "blocked_battery", "asset_permission_status",
            "asset_download_status", "fraction_complete", "engine_status", "event", "uuid", "timestamp", "user_id",
            "application_state", "device_type", "operating_system", "bearer", "device_id", "external_device_id",
            "device_created", "user_created", "client_version", "platform")
    /**
     * One delegate per value type is shared by every property of that type; the third argument
     * only names a property for Moshi's error messages, so the String adapter labelled assetId
     * also reads uuid, userId and the rest.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assetId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "assetUuid")
    /**
     * The boxed Integer type is used here so that a JSON null comes back as null rather than
     * failing, which the blocked_* fields rely on.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "blockedDisk")
    /**
     * The primitive int adapter can still return null for a JSON null, which is why every
     * intAdapter read below is followed by an explicit null check.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "assetPermissionStatus")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "fractionComplete")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

    /**
     * The reflective lookup is done at most once per adapter in the common case; volatile makes a
     * constructor stored by one thread visible to others, and if two threads race, each finds and
     * stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DownloadStatusEvent>? = null
    override fun toString(): String {
        // The capacity is only a sizing hint; the result is always
        // "GeneratedJsonAdapter(DownloadStatusEvent)".
        val result = StringBuilder(41)
        result.append("GeneratedJsonAdapter(").append("DownloadStatusEvent").append(')')
        return result.toString()
    }

    override fun fromJson(reader: JsonReader): DownloadStatusEvent {
        reader.beginObject()
        var assetId: String? = null
        var assetUuid: String? = null
        var blockedDisk: Int? = null
        var blockedNetwork: Int? = null
        var blockedAccount: Int? = null
        var blockedAuthentication: Int? = null
        var blockedDeviceLimit: Int? = null
        var blockedLowMemory: Int? = null
        var blockedCellular: Int? = null
        var blockedBattery: Int? = null
        var assetPermissionStatus: Int? = null
        var assetDownloadStatus: Int? = null
        var fractionComplete: Double? = null
        var engineStatus: Int? = null
        // These starting values never reach the object unless their key is read: when a key is
        // absent its mask bit stays set, and the synthetic constructor then substitutes the
        // declared default for that position.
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
        // Starts with every bit set; each read of a defaulted property clears its bit, keyed by
        // constructor position, so blocked_disk at position 2 clears 4 and platform at position 28
        // clears 0x10000000.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in the option table, so unknown keys are
            // tolerated and skipped rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name must be skipped before the value so the reader is positioned on the
                    // unknown value, which skipValue then consumes whole, including nested objects
                    // or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    assetId = stringAdapter.fromJson(reader)
                    if (assetId == null) {
                        // A present but JSON-null asset_id fails here with an unexpected-null
                        // error, while an absent one fails later with a missing-property error, so
                        // callers can tell the two cases apart.
                        throw Util.unexpectedNull("assetId", "asset_id", reader)
                    }
                }
                1 -> {
                    assetUuid = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // A JSON null is accepted for this field, and the bit is still cleared, so an
                    // explicit null is passed to the object instead of the declared default.
                    blockedDisk = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    blockedNetwork = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    blockedAccount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    blockedAuthentication = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    blockedDeviceLimit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    blockedLowMemory = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    blockedCellular = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    blockedBattery = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    assetPermissionStatus = intAdapter.fromJson(reader)
                    if (assetPermissionStatus == null) {
                        throw Util.unexpectedNull("assetPermissionStatus", "asset_permission_status", reader)
                    }
                }
                11 -> {
                    assetDownloadStatus = intAdapter.fromJson(reader)
                    if (assetDownloadStatus == null) {
                        throw Util.unexpectedNull("assetDownloadStatus", "asset_download_status", reader)
                    }
                }
                12 -> {
                    fractionComplete = doubleAdapter.fromJson(reader)
                    if (fractionComplete == null) {
                        throw Util.unexpectedNull("fractionComplete", "fraction_complete", reader)
                    }
                }
                13 -> {
                    engineStatus = intAdapter.fromJson(reader)
                    if (engineStatus == null) {
                        throw Util.unexpectedNull("engineStatus", "engine_status", reader)
                    }
                }
                14 -> {
                    event = intAdapter.fromJson(reader)
                    if (event == null) {
                        throw Util.unexpectedNull("event", "event", reader)
                    }
                    // event is not nullable, so it both rejects a JSON null and clears bit 14; a
                    // duplicate key simply overwrites the earlier value.
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    uuid = stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                    mask0 = mask0 and 0x10000.inv()
                }
                16 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    mask0 = mask0 and 0x20000.inv()
                }
                17 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                    mask0 = mask0 and 0x40000.inv()
                }
                18 -> {
                    appState = intAdapter.fromJson(reader)
                    if (appState == null) {
                        throw Util.unexpectedNull("appState", "application_state", reader)
                    }
                    mask0 = mask0 and 0x80000.inv()
                }
                19 -> {
                    deviceType = stringAdapter.fromJson(reader)
                    if (deviceType == null) {
                        throw Util.unexpectedNull("deviceType", "device_type", reader)
                    }
                    mask0 = mask0 and 0x100000.inv()
                }
                20 -> {
                    os = stringAdapter.fromJson(reader)
                    if (os == null) {
                        throw Util.unexpectedNull("os", "operating_system", reader)
                    }
                    mask0 = mask0 and 0x200000.inv()
                }
                21 -> {
                    bearer = intAdapter.fromJson(reader)
                    if (bearer == null) {
                        throw Util.unexpectedNull("bearer", "bearer", reader)
                    }
                    mask0 = mask0 and 0x400000.inv()
                }
                22 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull("deviceId", "device_id", reader)
                    }
                    mask0 = mask0 and 0x800000.inv()
                }
                23 -> {
                    // external_device_id accepts null like the blocked_* fields, and clearing bit
                    // 24 means a present JSON null overrides any default.
                    externalDeviceId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                24 -> {
                    deviceCreated = longAdapter.fromJson(reader)
                    if (deviceCreated == null) {
                        throw Util.unexpectedNull("deviceCreated", "device_created", reader)
                    }
                    mask0 = mask0 and 0x2000000.inv()
                }
                25 -> {
                    userCreated = longAdapter.fromJson(reader)
                    if (userCreated == null) {
                        throw Util.unexpectedNull("userCreated", "user_created", reader)
                    }
                    mask0 = mask0 and 0x4000000.inv()
                }
                26 -> {
                    clientVersion = stringAdapter.fromJson(reader)
                    if (clientVersion == null) {
                        throw Util.unexpectedNull("clientVersion", "client_version", reader)
                    }
                    mask0 = mask0 and (0x8000000.inv())
                }
                27 -> {
                    platform = intAdapter.fromJson(reader)
                    if (platform == null) {
                        throw Util.unexpectedNull("platform", "platform", reader)
                    }
                    mask0 = mask0 and (0x10000000.inv())
                }
            }
        }
        // endObject checks that the whole object was consumed; it is called only after every name
        // has been handled or skipped.
        reader.endObject()
        // The constant is -1 with exactly the tracked bits cleared: bits 2 to 9 sum to 1020, bit
        // 14 is 16384 and bits 16 to 28 sum to 536805376, a total of 536822780, and -1 minus that
        // is -536822781. Bits 0, 1, 10 to 13 and 15 are never touched, so they stay set in both
        // branches. The casts in this branch cannot fail, because each value came from a non-null
        // check that also cleared its bit.
        return if (mask0 == -536822781) {
            // All parameters with defaults are set, invoke the constructor directly
            DownloadStatusEvent(
                    assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                    assetUuid = assetUuid,
                    blockedDisk = blockedDisk,
                    blockedNetwork = blockedNetwork,
                    blockedAccount = blockedAccount,
                    blockedAuthentication = blockedAuthentication,
                    blockedDeviceLimit = blockedDeviceLimit,
                    blockedLowMemory = blockedLowMemory,
                    blockedCellular = blockedCellular,
                    blockedBattery = blockedBattery,
                    assetPermissionStatus = assetPermissionStatus ?: throw Util.missingProperty("assetPermissionStatus", "asset_permission_status", reader),
                    assetDownloadStatus = assetDownloadStatus ?: throw Util.missingProperty("assetDownloadStatus", "asset_download_status", reader),
                    fractionComplete = fractionComplete ?: throw Util.missingProperty("fractionComplete", "fraction_complete", reader),
                    engineStatus = engineStatus ?: throw Util.missingProperty("engineStatus", "engine_status", reader),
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
            // Reflectively invoke the synthetic constructor defaulting all absent parameters
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    DownloadStatusEvent::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Integer::class.java,
                        Integer::class.java,
                        Integer::class.java,
                        Integer::class.java,
                        Integer::class.java,
                        Integer::class.java,
                        Integer::class.java,
                        Integer::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Double::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Long::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Long::class.java,
                        Long::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The mask is passed right after platform, and the trailing null fills the marker
            // parameter; at position 16 a null is always passed, and since bit 15 is never
            // cleared, that position is left to its default. The required properties throw here if
            // absent, before newInstance is reached.
            localConstructor.newInstance(
                    assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                    assetUuid,
                    blockedDisk,
                    blockedNetwork,
                    blockedAccount,
                    blockedAuthentication,
                    blockedDeviceLimit,
                    blockedLowMemory,
                    blockedCellular,
                    blockedBattery,
                    assetPermissionStatus ?: throw Util.missingProperty("assetPermissionStatus", "asset_permission_status", reader),
                    assetDownloadStatus ?: throw Util.missingProperty("assetDownloadStatus", "asset_download_status", reader),
                    fractionComplete ?: throw Util.missingProperty("fractionComplete", "fraction_complete", reader),
                    engineStatus ?: throw Util.missingProperty("engineStatus", "engine_status", reader),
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
     * Emits every property on each call, including nullable ones; whether a null value is actually
     * written out or dropped is decided by the writer's serializeNulls setting, not by this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: DownloadStatusEvent?) {
        // A null top-level value is rejected rather than written as JSON null; callers that need
        // to write nulls are expected to wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the option table, so output from toJson reads back
        // through fromJson with each key matching its own branch.
        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value_.assetId)
        writer.name("asset_uuid")
        // asset_uuid, the blocked_* fields and external_device_id go through nullable adapters
        // because their properties may hold null; the other adapters are given values that
        // fromJson required to be non-null.
        nullableStringAdapter.toJson(writer, value_.assetUuid)
        writer.name("blocked_disk")
        nullableIntAdapter.toJson(writer, value_.blockedDisk)
        writer.name("blocked_network")
        nullableIntAdapter.toJson(writer, value_.blockedNetwork)
        writer.name("blocked_account")
        nullableIntAdapter.toJson(writer, value_.blockedAccount)
        writer.name("blocked_authentication")
        nullableIntAdapter.toJson(writer, value_.blockedAuthentication)
        writer.name("blocked_device_limit")
        nullableIntAdapter.toJson(writer, value_.blockedDeviceLimit)
        writer.name("blocked_low_memory")
        nullableIntAdapter.toJson(writer, value_.blockedLowMemory)
        writer.name("blocked_cellular")
        nullableIntAdapter.toJson(writer, value_.blockedCellular)
        writer.name("blocked_battery")
        nullableIntAdapter.toJson(writer, value_.blockedBattery)
        writer.name("asset_permission_status")
        intAdapter.toJson(writer, value_.assetPermissionStatus)
        writer.name("asset_download_status")
        intAdapter.toJson(writer, value_.assetDownloadStatus)
        writer.name("fraction_complete")
        doubleAdapter.toJson(writer, value_.fractionComplete)
        writer.name("engine_status")
        intAdapter.toJson(writer, value_.engineStatus)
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
