package com.valroto.android.velsavio.metadata.api.requests.model.internal

import com.valroto.android.velsavio.metadata.api.requests.model.Privacy
import com.valroto.android.velsavio.metadata.api.requests.model.Provider
import com.google.gson.annotations.SerializedName

/**
 * Each property is serialized under the key given in its SerializedName annotation, so renaming a property is
 * safe but changing an annotation string changes the request body. Only debug lacks a null type,
 * so callers must always supply a map, even an empty one.
 */
internal data class PlaybackDataRequestDto(
    @SerializedName("deviceHeight") val deviceHeight: Int,
    @SerializedName("deviceWidth") val deviceWidth: Int,
    @SerializedName("os") val os: String,
    @SerializedName("osv") val osv: String,
    @SerializedName("streamType") val streamType: String,
    @SerializedName("streamId") val streamId: String,
    @SerializedName("maxRes") val maxRes: String,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("capabilities") val capabilities: List<String>?,
    @SerializedName("privacy") val privacy: Privacy?,
    @SerializedName("sitesection") val siteSection: String?,
    @SerializedName("playlist") val playlist: String?,
    @SerializedName("provider") val provider: Provider?,
    @SerializedName("debug") val debug: HashMap<String, String>,
    @SerializedName("xid") val xid: String?,
)
