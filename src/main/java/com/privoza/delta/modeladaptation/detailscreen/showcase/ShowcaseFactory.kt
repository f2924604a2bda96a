/*
 * Contract for building a ShowcaseModel from a detail-screen variant and the user's authentication
 * state, implemented by ShowcaseProvider.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase

import com.privoza.delta.modeladaptation.detailscreen.model.DetailScreenType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel

interface ShowcaseFactory {
    fun createShowcaseModel(
        screenMetadata: DetailScreenType,
        isUserAuthenticated: Boolean
    ): ShowcaseModel
}
