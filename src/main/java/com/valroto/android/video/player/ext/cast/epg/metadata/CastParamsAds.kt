/*
 * Holds ad parameters privately and exposes them only through toStreamCastParamsAds. That method
 * keeps the field order, and privacyLat becomes limitedAdTracking.
 */
package com.valroto.android.video.player.ext.cast.epg.metadata

import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParamsAds
import com.valroto.android.video.player.ext.cast.args.StreamCastParamsAds

class CastParamsAds(
    private val adDebugParameter: String?,
    private val privacy: String?,
    private val privacyLat: Boolean?,
    private val publisherId: String?,
    private val siteSection: String?,
) {
    /**
     * Builds a new object on each call, and null values pass through unchanged.
     */
    fun toStreamCastParamsAds(): StreamCastParamsAds {
        return ParcelableStreamCastParamsAds(
            adDebugParameter,
            privacy,
            privacyLat,
            publisherId,
            siteSection
        )
    }
}
