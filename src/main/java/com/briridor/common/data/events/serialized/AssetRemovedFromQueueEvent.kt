/*
 * Defines the event for an asset removed from a queue, with the same device and user fields as the
 * other DeviceInfo events and @JsonClass asking Moshi to build a dedicated adapter for it.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * asset_id and downloaded have no default, so they must be present in the JSON. event defaults to
 * 3, and each DeviceInfo default function runs at construction only when its key is absent. name
 * is transient, so it never appears in JSON and keeps its default unless code passes another
 * value.
 */
@JsonClass(generateAdapter = true)
data class AssetRemovedFromQueueEvent(
    @Json(name = "asset_id")
    val assetId: String,
    @Json(name = "asset_uuid")
    override val assetUuid: String?,
    @Json(name = "downloaded")
    val downloaded: Long,
    @Json(name = "event")
    override val event: Int = 3,
    @Transient
    override val name: String = "asset_removed_from_queue",
    @Json(name = "uuid")
    override val uuid: String = DeviceInfo.defaultUuid(),
    @Json(name = "timestamp")
    override val timestamp: Long = DeviceInfo.defaultTimestamp(),
    @Json(name = "user_id")
    override val userId: String = DeviceInfo.defaultUserId(),
    @Json(name = "application_state")
    override val appState: Int = DeviceInfo.defaultAppState(),
    @Json(name = "device_type")
    override val deviceType: String = DeviceInfo.defaultDeviceType(),
    @Json(name = "operating_system")
    override val os: String = DeviceInfo.defaultOs(),
    @Json(name = "bearer")
    override val bearer: Int = DeviceInfo.defaultBearer(),
    @Json(name = "device_id")
    override val deviceId: String = DeviceInfo.defaultDeviceId(),
    @Json(name = "external_device_id")
    override val externalDeviceId: String? = DeviceInfo.defaultExternalDeviceId(),
    @Json(name = "device_created")
    override val deviceCreated: Long = DeviceInfo.defaultDeviceCreated(),
    @Json(name = "user_created")
    override val userCreated: Long = DeviceInfo.defaultUserCreated(),
    @Json(name = "client_version")
    override val clientVersion: String = DeviceInfo.defaultClientVersion(),
    @Json(name = "platform")
    override val platform: Int = DeviceInfo.defaultPlatform()
) : DeviceInfo() {
    // Declared empty so the class has a companion object for extension functions to target.
    companion object
}
