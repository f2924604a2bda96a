/*
 * Describes a blocked-download event that Moshi can serialize. The asset identifiers and a
 * DownloadBlockedEventData payload are required. The event name, custom flag and device fields
 * fall back to DeviceInfo defaults, each called again for every instance built without that
 * argument. The Json annotations fix the wire key names.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 @suppress
 */
@JsonClass(generateAdapter = true)
data class DownloadBlockedEvent(
    @Json(name = "asset_id") val assetId: String,
    @Json(name = "asset_uuid") override val assetUuid: String?,
    @Json(name = "event_data") val extraData: DownloadBlockedEventData,
    @Json(name = "event_name") override val event: String = "download_blocked",
    @Json(name = "event_custom") override val custom: Boolean = true,
    @Json(name = "uuid") override val uuid: String = DeviceInfo.defaultUuid(),
    @Json(name = "timestamp") override val timestamp: Long = DeviceInfo.defaultTimestamp(),
    @Json(name = "user_id") override val userId: String = DeviceInfo.defaultUserId(),
    @Json(name = "application_state") override val appState: String = DeviceInfo.defaultAppState().toString(),
    @Json(name = "device_type") override val deviceType: String = DeviceInfo.defaultDeviceType(),
    @Json(name = "operating_system") override val os: String = DeviceInfo.defaultOs(),
    @Json(name = "bearer")  val bearer: String = DeviceInfo.defaultBearer().toString()
) : DownloadEvent() {
    /**
     * This returns 199 for every instance, and because it is not a constructor property, it has no
     * Json-named key.
     */
    override val eventType: Int
        get() = 199
}
