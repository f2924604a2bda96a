package com.briridor.common.comms.data

import com.briridor.common.comms.internal.ResponseDeviceInfo
import com.briridor.common.comms.internal.ResponseHeader
import com.briridor.common.utility.Logger2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi

/**
 * Data containing the results returned from a Sync request to the server.
 * @property header the server response headers
 * @property deviceInfo device specific information returned from the server
 * @property deletedAssetUuids a list of asset uuids that the server has identified for deletion
 * @property usedMddQuota the used part of the download device quota
 * @property maxCopiesAsset the maximum number of copies the device is allowed to download
 * @property maxDownloadDevices the maximum number of devices allowed to download from an account
 * @property maxDownloads the maximum number allowed downloaded per device on an account
 * @property maxDownloadsAccount the maximum number of downloads allowed on an account
 * @property maxAssetDownload maximum asset download limit
 * @property maxOfflineTime maximum time limit for downloaded assets
 * @property expireAferDownload time limit for downloaded assets
 * @property expireAfterPlay time limit for downloaded assets after the first play
 * @property requestPermissionOnQueue should permission be requested on queue
 * @property appLaunchFrequency number of times the app must be launched before permissions are requested
 * @property licenseKey the license key to unlock the SDK
 * @property licenseSignature the signature of the license key
 * @property playMetricsCollectOptOut whether the collection of playback metrics is opted out
 * @property playAssureABPlaybackPct the percent of playback control sessions to use AB playback instrumentation technique
 * @property playAssureProcessingMode the processing mode for playback assure
 * @property playAssureLookaheadMaxSegmentCount max download segment count for lookahead mode
 * @property playAssureLookaheadBackupLevel segmented asset backup level to protect lookahead data segments
 * @property playAssurePlayerBackupLevel segmented asset backup level to protect playable segments
 * @property cached whether the response is flagged as cached
 * @property remoteWipe true if a remote wipe request has been sent from the server
 *
 */
