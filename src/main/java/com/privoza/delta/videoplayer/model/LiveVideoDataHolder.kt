package com.privoza.delta.videoplayer.model

import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * Content is known via [assetId]
 * @see com.privoza.delta.videoplayer.model.LiveVideoDataHolder.isSlate
 */
sealed class LiveVideoDataHolder private constructor(
    val videoItem: VideoItem,
    val assetId: String
) {

    /**
     * Check if new video data holder has the same asset as the current one
     * and is not a slate.
     */
    fun sameNonSlateContent(newContent: LiveVideoDataHolder?): Boolean {
        // Returns false when the new holder is a slate even if the asset id matches, so a slate on
        // the same asset is never treated as the same content.
        return newContent != null && this.assetId == newContent.assetId
                && !newContent.isSlate
    }

    /**
     * Every not slate content has no explicit Ad state, assumed as false
     *
     * @cref [com.privoza.delta.videoplayer.model.LiveVideoDataHolder.AssetInfoDataHolder]
     */
    open val isAd: Boolean
        get() = false

    /**
     * Writes through to the shared videoItem, so every holder and caller holding that item sees
     * the new release type.
     */
    fun setReleaseType(type: String) {
        videoItem.releaseType = type
    }

    /**
     * Every content is valid by default.
     *
     * @cref [com.privoza.delta.videoplayer.model.LiveVideoDataHolder.AssetInfoDataHolder]
     */
    open val isValid: Boolean
        get() = true

    /**
     * Every not slate content has no explicit Slate state, assumed as false
     *
     * @cref [com.privoza.delta.videoplayer.model.LiveVideoDataHolder.AssetInfoDataHolder]
     * @cref [com.privoza.delta.videoplayer.model.LiveVideoDataHolder.isSlate]
     */
    open val isSlate: Boolean
        get() = false

    /**
     * The slate sub-kinds below default to false and are only overridden where assetInfo is
     * available.
     */
    open val isSlateCommercialBreak: Boolean
        get() = false

    open val isSlateBlackOut: Boolean
        get() = false

    open val isSlateNoContent: Boolean
        get() = false

    open val isSlateEventEnd: Boolean
        get() = false

    /**
     * Data built on a [videoItem] that has filled assetInfo containing a Ad or not.
     * Playable to player -> [isValid]
     *
     * @cref [com.privoza.delta.videoplayer.model.LiveVideoDataHolder.isSlate]
     */
    class AssetInfoDataHolder(
        videoItem: VideoItem,
        assetId: String
    ) : LiveVideoDataHolder(videoItem, assetId) {

        /**
         * A missing assetInfo reads as not an ad rather than failing; the slate flags below follow
         * the same rule.
         */
        override val isAd: Boolean
            get() = videoItem.assetInfo?.isAd() ?: false

        override val isSlate: Boolean
            get() = videoItem.assetInfo?.isSlate() ?: false

        override val isSlateCommercialBreak: Boolean
            get() = videoItem.assetInfo?.isSlateCommercialBreak ?: false

        override val isSlateBlackOut: Boolean
            get() = videoItem.assetInfo?.isSlateBlackOut ?: false

        override val isSlateNoContent: Boolean
            get() = videoItem.assetInfo?.isSlateNoContent ?: false

        override val isSlateEventEnd: Boolean
            get() = videoItem.assetInfo?.isSlateEventEnd ?: false

        /**
         * Only this subtype can be invalid: it is playable only once assetInfo is filled.
         */
        override val isValid: Boolean
            get() = videoItem.assetInfo != null

    }

    /**
     * Data built on a [videoItem]
     * Playable to player -> [isValid]
     *
     * @cref [com.privoza.delta.videoplayer.model.LiveVideoDataHolder.isSlate]
     */
    class ContentFallbackDataHolder(
        videoItem: VideoItem,
        assetId: String,
        private val isAnAd: Boolean
    ) : LiveVideoDataHolder(videoItem, assetId) {

        /**
         * The ad state comes from the constructor because this holder has no assetInfo to read it
         * from.
         */
        override val isAd: Boolean
            get() = isAnAd

    }

}
