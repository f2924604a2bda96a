/*
 * Models a personality showcase as a ShowcaseModel subclass that adds nothing of its own. It fixes
 * the metadata to an empty string and the network logo to AssetType.NoAsset. Unlike the league
 * variant, it forwards categoryType and categoryTags to the base class.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model

import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.ShowcaseDisplayType
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalizedShowcaseVideoModel
import com.privoza.delta.modeladaptation.home.authstatus.EmptyPlayabilityStateSelector
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * The parameters spelled with "ShowCase" are matched to the base's "Showcase" properties through
 * the named arguments below. Reading them after construction uses the base names.
 */
class PersonalityShowcaseModel(
    showcaseTitle: String,
    showcaseDescription: String,
    heroImage: AssetType,
    showcaseVideoItem: VideoItem,
    displayItem: ShowcaseDisplayType,
    showcaseType: ShowcaseType,
    showLogoUrl: String?,
    shouldShowPersonalizedShowCase: Boolean,
    personalizedShowCaseVideoModel: PersonalizedShowcaseVideoModel,
    trailerUrl: String?,
    categoryType: String?,
    categoryTags: ArrayList<String>?
) : ShowcaseModel(
    showcaseTitle = showcaseTitle,
    showcaseMetadata = "",
    showcaseDescription = showcaseDescription,
    networkLogo = AssetType.NoAsset,
    heroImage = heroImage,
    showcaseVideoItem = showcaseVideoItem,
    displayItem = displayItem,
    showcaseType = showcaseType,
    showLogoUrl = showLogoUrl,
    shouldShowPersonalizedShowcase = shouldShowPersonalizedShowCase,
    personalizedShowcaseVideoModel = personalizedShowCaseVideoModel,
    trailerUrl = trailerUrl,
    categoryType = categoryType,
    categoryTags = categoryTags
) {
    companion object {
        /**
         * Shared blank instance. Every nullable field is null, including both category fields, and
         * the personalized flag is false.
         */
        val none = PersonalityShowcaseModel("", "", AssetType.NoAsset, VideoItem.EMPTY, ShowcaseDisplayType.NoDisplayItem, ShowcaseType.NoShowcase, null, false, PersonalizedShowcaseVideoModel(VideoItem.EMPTY, false, EmptyPlayabilityStateSelector), null, null, null)
    }
}
