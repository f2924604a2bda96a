/*
 * Converts DownloadCompleteEvent to and from JSON objects with snake_case keys using Moshi.
 * Reading stores each known key in a local through one of five delegate adapters, each shared by
 * every field of its type, and keeps a bit mask of which defaulted constructor parameters were
 * present. After the object closes, the code either calls the primary constructor by name or, when
 * some defaulted value was absent, finds the synthetic defaults constructor by reflection, caches
 * it and calls it with the mask. Writing emits the keys in one fixed order. The order of options,
 * the when branch numbers and the mask bit positions must stay aligned.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * Moshi adapter for [DownloadCompleteEvent].
 */
class DownloadCompleteEventJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadCompleteEvent>() {

    @Volatile
    private var constructorRef: Constructor<DownloadCompleteEvent>? = null

    /**
     * selectName returns a matched key's position in this list, so each entry's index must equal
     * its branch in fromJson; for example "bearer" is index 12 and fills networkType.
     */
    private val options: Options = Options.of(
        "asset_id",
        "asset_uuid",
        "current_size",
        "asset_duration",
        "download_elapse",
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
        "platform",
    )

    /**
     * Besides assetId, this adapter reads and writes every non-null String field, such as uuid,
     * userId, deviceType and clientVersion.
     */
    private val assetIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assetId")
    /**
     * Typed as nullable and reused for externalDeviceId; results from it are stored without a null
     * check, so a JSON null is kept.
     */
    private val assetUuidAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "assetUuid")
    /**
     * Shared by currentSize, timestamp, deviceCreated and userCreated; javaPrimitiveType is never
     * null for Long, Double or Int, so the !! here and below cannot fail.
     */
    private val currentSizeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "currentSize")
    private val assetDurationAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "assetDuration")
    /**
     * Also serves event, appState, bearer and platform.
     */
    private val downloadElapseAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "downloadElapse")

    override fun fromJson(reader: JsonReader): DownloadCompleteEvent {
        var assetId: String? = null
        var assetUuid: String? = null
        var currentSize: Long? = null
        var assetDuration: Double? = null
        var downloadElapse: Int? = null
        // Defaulted primitive locals start at zero rather than null because they may reach
        // newInstance as placeholders for primitive parameters, where a null would fail unboxing;
        // the defaults constructor ignores any value whose mask bit is still set.
        var event: Int? = 0
        var uuid: String? = null
        var timestamp: Long? = 0L
        var userId: String? = null
        var appState: Int? = 0
        var deviceType: String? = null
        var os: String? = null
        var networkType: Int? = 0
        var deviceId: String? = null
        var externalDeviceId: String? = null
        var deviceCreated: Long? = 0L
        var userCreated: Long? = 0L
        var clientVersion: String? = null
        var platform: Int? = 0
        // Bit i stands for constructor parameter i; every bit starts set, meaning use the default,
        // and each branch that reads a defaulted property clears its own bit.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields don't
                    // fail parsing; for a repeated known key the last value wins.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    assetId = assetIdAdapter.fromJson(reader)
                    // A JSON null for a required non-null property fails at once, naming both the
                    // property and the key; an absent key is reported later by missingProperty
                    // instead.
                    if (assetId == null) throw unexpectedNull("assetId", "asset_id", reader)
                }
                // assetUuid has no mask bit, so when the key is absent it stays null and null is
                // passed on both construction paths.
                1 -> assetUuid = assetUuidAdapter.fromJson(reader)
                2 -> {
                    currentSize = currentSizeAdapter.fromJson(reader)
                    if (currentSize == null) throw unexpectedNull("currentSize", "current_size", reader)
                }
                3 -> {
                    assetDuration = assetDurationAdapter.fromJson(reader)
                    if (assetDuration == null) throw unexpectedNull("assetDuration", "asset_duration", reader)
                }
                4 -> {
                    downloadElapse = downloadElapseAdapter.fromJson(reader)
                    if (downloadElapse == null) throw unexpectedNull("downloadElapse", "download_elapse", reader)
                }
                5 -> {
                    event = downloadElapseAdapter.fromJson(reader)
                    if (event == null) throw unexpectedNull("event", "event", reader)
                    // Worked: -1 and 0xffffffdf leaves every bit set except bit 5, the position of
                    // event; a repeated key just clears it again.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    uuid = assetIdAdapter.fromJson(reader)
                    if (uuid == null) throw unexpectedNull("uuid", "uuid", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                7 -> {
                    timestamp = currentSizeAdapter.fromJson(reader)
                    if (timestamp == null) throw unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                8 -> {
                    userId = assetIdAdapter.fromJson(reader)
                    if (userId == null) throw unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                9 -> {
                    appState = downloadElapseAdapter.fromJson(reader)
                    if (appState == null) throw unexpectedNull("appState", "application_state", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                10 -> {
                    deviceType = assetIdAdapter.fromJson(reader)
                    if (deviceType == null) throw unexpectedNull("deviceType", "device_type", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                11 -> {
                    os = assetIdAdapter.fromJson(reader)
                    if (os == null) throw unexpectedNull("os", "operating_system", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                12 -> {
                    networkType = downloadElapseAdapter.fromJson(reader)
                    // The local is networkType, but the error names the property and key as
                    // bearer.
                    if (networkType == null) throw unexpectedNull("bearer", "bearer", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                13 -> {
                    deviceId = assetIdAdapter.fromJson(reader)
                    if (deviceId == null) throw unexpectedNull("deviceId", "device_id", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                14 -> {
                    // There is no null check, and the bit is cleared even for a JSON null, so an
                    // explicit null replaces the property's default.
                    externalDeviceId = assetUuidAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                15 -> {
                    deviceCreated = currentSizeAdapter.fromJson(reader)
                    if (deviceCreated == null) throw unexpectedNull("deviceCreated", "device_created", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                16 -> {
                    userCreated = currentSizeAdapter.fromJson(reader)
                    if (userCreated == null) throw unexpectedNull("userCreated", "user_created", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                17 -> {
                    clientVersion = assetIdAdapter.fromJson(reader)
                    if (clientVersion == null) throw unexpectedNull("clientVersion", "client_version", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                18 -> {
                    platform = downloadElapseAdapter.fromJson(reader)
                    if (platform == null) throw unexpectedNull("platform", "platform", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
            }
        }
        reader.endObject()

        // When every defaulted property except the one at index 6 was read, the constructor
        // is called directly; otherwise the defaults constructor is used with the mask.
        if (mask0 == 0xfff0005f.toInt()) {
            // Reached only when bits 0 to 4, 6 and 20 to 31 are the ones still set, meaning all
            // fourteen defaulted keys from event to platform were read; the !! on those values
            // cannot fail because each such branch already rejected null.
            val _assetId = assetId ?: throw missingProperty("assetId", "asset_id", reader)
            val _currentSize = currentSize ?: throw missingProperty("currentSize", "current_size", reader)
            val _assetDuration = assetDuration ?: throw missingProperty("assetDuration", "asset_duration", reader)
            val _downloadElapse = downloadElapse ?: throw missingProperty("downloadElapse", "download_elapse", reader)
            // The named arguments leave out the parameter at position 6, so its declared default
            // applies on this path too.
            return DownloadCompleteEvent(
                assetId = _assetId,
                assetUuid = assetUuid,
                currentSize = _currentSize,
                assetDuration = _assetDuration,
                downloadElapse = _downloadElapse,
                event = event!!,
                uuid = uuid!!,
                timestamp = timestamp!!,
                userId = userId!!,
                appState = appState!!,
                deviceType = deviceType!!,
                os = os!!,
                bearer = networkType!!,
                deviceId = deviceId!!,
                externalDeviceId = externalDeviceId,
                deviceCreated = deviceCreated!!,
                userCreated = userCreated!!,
                clientVersion = clientVersion!!,
                platform = platform!!,
            )
        }

        // The lookup lists the 20 property types, then an Int for the mask and Moshi's marker
        // type, matching the constructor Kotlin generates for default arguments. Example: if
        // "platform" is absent, bit 19 stays set, mask0 is 0xfff8005f instead of 0xfff0005f, and
        // this path runs.
        val localConstructor = constructorRef ?: DownloadCompleteEvent::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            Double::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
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
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Arguments follow constructor parameter order, not key order: position 6 gets null while
        // its bit is always set, so its default is used, and the last null fills the marker slot.
        // Required values are checked again because this path is also taken when they are absent.
        return localConstructor.newInstance(
            assetId ?: throw missingProperty("assetId", "asset_id", reader),
            assetUuid,
            currentSize ?: throw missingProperty("currentSize", "current_size", reader),
            assetDuration ?: throw missingProperty("assetDuration", "asset_duration", reader),
            downloadElapse ?: throw missingProperty("downloadElapse", "download_elapse", reader),
            event,
            null,
            uuid,
            timestamp,
            userId,
            appState,
            deviceType,
            os,
            networkType,
            deviceId,
            externalDeviceId,
            deviceCreated,
            userCreated,
            clientVersion,
            platform,
            mask0,
            null,
        )
    }

    /**
     * Writes nineteen keys in the same order as options, with nullable fields going through
     * assetUuidAdapter; the property at constructor position 6 has no key and is never written.
     */
    override fun toJson(writer: JsonWriter, value: DownloadCompleteEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Defaults are not consulted on write, so a property still holding its default is written
        // like any other value.
        writer.beginObject()
        writer.name("asset_id")
        assetIdAdapter.toJson(writer, value.assetId)
        writer.name("asset_uuid")
        assetUuidAdapter.toJson(writer, value.assetUuid)
        writer.name("current_size")
        currentSizeAdapter.toJson(writer, value.currentSize)
        writer.name("asset_duration")
        assetDurationAdapter.toJson(writer, value.assetDuration)
        writer.name("download_elapse")
        downloadElapseAdapter.toJson(writer, value.downloadElapse)
        writer.name("event")
        downloadElapseAdapter.toJson(writer, value.event)
        writer.name("uuid")
        assetIdAdapter.toJson(writer, value.uuid)
        writer.name("timestamp")
        currentSizeAdapter.toJson(writer, value.timestamp)
        writer.name("user_id")
        assetIdAdapter.toJson(writer, value.userId)
        writer.name("application_state")
        downloadElapseAdapter.toJson(writer, value.appState)
        writer.name("device_type")
        assetIdAdapter.toJson(writer, value.deviceType)
        writer.name("operating_system")
        assetIdAdapter.toJson(writer, value.os)
        writer.name("bearer")
        downloadElapseAdapter.toJson(writer, value.bearer)
        writer.name("device_id")
        assetIdAdapter.toJson(writer, value.deviceId)
        writer.name("external_device_id")
        assetUuidAdapter.toJson(writer, value.externalDeviceId)
        writer.name("device_created")
        currentSizeAdapter.toJson(writer, value.deviceCreated)
        writer.name("user_created")
        currentSizeAdapter.toJson(writer, value.userCreated)
        writer.name("client_version")
        assetIdAdapter.toJson(writer, value.clientVersion)
        writer.name("platform")
        downloadElapseAdapter.toJson(writer, value.platform)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of "GeneratedJsonAdapter(DownloadCompleteEvent)": 21
     * characters for the prefix, 21 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("DownloadCompleteEvent").append(')')
        }
    }
}
