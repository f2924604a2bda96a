package com.valroto.android.video.player.listener.segment.properties

import com.valroto.android.video.player.args.StreamMedia

/**
 * Maps the video type to a content length label; "clip" and "digitalExclusive" are short-form, and
 * unknown or null types give null.
 */
internal fun StreamMedia.getContentLengthFormat(): String? {

    return when (videoType) {
        "clip" -> "short-form"
        "fullEpisode", "live", "movie" -> "long-form"
        "digitalExclusive" -> "short-form"
        else -> null
    }
}

/**
 * For unlisted types the series name is used, falling back to the name only when the series name
 * is empty; a null series name gives null.
 */
internal fun StreamMedia.getProgram(): String? {

    return when (videoType) {
        "advertisement", "movie",
        "news", "sportingEvent", "special" -> name
        "clip", "live", "fullEpisode", "series"-> seriesName
        else -> seriesName?.ifEmpty { name }
    }
}

/**
 *  Nielsen subbrand code for a network name.
 */
internal fun String.toNielsenSubbrand(): String? {
    return when(this) {
        "fox" -> "c01"
        "fs1" -> "c08"
        "fs2" -> "c09"
        "foxdep" -> "c10"
        "btn" -> "c13"
        "fbn" -> "c14"
        "fnc" -> "c15"
        "fox-soccer-plus" -> "c16"
        "foxnation" -> "c17"
        else -> null
    }
}

/**
 * Null when the media or its tracking authRequired flag is absent; "unlocked" only when that flag
 * is false and none of the three auth requirements is set.
 */
internal fun StreamMedia?.toVideoContentSubscriptionType():String?{
    if (this == null) return null
    val authRequired = this.trackingData?.properties?.authRequired
    authRequired ?: return null

    return if(authRequired == false && !this.requiresAuth && !this.requiresMVPDAuth && !this.requiresAuthLive) {
        "unlocked"
    }else{
        "locked"
    }
}
