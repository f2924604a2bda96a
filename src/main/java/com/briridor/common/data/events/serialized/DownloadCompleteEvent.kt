package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadCompleteEvent(
    @Json(name = "asset_id") val assetId: String,
    @Json(name = "asset_uuid") override val assetUuid: String?,
    @Json(name = "current_size") val currentSize: Long,
    @Json(name = "asset_duration") val assetDuration: Double,
    @Json(name = "download_elapse") val downloadElapse: Int,
    @Json(name = "event") override val event: Int = 5,
    @Transient override val name: String = "download_complete",
    @Json(name = "uuid") override val uuid: String = DeviceInfo.newUuid(),
    @Json(name = "timestamp") override val timestamp: Long = DeviceInfo.currentTimestamp(),
    @Json(name = "user_id") override val userId: String = DeviceInfo.currentUserId(),
    @Json(name = "application_state") override val appState: Int = DeviceInfo.currentAppState(),
    @Json(name = "device_type") override val deviceType: String = DeviceInfo.currentDeviceType(),
    @Json(name = "operating_system") override val os: String = DeviceInfo.currentOs(),
    @Json(name = "bearer") override val bearer: Int = DeviceInfo.currentBearer(),
    @Json(name = "device_id") override val deviceId: String = DeviceInfo.currentDeviceId(),
    @Json(name = "external_device_id") override val externalDeviceId: String? = DeviceInfo.currentExternalDeviceId(),
    @Json(name = "device_created") override val deviceCreated: Long = DeviceInfo.currentDeviceCreated(),
    @Json(name = "user_created") override val userCreated: Long = DeviceInfo.currentUserCreated(),
    @Json(name = "client_version") override val clientVersion: String = DeviceInfo.currentClientVersion(),
    @Json(name = "platform") override val platform: Int = DeviceInfo.currentPlatform()
) : DeviceInfo()
