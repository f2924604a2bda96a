/*
 * Gson-mapped model of an Uplynk ping reply, holding the next ping time and ad breaks that each
 * hold ads. getCurrentAdInfo finds the ad whose creative matches a playing asset id and returns it
 * together with its enclosing break.
 */
package com.privoza.delta.videoplayerdata.model.live

import com.privoza.delta.videoplayerdata.model.live.ping.FreeWheelParams
import com.google.gson.annotations.SerializedName

data class UplynkPingResponse(
    @SerializedName("next_time") val nextTime: Double? = 0.0,
    @SerializedName("ads") val pingAds: PingAds? = null,
) {
    data class PingAds(
        @SerializedName("breaks") val adBreaks: List<PingAdBreak>? = null,
    ) {
        /**
         * Walks breaks, then their ads, in list order and returns the first match. Null lists are
         * skipped. Null or blank creatives never match, so a null or blank id yields null.
         */
        fun getCurrentAdInfo(adAssetId: String?): Pair<PingAdBreak, PingAd>? {
            adBreaks?.forEach {
                it.adsList?.forEach { ad ->
                    if (ad.creative?.isNotBlank() == true && adAssetId == ad.creative) {
                        // Because forEach is inline, this return leaves getCurrentAdInfo itself,
                        // not just the lambda.
                        return it to ad
                    }
                }
            }
            return null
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
        @SerializedName("fw_parameters") val fwParameters: FreeWheelParams? = null,
    )
}
