/*
 * Holds one ad as Gson reads it from the JSON keys named in the annotations, and exposes its
 * tracking URL lists and its first ad parameter set in forms that are never null.
 */
package com.privoza.delta.videoplayer.model.vdms

import com.privoza.delta.videoplayer.model.vdms.truex.FWParameters
import com.privoza.delta.videoplayer.model.vdms.truex.TrueXAdParameters
import com.privoza.delta.videoplayerdata.model.live.AdExtension
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * Gson skips isAnalyticsCalled because it is marked transient, so that flag is never read from or
 * written to JSON.
 */
data class IndividualAd(
    @SerializedName("duration") val duration: Double? = 0.0,
    @SerializedName("apiFramework") val apiFramework: String? = null,
    @SerializedName("width") val width: Int? = 0,
    @SerializedName("mimeType") val mimeType: String? = null,
    @SerializedName("creative") val creative: String? = null,
    @SerializedName("creative_id") val creativeId: String? = null,


    @SerializedName("events") val events: IndividualAdEvent? = null,


    @SerializedName("height") val height: Int? = 0,
    @SerializedName("fw_parameters") val fwParameters: FWParameters? = null,
    @SerializedName("adParameters") val adParameters: List<TrueXAdParameters>? = null,
    @SerializedName("ad_id") val adId: String? = null,


    @Transient var isAnalyticsCalled: Boolean = false,

    @SerializedName("extensions") val adExtension: AdExtension? = null

) {

    /**
     * This getter and the two below return an empty list when events or the matching list is null,
     * so callers can iterate without null checks.
     */
    val clickThroughs: List<String>
        get() = events?.clickthroughs ?: emptyList()

    val completes: List<String>
        get() = events?.completes ?: emptyList()

    val impressions: List<String>
        get() = events?.impressions ?: emptyList()

    fun getAdParameterJsonObject(): JSONObject {
        // Only the first entry of adParameters is converted; a null or empty list yields a new
        // empty JSONObject.
        return adParameters?.firstOrNull()?.toJsonObject() ?: JSONObject()
    }

    /**
     * True only when events exists and its clickthroughs list has at least one entry.
     */
    fun hasClickThroughs() = !events?.clickthroughs.isNullOrEmpty()


}
