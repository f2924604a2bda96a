package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackInitiatedEvent(
        @Json(name = "asset_id")
        val assetId: String,
        @Json(name = "asset_uuid")
        override val assetUuid: String?,
        @Json(name = "event")
        override val event: Int = 15,
        @Transient
        override val name: String = "playback_initiated",
        @Json(name = "uuid")
        override val uuid: String = DeviceInfo.Defaults.uuid(),
        @Json(name = "timestamp")
        override val timestamp: Long = DeviceInfo.Defaults.timestamp(),
        @Json(name = "user_id")
        val userId: String = DeviceInfo.Defaults.userId(),
        @Json(name = "application_state")
        override val appState: Int = DeviceInfo.Defaults.appState(),
        @Json(name = "device_type")
        val deviceType: String = DeviceInfo.Defaults.deviceType(),
        @Json(name = "operating_system")
        val os: String = DeviceInfo.Defaults.os(),
        @Json(name = "bearer")
        override val bearer: Int = DeviceInfo.Defaults.bearer(),
        @Json(name = "device_id")
        val deviceId: String = DeviceInfo.Defaults.deviceId(),
        @Json(name = "external_device_id")
        val externalDeviceId: String? = DeviceInfo.Defaults.externalDeviceId(),
        @Json(name = "device_created")
        val deviceCreated: Long = DeviceInfo.Defaults.deviceCreated(),
        @Json(name = "user_created")
        val userCreated: Long = DeviceInfo.Defaults.userCreated(),
        @Json(name = "client_version")
        val clientVersion: String = DeviceInfo.Defaults.clientVersion(),
        @Json(name = "platform")
        val platform: Int = DeviceInfo.Defaults.platform()
): DeviceInfo()
