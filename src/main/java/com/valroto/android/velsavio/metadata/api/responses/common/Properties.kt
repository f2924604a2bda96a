package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import json.JsonKey

/**
 * Every field is nullable and defaults to null, so a payload missing any key still parses; JSON
 * keys are given explicitly because several differ from the property names, e.g. "CDN", "uID" and
 * the snake_case mux keys.
 */
data class Properties(
  @JsonKey("appName") val appName: String? = null,
  @JsonKey("assetName") val assetName: String? = null,
  @JsonKey("authRequired") val authRequired: Boolean? = null,
  @JsonKey("brand") val brand: String? = null,
  @JsonKey("CDN") val CDN: String? = null,
  @JsonKey("channel") val channel: String? = null,
  @JsonKey("contentType") val contentType: String? = null,
  @JsonKey("DRM") val drm: String? = null,
  @JsonKey("freewheelId") val freewheelId: String? = null,
  @JsonKey("freewheelSiteSection") val freewheelSiteSection: String? = null,
  @JsonKey("isLive") val isLive: Boolean? = null,
  @JsonKey("localStation") val localStation: String? = null,
  @JsonKey("maxAvailableBitrate") val maxAvailableBitrate: Long? = null,
  @JsonKey("mediaSourceDaiConfiguration") val mediaSourceDaiConfiguration: String? = null,
  @JsonKey("mediaSourceId") val mediaSourceId: String? = null,
  @JsonKey("mux_player_name") var muxPlayerName: String? = null,
  @JsonKey("mux_sub_property_id") var muxSubPropertyId: String? = null,
  @JsonKey("mux_video_cdn") var muxVideoCdn: String? = null,
  @JsonKey("mux_video_series") var muxVideoSeries: String? = null,
  @JsonKey("mux_video_stream_type") var muxVideoStreamType: String? = null,
  @JsonKey("mux_video_title") var muxVideoTitle: String? = null,
  @JsonKey("mux_viewer_user_id") var muxViewerUserId: String? = null,
  @JsonKey("mux_experiment_name") var muxExperimentName: String? = null,
  @JsonKey("network") val network: String? = null,
  @JsonKey("platform") val platform: String? = null,
  @JsonKey("programType") val programType: String? = null,
  @JsonKey("region") val region: String? = null,
  @JsonKey("seriesName") val seriesName: String? = null,
  @JsonKey("sessionID") val sessionID: String? = null,
  @JsonKey("show") val show: String? = null,
  @JsonKey("title") val title: String? = null,
  @JsonKey("uID") val uid: String? = null,
  @JsonKey("affWin") var affWin: String? = null,
  @JsonKey("availabilityTags") var availabilityTags: List<String>? = null,
  @JsonKey("contentId") var contentId: String? = null,
  @JsonKey("duration") var duration: Long? = null,
  @JsonKey("recommendationId") var recommendationId: String? = null,
  @JsonKey("maxAvailableFramerate") val maxAvailableFramerate: Int? = null,
  @JsonKey("maxAvailableResolution") val maxAvailableResolution: String? = null,
  @JsonKey("hdrSupport") val hdrSupport: String? = null
) : EmptyStateInfo {

  // Relies on data-class equality over all fields, so this is true only when every field,
  // including the mutable var ones, is still null; setting any one of them afterwards makes it
  // non-empty.
  override fun isEmpty() = this == EMPTY

  companion object {
    /**
     * Shared all-null instance used as the comparison baseline for isEmpty, so it must keep every
     * constructor default.
     */
    val EMPTY: Properties = Properties()
  }
}
