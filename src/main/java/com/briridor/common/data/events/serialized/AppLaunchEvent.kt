/*
 * Describes one app launch as a Moshi-serialized record: app identifiers, SDK build details, the
 * launch count and device memory and storage figures. The shared device and user fields are
 * overrides of DeviceInfo, and their defaults come from DeviceInfo's helper functions each time an
 * instance is built. The secondary constructor fills the launch and device figures from an
 * AppLaunchEventData. Everything else is left to its default.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppLaunchEvent(
    @Json(name = "app_launch_app_id")
    val appLaunchAppId: String,
    @Json(name = "app_launch_app_version")
    val appLaunchAppVersion: String,
    @Json(name = "sdk_build")
    val sdkBuild: Int,
    @Json(name = "sdk_build_date")
    val sdkBuildDate: String,
    @Json(name = "sdk_build_info")
    val sdkBuildInfo: String,
    @Json(name = "sdk_build_version")
    val sdkBuildVersion: String,
    @Json(name = "app_launch_count")
    val appLaunchCount: Long,
    @Json(name = "device_memory_available")
    val deviceMemoryAvailable: Long,
    @Json(name = "device_memory_total")
    val deviceMemoryTotal: Long,
    @Json(name = "device_storage_available")
    val deviceStorageAvailable: Long,
    @Json(name = "device_storage_total")
    val deviceStorageTotal: Long,
    @Json(name = "event")
    override val event: Int = 1,
    @Transient
    override val name: String = "app_launch",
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

    // Convenience form that takes the launch count and the device memory and storage figures from
    // an AppLaunchEventData. Every field after those comes from its default, so uuid and timestamp are
    // produced afresh for each call.
    constructor(
        appLaunchAppId: String,
        appLaunchAppVersion: String,
        sdkBuild: Int,
        sdkBuildDate: String,
        sdkBuildInfo: String,
        sdkBuildVersion: String,
        appLaunchEventData: AppLaunchEventData
    ) : this(
        appLaunchAppId,
        appLaunchAppVersion,
        sdkBuild,
        sdkBuildDate,
        sdkBuildInfo,
        sdkBuildVersion,
        appLaunchEventData.appLaunchCount,
        appLaunchEventData.deviceMemoryAvailable,
        appLaunchEventData.deviceMemoryTotal,
        appLaunchEventData.deviceStorageAvailable,
        appLaunchEventData.deviceStorageTotal
    )

    // The companion object is empty. It only supplies AppLaunchEvent.Companion as a receiver for
    // extension functions.
    companion object
}
