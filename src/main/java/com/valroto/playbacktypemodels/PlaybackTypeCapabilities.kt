/*
 * Declares one Int action code and fifteen Boolean feature flags; both default objects and every
 * PlaybackTypeWithData variant implement it, directly or by delegating to one of those objects.
 */
package com.valroto.playbacktypemodels

interface PlaybackTypeCapabilities {
    val playAction: Int
    val supportsLiveAssetInfo: Boolean
    val supportsPause: Boolean
    val supportsRewind: Boolean
    val supportsFastForward: Boolean
    val supportsScrubbing: Boolean
    val supportsLiveRestart: Boolean
    val supportsResumeAtProgressPoint: Boolean
    val supportsEndcard: Boolean
    val supportsBookmarks: Boolean
    val usesLiveEntitlements: Boolean
    val supportsLinkToSeriesButton: Boolean
    val usesLiveMetadataDisplay: Boolean
    val supportsRatingLogo: Boolean
    val supportsAffiliateLogo: Boolean
    val supportsAdInfoInPreplay: Boolean
}
