/*
 * Turns a DetailScreenType into a showcase model by picking a branding item from the screen data
 * and handing it to ShowcaseModelAdapter. createShowcaseModel stores the authentication flag in a
 * field, then dispatches on the variant, and the private builders read that field when calling the
 * adapter, so they rely on it being set first. Generic screens use the first ShowItem of the
 * "showBranding" panel, while league and personality screens use the screen's latest video item.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase

import com.privoza.delta.modeladaptation.detailscreen.model.DetailScreenType
import com.privoza.delta.modeladaptation.detailscreen.showcase.adapter.ShowcaseModelAdapter
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.LeagueShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.PersonalityShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem

class ShowcaseProvider(private val showcaseAdapter: ShowcaseModelAdapter) : ShowcaseFactory {

    /**
     * Overwritten at the start of every createShowcaseModel call, so it holds the flag from the
     * most recent call.
     */
    private var isUserAuthenticated: Boolean = false

    class ShowcaseBuilderInfo(
        val formattedProgramExpiry: String = ""
    )

    /**
     * Falls back to ShowItem.EMPTY when the panel holds no ShowItem, so the adapter is still
     * called for a branding panel without shows.
     */
    private fun getBrandingShowItem(showBrandingPanel: ScreenPanel): ShowItem =
        showBrandingPanel.items
            .members.filterIsInstance<ShowItem>().firstOrNull() ?: ShowItem.EMPTY

    /**
     * A missing latest video becomes VideoItem.EMPTY rather than null, so the adapter always
     * receives an item.
     */
    private fun getLeagueShowBrandingPanel(categoryDetailsScreen: CategoryDetailsScreen): VideoItem =
        categoryDetailsScreen.latestVideoItem ?: VideoItem.EMPTY

    private fun getPersonalityShowBrandingPanel(categoryDetailsScreen: CategoryDetailsScreen): VideoItem =
        categoryDetailsScreen.latestVideoItem ?: VideoItem.EMPTY

    /**
     * Takes the first panel whose type is exactly "showBranding"; ScreenPanel.empty signals that
     * none was found.
     */
    private fun getShowBrandingPanel(detailScreen: DetailScreen): ScreenPanel {
        return detailScreen.panels.members
            .find { it.panelType == "showBranding" } ?: ScreenPanel.empty
    }

    private fun getShowcaseModelFromDetailScreen(screenMetadata: DetailScreenType.GenericDetailScreen): ShowcaseModel {
        val showBrandingPanel = getShowBrandingPanel(screenMetadata.model)
        // Without a branding panel there is no showcase: the adapter is skipped and
        // ShowcaseModel.none is returned.
        return if (showBrandingPanel == ScreenPanel.empty) {
            ShowcaseModel.none
        } else {
            val brandingShowItem = getBrandingShowItem(showBrandingPanel)
            showcaseAdapter.adapt(
                brandingShowItem,
                screenMetadata,
                screenMetadata.isUpcomingCollection,
                isUserAuthenticated
            )
        }
    }

    private fun getShowcaseModelFromLeagueScreen(leagueScreen: DetailScreenType.LeagueScreen): LeagueShowcaseModel {
        val brandingRefItem = getLeagueShowBrandingPanel(leagueScreen.model)
        return showcaseAdapter.adapt(brandingRefItem, leagueScreen, isUserAuthenticated)
    }

    private fun getShowcaseModelFromPersonalityScreen(personalityScreen: DetailScreenType.PersonalityScreen): PersonalityShowcaseModel {
        val brandingRefItem = getPersonalityShowBrandingPanel(personalityScreen.model)
        return showcaseAdapter.adapt(brandingRefItem, personalityScreen, isUserAuthenticated)
    }

    override fun createShowcaseModel(
        screenMetadata: DetailScreenType,
        isUserAuthenticated: Boolean
    ): ShowcaseModel {
        // Set before dispatch because each builder passes this field, not the parameter, to the
        // adapter.
        this.isUserAuthenticated = isUserAuthenticated
        // The when covers every subclass of the sealed DetailScreenType, so adding a variant
        // breaks compilation here until a branch is added.
        return when (screenMetadata) {
            is DetailScreenType.PersonalityScreen -> getShowcaseModelFromPersonalityScreen(
                screenMetadata
            )
            is DetailScreenType.LeagueScreen -> getShowcaseModelFromLeagueScreen(screenMetadata)
            is DetailScreenType.GenericDetailScreen -> getShowcaseModelFromDetailScreen(
                screenMetadata
            )
        }
    }
}
