/*
 * Maps a video type string to "long-form" or "short-form"; a null input or any type not listed
 * here yields null.
 */
package com.privoza.delta.analytics.metrics.segment.util

fun lookUpVideoTypeForm(videoType: String?): String? = videoType?.let {
    when (it) {
        "fullEpisode" -> "long-form"
        "live" -> "long-form"
        "movie" -> "long-form"
        "clip", "digitalExclusive" -> "short-form"
        else -> null
    }
}
