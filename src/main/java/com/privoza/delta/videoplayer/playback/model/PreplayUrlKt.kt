/*
 * Reads the site section and advertising ID from a PreplayUrl's extra query params; the site
 * section falls back to a regex search of the base URL.
 */
package com.privoza.delta.videoplayer.playback.model

import java.util.regex.Pattern

/**
 * The lookbehind needs a literal "&sitesection=", so the match is only the value:
 * "…&sitesection=news&y=2" yields "news".
 */
private val regexSiteSectionPattern = Pattern.compile("((?<=(&sitesection=))([a-zA-Z0-9~!@#\$%^*-._+])+)")

// Prefers the explicit query param; otherwise extracts it from the base URL
val PreplayUrl.siteSection
    get() = preplayUrlParts.extraQueryParams
            ?.firstOrNull { it.name == "sitesection" }
            ?.let { (it as? QueryParam.WithValue)?.value }
            ?: preplayUrlParts.baseUrl.parse(regexSiteSectionPattern)

/**
 * Null when the param is absent or has no value.
 */
val PreplayUrl.advertisingId
    get() = preplayUrlParts.extraQueryParams
            ?.firstOrNull { it.name == "google_advertising_id" }
            ?.let { (it as? QueryParam.WithValue)?.value }

/**
 * Returns the first match, or "" when nothing matches.
 */
private fun String.parse(regexPattern: Pattern): String {
    val matcher = regexPattern.matcher(this)
    return if (matcher.find()) {
        matcher.group()
    } else {
        ""
    }
}
