/*
 * Describes one download-requested event as a flat record that Moshi turns into JSON, and each
 * field's @Json name sets its snake_case key. The asset details come first. The shared device and
 * user fields override members of DeviceInfo, and any that are not passed take their values from
 * DeviceInfo's default functions. Callers can build it through the secondary constructor, which
 * flattens a DownloadRequestedEventData into these primitive and string fields.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.pelvara.DownloadRequestedEventData

@JsonClass(generateAdapter = true)
data class DownloadRequestedEvent(

    // Id of the asset
    @Json(name = "asset_id")
    val assetId : String,

    // Uuid of the asset
    @Json(name = "asset_uuid") override val assetUuid: String?,

    @Json(name="ads_required")
    val adsRequired : Int,

    @Json(name="ads_provider")
    val adsProvider : Int,

    @Json(name="asset_audio_languages")
    val assetAudioLanguages : String,

    @Json(name="asset_audio_codecs")
    val assetAudioCodecs : String,

    @Json(name="asset_cc_languages")
    val assetCCLanguages : String,

    @Json(name="asset_create_reason")
    val assetCreateReason : Int,

    @Json(name="asset_expiry_date")
    val assetExpiryDate : Long? = null,

    @Json(name="asset_expiry_after_download")
    val assetExpiryAfterDownload : Long? = null,

    @Json(name="asset_expiry_after_play")
    val assetExpiryAfterPlay : Long? = null,

    @Json(name="asset_manifest_file_url")
    val assetManifestFileUrl : String,

    @Json(name="asset_protection_type")
    val assetProtectionType : Int,

    @Json(name="asset_request_audio_bitrate")
    val assetRequestAudioBitrate : Long? = null,

    @Json(name="asset_request_video_bitrate")
    val assetRequestVideoBitrate : Long,

    @Json(name="asset_selected_audio_bitrate")
    val assetSelectedAudioBitrate : Long? = null,

    @Json(name="asset_selected_video_bitrate")
    val assetSelectedVideoBitrate : Long? = null,

    @Json(name="asset_selected_video_bitrate_selection_type")
    val assetSelectedVideoBitrateSelectionType : Int?,

    @Json(name="asset_type")
    val assetType : Int,

    @Json(name="asset_resolutions")
    val assetResolutions : String? = null,

    @Json(name="asset_selected_resolution")
    val assetSelectedResolution : String,

    @Json(name="asset_pelvara")
    val assetPelvara : Int,

    @Json(name = "event")
    override val event: Int = 101,
    @Transient override val name: String = "download_requested",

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
    ): DeviceInfo()  {
    // Maps DownloadRequestedEventData onto the primary constructor in its parameter order. The
    // adsRequired and assetPelvara values pass through DeviceInfo.booleanToInt, and the typed
    // fields such as adsProvider, assetCreateReason, assetProtectionType and assetType contribute
    // their value. The bitrate selection type is kept only when a selected video bitrate exists.
    // For example, if assetSelectedVideoBitrate is null, the field becomes null whatever selection
    // type the data holds. Event, name and every device and user field are left to their defaults.
    constructor(assetId: String, assetUuid: String?, downloadRequestedEventData: DownloadRequestedEventData) : this(
        assetId,
        assetUuid,
        DeviceInfo.booleanToInt(downloadRequestedEventData.adsRequired),
        downloadRequestedEventData.adsProvider.value,
        downloadRequestedEventData.assetAudioLanguages,
        downloadRequestedEventData.assetAudioCodecs,
        downloadRequestedEventData.assetCCLanguages,
        downloadRequestedEventData.assetCreateReason.value,
        downloadRequestedEventData.assetExpiryDate,
        downloadRequestedEventData.assetExpiryAfterDownload,
        downloadRequestedEventData.assetExpiryAfterPlay,
        downloadRequestedEventData.assetManifestFileUrl,
        downloadRequestedEventData.assetProtectionType.value,
        downloadRequestedEventData.assetRequestAudioBitrate,
        downloadRequestedEventData.assetRequestVideoBitrate,
        downloadRequestedEventData.assetSelectedAudioBitrate,
        downloadRequestedEventData.assetSelectedVideoBitrate,
        downloadRequestedEventData.assetSelectedVideoBitrateSelectionType.value.takeIf { downloadRequestedEventData.assetSelectedVideoBitrate != null },
        downloadRequestedEventData.assetType.value,
        downloadRequestedEventData.assetResolutions,
        downloadRequestedEventData.assetSelectedResolution,
        DeviceInfo.booleanToInt(downloadRequestedEventData.assetPelvara)
    )
}
