package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Event that is sent when a pelvara asset is enabled.
 */
@JsonClass(generateAdapter = true)
data class PelvaraEnabledEvent(
    @Json(name = "asset_id")
    val assetId: String,
    @Json(name = "asset_uuid")
    override val assetUuid: String?,
    @Json(name = "cache_size")
    val cacheSize: Long,
    @Json(name = "enable_time")
    val enableTime: Double,
    @Json(name = "event")
    override val event: Int = 106,
    @Transient
    override val name: String = "pelvara_enabled",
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

    // The empty companion object gives the type a PelvaraEnabledEvent.Companion receiver, so
    // extension functions and properties can be called on the class name itself. The suppression
    // only silences the lint rule that flags an empty companion block. Removing the companion
    // would break any such extension declared against it.
    @Suppress("EmptyCompanionBlock")
    companion object
}
