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
        @Json(name = "uuid") override val uuid: String = BaseEvent.defaultUuid(),
        @Json(name = "timestamp") override val timestamp: Long = BaseEvent.defaultTimestamp(),
        @Json(name = "user_id") override val userId: String = BaseEvent.defaultUserId(),
        @Json(name = "application_state") override val appState: Int = BaseEvent.defaultAppState(),
        @Json(name = "device_type") override val deviceType: String = BaseEvent.defaultDeviceType(),
        @Json(name = "operating_system") override val os: String = BaseEvent.defaultOs(),
        @Json(name = "bearer") override val bearer: Int = BaseEvent.defaultBearer(),
        @Json(name = "device_id") override val deviceId: String = BaseEvent.defaultDeviceId(),
        @Json(name = "external_device_id") override val externalDeviceId: String? = BaseEvent.defaultExternalDeviceId(),
        @Json(name = "device_created") override val deviceCreated: Long = BaseEvent.defaultDeviceCreated(),
        @Json(name = "user_created") override val userCreated: Long = BaseEvent.defaultUserCreated(),
        @Json(name = "client_version") override val clientVersion: String = BaseEvent.defaultClientVersion(),
        @Json(name = "platform") override val platform: Int = BaseEvent.defaultPlatform()) : BaseEvent() {

    companion object {
        /**
         * Holds hashes, not events, so a new event counts as seen whenever its hash matches an
         * earlier one. Entries are only ever added, and the set lives in the companion object, so
         * it lasts as long as the class is loaded.
         */
        private val sentEventHashes: MutableSet<Int> = LinkedHashSet<Int>()

        // Returns true only the first time an event with this hash is seen, and records it.
        fun registerIfNew(downloadStatusEvent: DownloadStatusEvent): Boolean {
            // The custom hashCode is used, so progress, timestamp, uuid and device metadata do not
            // affect whether an event counts as new.
            val hashCode = downloadStatusEvent.hashCode()
            val isNew = !sentEventHashes.contains(hashCode)
            if (isNew) {
                sentEventHashes.add(hashCode)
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
        blockedDisk = downloadStatus.blockedDisk.booleanToNullableInt(),
        blockedNetwork = downloadStatus.blockedNetwork.booleanToNullableInt(),
        blockedAccount = downloadStatus.blockedAccount.booleanToNullableInt(),
        blockedAuthentication = downloadStatus.blockedAuthentication.booleanToNullableInt(),
        blockedDeviceLimit = downloadStatus.blockedDeviceLimit.booleanToNullableInt(),
        blockedLowMemory = downloadStatus.blockedLowMemory.booleanToNullableInt(),
        blockedCellular = downloadStatus.blockedCellular.booleanToNullableInt(),
        blockedBattery = downloadStatus.blockedBattery.booleanToNullableInt(),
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
    // is left out, two events that differ only in progress give the same hash, and registerIfNew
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
