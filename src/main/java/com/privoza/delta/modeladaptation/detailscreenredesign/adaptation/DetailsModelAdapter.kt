/*
 * Converts network detail screens into display models for the detail screen. Both adapt overloads
 * send their panels through adaptPanels. That step drops showcase panels and panels with no items,
 * then removes null and UnknownItem entries from each panel it keeps. The CategoryDetailsScreen
 * overload also maps images, alt texts and the latest video, and adds a no-content message for
 * league categories when none of the kept panels has items. The adaptFirstVideoItem overloads pick
 * a first video, and no mutable state is shared between calls.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.R
import com.privoza.delta.modeladaptation.detailscreenredesign.model.CategoryDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsPanels
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.GenericDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.NoContentMessage
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalityDetailsLatestVideoModel
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.Images
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.UnknownItem
import com.privoza.delta.network.model.shared.item.VideoItem
import kotlin.text.equals

/**
 * isDiscardable compares without regard to case, so a panel whose collection type is "Showcase" or
 * "SHOWCASE" is discarded as well.
 */
private const val PANEL_COLLECTION_TYPE_SHOWCASE = "showcase"

class DetailsModelAdapter(private val stringProvider: StringProvider) {

    private data class NoContentStringKeyContainer(
            val headline: String?,
            val message: String?
    )

    /**
     * Each field reads the key of the same name from images, and a null images gives null in every
     * field.
     */
    private fun adaptAltText(images: Images?): ItemAltTexts {
        return ItemAltTexts(
            seriesList = images?.getAltText("seriesList"),
            videoList = images?.getAltText("videoList"),
            header = images?.getAltText("header"),
            headerImageNoText = images?.getAltText("headerImageNoText"),
            still = images?.getAltText("still"),
            seriesDetail = images?.getAltText("seriesDetail"),
            logo = images?.getAltText("logo")
        )
    }

    /**
     * The three autoplay stills come from the fields of AutoPlay and the rest come by key from
     * images. seriesSquare is fetched here but has no matching alt text in adaptAltText.
     */
    private fun adaptImages(autoPlayStill: AutoPlay?, images: Images?): ItemImages {
        return ItemImages(
            autoPlayStill = autoPlayStill?.landscape,
            autoPlayStillPortraitHandset = autoPlayStill?.portraitHandset,
            autoPlayStillPortraitTablet = autoPlayStill?.portraitTablet,
            seriesList = images?.getImage("seriesList"),
            videoList = images?.getImage("videoList"),
            header = images?.getImage("header"),
            headerImageNoText = images?.getImage("headerImageNoText"),
            still = images?.getImage("still"),
            seriesDetail = images?.getImage("seriesDetail"),
            logo = images?.getImage("logo"),
            seriesSquare = images?.getImage("seriesSquare")
        )
    }

    /**
     * Returns null when there is no latest video. Arguments are passed by position, so their order
     * must follow the parameter order of PersonalityDetailsLatestVideoModel, and metadata is
     * passed in its string form.
     */
    private fun adaptLatestVideo(latestVideo: VideoItem?): PersonalityDetailsLatestVideoModel? {
        return latestVideo?.let {
            PersonalityDetailsLatestVideoModel(
                it.refId,
                it.refType,
                it.id,
                it.displayBrand,
                it.name,
                it.getItemImages(),
                it.network,
                it.playerScreenUrl,
                it.releaseYear,
                it.seriesScreenUrl,
                it.seriesType,
                it.showCode,
                it.videoType,
                it.uid,
                it.dateModified,
                it.percentWatched,
                it.metadata.toString(),
                it.description,
                it.badgeText,
                it.isAudioOnly
            )
        }
    }

    /**
     * Panels are kept in their incoming order. The totalItems field is the count after filtering, not
     * the incoming count. A null input gives an empty member list with null refId and refType.
     */
    private fun adaptPanels(panels: Panels?): DetailsPanels {
        val adaptedPanels = mutableListOf<DetailsScreenPanel>()
        panels?.let {
            // A fresh validator is built for each call and keeps nothing between panels.
            val validator = PanelValidator()
            it.members.forEach { panel ->
                if (validator.isValid(panel)) {
                    // The validator checks the raw items, so a panel holding only UnknownItem
                    // entries is kept here and ends up with an empty item list after cleanItems.
                    adaptedPanels.add(adaptScreenPanel(panel))
                }
            }
        }
        return DetailsPanels(refId = panels?.refId, refType = panels?.refType, totalItems = adaptedPanels.size, members = adaptedPanels)
    }

    /**
     * refId and refType are set after construction and fall back to empty strings, while the other
     * fields stay null when panel is null.
     */
    private fun adaptScreenPanel(panel: ScreenPanel?): DetailsScreenPanel {
        return DetailsScreenPanel(
                id = panel?.id,
                description = panel?.description,
                ctaText = panel?.ctaText,
                alternativeHeadline = panel?.alternativeHeadline,
                collectionType = panel?.collectionType,
                headline = panel?.headline,
                items = cleanItems(panel?.items),
                name = panel?.name,
                panelType = panel?.panelType,
                promoType = panel?.promoType,
                validFor = panel?.validFor
        ).apply {
            refId = panel?.refId ?: ""
            refType = panel?.refType ?: ""
        }
    }

