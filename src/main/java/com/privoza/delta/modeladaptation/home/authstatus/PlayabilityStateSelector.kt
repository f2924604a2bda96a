/*
 * Contract for picking an item's PlayabilityState from entitlement, player URL and video type.
 */
package com.privoza.delta.modeladaptation.home.authstatus

import analytics.core.VideoType2

interface PlayabilityStateSelector {
    fun selectCollectionItemPlayabilityState(
        isUserAuthEntitled: Boolean? = false,
        playerUrl: String?,
        videoType: String = VideoType2.UNKNOWN.label
    ): PlayabilityState
}
