/*
 * Converts DownloadBlockedEvent to and from a twelve-key JSON object with Moshi. The fields are
 * built once per Moshi instance and hold the key table, the delegate adapters and a cached
 * constructor, which both directions share. fromJson reads keys in any order and records in a
 * bitmask which of nine defaulted properties appeared. It then builds the event with the primary
 * constructor when all nine were present, and otherwise with Kotlin's synthetic defaults
 * constructor found by reflection. toJson writes every key in one fixed order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

/**
 * Generated JSON Adapter for [DownloadBlockedEvent]
 */
@Suppress("unused")
@OptIn(ExperimentalStdlibApi::class)
internal class DownloadBlockedEventJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadBlockedEvent>() {
    /**
     * The index of each key in this list is the number selectName returns, so the when branches in
     * fromJson depend on this order; inserting or reordering a key without renumbering them would
     * route values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid",
            "event_data", "event_name", "event_custom", "uuid", "timestamp", "user_id",
            "application_state", "device_type", "operating_system", "bearer")

    /**
     * One String adapter serves every non-null string property; each call site does its own null
     * check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "assetId")

    /**
     * Only asset_uuid may hold JSON null, so it alone is read without a null check.
     */
    private val assetUuidAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "assetUuid")

    /**
     * Although the type is nullable, a null event_data is rejected in fromJson and a missing one
     * fails at construction.
     */
    private val extraDataAdapter: JsonAdapter<DownloadBlockedEventData?> = moshi.adapter(DownloadBlockedEventData::class.java,
            emptySet(), "extraData")

    private val customAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "custom")

    private val timestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "timestamp")

    // Cached synthetic constructor that fills in default values for absent properties.
    @Volatile
    private var constructorRef: Constructor<DownloadBlockedEvent>? = null

    /**
     * Capacity 42 is the exact length of the result: 21 characters for the prefix, 20 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("DownloadBlockedEvent").append(')')
        }

    override fun fromJson(reader: JsonReader): DownloadBlockedEvent {
        var assetId: String? = null
        var assetUuid: String? = null
        var extraData: DownloadBlockedEventData? = null
        var eventName: String? = null
        // The false and 0L starting values are only placeholders; when these keys are absent their
        // mask bits stay set and the synthetic constructor uses the class defaults instead.
        var custom: Boolean? = false
        var uuid: String? = null
        var timestamp: Long? = 0L
        var userId: String? = null
        var appState: String? = null
        var deviceType: String? = null
        var os: String? = null
        var bearer: String? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value and clears the same bit again, so the
            // last occurrence wins; JSON null for any non-null property throws at once through
            // unexpectedNull.
            when (reader.selectName(options)) {
                0 -> {
                    assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId",
                            "asset_id", reader)
                }
                1 -> {
                    assetUuid = assetUuidAdapter.fromJson(reader)
                }
                2 -> {
                    extraData = extraDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extraData",
                            "event_data", reader)
                }
                3 -> {
                    eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event",
                            "event_name", reader)
                    // Bits 0x8 through 0x800 follow constructor parameter positions 3 to 11; the
                    // bits for positions 0 to 2 (assetId, assetUuid, extraData) are never cleared.
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    custom = customAdapter.fromJson(reader) ?: throw Util.unexpectedNull("custom",
                            "event_custom", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                            "uuid", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    timestamp = timestampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    appState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appState",
                            "application_state", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
                            "device_type", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os",
                            "operating_system", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    bearer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bearer",
                            "bearer", reader)
                    mask = mask and 0x800.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted parameters were present, so the primary constructor can be used.
        if (mask == 0xfffff007.toInt()) {
            // The casts cannot fail because a matching mask proves each of those nine values was
            // read non-null; assetId and extraData still need explicit checks since no bit tracks
            // them.
            return DownloadBlockedEvent(
                    assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                    assetUuid = assetUuid,
                    extraData = extraData ?: throw Util.missingProperty("extraData", "event_data",
                    reader),
                    event = eventName as String,
                    custom = custom as Boolean,
                    uuid = uuid as String,
                    timestamp = timestamp as Long,
                    userId = userId as String,
                    appState = appState as String,
                    deviceType = deviceType as String,
                    os = os as String,
                    bearer = bearer as String
            )
        }
        // The constructor is looked up once and cached; threads racing here each store the same
        // constructor, so the volatile write needs no lock. Its parameter list is the twelve
        // properties, then the Int mask and the marker type, and it must match the class's
        // declared properties or getDeclaredConstructor throws.
        val localConstructor: Constructor<DownloadBlockedEvent> = this.constructorRef
                ?: DownloadBlockedEvent::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, DownloadBlockedEventData::class.java, String::class.java,
                        Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the constructor which parameters to replace with their defaults, and null
        // fills the marker argument.
        return localConstructor.newInstance(
                assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                assetUuid,
                extraData ?: throw Util.missingProperty("extraData", "event_data", reader),
                eventName,
                custom,
                uuid,
                timestamp,
                userId,
                appState,
                deviceType,
                os,
                bearer,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: DownloadBlockedEvent?) {
        // Nullable input is refused here; callers that may write null must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twelve keys are written in the same order as the options table; whether a null
        // asset_uuid appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value.assetId)
        writer.name("asset_uuid")
        assetUuidAdapter.toJson(writer, value.assetUuid)
        writer.name("event_data")
        extraDataAdapter.toJson(writer, value.extraData)
        writer.name("event_name")
        stringAdapter.toJson(writer, value.event)
        writer.name("event_custom")
        customAdapter.toJson(writer, value.custom)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value.timestamp)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("application_state")
        stringAdapter.toJson(writer, value.appState)
        writer.name("device_type")
        stringAdapter.toJson(writer, value.deviceType)
        writer.name("operating_system")
        stringAdapter.toJson(writer, value.os)
        writer.name("bearer")
        stringAdapter.toJson(writer, value.bearer)
        writer.endObject()
    }
}
