/*
 * Describes a download-complete event as a Moshi-serializable record. The caller supplies the
 * asset fields, while the event code, the name and every device and user field fall back to
 * defaults. The class extends DeviceInfo and overrides its properties, so it can be handled
 * through that base type.
 */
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
    @Json(name = "uuid") override val uuid: String = DeviceInfo.defaultUuid(),
    @Json(name = "timestamp") override val timestamp: Long = DeviceInfo.defaultTimestamp(),
    @Json(name = "user_id") override val userId: String = DeviceInfo.defaultUserId(),
    @Json(name = "application_state") override val appState: Int = DeviceInfo.defaultAppState(),
    @Json(name = "device_type") override val deviceType: String = DeviceInfo.defaultDeviceType(),
    @Json(name = "operating_system") override val os: String = DeviceInfo.defaultOs(),
    @Json(name = "bearer") override val bearer: Int = DeviceInfo.defaultBearer(),
    @Json(name = "device_id") override val deviceId: String = DeviceInfo.defaultDeviceId(),
    @Json(name = "external_device_id") override val externalDeviceId: String? = DeviceInfo.defaultExternalDeviceId(),
    @Json(name = "device_created") override val deviceCreated: Long = DeviceInfo.defaultDeviceCreated(),
    @Json(name = "user_created") override val userCreated: Long = DeviceInfo.defaultUserCreated(),
    @Json(name = "client_version") override val clientVersion: String = DeviceInfo.defaultClientVersion(),
    @Json(name = "platform") override val platform: Int = DeviceInfo.defaultPlatform()
) : DeviceInfo()
