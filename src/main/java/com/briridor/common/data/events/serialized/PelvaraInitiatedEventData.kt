package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pelvara initiated event data.
 * @property downloadedPelvaraBytes Number of pelvara bytes downloaded.
 * @property downloadedPelvaraSeg Number of pelvara segments downloaded.
 * @property drmStatus DRM status of the download.
 * @property expectedPelvaraBytes Number of pelvara bytes expected.
 * @property filledPelvaraBytes Number of filled pelvara bytes.
 * @property filledPelvaraSeg Number of filled pelvara segments.
 * @property playManifestHash Play manifest hash.
 * @property playManifestUrl Play manifest url.
 * @property totalPelvaraSeg Total number of pelvara segments.
 */
@JsonClass(generateAdapter = true)
data class PelvaraInitiatedEventData(
        @Json(name = "downloaded_pelvara_bytes")
        val downloadedPelvaraBytes: Long,
        @Json(name = "downloaded_pelvara_seg")
        val downloadedPelvaraSeg: Long,
        @Json(name = "drm_status")
        val drmStatus: String,
        @Json(name = "expected_pelvara_bytes")
        val expectedPelvaraBytes: Long,
        @Json(name = "filled_pelvara_bytes")
        val filledPelvaraBytes: Long,
        @Json(name = "filled_pelvara_seg")
        val filledPelvaraSeg: Long,
        @Json(name = "play_manifest_hash")
        val playManifestHash: String,
        @Json(name = "play_manifest_url")
        val playManifestUrl: String,
        @Json(name = "total_pelvara_seg")
        val totalPelvaraSeg: Long) {

    /**
     * Empty companion object left as a hook so other code can attach extension functions, for
     * example factory helpers, to the type itself.
     */
    companion object
}
