package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class at compile time. Because constructor parameters have
 * defaults, keys missing from the JSON fall back to these values through a mask and a reflective
 * constructor.
 */
@JsonClass(generateAdapter = true)
data class AssetExpireEvent(
    @Json(name = "asset_id") val assetId: String,
    @Json(name = "asset_uuid") override val assetUuid: String?,
    @Json(name = "event") override val event: Int = 10,
    @Transient override val name: String = "asset_expire",
    @Json(name = "uuid") override val uuid: String = Defaults.uuid,
    @Json(name = "timestamp") override val timestamp: Long = Defaults.timestamp,
    @Json(name = "user_id") val userId: String = Defaults.userId,
    @Json(name = "application_state") override val appState: Int = Defaults.appState,
    @Json(name = "device_type") val deviceType: String = Defaults.deviceType,
    @Json(name = "operating_system") val os: String = Defaults.os,
    @Json(name = "bearer") override val bearer: Int = Defaults.bearer,
    @Json(name = "device_id") val deviceId: String = Defaults.deviceId,
    @Json(name = "external_device_id") val externalDeviceId: String? = Defaults.externalDeviceId,
    @Json(name = "device_created") val deviceCreated: Long = Defaults.deviceCreated,
    @Json(name = "user_created") val userCreated: Long = Defaults.userCreated,
    @Json(name = "client_version") val clientVersion: String = Defaults.clientVersion,
    @Json(name = "platform") val platform: Int = Defaults.platform
): DeviceInfo()
