/*
 * Converts `AppLaunchEvent` to and from a JSON object through Moshi, with one snake_case key per
 * property. `fromJson` walks the object's keys against the `options` table and hands each value to
 * a type-specific adapter taken from `Moshi` in the constructor. It throws on a null value for any
 * non-nullable property, and it tracks in a bit mask which defaulted constructor parameters were
 * actually present. When all of them were read, it calls the constructor directly. Otherwise it
 * calls, by reflection, a constructor that also takes the mask and a marker, and it caches that
 * constructor in a volatile field. `writeEvent` always emits all 25 keys in table order, so its
 * output, read back, takes the direct path.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

/**
 * Holds no per-call state except the cached constructor, so one instance can serve every read and
 * write once `Moshi` has built the four delegate adapters.
 */
class AppLaunchEventJsonAdapter(moshi: Moshi) : JsonAdapter<AppLaunchEvent>() {
    /**
     * `selectName` returns the index of a matching key in this list, or -1. The `when` branches in
     * `fromJson` rely on this exact order, so inserting or reordering a key means renumbering
     * those branches as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_launch_app_id", "app_launch_app_version", "sdk_build", "sdk_build_date", "sdk_build_info", "sdk_build_version", "app_launch_count", "device_memory_available", "device_memory_total", "device_storage_available", "device_storage_total", "event", "uuid", "timestamp", "user_id", "application_state", "device_type", "operating_system", "bearer", "device_id", "external_device_id", "device_created", "user_created", "client_version", "platform")

    /**
     * Used for every non-nullable String property. The name passed last only labels errors when
     * Moshi cannot supply the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appLaunchAppId")

    /**
     * The primitive `int` type is requested here, and its result is still null-checked at each use
     * in `fromJson`.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "sdkBuild")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "appLaunchCount")

    /**
     * This is the same `String` lookup as `stringAdapter`, but it is typed `String?` because
     * `external_device_id` is the one key whose JSON null is accepted rather than rejected.
     */
    private val externalDeviceIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "externalDeviceId")

    /**
     * Filled lazily on the first read that needs defaults, then reused. Two threads racing on a
     * first read may each look it up, and either stored result serves later calls.
     */
    @Volatile
    private var constructorRef: Constructor<AppLaunchEvent>? = null

    override fun fromJson(reader: JsonReader): AppLaunchEvent {
        // The first eleven locals (indices 0 to 10) have no default and no mask bit. They stay
        // null until read, and a null one is reported as a missing property when the object is
        // built.
        var appLaunchAppId: String? = null
        var appLaunchAppVersion: String? = null
        var sdkBuild: Int? = null
        var sdkBuildDate: String? = null
        var sdkBuildInfo: String? = null
        var sdkBuildVersion: String? = null
        var appLaunchCount: Long? = null
        var deviceMemoryAvailable: Long? = null
        var deviceMemoryTotal: Long? = null
        var deviceStorageAvailable: Long? = null
        var deviceStorageTotal: Long? = null
        // Defaulted primitives start at 0 rather than null so they can be boxed into `newInstance`
        // for primitive parameters. The synthetic constructor ignores the value whenever its mask
        // bit is still set.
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
        var deviceCreated: Long? = 0
        var userCreated: Long? = 0
        var clientVersion: String? = null
        var platform: Int? = 0
        // A cleared bit marks a defaulted constructor parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. Its mask bit is already cleared and
            // stays cleared, so duplicates do not change which constructor is chosen.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed in full, name then value, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appLaunchAppId = stringAdapter.fromJson(reader)
                    // A JSON null for a non-nullable property fails right here, naming both the
                    // Kotlin property and the JSON key. A missing key is caught only later, when
                    // the object is built.
                    appLaunchAppId ?: throw Util.unexpectedNull("appLaunchAppId", "app_launch_app_id", reader)
                }
                1 -> {
                    appLaunchAppVersion = stringAdapter.fromJson(reader)
                    appLaunchAppVersion ?: throw Util.unexpectedNull("appLaunchAppVersion", "app_launch_app_version", reader)
                }
                2 -> {
                    sdkBuild = intAdapter.fromJson(reader)
                    sdkBuild ?: throw Util.unexpectedNull("sdkBuild", "sdk_build", reader)
                }
                3 -> {
                    sdkBuildDate = stringAdapter.fromJson(reader)
                    sdkBuildDate ?: throw Util.unexpectedNull("sdkBuildDate", "sdk_build_date", reader)
                }
                4 -> {
                    sdkBuildInfo = stringAdapter.fromJson(reader)
                    sdkBuildInfo ?: throw Util.unexpectedNull("sdkBuildInfo", "sdk_build_info", reader)
                }
                5 -> {
                    sdkBuildVersion = stringAdapter.fromJson(reader)
                    sdkBuildVersion ?: throw Util.unexpectedNull("sdkBuildVersion", "sdk_build_version", reader)
                }
                6 -> {
                    appLaunchCount = longAdapter.fromJson(reader)
                    appLaunchCount ?: throw Util.unexpectedNull("appLaunchCount", "app_launch_count", reader)
                }
                7 -> {
                    deviceMemoryAvailable = longAdapter.fromJson(reader)
                    deviceMemoryAvailable ?: throw Util.unexpectedNull("deviceMemoryAvailable", "device_memory_available", reader)
                }
                8 -> {
                    deviceMemoryTotal = longAdapter.fromJson(reader)
                    deviceMemoryTotal ?: throw Util.unexpectedNull("deviceMemoryTotal", "device_memory_total", reader)
                }
                9 -> {
                    deviceStorageAvailable = longAdapter.fromJson(reader)
                    deviceStorageAvailable ?: throw Util.unexpectedNull("deviceStorageAvailable", "device_storage_available", reader)
                }
                10 -> {
                    deviceStorageTotal = longAdapter.fromJson(reader)
                    deviceStorageTotal ?: throw Util.unexpectedNull("deviceStorageTotal", "device_storage_total", reader)
                }
                11 -> {
                    event = intAdapter.fromJson(reader)
                    event ?: throw Util.unexpectedNull("event", "event", reader)
                    // 2048 is bit 11, which matches `event` at constructor index 11. From `uuid`
                    // onward, each bit is one higher than its key index, because index 12 in the
                    // constructor has no key.
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    uuid = stringAdapter.fromJson(reader)
                    uuid ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    mask0 = mask0 and 8192.inv()
                }
                13 -> {
                    timestamp = longAdapter.fromJson(reader)
                    timestamp ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 16384.inv()
                }
                14 -> {
                    userId = stringAdapter.fromJson(reader)
                    userId ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 32768.inv()
                }
                15 -> {
                    appState = intAdapter.fromJson(reader)
                    appState ?: throw Util.unexpectedNull("appState", "application_state", reader)
                    mask0 = mask0 and 65536.inv()
                }
                16 -> {
                    deviceType = stringAdapter.fromJson(reader)
                    deviceType ?: throw Util.unexpectedNull("deviceType", "device_type", reader)
                    mask0 = mask0 and 131072.inv()
                }
                17 -> {
                    os = stringAdapter.fromJson(reader)
                    os ?: throw Util.unexpectedNull("os", "operating_system", reader)
                    mask0 = mask0 and 262144.inv()
                }
                18 -> {
                    bearer = intAdapter.fromJson(reader)
                    bearer ?: throw Util.unexpectedNull("bearer", "bearer", reader)
                    mask0 = mask0 and 524288.inv()
                }
                19 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    deviceId ?: throw Util.unexpectedNull("deviceId", "device_id", reader)
                    mask0 = mask0 and 1048576.inv()
                }
                20 -> {
                    // A JSON null is stored as is, with no throw, and it still clears bit 21, so
                    // an explicit null counts as present and suppresses that parameter's default.
                    externalDeviceId = externalDeviceIdAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }
                21 -> {
                    deviceCreated = longAdapter.fromJson(reader)
                    deviceCreated ?: throw Util.unexpectedNull("deviceCreated", "device_created", reader)
                    mask0 = mask0 and 4194304.inv()
                }
                22 -> {
                    userCreated = longAdapter.fromJson(reader)
                    userCreated ?: throw Util.unexpectedNull("userCreated", "user_created", reader)
                    mask0 = mask0 and 8388608.inv()
                }
                23 -> {
                    clientVersion = stringAdapter.fromJson(reader)
                    clientVersion ?: throw Util.unexpectedNull("clientVersion", "client_version", reader)
                    mask0 = mask0 and 16777216.inv()
                }
                24 -> {
                    platform = intAdapter.fromJson(reader)
                    platform ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask0 = mask0 and 33554432.inv()
                }
            }
        }
        // `endObject` must run before construction so the reader is left past this object even
        // when the direct path is taken.
        reader.endObject()
        // Every defaulted property read from the JSON: the regular constructor can be used
        if (mask0 == 0xFC0017FF.toInt()) {
            // Example: writeEvent output carries all 14 defaulted keys. Clearing bits 11 and 13 to
            // 25 from -1 leaves 0xFC0017FF, so this branch runs. The `as` casts below cannot fail,
            // because each of those values was read and null-checked. Input with only the eleven
            // required keys plus `event` leaves 0xFFFFF7FF, which goes to the else branch.
            return AppLaunchEvent(
                    appLaunchAppId = appLaunchAppId ?: throw Util.missingProperty("appLaunchAppId", "app_launch_app_id", reader),
                    appLaunchAppVersion = appLaunchAppVersion ?: throw Util.missingProperty("appLaunchAppVersion", "app_launch_app_version", reader),
                    sdkBuild = sdkBuild ?: throw Util.missingProperty("sdkBuild", "sdk_build", reader),
                    sdkBuildDate = sdkBuildDate ?: throw Util.missingProperty("sdkBuildDate", "sdk_build_date", reader),
                    sdkBuildInfo = sdkBuildInfo ?: throw Util.missingProperty("sdkBuildInfo", "sdk_build_info", reader),
                    sdkBuildVersion = sdkBuildVersion ?: throw Util.missingProperty("sdkBuildVersion", "sdk_build_version", reader),
                    appLaunchCount = appLaunchCount ?: throw Util.missingProperty("appLaunchCount", "app_launch_count", reader),
                    deviceMemoryAvailable = deviceMemoryAvailable ?: throw Util.missingProperty("deviceMemoryAvailable", "device_memory_available", reader),
                    deviceMemoryTotal = deviceMemoryTotal ?: throw Util.missingProperty("deviceMemoryTotal", "device_memory_total", reader),
                    deviceStorageAvailable = deviceStorageAvailable ?: throw Util.missingProperty("deviceStorageAvailable", "device_storage_available", reader),
                    deviceStorageTotal = deviceStorageTotal ?: throw Util.missingProperty("deviceStorageTotal", "device_storage_total", reader),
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
            // Some defaults are needed: go through the synthetic constructor that takes the mask
            var localConstructor = constructorRef

            // The declared parameter list mirrors the constructor: 26 property types in order,
            // including a `String` at index 12, followed by the `int` mask and the marker class.
            if (localConstructor == null) {
                // If `AppLaunchEvent` changes its parameters, their types or their order, this
                // lookup throws at runtime rather than at compile time, so it must be kept in step
                // with the class.
                localConstructor = AppLaunchEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)

                // Stored only after a successful lookup, so a failed lookup is retried on the next
                // read that needs defaults.
                constructorRef = localConstructor
            }
            // Arguments are positional. The required eleven are still checked for presence, `null`
            // fills index 12 (its bit stays set, so the default is used), `mask0` selects the
            // defaults, and the final `null` fills the marker slot.
            return localConstructor.newInstance(
                    appLaunchAppId ?: throw Util.missingProperty("appLaunchAppId", "app_launch_app_id", reader),
                    appLaunchAppVersion ?: throw Util.missingProperty("appLaunchAppVersion", "app_launch_app_version", reader),
                    sdkBuild ?: throw Util.missingProperty("sdkBuild", "sdk_build", reader),
                    sdkBuildDate ?: throw Util.missingProperty("sdkBuildDate", "sdk_build_date", reader),
                    sdkBuildInfo ?: throw Util.missingProperty("sdkBuildInfo", "sdk_build_info", reader),
                    sdkBuildVersion ?: throw Util.missingProperty("sdkBuildVersion", "sdk_build_version", reader),
                    appLaunchCount ?: throw Util.missingProperty("appLaunchCount", "app_launch_count", reader),
                    deviceMemoryAvailable ?: throw Util.missingProperty("deviceMemoryAvailable", "device_memory_available", reader),
                    deviceMemoryTotal ?: throw Util.missingProperty("deviceMemoryTotal", "device_memory_total", reader),
                    deviceStorageAvailable ?: throw Util.missingProperty("deviceStorageAvailable", "device_storage_available", reader),
                    deviceStorageTotal ?: throw Util.missingProperty("deviceStorageTotal", "device_storage_total", reader),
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
     * Delegates entirely to `writeEvent`, which callers can also invoke directly with the same
     * null rule.
     */
    override fun toJson(writer: JsonWriter, value: AppLaunchEvent?) {
        writeEvent(writer, value)
    }

    /**
     * Writes keys in the same order as `options`, so every key `fromJson` can match is written and
     * nothing is emitted for constructor index 12.
     */
    fun writeEvent(writer: JsonWriter, value_: AppLaunchEvent?) {
        // Rejects a null event instead of writing JSON null. Callers that need null support wrap
        // this adapter with `nullSafe()`.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_launch_app_id")
        stringAdapter.toJson(writer, value_.appLaunchAppId)
        writer.name("app_launch_app_version")
        stringAdapter.toJson(writer, value_.appLaunchAppVersion)
        writer.name("sdk_build")
        intAdapter.toJson(writer, value_.sdkBuild)
        writer.name("sdk_build_date")
        stringAdapter.toJson(writer, value_.sdkBuildDate)
        writer.name("sdk_build_info")
        stringAdapter.toJson(writer, value_.sdkBuildInfo)
        writer.name("sdk_build_version")
        stringAdapter.toJson(writer, value_.sdkBuildVersion)
        writer.name("app_launch_count")
        longAdapter.toJson(writer, value_.appLaunchCount)
        writer.name("device_memory_available")
        longAdapter.toJson(writer, value_.deviceMemoryAvailable)
        writer.name("device_memory_total")
        longAdapter.toJson(writer, value_.deviceMemoryTotal)
        writer.name("device_storage_available")
        longAdapter.toJson(writer, value_.deviceStorageAvailable)
        writer.name("device_storage_total")
        longAdapter.toJson(writer, value_.deviceStorageTotal)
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
        // The only property that may be written as JSON null, and `fromJson` reads it back without
        // error.
        externalDeviceIdAdapter.toJson(writer, value_.externalDeviceId)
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
     * The capacity of 36 equals the length of the result: 21 characters for the prefix, 14 for the
     * type name, and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(")
            append("AppLaunchEvent")
            append(')')
        }
}
