/*
 * Models the showcase data for a league by handing every constructor argument to ShowcaseModel,
 * which stores them as read-only properties. It fixes the metadata to an empty string and the
 * network logo to AssetType.NoAsset. The companion holds one shared blank instance, and
 * toDataString renders the stored values as a single line of text.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model

import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.ShowcaseDisplayType
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalizedShowcaseVideoModel
import com.privoza.delta.modeladaptation.home.authstatus.EmptyPlayabilityStateSelector
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * These parameters are not properties of this class. The base class keeps them. categoryType and
 * categoryTags are never passed, so they take the base defaults of null.
 */
class LeagueShowcaseModel(
    showcaseTitle: String,
    showcaseDescription: String,
    heroImage: AssetType,
    showcaseVideoItem: VideoItem,
    displayItem: ShowcaseDisplayType,
    showcaseType: ShowcaseType,
    showLogoUrl: String?,
    shouldShowPersonalizedShowcase: Boolean,
    personalizedShowcaseVideoModel: PersonalizedShowcaseVideoModel,
    trailerUrl: String?
): ShowcaseModel(
    showcaseTitle = showcaseTitle,
    showcaseMetadata = "",
    showcaseDescription = showcaseDescription,
    networkLogo = AssetType.NoAsset,
    heroImage = heroImage,
    showcaseVideoItem = showcaseVideoItem,
    displayItem = displayItem,
    showcaseType = showcaseType,
    showLogoUrl = showLogoUrl,
    shouldShowPersonalizedShowcase = shouldShowPersonalizedShowcase,
    personalizedShowcaseVideoModel = personalizedShowcaseVideoModel,
    trailerUrl = trailerUrl
) {
    companion object {
        /**
         * Built once and shared. It has blank text, null URLs and the flag set to false, and its
         * personalized video wraps VideoItem.EMPTY with EmptyPlayabilityStateSelector.
         */
        val empty = LeagueShowcaseModel("", "", AssetType.NoAsset, VideoItem.EMPTY, ShowcaseDisplayType.NoDisplayItem, ShowcaseType.NoShowcase, null, false, PersonalizedShowcaseVideoModel(VideoItem.EMPTY, false, EmptyPlayabilityStateSelector), null)
    }

    /**
     * Reads the inherited properties. showcaseMetadata, networkLogo, categoryType and categoryTags
     * are left out because this subclass fixes or never sets them.
     */
    fun toDataString(): String {
        // The hero image contributes its asset value, while the other values use their own string
        // form, so a null URL prints as "null".
        return "LeagueShowcaseModel { showcaseTitle: $showcaseTitle" +
                " showcaseDescription: $showcaseDescription" +
                " heroImage: ${heroImage.asset}" +
                " showcaseVideoItem: $showcaseVideoItem" +
                " displayItem: $displayItem" +
                " showcaseType: $showcaseType" +
                " showLogoUrl: $showLogoUrl" +
                " shouldShowPersonalizedShowcase: $shouldShowPersonalizedShowcase" +
                " personalizedShowcaseVideoModel: $personalizedShowcaseVideoModel" +
                " trailerUrl: $trailerUrl"
    }
}
