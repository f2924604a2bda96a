/*
 * Defines a reset event whose only field without a default is resetType; every other field
 * overrides a DeviceInfo member and, apart from event and name, takes its default from a
 * DeviceInfo helper. The @Json names match the keys used by the QueueForDownloadEvent adapter, and
 * @Transient keeps name out of the JSON.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds the adapter for this class; a payload may omit any key except
 * reset_type, and the defaults fill in the missing ones.
 */
@JsonClass(generateAdapter = true)
internal data class ResetEvent(
        @Json(name = "reset_type") val resetType: Int,
        @Json(name = "event") override val event: Int = 13,
        @Transient override val name: String = "play_start",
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
    companion object
}
