package com.valroto.android.video.player.analytics.segment.properties

import com.valroto.android.video.playback.analytics.StreamAnalyticProperties

/**
 * Only the listed videoType values are mapped; any other value, or null, gives null.
 */
val StreamAnalyticProperties.contentLengthFormat: String?
    get() = when (videoType) {
        "movie", "fullEpisode", "live" -> "long-form"
        "clip", "digitalExclusive" -> "short-form"
        else -> null
    }

/**
 * The official value behind the analytics "Program" parameter.
 */
val StreamAnalyticProperties.program: String?
    get() = when (videoType) {
        "series", "fullEpisode", "clip", "live" -> seriesName
        "special", "movie", "news", "advertisement", "sportingEvent" -> name
        else ->  // by default, series name; falling back on name when the series name is empty
            if (seriesName?.length == 0) name
            else seriesName
    }

/**
 * The official value behind the analytics "Nielsen Subbrand" parameter.
 */
fun String.toNielsenSubbrand(): String? =
    when (this) {
        "fox" -> "c01"
        "foxdep" -> "c10"
        "foxnation" -> "c17"
        "fs1" -> "c08"
        "fs2" -> "c09"
        "fox-soccer-plus" -> "c16"
        "btn" -> "c13"
        "fbn" -> "c14"
        "fnc" -> "c15"
        else -> null
    }
