package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.pelvara.DownloadStatus

@JsonClass(generateAdapter = true)
data class DownloadStatusEvent (
        @Json(name = "asset_id") val assetId: String,
        @Json(name = "asset_uuid") override val assetUuid: String?,
        @Json(name = "blocked_disk") val blockedDisk: Int? = null,
        @Json(name = "blocked_network") val blockedNetwork: Int? = null,
        @Json(name = "blocked_account") val blockedAccount: Int? = null,
        @Json(name = "blocked_authentication") val blockedAuthentication: Int? = null,
        @Json(name = "blocked_device_limit") val blockedDeviceLimit: Int? = null,
        @Json(name = "blocked_low_memory") val blockedLowMemory: Int? = null,
        @Json(name = "blocked_cellular") val blockedCellular: Int? = null,
        @Json(name = "blocked_battery") val blockedBattery: Int? = null,
        @Json(name = "asset_permission_status") val assetPermissionStatus: Int,
        @Json(name = "asset_download_status") val assetDownloadStatus: Int,
        @Json(name = "fraction_complete") val fractionComplete: Double,
        @Json(name = "engine_status") val engineStatus: Int,
        @Json(name = "event") override val event: Int = 102,
        @Transient override val name: String = "download_status",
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
        @Json(name = "platform") override val platform: Int = DeviceInfo.defaultPlatform()) : DeviceInfo() {

    companion object {
        /**
         * Holds the last event recorded for each asset id, so a status counts as seen only while
         * it is the asset's latest one. The map lives in the companion object, so it lasts as long
         * as the class is loaded.
         */
        private val lastSentEvents: MutableMap<String, DownloadStatusEvent> = LinkedHashMap<String, DownloadStatusEvent>()

        // Returns true when the event differs from the last one recorded for its asset, and records it.
        fun registerIfNew(downloadStatusEvent: DownloadStatusEvent): Boolean {
            // The custom equals is used, so progress, timestamp, uuid and device metadata do not
            // affect whether an event counts as new.
            val isNew = lastSentEvents[downloadStatusEvent.assetId] != downloadStatusEvent
            if (isNew) {
                lastSentEvents[downloadStatusEvent.assetId] = downloadStatusEvent
            }
            return isNew
        }
    }

    // Builds an event from a DownloadStatus. Each blocked flag goes through booleanToNullableInt,
    // and each status is stored as its Int value. Every BaseEvent field takes its default, so uuid
    // and timestamp are set when the event is created.
    constructor(assetId: String, assetUuid: String?, downloadStatus: DownloadStatus) : this(
        assetId = assetId,
        assetUuid = assetUuid,
        blockedDisk = DeviceInfo.booleanToNullableInt(downloadStatus.blockedDisk),
        blockedNetwork = DeviceInfo.booleanToNullableInt(downloadStatus.blockedNetwork),
        blockedAccount = DeviceInfo.booleanToNullableInt(downloadStatus.blockedAccount),
        blockedAuthentication = DeviceInfo.booleanToNullableInt(downloadStatus.blockedAuthentication),
        blockedDeviceLimit = DeviceInfo.booleanToNullableInt(downloadStatus.blockedDeviceLimit),
        blockedLowMemory = DeviceInfo.booleanToNullableInt(downloadStatus.blockedLowMemory),
        blockedCellular = DeviceInfo.booleanToNullableInt(downloadStatus.blockedCellular),
        blockedBattery = DeviceInfo.booleanToNullableInt(downloadStatus.blockedBattery),
        assetPermissionStatus = downloadStatus.assetPermissionStatus.value,
        assetDownloadStatus = downloadStatus.assetDownloadStatus.value,
        fractionComplete = downloadStatus.fractionComplete,
        engineStatus = downloadStatus.engineStatus.value)

    // Equality covers only the asset and its status flags, not progress or metadata.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an object of any other class is never equal, even if its
        // fields match.
        if (javaClass != other?.javaClass) return false

        other as DownloadStatusEvent

        if (assetId != other.assetId) return false
        if (assetUuid != other.assetUuid) return false
        if (blockedDisk != other.blockedDisk) return false
        if (blockedNetwork != other.blockedNetwork) return false
        if (blockedAccount != other.blockedAccount) return false
        if (blockedAuthentication != other.blockedAuthentication) return false
        if (blockedDeviceLimit != other.blockedDeviceLimit) return false
        if (blockedLowMemory != other.blockedLowMemory) return false
        if (blockedCellular != other.blockedCellular) return false
        if (blockedBattery != other.blockedBattery) return false
        if (assetPermissionStatus != other.assetPermissionStatus) return false
        if (assetDownloadStatus != other.assetDownloadStatus) return false
        return engineStatus == other.engineStatus
    }

    // Mirrors the fields compared in equals, so equal events hash alike. Because fractionComplete
    // is left out of both, two events that differ only in progress are equal, and registerIfNew
    // treats the later one as already seen. Any field added to equals must also be added here, in
    // the same order, or equal events could hash differently.
    override fun hashCode(): Int {
        var result = assetId.hashCode()
        result = 31 * result + (assetUuid?.hashCode() ?: 0)
        result = 31 * result + (blockedDisk?.hashCode() ?: 0)
        result = 31 * result + (blockedNetwork?.hashCode() ?: 0)
        result = 31 * result + (blockedAccount?.hashCode() ?: 0)
        result = 31 * result + (blockedAuthentication?.hashCode() ?: 0)
        result = 31 * result + (blockedDeviceLimit?.hashCode() ?: 0)
        result = 31 * result + (blockedLowMemory?.hashCode() ?: 0)
        result = 31 * result + (blockedCellular?.hashCode() ?: 0)
        result = 31 * result + (blockedBattery?.hashCode() ?: 0)
        // The Int fields are added as-is, since an Int is its own hash and none of them is
        // nullable.
        result = 31 * result + assetPermissionStatus
        result = 31 * result + assetDownloadStatus
        result = 31 * result + engineStatus
        return result
    }

}
