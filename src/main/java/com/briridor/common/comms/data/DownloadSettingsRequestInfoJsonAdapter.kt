/*
 * Converts DownloadSettingsRequestInfo to and from a JSON object with the keys devices_enabled and
 * devices_disabled. fromJson walks the object's names and matches each against the options table,
 * and one shared list adapter decodes both lists. toJson writes the same two keys in a fixed
 * order.
 */
package com.briridor.common.comms.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class DownloadSettingsRequestInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadSettingsRequestInfo>() {
    /**
     * The index order here decides the when branches below: 0 is devices_enabled and 1 is
     * devices_disabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("devices_enabled", "devices_disabled")
    private val listAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf<Annotation>(), "devicesEnabled")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DownloadSettingsRequestInfo {
        var devicesEnabled: List<String>? = null
        var devicesDisabled: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key leaves its list null, and a repeated key keeps the last value
                // read.
                0 -> devicesEnabled = listAdapter.fromJson(reader)
                1 -> devicesDisabled = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DownloadSettingsRequestInfo(
                devicesEnabled,
                devicesDisabled)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: DownloadSettingsRequestInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("devices_enabled")
        listAdapter.toJson(writer, value_.devicesEnabled)
        writer.name("devices_disabled")
        listAdapter.toJson(writer, value_.devicesDisabled)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the
        // parenthesis.
        return buildString(49) { append("GeneratedJsonAdapter(").append("DownloadSettingsRequestInfo").append(')') }
    }

}
