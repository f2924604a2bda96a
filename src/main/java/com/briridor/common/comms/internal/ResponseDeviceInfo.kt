/*
 * Holds a device record parsed from a server response, with each JSON name mapped through @Json.
 * Properties typed without ? must be present and non-null for parsing to succeed, while the
 * nullable ones may be missing or null.
 */
package com.briridor.common.comms.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The last_sync_date, last_modified and created fields are read as Long numbers, but
 * currentAssetCheckDate is a String and uses a camelCase JSON name, unlike the rest.
 */
@JsonClass(generateAdapter = true)
data class ResponseDeviceInfo(
    @Json(name = "device_id")
    val deviceId: String,

    @Json(name = "nick_name")
    val nickName: String,

    @Json(name = "protocol_version")
    val protocolVersion: String,

    @Json(name = "client_version")
    val clientVersion: String,

    @Json(name = "sdk_type")
    val sdkType: String,

    @Json(name = "device_model")
    val deviceModel: String,

    @Json(name = "device_version")
    val deviceVersion: String,

    @Json(name = "download_enabled")
    val downloadEnabled: Boolean,

    @Json(name = "remote_wipe")
    val remoteWipe: Boolean,

    @Json(name = "last_sync_date")
    val lastSyncDate: Long,

    @Json(name = "last_modified")
    val lastModified: Long,

    @Json(name = "created")
    val created: Long,

    @Json(name = "push_token")
    val pushToken: String?,

    @Json(name = "currentAssetCheckDate")
    val currentAssetCheckDate: String?,

    @Json(name = "external_device_id")
    val externalDeviceId: String?,

    @Json(name = "user_created")
    val userCreated: Long?
)
