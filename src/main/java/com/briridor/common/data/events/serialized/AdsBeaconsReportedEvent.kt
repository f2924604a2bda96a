package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the `ads_beacons_reported` event type.
 */
@JsonClass(generateAdapter = true)
data class AdsBeaconsReportedEvent (

    /**
     * The asset ID.
     */
    @Json(name = "asset_id")
    val assetId: String,

    /**
     * The asset UUID.
     */
    @Json(name = "asset_uuid")
    override val assetUuid: String?,

    /**
     * The ads provider.
     */
    @Json(name = "ads_provider")
    val adsProvider: Int,

    /**
     * The ad beacons to be serialized.
     */
    @Json(name = "ads_beacons")
    val adsBeacons: List<AdsBeacons>,

    /**
     * event type
     */
    @Json(name = "event")
    override val event: Int = 113,

    /**
     * The event name.
     */
    @Transient
    override val name: String = "ads_beacons_reported",

    /**
     * A GUID representing this installation of the SDK.
     */
    @Json(name = "uuid")
    override val uuid: String = DeviceInfo.defaultUuid(),

    /**
     * timestamp - The timestamp when the event occurred
     */
    @Json(name = "timestamp")
    override val timestamp: Long = DeviceInfo.defaultTimestamp(),

    /**
     * The user ID.
     */
    @Json(name = "user_id")
    override val userId: String = DeviceInfo.defaultUserId(),

    /**
     * The app state.
     */
    @Json(name = "application_state")
    override val appState: Int = DeviceInfo.defaultAppState(),

    /**
     * The device type.
     */
    @Json(name = "device_type")
    override val deviceType: String = DeviceInfo.defaultDeviceType(),

    /**
     * The operating system version.
     */
    @Json(name = "operating_system")
    override val os: String = DeviceInfo.defaultOs(),

    /**
     * The bearer type (ethernet, wifi, etc.).
     */
    @Json(name = "bearer")
    override val bearer: Int = DeviceInfo.defaultBearer(),

    /**
     * The device id.
     */
    @Json(name = "device_id")
    override val deviceId: String = DeviceInfo.defaultDeviceId(),

    /**
     * External device id.
     */
    @Json(name = "external_device_id")
    override val externalDeviceId: String? = DeviceInfo.defaultExternalDeviceId(),

    /**
     * Time device created
     */
    @Json(name = "device_created")
    override val deviceCreated: Long = DeviceInfo.defaultDeviceCreated(),

    /**
     * Time user created
     */
    @Json(name = "user_created")
    override val userCreated: Long = DeviceInfo.defaultUserCreated(),

    /**
     * Version of sdk client installed
     */
    @Json(name = "client_version")
    override val clientVersion: String = DeviceInfo.defaultClientVersion(),

    /**
     * The platform sending the event.
     */
    @Json(name = "platform")
    override val platform: Int = DeviceInfo.defaultPlatform(),

): DeviceInfo() {
    // An empty companion object lets extension functions be declared on the type as
    // AdsBeaconsReportedEvent.foo().
    companion object
}
