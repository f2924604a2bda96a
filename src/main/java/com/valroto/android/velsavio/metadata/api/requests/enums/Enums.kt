/*
 * Defines compile-time string constants for maximum resolution values and for the live, on-demand,
 * next-up and live-restart stream types.
 */
package com.valroto.android.velsavio.metadata.api.requests.enums

const val MAX_RESOLUTION_UHD_HDR_VALUE = "UHD/HDR"

const val MAX_RESOLUTION_UHD_SDR_VALUE = "UHD/SDR"

const val MAX_RESOLUTION_720P_VALUE = "720p"

const val STREAM_TYPE_LIVE_VALUE = "live"

const val STREAM_TYPE_VOD_VALUE = "vod"

const val STREAM_TYPE_WATCH_NEXT_VALUE = "upnext"

const val STREAM_TYPE_LIVE_RESTART_VALUE = "liveRestart"
