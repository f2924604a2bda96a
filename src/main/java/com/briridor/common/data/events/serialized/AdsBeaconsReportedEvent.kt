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
    val assetUuid: String?,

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
    val event: Int = 113,

    /**
     * The event name.
     */
    @Transient
    val name: String = "ads_beacons_reported",

    /**
     * A GUID representing this installation of the SDK.
     */
    @Json(name = "uuid")
    override val uuid: String = DeviceInfo.Defaults.defaultUuid,

    /**
     * timestamp - The timestamp when the event occurred
     */
    @Json(name = "timestamp")
    override val timestamp: Long = DeviceInfo.Defaults.defaultTimestamp,

    /**
     * The user ID.
     */
    @Json(name = "user_id")
    val userId: String = DeviceInfo.Defaults.defaultUserId,

    /**
     * The app state.
     */
    @Json(name = "application_state")
    override val appState: Int = DeviceInfo.Defaults.defaultAppState,

    /**
     * The device type.
     */
    @Json(name = "device_type")
    val deviceType: String = DeviceInfo.Defaults.defaultDeviceType,

    /**
     * The operating system version.
     */
    @Json(name = "operating_system")
    val os: String = DeviceInfo.Defaults.defaultOperatingSystem,

    /**
     * The bearer type (ethernet, wifi, etc.).
     */
    @Json(name = "bearer")
    val bearer: Int = DeviceInfo.Defaults.defaultBearer,

    /**
     * The device id.
     */
    @Json(name = "device_id")
    val deviceId: String = DeviceInfo.Defaults.defaultDeviceId,

    /**
     * External device id.
     */
    @Json(name = "external_device_id")
    val externalDeviceId: String? = DeviceInfo.Defaults.defaultExternalDeviceId,

    /**
     * Time device created
     */
    @Json(name = "device_created")
    val deviceCreated: Long = DeviceInfo.Defaults.defaultDeviceCreated,

    /**
     * Time user created
     */
    @Json(name = "user_created")
    val userCreated: Long = DeviceInfo.Defaults.defaultUserCreated,

    /**
     * Version of sdk client installed
     */
    @Json(name = "client_version")
    val clientVersion: String = DeviceInfo.Defaults.defaultClientVersion,

    /**
     * The platform sending the event.
     */
    @Json(name = "platform")
    val platform: Int = DeviceInfo.Defaults.defaultPlatform,

): DeviceInfo() {
    // This reads the asset UUID, so it is null whenever the event was built without one.
    override val deviceName: String?
        get() = assetUuid

    // The base-class network type is read from the value serialized under "bearer", so the two
    // cannot differ.
    override val networkType: Int
        get() = bearer

    // The type code comes from the serialized "event" field, which defaults to 113; a caller
    // passing another value changes what the base class reports.
    override val eventType: Int
        get() = event

    // This returns the transient event name, which is never serialized, not the "operating_system"
    // value held in os.
    override val operatingSystem: String
        get() = name

    // An empty companion object lets extension functions be declared on the type as
    // AdsBeaconsReportedEvent.foo().
    companion object
}
