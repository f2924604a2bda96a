/*
 * Supplies a capability set in which every flag is false and playAction is 0. ResumeUpsellPrompt,
 * AuthPrompt, RawVideo and Empty delegate to it with by, so a flag added to
 * PlaybackTypeCapabilities needs a value here before they compile.
 */
package com.valroto.playbacktypemodels

object DefaultCapabilities : PlaybackTypeCapabilities {
    /**
     * 0 differs from every playAction value the on-demand and live types return.
     */
    override val playAction: Int
        get() = 0

    override val supportsLiveAssetInfo: Boolean
        get() = false

    override val supportsPause: Boolean
        get() = false

    override val supportsRewind: Boolean
        get() = false

    override val supportsFastForward: Boolean
        get() = false

    override val supportsScrubbing: Boolean
        get() = false

    override val supportsLiveRestart: Boolean
        get() = false

    override val supportsResumeAtProgressPoint: Boolean
        get() = false

    override val supportsEndcard: Boolean
        get() = false

    override val supportsBookmarks: Boolean
        get() = false

    override val usesLiveEntitlements: Boolean
        get() = false

    override val supportsLinkToSeriesButton: Boolean
        get() = false

    override val usesLiveMetadataDisplay: Boolean
        get() = false

    override val supportsRatingLogo: Boolean
        get() = false

    override val supportsAffiliateLogo: Boolean
        get() = false

    override val supportsAdInfoInPreplay: Boolean
        get() = false
}
