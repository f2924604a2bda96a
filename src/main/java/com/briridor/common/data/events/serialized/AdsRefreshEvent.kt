package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class AdsRefreshEvent (
    @Json(name = "asset_id")
    val assetId: String,

    @Json(name = "asset_uuid")
    override val assetUuid: String?,

    @Json(name = "ads_provider")
    val adsProvider: Int,

    @Json(name = "ads_refresh_status")
    val adsRefreshStatus: Int,

    @Json(name = "ads_refresh_duration_seconds")
    val adsRefreshDurationSeconds: Double,

    @Json(name = "ads_refresh_media_count")
    val adsRefreshMediaCount: Int,

    /**
     * The type of this event
     */
    @Json(name = "event")
    override val event: Int = 111,

    /**
     * The name of this event
     */
    @Transient
    override val name: String = "ads_download_refresh",

    @Json(name = "uuid")
    override val uuid: String = BaseEvent.defaultUuid(),

    @Json(name = "timestamp")
    override val timestamp: Long = BaseEvent.defaultTimestamp(),

    @Json(name = "user_id")
    override val userId: String = BaseEvent.defaultUserId(),

    @Json(name = "application_state")
    override val appState: Int = BaseEvent.defaultAppState(),

    @Json(name = "device_type")
    override val deviceType: String = BaseEvent.defaultDeviceType(),

    @Json(name = "operating_system")
    override val os: String = BaseEvent.defaultOs(),

    @Json(name = "bearer")
    override val bearer: Int = BaseEvent.defaultBearer(),

    @Json(name = "device_id")
    override val deviceId: String = BaseEvent.defaultDeviceId(),

    @Json(name = "external_device_id")
    override val externalDeviceId: String? = BaseEvent.defaultExternalDeviceId(),

    @Json(name = "device_created")
    override val deviceCreated: Long = BaseEvent.defaultDeviceCreated(),

    @Json(name = "user_created")
    override val userCreated: Long = BaseEvent.defaultUserCreated(),

    @Json(name = "client_version")
    override val clientVersion: String = BaseEvent.defaultClientVersion(),

    @Json(name = "platform")
    override val platform: Int = BaseEvent.defaultPlatform()
) : BaseEvent() {
    // The empty companion object gives a place for extension functions on the type.
    companion object
}
