/*
 * Carries optional tracking fields for playback; orNull reduces an instance to null when five
 * chosen fields are all unset.
 */
package com.valroto.android.video.player.api.entities

data class TrackingData(
    val appPlatform: String? = null,
    val partner: String? = null,
    val channel: String? = null,
    val mediaSourceId: String? = null,
    val name: String? = null,
    val playbackSessionId: String? = null,
    val cdn: String? = null,
    val region: String? = null,
    val maxRes: String? = null,
    val contentType: String? = null,
    val streamPlatform: String? = null,
    val streamType: String? = null,
    val network: String? = null,
    val seriesName: String? = null,
    val assetId: String? = null
) {
    val orNull: TrackingData?
        get() {
            // Only these five fields decide the result: if all are null, the result is null even
            // when cdn or assetId is set. If any one is non-null, the same instance is returned.
            return if (appPlatform == null && partner == null && channel == null && mediaSourceId == null && name == null) {
                null
            } else {
                this
            }
        }
}