@JsonClass(generateAdapter = true)
data class SyncResponse(
    @Json(name = "response_header") val header: ResponseHeader,
    @Json(name = "device_information") val deviceInfo: ResponseDeviceInfo,
    // assets flagged for deletion
    @Json(name = "delete_asset") val deletedAssetUuids: List<String>,
    @Json(name = "usedMddQuota") val usedMddQuota: Long,
    // maximum copies of asset (MCA)
    @Json(name = "mca") val maxCopiesAsset: Long,
    @Json(name = "mdd") val maxDownloadDevices: Long,
    @Json(name = "mpd") val maxDownloads: Long,
    @Json(name = "mda") val maxDownloadsAccount: Long,
    @Json(name = "mad") val maxAssetDownload: Long,
    @Json(name = "moff") val maxOfflineTime: Long,
    // expire period after download completion
    @Json(name = "ead") val expireAferDownload: Long,
    // expire period after first play
    @Json(name = "eap") val expireAfterPlay: Long,
    @Json(name = "rpq") val requestPermissionOnQueue: Boolean,
    @Json(name = "app_launch_frequency") val appLaunchFrequency: Int,
    //the license key to unlock the SDK features
    @Json(name = "license_key") val licenseKey: String,
    @Json(name = "license_signature") val licenseSignature: String,
    @Json(name = "playback_metrics_collection_opt_out") val playMetricsCollectOptOut: Boolean,
    // The percent of playback control sessions that will use the AB playback instrumentation technique.
    @Json(name = "play_assure_ab_playback_percentage") val playAssureABPlaybackPct: Double,
    @Json(name = "play_assure_processing_mode") val playAssureProcessingMode: Int,
    @Json(name = "play_assure_lookahead_maximum_segment_download_count") val playAssureLookaheadMaxSegmentCount: Int,
    @Json(name = "play_assure_lookahead_backup_level") val playAssureLookaheadBackupLevel: Int,
    @Json(name = "play_assure_player_backup_level") val playAssurePlayerBackupLevel: Int,
    @Json(name="cached") val cached: Boolean,
    @Json(name="remote_wipe") val remoteWipe: Boolean?,
    @Json(name = "event_max_defer") val eventMaxDefer: Int = 30,
    @Json(name = "event_max_buffer") val eventMaxBuffer: Int = 40
) {
    // Three formats are tried from strictest to loosest; every path yields a SyncResponse with all
    // non-null fields filled, so callers never see partial data.
    companion object {
        private val defaultsAdapter: JsonAdapter<DefaultsSyncResponse>
            get() = defaultsResponseAdapter.value
        private val minimalAdapter: JsonAdapter<MinimalSyncResponse>
            get() = minimalResponseAdapter.value
        private val fullAdapter: JsonAdapter<SyncResponse>
            get() = responseAdapter.value
        /**
         * Each adapter is built on first use and then reused, so a process that only ever parses
         * full responses never builds the other two.
         */
        private val responseAdapter = lazy {
            Moshi.Builder().build().adapter(SyncResponse::class.java)
        }
        private val defaultsResponseAdapter = lazy {
            Moshi.Builder().build().adapter(DefaultsSyncResponse::class.java)
        }
        private val minimalResponseAdapter = lazy {
            Moshi.Builder().build().adapter(MinimalSyncResponse::class.java)
        }

        /**
         * Used only after the full parse has thrown; returns null when this lenient format also
         * fails.
         */
        private fun parseDefaultsResponse(json: String): SyncResponse? {
            var response: SyncResponse? = null
            try {
                // fromJson returns null for a JSON literal null, leaving response null so the
                // caller moves on to the minimal parse.
                defaultsAdapter.fromJson(json)?.let { defaults ->
                    Logger2.logger.log("Parsed sync response with defaults")
                    // Missing limits become -1L, except maxAssetDownload and
                    // playAssureLookaheadMaxSegmentCount, which become the type's maximum so a
                    // missing value never caps anything. licenseKey and licenseSignature get no
                    // fallback, so a response lacking either cannot succeed here; remoteWipe
                    // passes through and may stay null.
                    response = SyncResponse(
                        defaults.header,
                        defaults.deviceInfo,
                        defaults.deletedAssetUuids ?: emptyList(),
                        defaults.usedMddQuota ?: -1L,
                        defaults.maxCopiesAsset ?: -1L,
                        defaults.maxDownloadDevices ?: -1L,
                        defaults.maxDownloads ?: -1L,
                        defaults.maxDownloadsAccount ?: -1L,
                        defaults.maxAssetDownload ?: Long.MAX_VALUE,
                        defaults.maxOfflineTime ?: -1L,
                        defaults.expireAferDownload ?: -1L,
                        defaults.expireAfterPlay ?: -1L,
                        defaults.requestPermissionOnQueue ?: false,
                        defaults.appLaunchFrequency ?: 1,
                        defaults.licenseKey,
                        defaults.licenseSignature,
                        defaults.playMetricsCollectOptOut ?: false,
                        defaults.playAssureABPlaybackPct ?: 0.0,
                        defaults.playAssureProcessingMode ?: 1,
                        defaults.playAssureLookaheadMaxSegmentCount ?: Int.MAX_VALUE,
                        defaults.playAssureLookaheadBackupLevel ?: 0,
                        defaults.playAssurePlayerBackupLevel ?: 0,
                        defaults.cached ?: false,
                        defaults.remoteWipe,
                        defaults.eventMaxDefer ?: 30,
                        defaults.eventMaxBuffer ?: 40
                    )
                }
            } catch (e: JsonDataException) {
                // Failure is logged and reported as null rather than rethrown, so the next
                // fallback still runs.
                Logger2.logger.log("Parse defaults sync response failed: $e")
            }
            return response
        }

        /**
         * Last resort; keeps only header, device info and remote wipe from the JSON and fills
         * every other field with a fixed placeholder.
         */
        private fun parseMinimalResponse(json: String): SyncResponse? {
            var response: SyncResponse? = null
            try {
                minimalAdapter.fromJson(json)?.let { minimal ->
                    Logger2.logger.log("Parsed minimal sync response")
                    // Positional arguments must match the constructor order exactly; here
                    // maxAssetDownload is -1L and playAssureProcessingMode and
                    // playAssureLookaheadMaxSegmentCount are 0, unlike the defaults path, which
                    // uses Long.MAX_VALUE, 1 and Int.MAX_VALUE. License key and signature are
                    // empty strings, and a missing remote_wipe becomes false rather than staying
                    // null.
                    response = SyncResponse(
                        minimal.header, minimal.deviceInfo, emptyList(), -1L, -1L, -1L, -1L, -1L, -1L,
                        -1L, -1L, -1L, false, 1, "", "", false, 0.0, 0, 0, 0, 0, false,
                        minimal.remoteWipe ?: false, 30, 40
                    )
                }
            } catch (e: JsonDataException) {
                // Returning null here means all three formats failed, and parseFullResponse hands
                // that null to its caller.
                Logger2.logger.log("Parse minimal sync response failed: $e")
            }
            return response
        }

        // falls back to the defaults and then the minimal format when the full parse fails
        fun parseFullResponse(json: String): SyncResponse? {
            return try {
                // The generated adapter throws JsonDataException when any non-null field without a
                // default is absent or null; only event_max_defer and event_max_buffer may be
                // omitted here, taking 30 and 40.
                fullAdapter.fromJson(json)
            } catch (e: JsonDataException) {
                Logger2.logger.log("Parse full sync response failed: $e")
                // Only JsonDataException triggers the fallback chain; a malformed document
                // (JsonEncodingException, an IOException) propagates to the caller instead.
                // Defaults is tried before minimal so that any limits the server did send are kept
                // rather than replaced wholesale.
                parseDefaultsResponse(json) ?: parseMinimalResponse(json)
            }
        }
    }
}
