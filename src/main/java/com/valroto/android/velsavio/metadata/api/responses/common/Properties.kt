/*
 * Holds the media item's descriptive, playback and analytics attributes as read from JSON by Gson,
 * with each key named by @SerializedName and every field nullable with a null default, so a
 * missing key leaves that field null. Emptiness is judged by data-class equality against a shared
 * instance whose fields are all null. Fields declared var can be changed after parsing.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys case-sensitively by the annotation string, not the property name, so "DRM"
 * fills drm and "uID" fills uid; renaming a property is harmless, but editing an annotation
 * changes which key is read.
 */
data class Properties(
  @SerializedName("appName") val appName: String? = null,
  @SerializedName("assetName") val assetName: String? = null,
  @SerializedName("authRequired") val authRequired: Boolean? = null,
  @SerializedName("brand") val brand: String? = null,
  @SerializedName("CDN") val CDN: String? = null,
  @SerializedName("channel") val channel: String? = null,
  @SerializedName("contentType") val contentType: String? = null,
  @SerializedName("DRM") val drm: String? = null,
  @SerializedName("freewheelId") val freewheelId: String? = null,
  @SerializedName("freewheelSiteSection") val freewheelSiteSection: String? = null,
  @SerializedName("isLive") val isLive: Boolean? = null,
  @SerializedName("localStation") val localStation: String? = null,
  @SerializedName("maxAvailableBitrate") val maxAvailableBitrate: Long? = null,
  @SerializedName("mediaSourceDaiConfiguration") val mediaSourceDaiConfiguration: String? = null,
  @SerializedName("mediaSourceId") val mediaSourceId: String? = null,
  @SerializedName("mux_player_name") var muxPlayerName: String? = null,
  @SerializedName("mux_sub_property_id") var muxSubPropertyId: String? = null,
  @SerializedName("mux_video_cdn") var muxVideoCdn: String? = null,
  @SerializedName("mux_video_series") var muxVideoSeries: String? = null,
  @SerializedName("mux_video_stream_type") var muxVideoStreamType: String? = null,
  @SerializedName("mux_video_title") var muxVideoTitle: String? = null,
  @SerializedName("mux_viewer_user_id") var muxViewerUserId: String? = null,
  @SerializedName("mux_experiment_name") var muxExperimentName: String? = null,
  @SerializedName("network") val network: String? = null,
  @SerializedName("platform") val platform: String? = null,
  @SerializedName("programType") val programType: String? = null,
  @SerializedName("region") val region: String? = null,
  @SerializedName("seriesName") val seriesName: String? = null,
  @SerializedName("sessionID") val sessionID: String? = null,
  @SerializedName("show") val show: String? = null,
  @SerializedName("title") val title: String? = null,
  @SerializedName("uID") val uid: String? = null,
  @SerializedName("affWin") var affWin: String? = null,
  @SerializedName("availabilityTags") var availabilityTags: List<String>? = null,
  @SerializedName("contentId") var contentId: String? = null,
  @SerializedName("duration") var duration: Long? = null,
  @SerializedName("recommendationId") var recommendationId: String? = null,
  @SerializedName("maxAvailableFramerate") val maxAvailableFramerate: Int? = null,
  @SerializedName("maxAvailableResolution") val maxAvailableResolution: String? = null,
  @SerializedName("hdrSupport") val hdrSupport: String? = null
) : EmptyStateInfo {

  // Relies on the generated equals over every constructor property, lists included, so any
  // non-null field makes the result false; for example Properties(isLive = false) is not empty
  // because false differs from null, and neither is title = "".
  override fun isEmpty() = this == EMPTY

  companion object {
    /**
     * Built with no arguments, so every field takes its null default; isEmpty compares against
     * this instance.
     */
    val EMPTY: Properties = Properties()
  }
}
