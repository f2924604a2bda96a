package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class, which is PlayStartEventJsonAdapter below. Every
 * property after ttff has a default, so a JSON object needs only asset_id and ttff.
 */
@JsonClass(generateAdapter = true)
data class PlayStartEvent(@Json(name = "asset_id") private val assetId: String,
                          @Json(name = "asset_uuid") private val assetUuid: String?,
                          @Json(name = "ttff") private val ttff: Double,
                          @Json(name = "event") private val event: Int = 11,
                          @Transient private val name: String = "play_start",
                          @Json(name = "uuid") private val uuid: String = DeviceInfo.defaultUuid(),
                          @Json(name = "timestamp") private val timestamp: Long = DeviceInfo.defaultTimestamp(),
                          @Json(name = "user_id") private val userId: String = DeviceInfo.defaultUserId(),
                          @Json(name = "application_state") private val appState: Int = DeviceInfo.defaultAppState(),
                          @Json(name = "device_type") private val deviceType: String = DeviceInfo.defaultDeviceType(),
                          @Json(name = "operating_system") private val os: String = DeviceInfo.defaultOperatingSystem(),
                          @Json(name = "bearer") private val bearer: Int = DeviceInfo.defaultBearer(),
                          @Json(name = "device_id") private val deviceId: String = DeviceInfo.defaultDeviceId(),
                          @Json(name = "external_device_id") private val externalDeviceId: String? = DeviceInfo.defaultExternalDeviceId(),
                          @Json(name = "device_created") private val deviceCreated: Long = DeviceInfo.defaultDeviceCreated(),
                          @Json(name = "user_created") private val userCreated: Long = DeviceInfo.defaultUserCreated(),
                          @Json(name = "client_version") private val clientVersion: String = DeviceInfo.defaultClientVersion(),
                          @Json(name = "platform") private val platform: Int = DeviceInfo.defaultPlatform()
) : DeviceInfo() {
    // The generated toJson writes every field through these getters, so changing which property a
    // getter returns changes the JSON output.
    override fun getAppState() = appState
    // The adapter writes this value under "asset_uuid".
    override fun getDeviceName() = assetUuid
    override fun getNetworkType() = bearer
    // The adapter writes this value under "event".
    override fun getDeviceType() = event
    // This returns the transient name, not os. The adapter writes os under "operating_system"
    // through getOperatingSystemName.
    override fun getOperatingSystem() = name
    override fun getTimestamp() = timestamp
    override fun getUuid() = uuid
    fun getAssetId() = assetId
    override fun getClientVersion() = clientVersion
    override fun getDeviceCreated() = deviceCreated
    override fun getDeviceId() = deviceId
    override fun getDeviceTypeName() = deviceType
    override fun getExternalDeviceId() = externalDeviceId
    override fun getOperatingSystemName() = os
    override fun getPlatform() = platform
    fun getTtff() = ttff
    override fun getUserCreated() = userCreated
    override fun getUserId() = userId
}
