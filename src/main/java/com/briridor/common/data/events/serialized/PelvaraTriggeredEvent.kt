/*
 * Marks that a pelvara was triggered for an asset as a JSON event for Moshi, carrying only the
 * asset id, the optional asset uuid and the standard DeviceInfo fields. Unlike the initiated event
 * it holds no result data, and its event code is a literal default rather than a named constant.
 * The name property is @Transient and stays out of the JSON.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each default calls a DeviceInfo function at construction, so uuid and timestamp describe the
 * moment the event object is built. Only assetId is required when reading JSON, and assetUuid is
 * accepted as null.
 */
@JsonClass(generateAdapter = true)
data class PelvaraTriggeredEvent (
    @Json(name = "asset_id") val assetId: String,
    @Json(name = "asset_uuid") override val assetUuid: String?,
    // 105 is the pelvara triggered event code
    @Json(name = "event") override val event: Int = 105,
    @Transient override val name: String = "pelvara_triggered",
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
