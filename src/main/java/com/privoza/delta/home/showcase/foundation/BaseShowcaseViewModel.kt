/*
 * Derives shared showcase data from a collection item: hero image URL, description text,
 * playability and network id. Text is resolved through the string provider.
 */
package com.privoza.delta.home.showcase.foundation

import androidx.lifecycle.ViewModel
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItem

abstract class BaseShowcaseViewModel(open val item: CollectionItem,
                                     private val stringProvider: StringProvider
) : ViewModel(), ViewModelDiffable {

    open val heroImageUrl: String
        get() {
        val itemImages = item.itemImages
        // Picks the first non-blank of autoPlayStill and seriesList, else videoList as is; e.g. a
        // blank autoPlayStill and seriesList "s.jpg" yield "s.jpg".
        val heroImageUrl = itemImages?.run {
            when {
                ! autoPlayStill.isNullOrBlank() -> autoPlayStill
                ! seriesList.isNullOrBlank() -> seriesList
                else -> videoList
            }
        }
        // Missing images, or a null videoList reached as the last choice, give an empty string.
        return heroImageUrl ?: ""
    }

    fun getInfoIconContentDescription(): String? {
        // No series name means no content description for the info icon.
        if (item.seriesName == null) return null

        return String.format(stringProvider.getString(R.string.accessibility_infoIconCTA), item.seriesName)
    }

    fun getDescription(): String {
        return item.description ?: ""
    }

    open val actionText: CharSequence
        get()  = stringProvider.getString(R.string.global_watchNowButton)

    /**
     * Items without a playability state are treated as non playable.
     */
    fun onPlaybackRequested(): PlayabilityState {
        //fallback failsafe
        return item.playabilityState ?: PlayabilityState.NonPlayable
    }

    fun getTvNetworkIdType(): TvNetworkId = TvNetworkId.getByValue(item.network)
}
