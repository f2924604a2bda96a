/*
 * Moshi-serializable record of one playback session's statistics, mapping each Kotlin property to
 * a snake_case JSON key through its @Json name. It extends DeviceInfo and overrides the asset
 * UUID, event code, event name and common device and user properties that class declares. The
 * stats fields with no default must be passed at construction, though each may be null. The common
 * fields default to DeviceInfo companion calls, so each instance built without them takes fresh
 * values at construction time. The event code defaults to 110. The name is marked @Transient, so
 * it is left out of the JSON while the event code is written.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PlaySessionStatsEvent(
    @Json(name = "asset_id")
    val assetId: String? = null,
    @Json(name = "asset_uuid")
    override val assetUuid: String? = null,
    @Json(name = "play_session_id")
    val sessionId: String?,
    @Json(name = "play_session_finalized")
    val finalized: Int?,
    @Json(name = "play_start")
    val start: Int?,
    @Json(name = "play_duration")
    val duration: Int?,
    @Json(name = "play_session_duration")
    val sessionDuration: Int?,
    @Json(name = "play_asset_duration")
    val assetDuration: Int?,
    @Json(name = "play_perc_watched")
    val percentWatched: Double?,
    @Json(name = "play_rebuf_scrub_duration")
    val rebufScrubDuration: Double?,
    @Json(name = "play_rebuf_scrub_count")
    val rebufScrubCount: Int?,
    @Json(name = "play_rebuf_count")
    val rebufCount: Int?,
    @Json(name = "play_rebuf_duration")
    val rebufDuration: Double?,
    @Json(name = "play_stalled_count")
    val stalledCount: Int?,
    @Json(name = "play_stalled_duration")
    val stalledDuration: Double?,
    @Json(name = "play_stalled_times")
    val stalledTimes: String?,
    @Json(name = "play_finished_buffering_duration")
    val finishedBufferingDuration: Double?,
    @Json(name = "play_finished_buffering_state")
    val finishedBufferingState: Int?,
    @Json(name = "play_ttff")
    val timeToFirstFrame: Double?,
    @Json(name = "play_player_available_bitrates")
    val playerAvailableBitrates: String?,
    @Json(name = "play_player_avg_bitrate")
    val playerAvgBitrate: Int?,
    @Json(name = "play_player_avg_transfer_rate")
    val playerAvgTransferRate: Double?,
    @Json(name = "play_manifest_url")
    val manifestUrl: String? = null,
    @Json(name = "play_manifest_hash")
    val manifestHash: String? = null,
    @Json(name = "play_session_type")
    val sessionType: Int?,
    @Json(name = "play_pam_bitrate")
    val pamBitrate: Long? = null,
    @Json(name = "play_pam_bitrate_codecs")
    val pamBitrateCodecs: String? = null,
    @Json(name = "play_pam_bitrate_resolution")
    val pamBitrateResolution: String? = null,
    @Json(name = "play_pam_bytes")
    val pamBytes: Long? = null,
    @Json(name = "play_pam_cache_bytes_hit_count")
    val pamCacheBytesHitCount: Long? = null,
    @Json(name = "play_pam_cache_bytes_unused_count")
    val pamCacheBytesUnusedCount: Long? = null,
    @Json(name = "play_pam_cache_segment_hit_count")
    val pamCacheSegmentHitCount: Int? = null,
    @Json(name = "play_pam_cache_segment_unused_count")
    val pamCacheSegmentUnusedCount: Int? = null,
    @Json(name = "play_pam_cache_avg_resumption_duration")
    val pamCacheAvgResumeDuration: Double? = null,
    @Json(name = "play_pam_cache_avg_suspension_duration")
    val pamCacheAvgSuspendDuration: Double? = null,
    @Json(name = "play_pam_download_bitrate_count")
    val pamDownloadBitrateCount: Int? = null,
    @Json(name = "play_pam_download_bitrate_individual_lcl")
    val pamDownloadBitrateIndividualLcl: Double? = null,
    @Json(name = "play_pam_download_bitrate_individual_mean")
    val pamDownloadBitrateIndividualMean: Double? = null,
    @Json(name = "play_pam_download_bitrate_individual_sigma")
    val pamDownloadBitrateIndividualSigma: Double? = null,
    @Json(name = "play_pam_download_bitrate_individual_ucl")
    val pamDownloadBitrateIndividualUcl: Double? = null,
    @Json(name = "play_pam_download_bitrate_mr_lcl")
    val pamDownloadBitrateMRLcl: Double? = null,
    @Json(name = "play_pam_download_bitrate_mr_mean")
    val pamDownloadBitrateMRMean: Double? = null,
    @Json(name = "play_pam_download_bitrate_mr_sigma")
    val pamDownloadBitrateMRSigma: Double? = null,
    @Json(name = "play_pam_download_bitrate_mr_ucl")
    val pamDownloadBitrateMRUcl: Double? = null,
    @Json(name = "play_pam_download_bitrate_maximum")
    val pamDownloadBitrateMaximum: Double? = null,
    @Json(name = "play_pam_download_bitrate_minimum")
    val pamDownloadBitrateMinimum: Double? = null,
    @Json(name = "play_pam_download_bitrate_out_of_control")
    val pamDownloadBitrateOutOfControl: Int? = null,
    @Json(name = "play_pam_download_complete")
    val pamDownloadComplete: Int? = null,
    @Json(name = "play_pam_download_elapse")
    val pamDownloadElapse: Int? = null,
    @Json(name = "play_pam_cache_instance_uuid")
    val pamCacheInstanceUuid: String? = null,
    @Json(name = "play_pam_processing_mode")
    val pamProcessingMode: Int? = null,
    @Json(name = "play_pam_segment_count")
    val pamSegmentCount: Int? = null,
    @Json(name = "play_pam_segment_request_count")
    val pamSegmentRequestCount: Int? = null,
    @Json(name="event")
    override val event: Int = 110,
    @Transient
    override val name : String = "play_session_stats",
    // Common event fields; their defaults come from the DeviceInfo companion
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
) : DeviceInfo()
