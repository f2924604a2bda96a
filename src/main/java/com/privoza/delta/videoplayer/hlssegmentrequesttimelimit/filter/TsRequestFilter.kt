/*
 * Reports whether a URL contains a slash-led path ending in ".ts", using one precompiled regex.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.filter

import java.util.regex.Pattern

private const val TS_URL_REGEX_PATTERN = "(/)+([a-z,A-Z, 0-9,/,=,&_])+(\\.ts)"

class TsRequestFilter {
    private val tsUrlRegex = Pattern.compile(TS_URL_REGEX_PATTERN)

    fun isUrlForTsSegments(url: String): Boolean {
        val matcher = tsUrlRegex.matcher(url)
        // find() matches anywhere in the URL, so text after ".ts" still returns true.
        return matcher.find()
    }
}
