/*
 * Converts AdsDownloadCompleteEvent to and from JSON objects with snake_case keys. Reading matches
 * each key against a fixed option table and decodes its value with a Moshi adapter for its type. A
 * bit mask records which constructor parameters that have defaults were read. If all of them were
 * read, the primary constructor is called directly; otherwise the synthetic defaults constructor
 * is called by reflection and cached in a volatile field. Writing emits all 19 keys in the same
 * order as the option table.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * All delegate adapters are looked up from the given Moshi once, when the adapter is constructed,
 * and are then reused by every fromJson and toJson call.
 */
internal class AdsDownloadCompleteEventJsonAdapter(moshi: Moshi) : JsonAdapter<AdsDownloadCompleteEvent>() {
    /**
     * selectName returns a key's position in this list, and the branches in fromJson are keyed by
     * that position. Reordering or inserting a name therefore routes values into the wrong
     * variables unless those branches are renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "asset_id",
        "asset_uuid",
        "ads_provider",
        "ads_total_size_in_bytes",
        "ads_total_duration_seconds",
        "event",
        "uuid",
        "timestamp",
        "user_id",
        "application_state", "device_type", "operating_system",
        "bearer",
        "device_id",
        "external_device_id",
        "device_created",
        "user_created",
        "client_version",
        "platform"
    )

    /**
     * Each adapter is shared by every property of its type; for example, stringAdapter decodes
     * asset_id, uuid, user_id and the other non-null strings. Non-null is enforced at each call
     * site with unexpectedNull, not by the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assetId")
    /**
     * Used only for asset_uuid and external_device_id, the two properties where a JSON null is
     * kept as null rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "assetUuid")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "adsProvider")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "adsTotalBytes")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "adsTotalDurationSeconds")

    /**
     * Holds the reflective defaults constructor after its first lookup in fromJson. Concurrent
     * first calls may each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<AdsDownloadCompleteEvent>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdsDownloadCompleteEvent)"
    }

    /**
     * Absent keys are handled in two ways: a missing required property throws missingProperty
     * after the loop, while a missing defaulted property leaves its mask bit set. An explicit JSON
     * null for any non-null property throws unexpectedNull while reading.
     */
    override fun fromJson(reader: JsonReader): AdsDownloadCompleteEvent {
        reader.beginObject()

        // Required values start as null, so a null after the loop means the key never appeared.
        var assetId: String? = null
        var assetUuid: String? = null
        var adsProvider: Int? = null
        var adsTotalBytes: Long? = null
        var adsTotalDurationSeconds: Double? = null
        // Defaulted primitives start at 0 rather than null because newInstance rejects null for a
        // primitive parameter. The 0 is ignored whenever the mask bit for that parameter is still
        // set.
        var type: Int? = 0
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
        // A cleared bit marks a constructor parameter that was read from the JSON;
        // a set bit lets the constructor use its default value.
        var mask0 = -1

        // A repeated key overwrites the earlier value, and clearing its mask bit a second time has
        // no further effect.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value must be skipped so the reader stays aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> assetId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("assetId", "asset_id", reader)
                // There is no null check and no mask bit here: an absent key and an explicit null
                // both produce null.
                1 -> assetUuid = nullableStringAdapter.fromJson(reader)
                2 -> adsProvider = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adsProvider", "ads_provider", reader)
                3 -> adsTotalBytes = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "adsTotalBytes",
                        "ads_total_size_in_bytes",
                        reader
                    )
                4 -> adsTotalDurationSeconds = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "adsTotalDurationSeconds",
                        "ads_total_duration_seconds",
                        reader
                    )
                5 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("event", "event", reader)
                    // Mask bits follow constructor parameter positions, not option indices. Here
                    // they coincide, because event is the sixth constructor parameter (position
                    // 5).
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    uuid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    // The bit is 7, not 6, because constructor position 6 is a String parameter
                    // with no JSON key. From here on, each bit is the option index plus one; for
                    // example, platform at index 18 clears bit 19.
                    mask0 = mask0 and (1 shl 7).inv()
                }
                7 -> {
                    timestamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                8 -> {
                    userId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                9 -> {
                    appState = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appState", "application_state", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                10 -> {
                    deviceType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceType", "device_type", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                11 -> {
                    os = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("os", "operating_system", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                12 -> {
                    bearer = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bearer", "bearer", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                13 -> {
                    deviceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceId", "device_id", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                14 -> {
                    // An explicit null is accepted and still clears bit 15, so the constructor
                    // receives null instead of its default.
                    externalDeviceId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                15 -> {
                    deviceCreated = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceCreated", "device_created", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                16 -> {
                    userCreated = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userCreated", "user_created", reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                17 -> {
                    clientVersion = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clientVersion", "client_version", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                18 -> {
                    platform = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
            }
        }
        reader.endObject()

        // 0xfff0005f has bits 0–4, bit 6 and bits 20–31 set, and bits 5 and 7–19 cleared. The mask
        // equals it only when all 14 defaulted keys were read. If only "platform" is missing, bit
        // 19 stays set, the mask is 0xfff8005f, and the reflective path is taken.
        if (mask0 == 0xfff0005f.toInt()) {
            // Every defaulted property was present, so the primary constructor can be called directly.
            return AdsDownloadCompleteEvent(
                assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                assetUuid = assetUuid,
                adsProvider = adsProvider ?: throw Util.missingProperty(
                    "adsProvider",
                    "ads_provider",
                    reader
                ),
                adsTotalBytes = adsTotalBytes ?: throw Util.missingProperty(
                    "adsTotalBytes",
                    "ads_total_size_in_bytes",
                    reader
                ),
                adsTotalDurationSeconds = adsTotalDurationSeconds ?: throw Util.missingProperty(
                    "adsTotalDurationSeconds",
                    "ads_total_duration_seconds",
                    reader
                ),
                event = type!!,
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
                platform = platform!!
            )
        }

        // Lists the 20 declared parameter types in constructor order, followed by the Int mask and
        // the marker class. This list must stay in the same order as the arguments passed to
        // newInstance below.
        val localConstructor: Constructor<AdsDownloadCompleteEvent> = this.constructorRef
            ?: AdsDownloadCompleteEvent::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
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
            ).also { this.constructorRef = it }

        // Required properties are still checked for absence here. The seventh argument is null for
        // the parameter that has no JSON key; its bit 6 is never cleared, so its default applies.
        // Every parameter whose mask bit is still set also takes its default, and the value passed
        // for it is ignored.
        return localConstructor.newInstance(
            assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
            assetUuid,
            adsProvider ?: throw Util.missingProperty("adsProvider", "ads_provider", reader),
            adsTotalBytes ?: throw Util.missingProperty(
                "adsTotalBytes",
                "ads_total_size_in_bytes",
                reader
            ),
            adsTotalDurationSeconds ?: throw Util.missingProperty(
                "adsTotalDurationSeconds",
                "ads_total_duration_seconds",
                reader
            ),
            type,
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
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * A null value is rejected here instead of being written as JSON null; callers that need to
     * write null must use a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: AdsDownloadCompleteEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, including asset_uuid and external_device_id when they are null.
        // The constructor parameter that has no JSON key is not written, so it is not preserved
        // through a write and read.
        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value_.assetId)
        writer.name("asset_uuid")
        nullableStringAdapter.toJson(writer, value_.assetUuid)
        writer.name("ads_provider")
        // The cast boxes the primitive property so it matches the adapter's generic type; the same
        // applies to the other Long, Double and Int writes.
        intAdapter.toJson(writer, value_.adsProvider as Int?)
        writer.name("ads_total_size_in_bytes")
        longAdapter.toJson(writer, value_.adsTotalBytes as Long?)
        writer.name("ads_total_duration_seconds")
        doubleAdapter.toJson(writer, value_.adsTotalDurationSeconds as Double?)
        writer.name("event")
        intAdapter.toJson(writer, value_.event as Int?)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp as Long?)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("application_state")
        intAdapter.toJson(writer, value_.appState as Int?)
        writer.name("device_type")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.name("operating_system")
        stringAdapter.toJson(writer, value_.os)
        writer.name("bearer")
        intAdapter.toJson(writer, value_.bearer as Int?)
        writer.name("device_id")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("external_device_id")
        // The nullable adapter is used because this property may hold null, which stringAdapter's
        // callers never pass.
        nullableStringAdapter.toJson(writer, value_.externalDeviceId)
        writer.name("device_created")
        longAdapter.toJson(writer, value_.deviceCreated as Long?)
        writer.name("user_created")
        longAdapter.toJson(writer, value_.userCreated as Long?)
        writer.name("client_version")
        stringAdapter.toJson(writer, value_.clientVersion)
        writer.name("platform")
        intAdapter.toJson(writer, value_.platform as Int?)
        writer.endObject()
    }
}
