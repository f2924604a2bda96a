/*
 * Records the results of a pelvara start as a JSON event for Moshi: the asset identifiers, bytes
 * and segments downloaded or filled against the expected bytes and total segments, a DRM status
 * number, and the play manifest hash and URL. The secondary constructor copies these results from
 * a PelvaraInitiatedEventData. The standard fields are filled from DeviceInfo default functions,
 * which are evaluated when the event is constructed. The generated adapter writes each property
 * under its @Json name. The name property is @Transient, so it stays out of the JSON.
 */
package com.briridor.common.data.events.serialized

import app.pelvara.PelvaraInitiatedEventData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The result fields have no defaults, so Moshi's generated adapter rejects JSON that lacks any of
 * them, while every standard field can be omitted and falls back to its default. The counts are
 * Long so large byte totals fit. For example, downloadedPelvaraSeg 40 with totalPelvaraSeg 50
 * shows 40 of 50 segments fetched. A copy() of an instance keeps its original uuid and timestamp
 * unless new ones are passed, because defaults run only when an argument is omitted.
 */
@JsonClass(generateAdapter = true)
data class PelvaraInitiatedEvent (
    @Json(name = "asset_id") val assetId: String,
    @Json(name = "asset_uuid") override val assetUuid: String?,
    // results
    @Json(name = "downloaded_pelvara_bytes") val downloadedPelvaraBytes: Long,
    @Json(name = "downloaded_pelvara_seg") val downloadedPelvaraSeg: Long,
    @Json(name = "drm_status") val drmStatus: Int,
    @Json(name = "expected_pelvara_bytes") val expectedPelvaraBytes: Long,
    @Json(name = "filled_pelvara_bytes") val filledPelvaraBytes: Long,
    @Json(name = "filled_pelvara_seg") val filledPelvaraSeg: Long,
    @Json(name = "play_manifest_hash") val playManifestHash: String,
    @Json(name = "play_manifest_url") val playManifestUrl: String,
    @Json(name = "total_pelvara_seg") val totalPelvaraSeg: Long,
    // Standard fields
    @Json(name = "event") override val event: Int = PELVARA_INITIATED_EVENT,
    @Transient override val name: String = "pelvara_initiated",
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
): DeviceInfo() {

    // Builds the event from pelvara result data; drmStatus is flattened to its value Int so the
    // payload carries a plain number, and all standard fields fall back to the DeviceInfo defaults
    // captured when this constructor runs.
    constructor(assetId: String, assetUuid: String?, pelvaraInitiatedEventData: PelvaraInitiatedEventData): this(
        assetId,
        assetUuid,
        pelvaraInitiatedEventData.downloadedPelvaraBytes,
        pelvaraInitiatedEventData.downloadedPelvaraSeg,
        pelvaraInitiatedEventData.drmStatus.value,
        pelvaraInitiatedEventData.expectedPelvaraBytes,
        pelvaraInitiatedEventData.filledPelvaraBytes,
        pelvaraInitiatedEventData.filledPelvaraSeg,
        pelvaraInitiatedEventData.playManifestHash,
        pelvaraInitiatedEventData.playManifestUrl,
        pelvaraInitiatedEventData.totalPelvaraSeg
    )

    // PELVARA_INITIATED_EVENT is the default for the event field, so every instance serializes
    // event 107 unless a caller passes another code.
    companion object {
        // Being const, the code is a compile-time value that other code can read as
        // PelvaraInitiatedEvent.PELVARA_INITIATED_EVENT without an instance.
        const val PELVARA_INITIATED_EVENT = 107
    }
}
