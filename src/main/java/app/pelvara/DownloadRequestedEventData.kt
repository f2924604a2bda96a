/*
 * Holds the details of one download request as an immutable value, with enum types from
 * DownloadEventStore for the ad provider, origin, DRM scheme, bitrate selection type and stream
 * format.
 */
package app.pelvara

import app.backplane.store.DownloadEventStore.AdProvider
import app.backplane.store.DownloadEventStore.BitrateType
import app.backplane.store.DownloadEventStore.DownloadOrigin
import app.backplane.store.DownloadEventStore.DrmScheme
import app.backplane.store.DownloadEventStore.StreamFormat

/**
 * The expiry times, the requested audio bitrate and both selected bitrates may be null, but
 * assetRequestVideoBitrate cannot be; assetResolutions may be null while assetSelectedResolution
 * cannot.
 */
data class DownloadRequestedEventData(
    val adsRequired: Boolean,
    val adsProvider: AdProvider,
    val assetAudioLanguages: String,
    val assetAudioCodecs: String,
    val assetCCLanguages: String,
    val assetCreateReason: DownloadOrigin,
    val assetExpiryDate: Long?,
    val assetExpiryAfterDownload: Long?,
    val assetExpiryAfterPlay: Long?,
    val assetManifestFileUrl: String,
    val assetProtectionType: DrmScheme,
    val assetRequestAudioBitrate: Long?,
    val assetRequestVideoBitrate: Long,
    val assetSelectedAudioBitrate: Long?,
    val assetSelectedVideoBitrate: Long?,
    val assetSelectedVideoBitrateSelectionType: BitrateType,
    val assetType: StreamFormat,
    val assetResolutions: String?,
    val assetSelectedResolution: String,
    val assetPelvara: Boolean,
)