    private fun cleanItems(items: Items?): Items {
        // Both null and Items.EMPTY give Items.EMPTY. Otherwise the filtered list goes to copy as
        // its first argument and the other fields of Items are kept. For example, members
        // [ShowItem, null, UnknownItem] become [ShowItem].
        return items?.takeUnless { it == Items.EMPTY }?.run {
            members
                    .filterNotNull()
                    .filterNot { abstractItem ->
                        abstractItem is UnknownItem
                    }
                    .let {
                        copy(it)
                    }
        } ?: Items.EMPTY
    }

    private fun getNoContentMessage(screen: DetailScreen): NoContentStringKeyContainer? {
        return when (screen) {
            is CategoryDetailsScreen -> {
                // The match is case-sensitive, unlike the showcase check. Any other category type,
                // and any screen that is not a CategoryDetailsScreen, gets no message.
                if (screen.categoryType == "league") {
                    NoContentStringKeyContainer(
                            headline = stringProvider.getString(R.string.sportsLeagueNoContent_header),
                            message = stringProvider.getString(R.string.sportsLeagueNoContent_message)
                    )
                } else {
                    null
                }
            }
            else -> null
        }
    }

    private fun maybeAdaptNoContentMessage(panels: DetailsPanels?, container: NoContentStringKeyContainer?): NoContentMessage? {
        if (container == null) {
            return null
        }

        // With null panels there is no message at all, but an empty member list falls through and
        // gets one, because any on an empty list is false.
        val members = panels?.members ?: return null
        // This checks the cleaned items, so the message appears when every kept panel was reduced
        // to zero items. For example, panels with 0 and 3 items give hasItems true and no message.
        val hasItems = members.any { !it.items?.members.isNullOrEmpty() }

        return if (hasItems) {
            null
        } else {
            NoContentMessage(
                    headline = container.headline,
                    message = container.message
            )
        }
    }

    /**
     * brandingItem is null when the first raw panel has no items or its first item is not a
     * ShowItem.
     */
    fun adapt(screen: DetailScreen): GenericDetailsModel {
        val panels = adaptPanels(screen.panels)
        // brandingItem is read from the raw, unfiltered first panel. It can therefore come from a
        // panel that adaptPanels discarded, such as a showcase panel.
        val items = screen.panels.members.getOrNull(0)?.items
        return GenericDetailsModel(
            panels = panels,
            brandingItem = items?.members?.getOrNull(0) as? ShowItem,
            id = screen.id
        )
    }

    fun adaptFirstVideoItem(detailScreen: DetailScreen): VideoItem? {
        // Passes 1 to getVideoItems and takes the first result, or null when nothing comes back.
        return detailScreen.getVideoItems(1).firstOrNull()
    }

    /**
     * Reads only the first raw panel, so a showcase panel that adaptPanels would drop can still
     * supply the video. Returns null when there are no panels or when that panel holds no
     * VideoItem.
     */
    fun adaptFirstVideoItem(categoryDetailsScreen: CategoryDetailsScreen): VideoItem? {
        return categoryDetailsScreen.takeIf {
            it.panels.members.isNotEmpty()
        }?.panels?.members?.getOrNull(0)?.let { primaryPanel ->
            primaryPanel.items.members.filterIsInstance<VideoItem>().firstOrNull()
        }
    }

    fun adapt(screen: CategoryDetailsScreen): CategoryDetailsModel {
        val images = adaptImages(screen.autoPlayStill, screen.images)
        val imageAltTexts = adaptAltText(images = screen.images)
        val latestVideo = adaptLatestVideo(latestVideo = screen.latestVideoItem)
        val noContentStringKeyContainer = getNoContentMessage(screen)
        // The panels must be adapted before the message is built, because
        // maybeAdaptNoContentMessage looks at the filtered panels, not the raw ones.
        val detailsPanels = adaptPanels(screen.panels)

        return CategoryDetailsModel(
                panels = detailsPanels,
                autoPlayStill = screen.autoPlayStill,
                description = screen.description,
                detailUrl = screen.detailUrl,
                headline = screen.headline,
                itemImages = images,
                itemAltTexts = imageAltTexts,
                latestVideoItem = latestVideo,
                name = screen.name,
                sortName = screen.sortName,
                dateCreated = screen.dateCreated,
                dateModified = screen.dataModified,
                categoryType = screen.categoryType,
                favoritableItems = screen.favoritableItems,
                id = screen.id,
                noContentMessage = maybeAdaptNoContentMessage(detailsPanels, noContentStringKeyContainer)
        )
    }

    /**
     * A validator for Panels we want to display in the UI.
     * Used to eliminate an entire Panel from the Adaptation.
     */
    private class PanelValidator {
        /**
         * Set of collection types whose panels are dropped entirely. It holds one entry.
         */
        private val discardableCollectionTypes: HashSet<String>

        init {
            discardableCollectionTypes = hashSetOf(
                    PANEL_COLLECTION_TYPE_SHOWCASE
            )
        }

        fun isValid(panel: ScreenPanel): Boolean {
            // A panel passes only when its collection type is not discardable and its item members
            // are non-null and non-empty. Null members count as invalid.
            return !isDiscardable(panel.collectionType) && panel.items.members?.isNotEmpty() ?: false
        }

        private fun isDiscardable(collectionType: String?): Boolean {
            // A null collectionType matches no entry, so it is never discardable.
            return discardableCollectionTypes.any { it.equals(collectionType, ignoreCase = true) }
        }
    }
}
