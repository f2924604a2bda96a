/*
 * Gives the on-demand capability set: playAction 1000, with pause, rewind, fast forward,
 * scrubbing, resume at progress point, end card, bookmarks, series link and preplay ad info on,
 * and the live flags and both logo flags off. OnDemand delegates to it, so among these flags its
 * subclasses override only playAction and supportsBookmarks.
 */
package com.valroto.playbacktypemodels

object OnDemandDefaultCapabilities : PlaybackTypeCapabilities {
    override val playAction: Int
        get() = 1000

    override val supportsLiveAssetInfo: Boolean
        get() = false

    override val supportsPause: Boolean
        get() = true

    override val supportsRewind: Boolean
        get() = true

    override val supportsFastForward: Boolean
        get() = true

    override val supportsScrubbing: Boolean
        get() = true

    override val supportsLiveRestart: Boolean
        get() = false

    override val supportsResumeAtProgressPoint: Boolean
        get() = true

    override val supportsEndcard: Boolean
        get() = true

    override val supportsBookmarks: Boolean
        get() = true

    override val usesLiveEntitlements: Boolean
        get() = false

    override val supportsLinkToSeriesButton: Boolean
        get() = true

    override val usesLiveMetadataDisplay: Boolean
        get() = false

    override val supportsRatingLogo: Boolean
        get() = false

    override val supportsAffiliateLogo: Boolean
        get() = false

    override val supportsAdInfoInPreplay: Boolean
        get() = true
}
