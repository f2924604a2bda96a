/*
 * A read-only set of ad parameters, each of which may be null.
 */
package com.valroto.android.video.player.ext.cast.args

interface StreamCastParamsAds {
    val adDebugParameter: String?
    val privacy: String?
    val limitedAdTracking: Boolean?
    val publisherId: String?
    val siteSection: String?
}
