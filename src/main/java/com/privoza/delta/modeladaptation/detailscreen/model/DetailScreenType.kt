/*
 * Sealed set of detail-screen kinds that ShowcaseProvider switches on: a generic screen backed by
 * DetailScreen, plus league and personality screens that both wrap CategoryDetailsScreen.
 */
package com.privoza.delta.modeladaptation.detailscreen.model

import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen

sealed class DetailScreenType {
    class GenericDetailScreen(
        val model: DetailScreen,
        val isUpcomingCollection: Boolean = false
    ) : DetailScreenType()

    class LeagueScreen(val model: CategoryDetailsScreen) : DetailScreenType()
    class PersonalityScreen(val model: CategoryDetailsScreen) : DetailScreenType()
}
