/*
 * Converts ResponseDeviceInfo to and from a JSON object, field by field, using the snake_case keys
 * the server sends. fromJson fills one nullable local per property as keys arrive in any order. It
 * then builds the object once the closing brace is read, failing if any of the twelve required
 * properties never appeared. toJson writes all sixteen keys in a fixed order. One Moshi adapter
 * per value type is created at construction and shared by every field of that type.
 */
package com.briridor.common.comms.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Built with a Moshi instance only to look up the element adapters. It keeps no per-call state, so
 * one instance can serve many reads and writes.
 */
class ResponseDeviceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseDeviceInfo>() {

    /**
     * selectName returns the position of a key in this list, so the numbers 0 to 15 in fromJson
     * must stay in this exact order. Keys must match byte for byte; "currentAssetCheckDate" is
     * camelCase, unlike its neighbours.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "device_id", "nick_name", "protocol_version", "client_version", "sdk_type",
        "device_model", "device_version", "download_enabled", "remote_wipe", "last_sync_date",
        "last_modified", "created", "push_token", "currentAssetCheckDate", "external_device_id",
        "user_created"
    )

    /**
     * The last argument only names the property in an error if the adapter lookup fails. The
     * adapter is still reused for all seven String fields. The primitive Boolean and Long adapters
     * below never return a usable null for a required field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "downloadEnabled")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "lastSyncDate")
    /**
     * The same String type is used here, but it is kept separate so that a JSON null is accepted
     * for the four optional fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pushToken")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "userCreated")

    /**
     * Every local starts as null, meaning "not seen yet". A key that appears twice keeps its later
     * value. Null-checking is split: a JSON null for a required key fails at once, while a missing
     * key fails only after endObject.
     */
    override fun fromJson(reader: JsonReader): ResponseDeviceInfo {
        var deviceId: String? = null
        var nickName: String? = null
        var protocolVersion: String? = null
        var clientVersion: String? = null
        var sdkType: String? = null
        var deviceModel: String? = null
        var deviceVersion: String? = null
        var downloadEnabled: Boolean? = null
        var remoteWipe: Boolean? = null
        var lastSyncDate: Long? = null
        var lastModified: Long? = null
        var created: Long? = null
        var pushToken: String? = null
        var currentAssetCheckDate: String? = null
        var externalDeviceId: String? = null
        var userCreated: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means the key is not in options. Such a key is skipped rather than
            // rejected, so extra server fields are tolerated.
            when (reader.selectName(options)) {
                0 -> {
                    // A required key given an explicit JSON null throws here, with both the Kotlin
                    // and the JSON name in the message.
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "device_id", reader)
                }
                1 -> {
                    nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName", "nick_name", reader)
                }
                2 -> {
                    protocolVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("protocolVersion", "protocol_version", reader)
                }
                3 -> {
                    clientVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientVersion", "client_version", reader)
                }
                4 -> {
                    sdkType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkType", "sdk_type", reader)
                }
                5 -> {
                    deviceModel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceModel", "device_model", reader)
                }
                6 -> {
                    deviceVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceVersion", "device_version", reader)
                }
                7 -> {
                    downloadEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadEnabled", "download_enabled", reader)
                }
                8 -> {
                    remoteWipe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remoteWipe", "remote_wipe", reader)
                }
                9 -> {
                    lastSyncDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastSyncDate", "last_sync_date", reader)
                }
                10 -> {
                    lastModified = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModified", "last_modified", reader)
                }
                11 -> {
                    created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created", reader)
                }
                12 -> {
                    // Optional fields store whatever the adapter returns, null included. If the
                    // key is absent, the field stays null with no error.
                    pushToken = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    currentAssetCheckDate = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    externalDeviceId = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    userCreated = nullableLongAdapter.fromJson(reader)
                }
                -1 -> {
                    // Both the name and its whole value, nested objects included, must be consumed
                    // so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The missing-property checks run after the object is closed. For example, JSON lacking
        // "remote_wipe" reads completely and then throws missingProperty for remoteWipe.
        reader.endObject()
        // Arguments are passed by position, so their order must match the ResponseDeviceInfo
        // constructor. The last four pass through as possibly null.
        return ResponseDeviceInfo(
            deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
            nickName ?: throw Util.missingProperty("nickName", "nick_name", reader),
            protocolVersion ?: throw Util.missingProperty("protocolVersion", "protocol_version", reader),
            clientVersion ?: throw Util.missingProperty("clientVersion", "client_version", reader),
            sdkType ?: throw Util.missingProperty("sdkType", "sdk_type", reader),
            deviceModel ?: throw Util.missingProperty("deviceModel", "device_model", reader),
            deviceVersion ?: throw Util.missingProperty("deviceVersion", "device_version", reader),
            downloadEnabled ?: throw Util.missingProperty("downloadEnabled", "download_enabled", reader),
            remoteWipe ?: throw Util.missingProperty("remoteWipe", "remote_wipe", reader),
            lastSyncDate ?: throw Util.missingProperty("lastSyncDate", "last_sync_date", reader),
            lastModified ?: throw Util.missingProperty("lastModified", "last_modified", reader),
            created ?: throw Util.missingProperty("created", "created", reader),
            pushToken,
            currentAssetCheckDate,
            externalDeviceId,
            userCreated
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResponseDeviceInfo?) {
        // A null top-level value is refused. Callers that need null output must use the nullSafe()
        // wrapper, as the message says.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("device_id")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("nick_name")
        stringAdapter.toJson(writer, value_.nickName)
        writer.name("protocol_version")
        stringAdapter.toJson(writer, value_.protocolVersion)
        writer.name("client_version")
        stringAdapter.toJson(writer, value_.clientVersion)
        writer.name("sdk_type")
        stringAdapter.toJson(writer, value_.sdkType)
        writer.name("device_model")
        stringAdapter.toJson(writer, value_.deviceModel)
        writer.name("device_version")
        stringAdapter.toJson(writer, value_.deviceVersion)
        writer.name("download_enabled")
        booleanAdapter.toJson(writer, value_.downloadEnabled)
        writer.name("remote_wipe")
        booleanAdapter.toJson(writer, value_.remoteWipe)
        writer.name("last_sync_date")
        longAdapter.toJson(writer, value_.lastSyncDate)
        writer.name("last_modified")
        longAdapter.toJson(writer, value_.lastModified)
        writer.name("created")
        longAdapter.toJson(writer, value_.created)
        // The nullable fields call nullValue on null. Whether "push_token" and the others then
        // appear as null or are dropped depends on the writer's serializeNulls setting.
        writer.name("push_token")
        nullableStringAdapter.toJson(writer, value_.pushToken)
        writer.name("currentAssetCheckDate")
        nullableStringAdapter.toJson(writer, value_.currentAssetCheckDate)
        writer.name("external_device_id")
        nullableStringAdapter.toJson(writer, value_.externalDeviceId)
        writer.name("user_created")
        nullableLongAdapter.toJson(writer, value_.userCreated)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity matches the text exactly: 21 characters for the prefix, 18 for the type
        // name and 1 for ")" make 40.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("ResponseDeviceInfo").append(')')
        }
    }
}
