package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This download limit reached event is sent whenever a download limit is hit.
 *
 * - `limit_type` -> represents the type of limit reached
 * - `asset_id` -> the id of the asset that triggered the limit
 * - `asset_uuid` -> UUID of the asset, if known
 * - `event` -> event code, 14 for this event
 */
@JsonClass(generateAdapter = true)
data class DownloadLimitReachedEvent(
    @Json(name = "asset_id") val assetId: String,
    @Json(name = "asset_uuid") override val assetUuid: String?,
    @Json(name = "limit_type") val limitType: Int,
    @Json(name = "event") override val event: Int = 14,
    @Transient override val name: String = "download_limit_reached",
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
) : DeviceInfo() {
    // The empty companion object exists so that extension functions can be declared on
    // DownloadLimitReachedEvent.Companion and called on the class name itself. Removing it would
    // break any such extensions. The defaults above are evaluated at construction, so each new
    // event gets fresh uuid and timestamp values. The name field is marked @Transient and carries
    // its own default, so it is never taken from JSON.
    companion object
}
