/*
 * Reads and writes a DeviceRequestPayload as JSON with Moshi. Reading records which keys appeared,
 * then builds the object either through the plain constructor or, when download_settings is
 * absent, through Kotlin's default-arguments constructor found by reflection, so the declared
 * default settings apply. The nickname and request header are plain properties, assigned on the
 * built object afterward.
 */
package com.briridor.common.comms.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE
 * An implementation of the JsonAdapter to allow serialization and deserialization.
 */
class DeviceRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceRequestPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("download_settings", "nick_name",
        "request_header")

    private val downloadSettingsAdapter: JsonAdapter<DownloadSettingsRequestInfo> =
        moshi.adapter(DownloadSettingsRequestInfo::class.java, emptySet(), "downloadSettings")

    private val nicknameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "nickname")

    private val requestHeaderAdapter: JsonAdapter<MutableMap<String, Any>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(), "request_header")

    /**
     * Caches the reflective constructor; concurrent first reads may each do the lookup and store
     * the same constructor, and the volatile write makes it visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<DeviceRequestPayload>? = null

    /**
     * Capacity 42 is the exact length of "GeneratedJsonAdapter(DeviceRequestPayload)".
     */
    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("DeviceRequestPayload").append(')') }
    }

    override fun fromJson(reader: JsonReader): DeviceRequestPayload {
        var downloadSettings: DownloadSettingsRequestInfo? = null
        var nickname: String? = null
        var nicknameSet = false
        var requestHeader: MutableMap<String, Any>? = null

        // Each cleared bit marks a constructor parameter read from JSON instead of its default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    downloadSettings = downloadSettingsAdapter.fromJson(reader)
                    // Clears bit 1, the downloadSettings parameter, so the value read, even a null
                    // one, replaces the default object; bit 0, for nickName, stays set.
                    mask = 0xfffffffd.toInt()
                }
                1 -> {
                    nickname = nicknameAdapter.fromJson(reader)
                    // The flag separates an absent nick_name from one that is present, so only a
                    // key that appeared overwrites the property.
                    nicknameSet = true
                }
                2 -> {
                    requestHeader = requestHeaderAdapter.fromJson(reader)
                    if (requestHeader == null) {
                        throw Util.unexpectedNull("request_header", "request_header", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"nick_name":"a"} leaves mask at -1, so the else branch runs and
        // downloadSettings gets the default DownloadSettingsRequestInfo(null, null);
        // {"download_settings":null} matches here and builds with null.
        val localInstance = if (mask == 0xfffffffd.toInt()) {
            DeviceRequestPayload(
                downloadSettings = downloadSettings
            )
        } else {
            val localConstructor: Constructor<DeviceRequestPayload> = this.constructorRef ?:
                DeviceRequestPayload::class.java.getDeclaredConstructor(String::class.java,
                    DownloadSettingsRequestInfo::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow Kotlin's synthetic signature: the declared parameters, then the
            // mask, whose set bits mean "use the default" (so both nulls passed here are ignored),
            // then the marker, passed as null.
            localConstructor.newInstance(
                null,
                downloadSettings,
                mask,
                null
            )
        }
        if (nicknameSet) {
            localInstance.nickname = nickname
        }
        // With no request_header key the current value is written back unchanged.
        localInstance.request_header = requestHeader ?: localInstance.request_header
        return localInstance
    }

    override fun toJson(writer: JsonWriter, value: DeviceRequestPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("download_settings")
        downloadSettingsAdapter.toJson(writer, value.downloadSettings)
        writer.name("nick_name")
        nicknameAdapter.toJson(writer, value.nickname)
        writer.name("request_header")
        requestHeaderAdapter.toJson(writer, value.request_header)
        writer.endObject()
    }
}
