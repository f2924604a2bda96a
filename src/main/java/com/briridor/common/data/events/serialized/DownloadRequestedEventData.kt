/*
 * Holds the payload of a download-requested event for Moshi. Each property maps to the exact JSON
 * key in its @Json annotation. @JsonClass(generateAdapter = true) has Moshi's code generator build
 * the adapter that reads and writes these keys.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Properties that are non-null and have no default must be present in the JSON when reading. The
 * nullable properties default to null, so their keys may be absent.
 */
@JsonClass(generateAdapter = true)
data class DownloadRequestedEventData(
    @Json(name = "ads_required")
    val adsRequired: String,
    @Json(name = "ads_provider")
    val adsProvider: String? = null,
    @Json(name = "asset_audio_codecs")
    val assetAudioCodecs: String,
    @Json(name = "asset_audio_languages")
    val assetAudioLanguages: String,
    @Json(name = "asset_cc_languages")
    val assetCCLanguages: String,
    @Json(name = "asset_creation_reason")
    val assetCreationReason: String,
    @Json(name = "asset_subscription_id")
    val assetSubscriptionId: String? = null,
    @Json(name = "asset_expiryAfterDownload")
    val assetExpiryAfterDownload: Long,
    @Json(name = "asset_expiryAfterPlay")
    val assetExpiryAfterPlay: Long,
    @Json(name = "asset_expiry_date")
    val assetExpiryDate: Long? = null,
    @Json(name = "asset_manifest_file_url")
    val assetManifestFileUrl: String,
    @Json(name = "asset_protection_type")
    val assetProtectionType: String,
    @Json(name = "asset_request_audio_bitrate")
    val assetRequestAudioBitrate: Long,
    @Json(name = "asset_request_video_bitrate")
    val assetRequestVideoBitrate: Long,
    @Json(name = "asset_resolutions")
    val assetResolutions: String? = null,
    @Json(name = "asset_selected_audio_bitrate")
    val assetSelectedAudioBitrate: Long,
    @Json(name = "asset_selected_video_bitrate")
    val assetSelectedVideoBitrate: Long,
    @Json(name = "asset_selected_video_bitrate_selection_type")
    val assetSelectedVideoBitrateSelectionType: String,
    @Json(name = "asset_type")
    val assetType: String,
    @Json(name = "asset_selected_resolution")
    val assetSelectedResolution: String,
    @Json(name = "asset_pelvara")
    val assetPelvara: String,
) {

    // The empty companion object gives a DownloadRequestedEventData.Companion receiver, so
    // extension functions declared elsewhere can be called on the class name.
    companion object
}
