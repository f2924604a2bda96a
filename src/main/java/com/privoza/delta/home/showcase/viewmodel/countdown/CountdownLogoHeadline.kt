/*
 * Picks the headline for a countdown item. The first event's logo URLs go to
 * TitleLogoProviderRedesigned, and a non-empty result becomes an image headline with the event
 * name. Otherwise the headline is empty text.
 */
package com.privoza.delta.home.showcase.viewmodel.countdown

import com.privoza.delta.common.extension.isNotEmpty
import com.privoza.delta.home.showcase.experiment.TitleLogoProviderRedesigned
import com.privoza.delta.home.showcase.viewmodel.Headline
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem

class CountdownLogoHeadline(
    private val item: CountdownCollectionItem,
    private val logoTargetWidthPx: Int
) : HeadlineDelegate {

    private val titleLogoProviderRedesigned = TitleLogoProviderRedesigned()

    override fun getHeadline(isTablet: Boolean): Headline {
        // Missing events or URLs are passed to the logo provider as empty strings.
        val logoUrl: String = item.events.firstOrNull()?.logoUrl ?: ""
        val logoUrlCenter: String = item.events.firstOrNull()?.logoCenterUrl ?: ""
        val headline = titleLogoProviderRedesigned.getTitleLogo(
            logoUrl,
            logoUrlCenter,
            logoTargetWidthPx
        )
        val name = item.events.firstOrNull()?.name ?: ""

        // The provider's result is a pair: its first and second parts fill the image headline,
        // with the event name as the third argument.
        return if (headline.isNotEmpty()) {
            Headline.RedesignedImage(
                headline.first,
                headline.second,
                name
            )
        } else {
            // The fallback is empty text, not the event name.
            Headline.Text("")
        }
    }
}
