/*
 * Converts DownloadBlockedEventData to and from JSON through Moshi's streaming reader and writer.
 * fromJson matches each key by index against a fixed Options table, reads every value with one
 * shared Int adapter and skips unknown keys. It builds the object only after the closing brace,
 * once all eight fields have been seen. toJson writes the same eight keys in a fixed order, so its
 * output reads back through fromJson. A null value is rejected on both paths instead of being
 * given a default.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 @suppress
 */
class DownloadBlockedEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadBlockedEventData>() {
    /**
     * The key order here defines the indexes 0 to 7 that selectName returns in fromJson.
     * Reordering these strings without renumbering the when branches would put values into the
     * wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("account_limits", "authentication", "battery_limits",
                "cellular_limits", "device_limits", "disk_limits", "engine_status",
                "network_limits")

    /**
     * One Int adapter, requested with no qualifier annotations, serves all eight fields. The last
     * argument only names a property for error reporting.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "accountLimits")

    override fun fromJson(reader: JsonReader): DownloadBlockedEventData {
        // Null in these locals means the key has not appeared yet. That is distinct from an
        // explicit JSON null, which the branches below reject at once.
        var accountLimits: Int? = null
        var authentication: Int? = null
        var batteryLimits: Int? = null
        var cellularLimits: Int? = null
        var deviceLimits: Int? = null
        var diskLimits: Int? = null
        var engineStatus: Int? = null
        var networkLimits: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so for
            // {"disk_limits":1,"disk_limits":2} diskLimits ends as 2.
            when (reader.selectName(options)) {
                // An explicit null for a non-null Int throws immediately, and the error names both
                // the Kotlin property and the JSON key.
                0 -> accountLimits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accountLimits", "account_limits", reader)
                1 -> authentication = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authentication", "authentication", reader)
                2 -> batteryLimits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "batteryLimits", "battery_limits", reader)
                3 -> cellularLimits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cellularLimits", "cellular_limits", reader)
                4 -> deviceLimits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceLimits", "device_limits", reader)
                5 -> diskLimits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "diskLimits", "disk_limits", reader)
                6 -> engineStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "engineStatus", "engine_status", reader)
                7 -> networkLimits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "networkLimits", "network_limits", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name. For an
                    // unknown entry such as "x":{"y":1}, the whole nested object is skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen throws a missing-property error here, after the whole object has been
        // consumed. For example, a payload without disk_limits fails at this point.
        return DownloadBlockedEventData(
                accountLimits = accountLimits ?: throw Util.missingProperty("accountLimits",
                        "account_limits", reader),
                authentication = authentication ?: throw Util.missingProperty("authentication",
                        "authentication",
                        reader),
                batteryLimits = batteryLimits ?: throw Util.missingProperty("batteryLimits",
                        "battery_limits",
                        reader),
                cellularLimits = cellularLimits ?: throw Util.missingProperty("cellularLimits",
                        "cellular_limits", reader),
                deviceLimits = deviceLimits ?: throw Util.missingProperty("deviceLimits",
                        "device_limits",
                        reader),
                diskLimits = diskLimits ?: throw Util.missingProperty("diskLimits", "disk_limits",
                        reader),
                engineStatus = engineStatus ?: throw Util.missingProperty("engineStatus",
                        "engine_status",
                        reader),
                networkLimits = networkLimits ?: throw Util.missingProperty("networkLimits",
                        "network_limits",
                        reader)
        )
    }

    /**
     * Only non-null values are accepted. A caller that must write null needs the nullSafe wrapper
     * named in the message.
     */
    override fun toJson(writer: JsonWriter, value: DownloadBlockedEventData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are always written, in the same order as the Options table, and none is
        // omitted for a zero value.
        writer.beginObject()
        writer.name("account_limits")
        intAdapter.toJson(writer, value.accountLimits)
        writer.name("authentication")
        intAdapter.toJson(writer, value.authentication)
        writer.name("battery_limits")
        intAdapter.toJson(writer, value.batteryLimits)
        writer.name("cellular_limits")
        intAdapter.toJson(writer, value.cellularLimits)
        writer.name("device_limits")
        intAdapter.toJson(writer, value.deviceLimits)
        writer.name("disk_limits")
        intAdapter.toJson(writer, value.diskLimits)
        writer.name("engine_status")
        intAdapter.toJson(writer, value.engineStatus)
        writer.name("network_limits")
        intAdapter.toJson(writer, value.networkLimits)
        writer.endObject()
    }

    /**
     * Identifies the adapter by its target type when printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(DownloadBlockedEventData)" }
}
