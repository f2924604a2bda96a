/*
 * Holds the showcase data for a detail screen in read-only properties. Subclasses pass their own
 * fixed values for some of these properties. An extension function maps the title, metadata and
 * description into a DetailDescMetaData.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model

import com.privoza.delta.commonuilib.view.DetailDescMetaData
import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.ShowcaseDisplayType
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalizedShowcaseVideoModel
import com.privoza.delta.modeladaptation.home.authstatus.EmptyPlayabilityStateSelector
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * categoryType and categoryTags default to null, so callers may pass only the first twelve
 * arguments. categoryTags is a mutable ArrayList, so its contents can change even though the
 * reference cannot.
 */
open class ShowcaseModel(
    val showcaseTitle: String,
    val showcaseMetadata: String,
    val showcaseDescription: String,
    val networkLogo: AssetType,
    val heroImage: AssetType,
    val showcaseVideoItem: VideoItem,
    val displayItem: ShowcaseDisplayType,
    val showcaseType: ShowcaseType,
    val showLogoUrl: String?,
    val shouldShowPersonalizedShowcase: Boolean,
    val personalizedShowcaseVideoModel: PersonalizedShowcaseVideoModel,
    val trailerUrl: String?,
    val categoryType: String? = null,
    val categoryTags: ArrayList<String>? = null
) {
    companion object {
        /**
         * Blank instance whose category fields fall back to their null defaults.
         */
        val none = ShowcaseModel("", "", "", AssetType.NoAsset, AssetType.NoAsset, VideoItem.EMPTY, ShowcaseDisplayType.NoDisplayItem, ShowcaseType.NoShowcase, null, false, PersonalizedShowcaseVideoModel(VideoItem.EMPTY, false, EmptyPlayabilityStateSelector), null)
    }
}

/**
 * showcaseMetadata fills time, and the argument fills meta. For league and personality models,
 * time is therefore always the empty string their constructors pass.
 */
fun ShowcaseModel.toDetailDescMetaData(metaData: String) = DetailDescMetaData(
    title = showcaseTitle,
    time = showcaseMetadata,
    desc = showcaseDescription,
    meta = metaData
)
