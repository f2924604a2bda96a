/*
 * Gson model of a ping reply: the next ping time plus ad breaks, each holding a list of ads.
 * PingAds maps a playing creative's asset id back to the break and ad that contain it.
 */
package com.privoza.delta.videoplayer.live.ping.model

import com.google.gson.annotations.SerializedName

data class UplynkPingResponse(
    @SerializedName("next_time") val nextTime: Double? = 0.0,
    @SerializedName("ads") val pingAds: PingAds? = null,
) {

    data class PingAds(
        @SerializedName("breaks") val adBreaks: List<PingAdBreak>? = null
    ) {

        /**
         * Returns the first break, in list order, paired with its first ad whose creative equals
         * adAssetId; a null or blank id, missing lists or no match give null. Example: id "a2"
         * with breaks b1:[a1] and b2:[a2] yields b2 to a2.
         */
        fun getCurrentAdInfo(adAssetId: String?): Pair<PingAdBreak, PingAd>? {
            // The sequence is lazy, so breaks after the first match are never scanned.
            return adBreaks.orEmpty().asSequence().mapNotNull { pab ->
                pab.adsList.orEmpty().find { ad ->
                    val creative = ad.creative
                    !adAssetId.isNullOrBlank() && adAssetId == creative
                }?.let { ad -> pab to ad }
            }.firstOrNull()
        }
    }

    data class PingAdBreak(
        @SerializedName("breakId") val breakId: String? = null,
        @SerializedName("ads") val adsList: List<PingAd>? = null,
        @SerializedName("duration") val duration: Double? = 0.0,
        @SerializedName("timeOffset") val timeOffset: Double? = 0.0,
        @SerializedName("position") val position: String? = null,
        @SerializedName("type") val type: String? = null,
    )

    data class PingAd(
        @SerializedName("extensions") val adExtension: AdExtension? = null,
        @SerializedName("mimeType") val mimeType: String? = null,
        @SerializedName("creative") val creative: String? = null,
        @SerializedName("creative_id") val creativeId: String? = null,
        @SerializedName("duration") val duration: Double? = 0.0,
        @SerializedName("fw_parameters") val fwParameters: FreeWheelParams? = null
    )
}
